/*
 * Built around a BalanceHandler, this runnable reads the shared balance state and LNTReData.device
 * to choose between prompting the user and starting the link. The prompt branch sends the answer
 * to BalanceFoundConnectLitListener. The other branch sets the wait tip, calls connectLinkLove,
 * saves the address and starts power-on, which gets balance.handler and the activity to report
 * through.
 */
package com.evvonix.rechargelibrary.impl;

import android.content.Context;
import android.text.TextUtils;

import com.evvonix.rechargelibrary.util.LNTReData;
import com.evvonix.rechargelibrary.util.PowerUtil;

/**
 * Runs on the UI thread after a device lookup. An empty MAC on the balance object takes the user
 * down the "is the band lit" prompt. Otherwise it goes straight to connect and power-on.
 */
class BalanceFoundConnectRunnable implements Runnable{

    final BalanceHandler handler;
    private final Context context;
    BalanceFoundConnectRunnable(BalanceHandler handler,Context context){
        this.handler = handler;
        this.context = context;
    }

    @Override
    public void run() {
        // TextUtils.isEmpty treats both null and "" as empty.
        if(TextUtils.isEmpty(handler.balance.MAC)){
            // led_show receives LNTReData.device, which must already hold the found device.
            handler.balance.led_show(handler.balance.activity, LNTReData.device);
            handler.balance.mDialogWaitDismiss();
            // The listener is set before show, so the answer reaches
            // BalanceFoundConnectLitListener.
            handler.balance.mDialogShConnect.setDialogListener(new BalanceFoundConnectLitListener(this, context));
            handler.balance.mDialogShConnect.setDialogText("您的手环是否已经点亮?");
            handler.balance.mDialogShConnect.show();
        }else{
            handler.balance.mDialogWait.setTips("正在查询请稍候...");
            // connectLinkLove is called before the address is saved and before power-on starts.
            handler.balance.connectLinkLove();
            // The device address is trimmed and saved under "mac" before power-on, so the next
            // query can reuse it.
            LNTReData.MAC = LNTReData.device.getAddress().trim();
            LNTReData.putString("mac", LNTReData.MAC);
            PowerUtil.PowerOn(context, handler.balance.handler, handler.balance.activity);
        }
    }
}
