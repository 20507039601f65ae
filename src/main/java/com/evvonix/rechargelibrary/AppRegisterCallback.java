package com.evvonix.rechargelibrary;

import com.evvonix.rechargelibrary.impl.AppRegisterCallbackInterface;
import com.evvonix.rechargelibrary.util.CPResourceUtil;
import com.evvonix.rechargelibrary.util.LNTReData;

class AppRegisterCallback implements AppRegisterCallbackInterface {
    final /* synthetic */ ConnectionActivity this$0;

    AppRegisterCallback(ConnectionActivity activity) {
        this.this$0 = activity;
    }

    public void onFail(String status) {
        LNTReData.LntLog("LNT", this.this$0.getString(CPResourceUtil.getStringId(this.this$0.getApplicationContext(), "lntsdk_connect_register_fail")));
    }

    public void onSuccess() {
        LNTReData.LntLog("LNT", this.this$0.getString(CPResourceUtil.getStringId(this.this$0.getApplicationContext(), "lntsdk_connect_register_succ")));
    }
}
