package com.evvonix.rechargelibrary;

import android.text.TextUtils;
import android.view.View;

import com.evvonix.rechargelibrary.util.CPResourceUtil;
import com.evvonix.rechargelibrary.util.LNTReData;
import com.evvonix.rechargelibrary.util.LntCzPacketAnalyze;

class AddRechargeClickListener implements View.OnClickListener {
    final /* synthetic */ ConnectionActivity this$0;

    AddRechargeClickListener(ConnectionActivity activity) {
        this.this$0 = activity;
    }

    public void onClick(View v) {
        if (TextUtils.isEmpty(LNTReData.userid)) {
            this.this$0.login();
        } else if (this.this$0.connection_type == 0xca) {
            if (this.this$0.electricQuantity > 0) {
                LNTReData.post_input[0] = LntCzPacketAnalyze.APPLogin(new String[]{LNTReData.platform, "{\"userid\":\"" + LNTReData.userid + "\"}", "2", LNTReData.packagename, LNTReData.appmd5, LNTReData.sign});
                this.this$0.startRechargeActivity("add_recharge");
            } else if (this.this$0.electricQuantity == -1) {
                this.this$0.setElectricQuantity("add_recharge");
            } else {
                this.this$0.showToast(this.this$0.getString(CPResourceUtil.getStringId(this.this$0.getApplicationContext(), "lntsdk_connect_sh_battery_low")));
            }
        } else if (this.this$0.connection_type == 0xc8 || ((this.this$0.connection_type == 0xcb || this.this$0.connection_type == 0xcc) || this.this$0.connection_type > 0xcc)) {
            LNTReData.post_input[0] = LntCzPacketAnalyze.APPLogin(new String[]{LNTReData.platform, "{\"userid\":\"" + LNTReData.userid + "\"}", "2", LNTReData.packagename, LNTReData.appmd5, LNTReData.sign});
            this.this$0.startRechargeActivity("add_recharge");
        }
    }
}
