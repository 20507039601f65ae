/*
 * Built from a BalanceDeviceCallback and run on the UI thread. It replaces the wait dialog with
 * the shared connect dialog and sends the user's answer to BalanceConnectRetryListener.
 */
package com.evvonix.rechargelibrary.impl;

import android.content.Context;

/**
 * Shown after a device search error. It offers to reconnect, and show is guarded so the dialog
 * does not appear twice.
 */
class BalanceConnectTimeoutRunnable implements Runnable{

    final BalanceDeviceCallback callback;
    private final Context context;
    BalanceConnectTimeoutRunnable(BalanceDeviceCallback callback,Context context){
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void run() {
        callback.balance.mDialogWaitDismiss();
        callback.balance.mDialogShConnect.setDialogText("连接超时是否重新连接?");
        // Setting the listener replaces any earlier one on the shared dialog, so only this retry
        // path acts on the answer.
        callback.balance.mDialogShConnect.setDialogListener(new BalanceConnectRetryListener(this, context));
        if (callback.balance.mDialogShConnect != null && !callback.balance.mDialogShConnect.isShowing()) {
            callback.balance.mDialogShConnect.show();
        }
    }
}
