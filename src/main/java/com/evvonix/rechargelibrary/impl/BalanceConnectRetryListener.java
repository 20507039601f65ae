/*
 * Answers the reconnect prompt raised by BalanceConnectTimeoutRunnable. It holds no balance
 * reference of its own and reaches the shared balance object through that runnable's callback
 * field.
 */
package com.evvonix.rechargelibrary.impl;

import android.content.Context;

import com.evvonix.rechargelibrary.view.DialogListener;

/**
 * Answers the reconnect prompt after a search error. Yes searches for the stored MAC again. No
 * reports failure.
 */
class BalanceConnectRetryListener implements DialogListener {

    private final Context context;
    final BalanceConnectTimeoutRunnable runnable;

    BalanceConnectRetryListener(BalanceConnectTimeoutRunnable runnable,Context context){
        this.runnable = runnable;
        this.context = context;
    }

    @Override
    public void positive(Object... args) {
        // The retry reuses balance.MAC as it stands when the user answers, so any change made to
        // it since the prompt appeared is picked up.
        runnable.callback.balance.findDevice(context, runnable.callback.balance.MAC);
    }

    @Override
    public void negative() {
        // The wait dialog closes before onFail, so no dialog is left open when the failure is
        // reported.
        runnable.callback.balance.mDialogWaitDismiss();
        runnable.callback.balance.balanceCallback.onFail("手环连接失败");
    }
}
