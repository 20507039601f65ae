/*
 * Receives the result of RegisterAppUtil.registerApp, which ConnectionActivity.onCreate starts
 * while LNTReData.app_register is false. Both outcomes only write a localized log line, so a
 * failed registration never blocks the screen, and the status text is not used.
 */
package com.evvonix.rechargelibrary;

import com.evvonix.rechargelibrary.impl.AppRegisterCallbackInterface;
import com.evvonix.rechargelibrary.util.CPResourceUtil;
import com.evvonix.rechargelibrary.util.LNTReData;

class AppRegisterCallback implements AppRegisterCallbackInterface {
    final ConnectionActivity activity;

    AppRegisterCallback(ConnectionActivity activity) {
        this.activity = activity;
    }

    public void onFail(String status) {
        LNTReData.LntLog("LNT", activity.getString(CPResourceUtil.getStringId(activity.getApplicationContext(), "lntsdk_connect_register_fail")));
    }

    public void onSuccess() {
        LNTReData.LntLog("LNT", activity.getString(CPResourceUtil.getStringId(activity.getApplicationContext(), "lntsdk_connect_register_succ")));
    }
}
