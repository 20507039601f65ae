/*
 * Handles a LinkLove connect result on the UI thread. On success it saves the MAC to storage under
 * "linklove_mac" and to LNTReData.LINKLOVE_MAC, then asks for the card id. On failure it dismisses
 * the progress dialog and shows a retry dialog answered by ShConnectFailDialogListener.
 */
package com.evvonix.rechargelibrary;

import com.evvonix.rechargelibrary.util.CPResourceUtil;
import com.evvonix.rechargelibrary.util.LNTReData;

class ConnectResultRunnable implements Runnable {
  final ConnectResultCallback callback;
    private final boolean connect;
    private final String mac;

    ConnectResultRunnable(ConnectResultCallback o, boolean connect, String mac) {
        this.callback = o;
        this.connect = connect;
        this.mac = mac;
    }

    @Override
    public void run() {
        if (connect) {
            LNTReData.putString("linklove_mac", mac);
            // LinkLoveHandler labels the device from LINKLOVE_MAC, so this field is set before the
            // card-id query that leads there starts.
            LNTReData.LINKLOVE_MAC = mac;
            callback.connectionActivity.getLinkLoveCardId();
        } else {
            callback.connectionActivity.connectTypeDialogDismiss();
            callback.connectionActivity.mDialogShConnect.setDialogText(callback.connectionActivity.getString(CPResourceUtil.getStringId(callback.connectionActivity.getApplicationContext(), "lntsdk_connect_sh_connect_fail_retry")));
            callback.connectionActivity.mDialogShConnect.setDialogListener(new ShConnectFailDialogListener(this));
            callback.connectionActivity.mDialogShConnect.show();
        }
    }

}
