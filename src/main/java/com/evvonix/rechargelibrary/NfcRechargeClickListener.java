/*
 * Guards the NFC recharge button: a missing user id starts login, an available NFC reader opens
 * the recharge screen in recharge mode, and otherwise the lntsdk_toast_nfc text is shown. Unlike
 * the add-recharge button, no card reset or card-type check happens before leaving the screen.
 */
package com.evvonix.rechargelibrary;

import android.text.TextUtils;
import android.view.View;

import com.evvonix.rechargelibrary.util.CPResourceUtil;
import com.evvonix.rechargelibrary.util.LNTReData;

class NfcRechargeClickListener implements View.OnClickListener {
    final ConnectionActivity activity;

    NfcRechargeClickListener(ConnectionActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if (TextUtils.isEmpty(LNTReData.userid)) {
            activity.login();
        } else if (LNTReData.nfc != null) {
            activity.startRechargeActivity("recharge");
        } else {
            activity.showToast(activity.getResources().getString(CPResourceUtil.getStringId(activity, "lntsdk_toast_nfc")));
        }
    }
}
