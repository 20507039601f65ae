/*
 * Handles the result of the connection started by connectLinkLove. On success it stores the
 * address under "linklove_mac", the key that queryBalance also writes for LINKLOVE, then runs
 * queryBalance. On failure it closes the wait dialog and shows a reconnect prompt, whose buttons
 * go to BalanceConnectReturnListener.
 */
package com.evvonix.rechargelibrary.impl;

import com.evvonix.connectfactorylibrary.ConnectReturnImpl;
import com.evvonix.rechargelibrary.util.LNTReData;

class BalanceConnectReturn implements ConnectReturnImpl {

    final Balance balance;
    BalanceConnectReturn(Balance balance){
        this.balance = balance;
    }

    @Override
    public void connectResult(boolean isConnect, String addr) {
        if(isConnect){
            LNTReData.putString("linklove_mac", addr);
            balance.queryBalance();
        }else{
            balance.mDialogWaitDismiss();
            balance.mDialogShConnect.setDialogText("手环连接失败是否重连");
            balance.mDialogShConnect.setDialogListener(new BalanceConnectReturnListener(this));
            if (balance.mDialogShConnect != null && !balance.mDialogShConnect.isShowing()) {
                try{
                    balance.mDialogShConnect.show();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }
}
