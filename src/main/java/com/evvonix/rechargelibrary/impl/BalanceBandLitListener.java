/*
 * Balance-query counterpart of the recharge lit prompts. It reaches the balance object through the
 * BalanceDeviceFoundRunnable's callback field, and the balance handler receives the power-on
 * result.
 */
package com.evvonix.rechargelibrary.impl;

import android.content.Context;

import com.evvonix.rechargelibrary.util.LNTReData;
import com.evvonix.rechargelibrary.util.PowerUtil;
import com.evvonix.rechargelibrary.view.DialogListener;

/**
 * Answers the "is the band lit" prompt. Yes powers on using the device that was already found. No
 * searches again with an empty MAC.
 */
class BalanceBandLitListener implements DialogListener {

    private final Context context;
    final BalanceDeviceFoundRunnable runnable;

    BalanceBandLitListener(BalanceDeviceFoundRunnable runnable,Context context){
        this.runnable = runnable;
        this.context = context;
    }

    @Override
    public void positive(Object... args) {
        // The tip is set before the wait dialog is shown, so the dialog opens with the query text.
        runnable.callback.balance.mDialogWait.setTips("正在查询请稍候...");
        runnable.callback.balance.mDialogWaitShow();
        // LNTReData.device must still hold the found device. Its trimmed address becomes the
        // shared MAC and is persisted under "mac".
        LNTReData.MAC = LNTReData.device.getAddress().trim();
        LNTReData.putString("mac", LNTReData.MAC);
        PowerUtil.PowerOn(context, runnable.callback.balance.handler, runnable.callback.balance.activity);
    }

    @Override
    public void negative() {
        // An empty MAC leads back into the "is the band lit" prompt path on the next result.
        runnable.callback.balance.findDevice(context, "");
    }
}
