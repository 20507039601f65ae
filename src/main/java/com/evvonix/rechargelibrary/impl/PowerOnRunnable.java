/*
 * Powers the device on through LNTReData.connectFactoryImpl on a worker thread. On success it
 * reads the card id with the supplement's handler, and on failure it sends message 1 to the
 * powerOn handler.
 */
package com.evvonix.rechargelibrary.impl;

import android.os.Message;

import com.evvonix.rechargelibrary.util.LNTReData;

class PowerOnRunnable implements Runnable {

    final ConnectResultCallback parent;

    PowerOnRunnable(ConnectResultCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // A null result from powerOn is treated as a failure.
        Boolean pOn = (Boolean) LNTReData.connectFactoryImpl.powerOn();
        if (pOn != null && pOn) {
            parent.recharge.mConnectImplUtil.getCardId(parent.recharge.handler);
        }else {
            Message msg = new Message();
            msg.what = 1;
            parent.recharge.powerOn.sendMessage(msg);
        }
    }
}
