/*
 * Guards the add-recharge button on the connection screen. With no user id it starts login, and
 * with no NFC reader it shows an icon toast. Otherwise the card must answer an NFC reset before
 * the login packet is stored in LNTReData.post_input[0] and the recharge screen opens in
 * add_recharge mode. All the state it reads is static in LNTReData and is filled when
 * NfcWatchHandler processes a card read.
 */
package com.evvonix.rechargelibrary;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.evvonix.rechargelibrary.util.CPResourceUtil;
import com.evvonix.rechargelibrary.util.LNTReData;
import com.evvonix.rechargelibrary.util.LntCzPacketAnalyze;
import com.evvonix.rechargelibrary.view.ToastView;

class NfcAddRechargeClickListener implements View.OnClickListener {
    final ConnectionActivity activity;

    NfcAddRechargeClickListener(ConnectionActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        String tip;
        if (TextUtils.isEmpty(LNTReData.userid)) {
            activity.login();
        } else if (LNTReData.nfc != null) {
            // NfcReset only probes for the card, and the link is closed right away. With no card
            // present, mDialogView is shown again so the card can be presented.
            if (LNTReData.nfc.NfcReset()) {
                LNTReData.nfc.nfcClose();
                if (LNTReData.cardType.equals("01")) {
                    LNTReData.post_input[0] = LntCzPacketAnalyze.APPLogin(new String[]{LNTReData.platform, "{\"userid\":\"" + LNTReData.userid + "\"}", "2", LNTReData.packagename, LNTReData.appmd5, LNTReData.sign});
                    activity.startRechargeActivity("add_recharge");
                } else {
                    tip = activity.getResources().getString(CPResourceUtil.getStringId(activity, "lntsdk_nfc_error"));
                    activity.showToast(tip);
                }
            } else {
                activity.mDialogView.show();
            }
        } else {
            tip = activity.getResources().getString(CPResourceUtil.getStringId(activity, "lntsdk_nfc_tip"));
            ToastView.makeText(activity, CPResourceUtil.getDrawableId(activity, "lntsdk_alh"), tip, Toast.LENGTH_SHORT).show();
        }
    }
}
