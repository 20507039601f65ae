/*
 * Receives the outcome of a device connection from the Quintic BLE library and passes it to the UI
 * thread. Success stores the device in LNTReData.device and runs ConnectSuccessRunnable, and an
 * error runs ConnectErrorRunnable.
 */
package com.evvonix.rechargelibrary.impl;

import android.content.Context;

import cn.symenia.quinticble.QuinticCallback;
import cn.symenia.quinticble.QuinticDevice;
import cn.symenia.quinticble.QuinticException;

import com.evvonix.rechargelibrary.util.LNTReData;

class DeviceConnectCallback extends QuinticCallback<QuinticDevice> {

    final AddRecharge recharge;
    private final Context context;

    DeviceConnectCallback(AddRecharge recharge, Context context) {
        this.recharge = recharge;
        this.context = context;
    }

    @Override
    public void onComplete(QuinticDevice device) {
        super.onComplete(device);
        // Both outcomes do nothing once the supplement's activity is null, so no UI work is posted
        // without one.
        if (recharge.activity != null) {
            LNTReData.device = device;
            recharge.activity.runOnUiThread(new ConnectSuccessRunnable(this, context));
        }
    }

    @Override
    public void onError(QuinticException e) {
        super.onError(e);
        if (recharge.activity != null) {
            recharge.activity.runOnUiThread(new ConnectErrorRunnable(this, context));
        }
    }
}
