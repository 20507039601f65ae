package com.evvonix.rechargelibrary.impl;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;

import com.evvonix.rechargelibrary.view.DialogListener;

class EnableBluetoothListener implements DialogListener {

    final AddRecharge recharge;
    private final BluetoothAdapter bluetoothAdapter;
    private final Activity activity;

    EnableBluetoothListener(AddRecharge recharge, BluetoothAdapter bluetoothAdapter, Activity activity) {
        this.recharge = recharge;
        this.bluetoothAdapter = bluetoothAdapter;
        this.activity = activity;
    }

    @Override
    public void negative() {
    }

    @Override
    public void positive(Object... obj) {
        // Shows the wait dialog before enabling, since the enable request returns before the
        // adapter is on; a refused switch-on closes it again, as the declined prompt does.
        recharge.mDialogWait.setTips("正在连接手环...");
        recharge.mDialogWaitShow();
        if (!bluetoothAdapter.enable()) {
            recharge.mDialogWaitDismiss();
            negative();
            return;
        }
        // Waiting runs on a new thread so the spin loop never blocks the UI.
        new Thread(new BluetoothEnableWaiter(this, activity)).start();
    }
}
