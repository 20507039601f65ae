/*
 * Relays completion, error and each progress update of a Void-result Quintic operation to the
 * activity's UI thread, posting one runnable class per event. The runnables reach the Balance
 * through this object.
 */
package com.evvonix.rechargelibrary.impl;

import android.app.Activity;

import cn.symenia.quinticble.QuinticCallback;
import cn.symenia.quinticble.QuinticException;

class BalanceVoidCallback extends QuinticCallback<Void> {

    private final Activity activity;
    final Balance balance;

    BalanceVoidCallback(Balance balance,Activity activity){
        this.balance = balance;
        this.activity = activity;
    }

    @Override
    public void onComplete(Void aVoid) {
        super.onComplete(aVoid);
        activity.runOnUiThread(new BalanceLedFlashCompleteRunnable(this));
    }

    @Override
    public void onError(QuinticException ex) {
        super.onError(ex);
        activity.runOnUiThread(new BalanceLedFlashErrorRunnable(this));
    }

    @Override
    public void onProgress(int progress) {
        super.onProgress(progress);
        // The progress value itself is not passed on; each update only posts a new runnable.
        activity.runOnUiThread(new BalanceLedFlashProgressRunnable(this));
    }
}
