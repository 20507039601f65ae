/*
 * Answers the prompt to open the watch app. The positive button sets isStartWatchApp and launches
 * the app through WatchUtil. The negative button clears the shared LNTReData.business and closes
 * the activity.
 */
package com.evvonix.rechargelibrary;

import com.evvonix.rechargelibrary.util.LNTReData;
import com.evvonix.rechargelibrary.util.WatchUtil;
import com.evvonix.rechargelibrary.view.DialogListener;

class WatchAppDialogListener implements DialogListener {
  final ConnectionHandler handler;

    WatchAppDialogListener(ConnectionHandler o) {
        this.handler = o;
    }

    @Override
    public void positive(Object... args) {
        handler.connectionActivity.isStartWatchApp = true;
        WatchUtil.startWatchApp(handler.connectionActivity);
    }

    @Override
    public void negative() {
        LNTReData.business = null;
        handler.connectionActivity.finish();
    }
}
