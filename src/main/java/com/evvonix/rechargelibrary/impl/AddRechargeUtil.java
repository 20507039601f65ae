package com.evvonix.rechargelibrary.impl;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

/**
 * 补充交易工作流类
 */

public class AddRechargeUtil {

    /**
     * Shared static hook, set by callers; it starts as null.
     */
    public static CloseCallbackInterface closeInterface = null;

    /**
     * Each call builds a new AddRecharge, so no state carries over between these static entry
     * points except what is held in static fields.
     */
    public static void addRecharge(Activity activity, Context context, Handler handler, int Et_amount, String orderNo) {
        AddRecharge addRecharge = new AddRecharge();
        addRecharge.addRecharge(activity, context, handler, Et_amount, orderNo);
    }

    public static boolean isDialogView(){
        AddRecharge addRecharge = new AddRecharge();
        return addRecharge.isDialogView();
    }

    public static void sendNfcBusiness() {
        AddRecharge addRecharge = new AddRecharge();
        addRecharge.sendNfcBusiness();
    }
}
