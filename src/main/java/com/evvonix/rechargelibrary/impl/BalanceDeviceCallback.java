/*
 * Receives a QuinticDevice result from the Quintic BLE library and moves handling onto the UI
 * thread of the Balance's activity. A delivered device is stored in LNTReData.device before
 * BalanceDeviceFoundRunnable runs, and an error runs BalanceConnectTimeoutRunnable.
 */
package com.evvonix.rechargelibrary.impl;

import android.content.Context;

import cn.symenia.quinticble.QuinticCallback;
import cn.symenia.quinticble.QuinticDevice;
import cn.symenia.quinticble.QuinticException;

import com.evvonix.rechargelibrary.util.LNTReData;

class BalanceDeviceCallback extends QuinticCallback<QuinticDevice> {

    private final Context context;
    final Balance balance;

    BalanceDeviceCallback(Balance balance,Context context){
        this.balance = balance;
        this.context = context;
    }

    @Override
    public void onComplete(QuinticDevice dev) {
        super.onComplete(dev);
        // With no activity there is no UI thread to post to, so the result is neither stored nor
        // handled.
        if(balance.activity != null){
            LNTReData.device = dev;
            balance.activity.runOnUiThread(new BalanceDeviceFoundRunnable(this,context));
        }
    }

    @Override
    public void onError(QuinticException ex) {
        super.onError(ex);
        if(balance.activity != null){
            balance.activity.runOnUiThread(new BalanceConnectTimeoutRunnable(this,context));
        }
    }
}
