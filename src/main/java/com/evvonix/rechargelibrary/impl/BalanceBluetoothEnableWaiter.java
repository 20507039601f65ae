/*
 * Links bluetooth being switched on to the balance flow. Started for BalanceBluetoothListener, it
 * blocks its own thread until the adapter is enabled. Only then does it post BLUETOOTH_ISOPEN to
 * the balance handler reached through that listener. It must not run on the main thread, since the
 * loop spins without sleeping until the adapter turns on.
 */
package com.evvonix.rechargelibrary.impl;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Message;

import com.evvonix.rechargelibrary.util.Const;
import com.evvonix.rechargelibrary.util.LNTReData;

/**
 * Runs on a worker thread. It polls until the adapter reports enabled, then posts message 209 to
 * the balance handler.
 */
class BalanceBluetoothEnableWaiter implements Runnable{

    final BalanceBluetoothListener listener;
    private final Activity activity;

    BalanceBluetoothEnableWaiter(BalanceBluetoothListener listener,Activity activity){
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void run() {
        BluetoothManager bluetoothManager = (BluetoothManager) activity.getSystemService(Context.BLUETOOTH_SERVICE);
        // getAdapter returns null on a device without bluetooth, and the isEnabled call would then
        // throw.
        BluetoothAdapter mBluetoothAdapter  = bluetoothManager.getAdapter();
        // Wait until the adapter reports that bluetooth is on
        do {
            LNTReData.LntLog("LNT", "isopen = " + mBluetoothAdapter.isEnabled());
        } while (!mBluetoothAdapter.isEnabled());

        LNTReData.LntLog("LNT", "msg.what = 202");
        Message mge = new Message();
        // The logged text says 202, but the message sent is 209.
        mge.what = Const.BLUETOOTH_ISOPEN;
        // The connection step that follows runs on the handler's thread, not on this worker.
        listener.balance.handler.sendMessage(mge);
    }
}
