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
     * The one supplement these static entry points share, so that isDialogView and
     * sendNfcBusiness see the dialogs that addRecharge set up.
     */
    private static final AddRecharge addRecharge = new AddRecharge();

    public static void addRecharge(Activity activity, Context context, Handler handler, int Et_amount, String orderNo) {
        addRecharge.addRecharge(activity, context, handler, Et_amount, orderNo);
    }

    public static boolean isDialogView(){
        return addRecharge.isDialogView();
    }

    public static void sendNfcBusiness() {
        addRecharge.sendNfcBusiness();
    }
}
