/*
 * Handles a BLE connect result on the UI thread. On success it stores the MAC under a key built
 * from the connection type and asks the activity for the card id. On failure it dismisses the
 * progress dialog and shows a retry dialog answered by BleFailDialogListener.
 */
package com.evvonix.rechargelibrary;

import com.evvonix.rechargelibrary.util.CPResourceUtil;
import com.evvonix.rechargelibrary.util.LNTReData;

class BleConnectResultRunnable implements Runnable {
  final BleConnectResultCallback callback;
    private final boolean connect;
    private final String mac;

    BleConnectResultRunnable(BleConnectResultCallback o, boolean connect, String mac) {
        this.callback = o;
        this.connect = connect;
        this.mac = mac;
    }

    @Override
    public void run() {
        if (connect) {
            // The key is connection_type plus "_mac". BleHandler's card-id failure case reads a
            // key built the same way to label the device.
            LNTReData.putString(callback.connectionActivity.connection_type + "_mac", mac);
            callback.connectionActivity.getBleCardId();
        } else {
            callback.connectionActivity.connectTypeDialogDismiss();
            callback.connectionActivity.mDialogShConnect.setDialogText(callback.connectionActivity.getString(CPResourceUtil.getStringId(callback.connectionActivity.getApplicationContext(), "lntsdk_connect_sh_connect_fail_retry")));
            callback.connectionActivity.mDialogShConnect.setDialogListener(new BleFailDialogListener(this));
            // An exception from show() is only printed, so the failure leaves no prompt on screen.
            try {
                callback.connectionActivity.mDialogShConnect.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
