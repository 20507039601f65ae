package com.evvonix.rechargelibrary.impl;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;

import com.evvonix.rechargelibrary.view.DialogListener;

/**
 * Answers the "turn on bluetooth" prompt. Yes enables the adapter and starts a thread that waits
 * for it to come up.
 */
class BalanceBluetoothListener implements DialogListener {

    private final Activity activity;
    final Balance balance;
    private final BluetoothAdapter bluetoothAdapter;

    BalanceBluetoothListener(Balance balance,BluetoothAdapter bluetoothAdapter,Activity activity){
        this.balance = balance;
        this.bluetoothAdapter = bluetoothAdapter;
        this.activity = activity;
    }

    @Override
    public void positive(Object... args) {
        balance.mDialogWait.setTips("正在开启蓝牙...");
        balance.mDialogWaitShow();
        // enable() only starts the switch-on. The thread below waits until isEnabled turns true; a
        // refused switch-on fails as the declined prompt does.
        if (!bluetoothAdapter.enable()) {
            balance.mDialogWaitDismiss();
            negative();
            return;
        }
        new Thread(new BalanceBluetoothEnableWaiter(this, activity)).start();
    }

    @Override
    public void negative() {
        this.balance.balanceCallback.onFail("手环连接失败");
    }
}
