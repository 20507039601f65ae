/*
 * Runs on the UI thread after BalanceDeviceCallback has stored the found device in
 * LNTReData.device. With no MAC on the balance object, it passes the device to led_show and asks
 * whether the band is lit, and BalanceBandLitListener handles the answer. With a MAC, it shows the
 * wait dialog, saves the trimmed address to LNTReData.MAC and the "mac" key, then starts power-on
 * through PowerUtil. Power-on gets the balance handler and activity to report through.
 */
package com.evvonix.rechargelibrary.impl;

import android.content.Context;
import android.text.TextUtils;

import com.evvonix.rechargelibrary.util.LNTReData;
import com.evvonix.rechargelibrary.util.PowerUtil;

/**
 * UI-thread step after a device is found. It differs from BalanceFoundConnectRunnable in two ways:
 * show is guarded by isShowing, and the wait dialog is shown instead of connectLinkLove being
 * called.
 */
class BalanceDeviceFoundRunnable implements Runnable{

    final BalanceDeviceCallback callback;
    private final Context context;

    BalanceDeviceFoundRunnable(BalanceDeviceCallback callback,Context context){
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void run() {
        if(TextUtils.isEmpty(callback.balance.MAC)){
            // led_show reads LNTReData.device, so the device must be stored before this task is
            // posted.
            callback.balance.led_show(callback.balance.activity, LNTReData.device);
            callback.balance.mDialogWaitDismiss();
            // The listener is replaced before show, so the answer to this prompt reaches
            // BalanceBandLitListener and not a listener left from an earlier prompt.
            callback.balance.mDialogShConnect.setDialogListener(
                    new BalanceBandLitListener(this, context));
            callback.balance.mDialogShConnect.setDialogText("您的手环是否已经点亮?");
            // The null check comes after mDialogShConnect has already been used twice above, so it
            // only guards show. The isShowing check stops the same dialog from being shown twice.
            if (callback.balance.mDialogShConnect != null && !callback.balance.mDialogShConnect.isShowing()) {
                callback.balance.mDialogShConnect.show();
            }
        }else{
            // The tip text is set before show, so the wait dialog opens with the query message.
            callback.balance.mDialogWait.setTips("正在查询请稍候...");
            callback.balance.mDialogWaitShow();
            // LNTReData.device must already be set. BalanceDeviceCallback.onComplete stores it
            // before posting this runnable.
            LNTReData.MAC = LNTReData.device.getAddress().trim();
            LNTReData.putString("mac",LNTReData.MAC);
            // Power-on is handed balance.handler and the activity, and the flow continues through
            // that handler, not here.
            PowerUtil.PowerOn(context,callback.balance.handler,callback.balance.activity);
        }
    }
}
