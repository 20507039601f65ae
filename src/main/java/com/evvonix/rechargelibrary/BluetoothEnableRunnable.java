/*
 * Waits on its own thread until the system Bluetooth adapter reports enabled. It then sends
 * BLUETOOTH_ISOPEN to the activity's handler.
 */
package com.evvonix.rechargelibrary;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Message;

import com.evvonix.rechargelibrary.util.Const;
import com.evvonix.rechargelibrary.util.LNTReData;

class BluetoothEnableRunnable implements Runnable {

  final BluetoothEnableDialogListener listener;

    BluetoothEnableRunnable(BluetoothEnableDialogListener o) {
        this.listener = o;
    }

    @Override
    public void run() {
        BluetoothManager manager = (BluetoothManager) listener.connectionActivity.activity.getSystemService(Context.BLUETOOTH_SERVICE);
        // Takes the adapter from the system BluetoothManager on each run, not the one held by the
        // listener.
        BluetoothAdapter adapter = manager.getAdapter();
        // wait until the adapter has been switched on
        while (true) {
            if (adapter.isEnabled()) {
                break;
            }
        }
        LNTReData.LntLog("LNT", "msg.what = 202");
        // A new Message with only what set; no obj is attached.
        Message msg = new Message();
        msg.what = Const.BLUETOOTH_ISOPEN;
        listener.connectionActivity.handler.sendMessage(msg);
    }
}
