/*
 * Answers the reconnect prompt raised by BalanceConnectReturn: confirming calls connectLinkLove
 * again, and declining reports the failure through balanceCallback.
 */
package com.evvonix.rechargelibrary.impl;

import com.evvonix.rechargelibrary.view.DialogListener;

class BalanceConnectReturnListener implements DialogListener {

    final BalanceConnectReturn connectReturn;
    BalanceConnectReturnListener(BalanceConnectReturn connectReturn){
        this.connectReturn = connectReturn;
    }

    @Override
    public void positive(Object... args) {
        connectReturn.balance.connectLinkLove();
    }

    @Override
    public void negative() {
        this.connectReturn.balance.balanceCallback.onFail("连接手环失败");
    }
}
