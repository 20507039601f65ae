/*
 * Runs on the UI thread after a device connection error. It closes the wait dialog and reuses the
 * connect dialog to ask whether to reconnect, and RetryConnectListener handles the answer.
 */
package com.evvonix.rechargelibrary.impl;

import android.content.Context;

class ConnectErrorRunnable implements Runnable {

    final DeviceConnectCallback callback;
    private final Context context;

    ConnectErrorRunnable(DeviceConnectCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void run() {
        callback.recharge.mDialogWaitDismiss();
        callback.recharge.mDialogShConnect.setDialogText("连接超时是否重新连接?");
        callback.recharge.mDialogShConnect.setDialogListener(new RetryConnectListener(this, context));
        callback.recharge.mDialogShConnect.show();
    }
}
