/*
 * Receives the connection result. On success it powers the device on in a new thread, off the
 * calling thread; on failure it closes the wait dialog and shows a toast.
 */
package com.evvonix.rechargelibrary.impl;

import com.evvonix.connectfactorylibrary.ConnectReturnImpl;

class ConnectResultCallback implements ConnectReturnImpl {

    final AddRecharge recharge;

    ConnectResultCallback(AddRecharge recharge) {
        this.recharge = recharge;
    }

    @Override
    public void connectResult(boolean flag, String s) {
        if (flag) {
            new Thread(new PowerOnRunnable(this)).start();
        } else {
            recharge.mDialogWaitDismiss();
            recharge.showToast("手环连接失败");
        }
    }
}
