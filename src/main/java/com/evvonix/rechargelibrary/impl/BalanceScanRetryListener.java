/*
 * Listener that BalanceScanErrorRunnable puts on the shared connect dialog. Both answers act on
 * the balance object, reached through that runnable's handler.
 */
package com.evvonix.rechargelibrary.impl;

import android.content.Context;

import com.evvonix.rechargelibrary.view.DialogListener;

/**
 * Answers the timeout prompt. Yes retries the search with the same MAC. No reports failure.
 */
class BalanceScanRetryListener implements DialogListener {

    private final Context context;
    final BalanceScanErrorRunnable runnable;

    BalanceScanRetryListener(BalanceScanErrorRunnable runnable,Context context){
        this.runnable = runnable;
        this.context = context;
    }

    @Override
    public void positive(Object... args) {
        runnable.handler.balance.findDevice(context, runnable.handler.balance.MAC);
    }

    @Override
    public void negative() {
        // The wait dialog closes before the failure is reported, so no dialog remains open during
        // onFail.
        runnable.handler.balance.mDialogWaitDismiss();
        // balanceCallback is not null-checked here, unlike in BalanceHandler.
        runnable.handler.balance.balanceCallback.onFail("手环连接失败");
    }
}
