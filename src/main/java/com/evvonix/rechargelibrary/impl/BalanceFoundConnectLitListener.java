/*
 * Listener that BalanceFoundConnectRunnable puts on the shared connect dialog. It reaches the
 * balance object through that runnable's BalanceHandler.
 */
package com.evvonix.rechargelibrary.impl;

import android.content.Context;

import com.evvonix.rechargelibrary.view.DialogListener;

/**
 * Handles the "is the band lit" prompt. Yes searches again for the stored MAC. No gives up and
 * reports a failure.
 */
class BalanceFoundConnectLitListener implements DialogListener {

    private final Context context;
    final BalanceFoundConnectRunnable runnable;

    BalanceFoundConnectLitListener(BalanceFoundConnectRunnable runnable,Context context){
        this.runnable = runnable;
        this.context = context;
    }

    @Override
    public void positive(Object... args) {
        // This prompt is shown only when balance.MAC was empty, so unless MAC has been set since
        // then, the retry search starts with that same empty value.
        runnable.handler.balance.findDevice(context, runnable.handler.balance.MAC);
    }

    @Override
    public void negative() {
        // The wait dialog is closed first, so nothing is left on screen when onFail runs.
        runnable.handler.balance.mDialogWaitDismiss();
        // This is the end of the flow. Nothing else calls back after this onFail.
        runnable.handler.balance.balanceCallback.onFail("手环连接失败");
    }
}
