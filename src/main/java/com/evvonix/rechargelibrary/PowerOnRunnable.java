/*
 * Powers on the device through the shared connect factory. On success it queries the card id with
 * powerOn as the reply handler; otherwise it sends what value 1 to powerOn.
 */
package com.evvonix.rechargelibrary;

import android.os.Message;

import com.evvonix.rechargelibrary.util.LNTReData;

class PowerOnRunnable implements Runnable {
  final ConnectionActivity connectionActivity;

    PowerOnRunnable(ConnectionActivity o) {
        this.connectionActivity = o;
    }

    @Override
    public void run() {
        boolean open = (Boolean) LNTReData.connectFactoryImpl.powerOn();
        if (open) {
            // Passes no connection type, unlike the BLE variant's getBleCardId call.
            connectionActivity.mConnectImplUtil.getCardId(connectionActivity.powerOn);
        } else {
            Message msg = new Message();
            msg.what = 1;
            connectionActivity.powerOn.sendMessage(msg);
        }
    }
}
