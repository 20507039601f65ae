/*
 * Built around a BalanceHandler, it swaps the wait dialog for the shared connect dialog and sends
 * the yes or no answer to BalanceScanRetryListener.
 */
package com.evvonix.rechargelibrary.impl;

import android.content.Context;

/**
 * Shown on the UI thread when connecting times out. It offers to retry the device search.
 */
class BalanceScanErrorRunnable implements Runnable {

    final BalanceHandler handler;
    private final Context context;
    BalanceScanErrorRunnable(final BalanceHandler handler,final Context context){
        this.handler = handler;
        this.context = context;
    }

    @Override
    public void run() {
        // Dismissing first leaves only the reconnect prompt on screen.
        handler.balance.mDialogWaitDismiss();
        handler.balance.mDialogShConnect.setDialogText("连接超时是否重新连接?");
        // The listener is replaced before show, so the answer goes to this retry path.
        handler.balance.mDialogShConnect.setDialogListener(new BalanceScanRetryListener(this, context));
        handler.balance.mDialogShConnect.show();
    }
}
