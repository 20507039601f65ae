/*
 * Answers the BLE connect-failure retry dialog. The positive button retries the BLE link. The
 * negative one reports failure to the recharge callback, if one is set, and closes the activity.
 */
package com.evvonix.rechargelibrary;

import com.evvonix.rechargelibrary.util.CPResourceUtil;
import com.evvonix.rechargelibrary.view.DialogListener;

class BleFailDialogListener implements DialogListener {
  private final BleConnectResultRunnable runnable;

    BleFailDialogListener(BleConnectResultRunnable o) {
        this.runnable = o;
    }

    @Override
    public void positive(Object... args) {
        runnable.callback.connectionActivity.bleLink();
    }

    @Override
    public void negative() {
        if (runnable.callback.connectionActivity.rechargeCallback != null) {
            runnable.callback.connectionActivity.rechargeCallback.onFail(runnable.callback.connectionActivity.getString(CPResourceUtil.getStringId(runnable.callback.connectionActivity.getApplicationContext(), "lntsdk_connect_sh_fail")));
        }
        // finish runs even when no callback is registered, so refusing a retry always ends the
        // screen.
        runnable.callback.connectionActivity.finish();
    }
}
