/*
 * Answers the LinkLove connect-failure retry dialog. The positive button retries through linkLove.
 * The negative one reports failure to the recharge callback, when one is set, and closes the
 * activity.
 */
package com.evvonix.rechargelibrary;

import com.evvonix.rechargelibrary.util.CPResourceUtil;
import com.evvonix.rechargelibrary.view.DialogListener;

class ShConnectFailDialogListener implements DialogListener {
  private final ConnectResultRunnable runnable;

    ShConnectFailDialogListener(ConnectResultRunnable o) {
        this.runnable = o;
    }

    @Override
    public void positive(Object... args) {
        runnable.callback.connectionActivity.linkLove();
    }

    @Override
    public void negative() {
        // With a null callback, nothing is reported, but the activity still finishes.
        if (runnable.callback.connectionActivity.rechargeCallback != null) {
            runnable.callback.connectionActivity.rechargeCallback.onFail(runnable.callback.connectionActivity.getString(CPResourceUtil.getStringId(runnable.callback.connectionActivity.getApplicationContext(), "lntsdk_connect_sh_fail")));
        }
        runnable.callback.connectionActivity.finish();
    }
}
