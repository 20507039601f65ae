/*
 * Answers the reconnect prompt for one connection type: confirming calls connectBle again with the
 * same type code, and declining reports the failure.
 */
package com.evvonix.rechargelibrary.impl;

import com.evvonix.rechargelibrary.view.DialogListener;

class BalanceBleConnectReturnListener implements DialogListener {

    final BalanceBleConnectReturn connectReturn;
    private final int typeCode;
    BalanceBleConnectReturnListener(BalanceBleConnectReturn connectReturn,int typeCode){
        this.connectReturn = connectReturn;
        this.typeCode = typeCode;
    }

    @Override
    public void positive(Object... args) {
        this.connectReturn.balance.connectBle(typeCode);
    }

    @Override
    public void negative() {
        // With no callback set, declining ends silently.
        if(this.connectReturn.balance.balanceCallback != null){
            this.connectReturn.balance.balanceCallback.onFail("连接手环失败");
        }
    }
}
