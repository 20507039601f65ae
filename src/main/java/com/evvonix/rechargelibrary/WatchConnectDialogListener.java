/*
 * Answers the watch-connect prompt. The positive button connects the watch through WatchUtil,
 * replying to mHandler, but only when pay.checkUpdateInfo returns true for the given package name.
 * The negative button closes the activity.
 */
package com.evvonix.rechargelibrary;

import com.evvonix.rechargelibrary.util.WatchUtil;
import com.evvonix.rechargelibrary.view.DialogListener;

class WatchConnectDialogListener implements DialogListener {
  final ConnectionActivity connectionActivity;

    WatchConnectDialogListener(ConnectionActivity o) {
        this.connectionActivity = o;
    }

    @Override
    public void positive(Object... args) {
        boolean installed = connectionActivity.pay.checkUpdateInfo("com.garbebex.sharkeyII");
        // When checkUpdateInfo returns false, the positive button does nothing more.
        if (installed) WatchUtil.connectWatch(connectionActivity, connectionActivity.mHandler);
    }
    @Override
    public void negative() {
        connectionActivity.finish();
    }
}
