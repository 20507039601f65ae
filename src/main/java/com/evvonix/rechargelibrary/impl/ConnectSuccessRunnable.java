/*
 * Runs on the UI thread once the device has connected, and which branch it takes depends on
 * whether the supplement already holds a MAC.
 */
package com.evvonix.rechargelibrary.impl;

import android.content.Context;
import android.text.TextUtils;

import com.evvonix.rechargelibrary.util.LNTReData;
import com.evvonix.rechargelibrary.util.PowerUtil;

class ConnectSuccessRunnable implements Runnable{

    final DeviceConnectCallback callback;
    private final Context context;

    ConnectSuccessRunnable(DeviceConnectCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void run() {
        // With no MAC yet, the band is told to light its LED, and the user confirms through
        // AddRechargeBandLitListener before the flow goes on.
        if(TextUtils.isEmpty(callback.recharge.MAC)){
            PowerUtil.led_show(callback.recharge.activity, LNTReData.device);
            callback.recharge.mDialogWaitDismiss();
            callback.recharge.mDialogShConnect.setDialogListener(new AddRechargeBandLitListener(this, context));
            callback.recharge.mDialogShConnect.setDialogText("您的手环是否已经点亮?");
            callback.recharge.mDialogShConnect.show();
        }else {
            callback.recharge.mDialogWaitDismiss();
            callback.recharge.showDialogBar("订单补充中...");
            callback.recharge.mDialogWaitNfc.setprogressBar(0);
            // The connected device's trimmed address goes into LNTReData.MAC and is persisted
            // under the key mac. Power-on then starts with the progress bar already reset to 0.
            LNTReData.MAC = LNTReData.device.getAddress().trim();
            LNTReData.putString("mac", LNTReData.MAC);
            PowerUtil.PowerOn(context, callback.recharge.handler, callback.recharge.activity);
        }
    }
}
