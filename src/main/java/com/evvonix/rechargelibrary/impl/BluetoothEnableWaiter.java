/*
 * Waits on a background thread, started by EnableBluetoothListener after it asks the adapter to
 * switch on, until Bluetooth reports enabled. It then posts a BLUETOOTH_ISOPEN message to the
 * supplement's handler so the connection flow continues there.
 */
package com.evvonix.rechargelibrary.impl;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Message;

import com.evvonix.rechargelibrary.util.Const;
import com.evvonix.rechargelibrary.util.LNTReData;

class BluetoothEnableWaiter implements Runnable {

    private final Activity activity;

    final EnableBluetoothListener listener;

    BluetoothEnableWaiter(EnableBluetoothListener listener, Activity activity) {
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void run() {
        BluetoothManager bluetoothManager = (BluetoothManager) activity.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
        // Spin until the adapter reports it is enabled, then notify the handler
        while (true) {
            if (bluetoothAdapter.isEnabled() == true) {
                LNTReData.LntLog("LNT", "msg.what = " + 202);
                Message msg = new Message();
                msg.what = Const.BLUETOOTH_ISOPEN;
                // The handler is reached through the listener's recharge field, and the return
                // right after the send means at most one message is posted per waiter.
                listener.recharge.handler.sendMessage(msg);
                return;
            }
        }
    }
}
