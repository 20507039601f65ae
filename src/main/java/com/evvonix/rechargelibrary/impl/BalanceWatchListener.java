/*
 * Answers a prompt about the watch: confirming launches the watch app through WatchUtil, and
 * declining clears LNTReData.business, dropping any pending business value.
 */
package com.evvonix.rechargelibrary.impl;

import com.evvonix.rechargelibrary.util.LNTReData;
import com.evvonix.rechargelibrary.util.WatchUtil;
import com.evvonix.rechargelibrary.view.DialogListener;

class BalanceWatchListener implements DialogListener {

    final Balance balance;
    BalanceWatchListener(Balance balance){
        this.balance = balance;
    }

    @Override
    public void positive(Object... args) {
        WatchUtil.startWatchApp(balance.context);
    }

    @Override
    public void negative() {
        LNTReData.business = null;
    }
}
