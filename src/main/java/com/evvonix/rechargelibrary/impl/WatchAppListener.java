/*
 * Handles the prompt to open the watch app. Confirming sets isOpenWatchApp on the supplement and
 * launches the app through WatchUtil, and declining clears LNTReData.business.
 */
package com.evvonix.rechargelibrary.impl;

import com.evvonix.rechargelibrary.util.LNTReData;
import com.evvonix.rechargelibrary.util.WatchUtil;
import com.evvonix.rechargelibrary.view.DialogListener;

class WatchAppListener implements DialogListener {

    final AddRecharge recharge;

    WatchAppListener(AddRecharge recharge) {
        this.recharge = recharge;
    }

    @Override
    public void negative() {
        LNTReData.business = null;
    }

    @Override
    public void positive(Object... obj) {
        recharge.isOpenWatchApp = true;
        WatchUtil.startWatchApp(recharge.context);
    }
}
