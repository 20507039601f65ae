/*
 * Confirming the dialog posts a RECHARGE_SUBMIT_CODE message to the supplement's mHandler, so the
 * submit step runs on that handler's thread rather than in the click callback. Declining does
 * nothing.
 */
package com.evvonix.rechargelibrary.impl;

import android.os.Message;

import com.evvonix.rechargelibrary.util.Const;
import com.evvonix.rechargelibrary.view.DialogListener;

class SendMessageListener implements DialogListener {

    final AddRecharge recharge;

    SendMessageListener(AddRecharge recharge) {
        this.recharge = recharge;
    }

    @Override
    public void negative() {
    }

    @Override
    public void positive(Object... obj) {
        Message msg = new Message();
        msg.what = Const.RECHARGE_SUBMIT_CODE;
        recharge.mHandler.sendMessage(msg);
    }
}
