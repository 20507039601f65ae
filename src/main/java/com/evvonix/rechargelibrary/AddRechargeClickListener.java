/*
 * Click handler for the top-up button of ConnectionActivity. With no user id it starts login and
 * does nothing else. Otherwise, for the device transports, it builds the APPLogin packet into
 * LNTReData.post_input[0] and opens RechargeActivity with type "add_recharge". On a watch it first
 * checks the battery level.
 */
package com.evvonix.rechargelibrary;

import android.text.TextUtils;
import android.view.View;

import com.evvonix.rechargelibrary.util.CPResourceUtil;
import com.evvonix.rechargelibrary.util.LNTReData;
import com.evvonix.rechargelibrary.util.LntCzPacketAnalyze;
import com.evvonix.rechargelibrary.impl.RechargeUtil;

class AddRechargeClickListener implements View.OnClickListener {
    final ConnectionActivity activity;

    AddRechargeClickListener(ConnectionActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if (TextUtils.isEmpty(LNTReData.userid)) {
            activity.login();
        } else if (activity.connection_type == RechargeUtil.WATCH) {
            // Watch battery: above 0 goes on; -1 means not read yet, and setElectricQuantity reads
            // it and continues on its own if the level is usable; 0 or any other value only shows
            // the low-battery toast.
            if (activity.electricQuantity > 0) {
                // The packet must be stored before startRechargeActivity, because that call
                // finishes this screen and RechargeActivity reads post_input.
                LNTReData.post_input[0] = LntCzPacketAnalyze.APPLogin(new String[]{LNTReData.platform, "{\"userid\":\"" + LNTReData.userid + "\"}", "2", LNTReData.packagename, LNTReData.appmd5, LNTReData.sign});
                activity.startRechargeActivity("add_recharge");
            } else if (activity.electricQuantity == -1) {
                activity.setElectricQuantity("add_recharge");
            } else {
                activity.showToast(activity.getString(CPResourceUtil.getStringId(activity.getApplicationContext(), "lntsdk_connect_sh_battery_low")));
            }
        } else if (activity.connection_type == RechargeUtil.BLUETOOTH || ((activity.connection_type == RechargeUtil.OMA || activity.connection_type == RechargeUtil.LINKLOVE) || activity.connection_type > RechargeUtil.LINKLOVE)) {
            // Bluetooth band, OMA, LinkLove and every generic BLE type above LinkLove go straight
            // on, with no battery check; any other connection type falls through with no action.
            LNTReData.post_input[0] = LntCzPacketAnalyze.APPLogin(new String[]{LNTReData.platform, "{\"userid\":\"" + LNTReData.userid + "\"}", "2", LNTReData.packagename, LNTReData.appmd5, LNTReData.sign});
            activity.startRechargeActivity("add_recharge");
        }
    }
}
