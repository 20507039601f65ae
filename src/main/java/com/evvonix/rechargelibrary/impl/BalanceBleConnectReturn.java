/*
 * Handles the result of a band connection attempt for one connection type. On success it saves the
 * address under the type's key and starts the balance query on the shared Balance. On failure it
 * closes the wait dialog and offers a reconnect prompt, whose buttons go to
 * BalanceBleConnectReturnListener.
 */
package com.evvonix.rechargelibrary.impl;

import com.evvonix.connectfactorylibrary.ConnectReturnImpl;
import com.evvonix.rechargelibrary.util.LNTReData;

class BalanceBleConnectReturn implements ConnectReturnImpl {

    private final int typeCode;
    final Balance balance;
    BalanceBleConnectReturn(Balance balance,int typeCode){
        this.balance = balance;
        this.typeCode = typeCode;
    }

    @Override
    public void connectResult(boolean isConnect, String addr) {
        if(isConnect){
            // The key is built from the type code, so typeCode 205 gives "205_mac".
            LNTReData.putString(typeCode + "_mac", addr);
            this.balance.queryBleBalance(typeCode);
        }else{
            this.balance.mDialogWaitDismiss();
            this.balance.mDialogShConnect.setDialogText("手环连接失败是否重连");
            this.balance.mDialogShConnect.setDialogListener(new BalanceBleConnectReturnListener(this, typeCode));
            if (this.balance.mDialogShConnect != null && !this.balance.mDialogShConnect.isShowing()) {
                // An exception from show() is printed and swallowed, so this callback does not
                // throw from here.
                try{
                    this.balance.mDialogShConnect.show();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }
}
