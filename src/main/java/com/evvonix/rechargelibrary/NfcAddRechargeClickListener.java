package com.evvonix.rechargelibrary;

import android.text.TextUtils;
import android.view.View;

import com.evvonix.rechargelibrary.util.CPResourceUtil;
import com.evvonix.rechargelibrary.util.LNTReData;
import com.evvonix.rechargelibrary.util.LntCzPacketAnalyze;
import com.evvonix.rechargelibrary.view.ToastView;

class NfcAddRechargeClickListener implements View.OnClickListener {
    final /* synthetic */ ConnectionActivity this$0;

    NfcAddRechargeClickListener(ConnectionActivity activity) {
        this.this$0 = activity;
    }

    public void onClick(View v) {
        String tip;
        if (TextUtils.isEmpty(LNTReData.userid)) {
            this.this$0.login();
        } else if (LNTReData.nfc != null) {
            if (LNTReData.nfc.NfcReset()) {
                LNTReData.nfc.nfcClose();
                if (LNTReData.cardType.equals("01")) {
                    LNTReData.post_input[0] = LntCzPacketAnalyze.APPLogin(new String[]{LNTReData.platform, "{\"userid\":\"" + LNTReData.userid + "\"}", "2", LNTReData.packagename, LNTReData.appmd5, LNTReData.sign});
                    this.this$0.startRechargeActivity("add_recharge");
                } else {
                    tip = this.this$0.getResources().getString(CPResourceUtil.getStringId(this.this$0, "lntsdk_nfc_error"));
                    this.this$0.showToast(tip);
                }
            } else {
                this.this$0.mDialogView.show();
            }
        } else {
            tip = this.this$0.getResources().getString(CPResourceUtil.getStringId(this.this$0, "lntsdk_nfc_tip"));
            ToastView.makeText(this.this$0, CPResourceUtil.getDrawableId(this.this$0, "lntsdk_alh"), tip, 0).show();
        }
    }
}
