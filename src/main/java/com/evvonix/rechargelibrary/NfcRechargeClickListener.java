package com.evvonix.rechargelibrary;

import android.text.TextUtils;
import android.view.View;

import com.evvonix.rechargelibrary.util.CPResourceUtil;
import com.evvonix.rechargelibrary.util.LNTReData;

class NfcRechargeClickListener implements View.OnClickListener {
    final /* synthetic */ ConnectionActivity this$0;

    NfcRechargeClickListener(ConnectionActivity activity) {
        this.this$0 = activity;
    }

    public void onClick(View v) {
        if (TextUtils.isEmpty(LNTReData.userid)) {
            this.this$0.login();
        } else if (LNTReData.nfc != null) {
            this.this$0.startRechargeActivity("recharge");
        } else {
            this.this$0.showToast(this.this$0.getResources().getString(CPResourceUtil.getStringId(this.this$0, "lntsdk_toast_nfc")));
        }
    }
}
