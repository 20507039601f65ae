/*
 * Treats any message as a power-on failure. It closes the wait dialog, closes the connection whose
 * type arrives in msg.what, then reports "上电失败" if a callback is set.
 */
package com.evvonix.rechargelibrary.impl;

import android.os.Handler;
import android.os.Message;

class BalanceHandler extends Handler {

    final Balance balance;
    BalanceHandler(Balance balance){
        this.balance = balance;
    }

    @Override
    public void handleMessage(Message msg) {
        balance.mDialogWaitDismiss();
        balance.mConnectImplUtil.closeConnect(balance.context, msg.what);
        if (balance.balanceCallback != null) {
            balance.balanceCallback.onFail("上电失败");
        }
    }
}
