/*
 * Powers on the device through the shared connect factory. If that succeeds, it queries the BLE
 * card id, passing powerBleOn as the reply handler and the current connection type. Otherwise it
 * sends what value 1 to powerBleOn.
 */
package com.evvonix.rechargelibrary;

import android.os.Message;

import com.evvonix.rechargelibrary.util.LNTReData;

class BlePowerOnRunnable implements Runnable {
  final ConnectionActivity connectionActivity;

    BlePowerOnRunnable(ConnectionActivity o) {
        this.connectionActivity = o;
    }

    @Override
    public void run() {
        boolean open = false;
        try {
            // If powerOn throws, open stays false, so an exception takes the same what-1 path as a
            // refused power-on.
            open = (Boolean) LNTReData.connectFactoryImpl.powerOn();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (open) {
            connectionActivity.mConnectImplUtil.getBleCardId(connectionActivity.powerBleOn, connectionActivity.connection_type);
        } else {
            Message msg = new Message();
            msg.what = 1;
            connectionActivity.powerBleOn.sendMessage(msg);
        }
    }
}
