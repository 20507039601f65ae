/*
 * Updates the connection screen from BLE card-id query results. It handles three what values: 1,
 * and the card-id success and failure constants. Each ends by dismissing the connect-type dialog.
 * The two non-success cases give the same layout with the card number shown as a dash, but they
 * label the device from different MAC sources.
 */
package com.evvonix.rechargelibrary;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.evvonix.rechargelibrary.util.CPResourceUtil;
import com.evvonix.rechargelibrary.util.Const;
import com.evvonix.rechargelibrary.util.LNTReData;

class BleHandler extends Handler {
  final ConnectionActivity connectionActivity;

    BleHandler(ConnectionActivity o) {
        this.connectionActivity = o;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any other what value falls through the switch and leaves the screen unchanged.
        switch (msg.what) {
            case 1:
                // Shows the button row and the card view and hides the line layout and the battery
                // image, which is the layout used when no card id is available.
                connectionActivity.btn_layout.setVisibility(View.VISIBLE);
                connectionActivity.btn_sh_layout.setVisibility(View.GONE);
                connectionActivity.lntsdk_sh_view.setVisibility(View.VISIBLE);
                connectionActivity.line_layout.setVisibility(View.GONE);
                connectionActivity.img_electric_quantity.setVisibility(View.GONE);
                // Case 1 labels the device with LNTReData.LINKLOVE_MAC. The failure case below
                // reads the MAC saved under connection_type plus "_mac".
                connectionActivity.text_mac.setText(connectionActivity.getString(CPResourceUtil.getStringId(connectionActivity.getApplicationContext(), "lntsdk_connect_device_name")) + LNTReData.LINKLOVE_MAC);
                connectionActivity.lntsdk_card_id.setText(connectionActivity.getString(CPResourceUtil.getStringId(connectionActivity.getApplicationContext(), "lntsdk_connect_card_no")) + " -");
                // With closeConnect set, the unbind control is shown, as in LinkLoveHandler.
                if (LNTReData.closeConnect)
                    connectionActivity.relieve_bundle.setVisibility(View.VISIBLE);
                connectionActivity.connectTypeDialogDismiss();
                break;
            case Const.WATCH_QUERY_CARDID_SUCCESS:
                // The success message carries the card id as a String in obj, and setBleView
                // renders it.
                String linkloveId = (String) msg.obj;
                connectionActivity.setBleView(linkloveId);
                connectionActivity.connectTypeDialogDismiss();
                break;
            case Const.WATCH_QUERY_CARDID_FAIL:
                connectionActivity.btn_layout.setVisibility(View.VISIBLE);
                connectionActivity.btn_sh_layout.setVisibility(View.GONE);
                connectionActivity.lntsdk_sh_view.setVisibility(View.VISIBLE);
                connectionActivity.line_layout.setVisibility(View.GONE);
                connectionActivity.img_electric_quantity.setVisibility(View.GONE);
                // The empty-string default means the label shows only the device-name prefix when
                // no MAC was saved for this connection type.
                connectionActivity.text_mac.setText(connectionActivity.getString(CPResourceUtil.getStringId(connectionActivity.getApplicationContext(), "lntsdk_connect_device_name")) + LNTReData.mShared.getString(connectionActivity.connection_type + "_mac", ""));
                connectionActivity.lntsdk_card_id.setText(connectionActivity.getString(CPResourceUtil.getStringId(connectionActivity.getApplicationContext(), "lntsdk_connect_card_no")) + " -");
                if (LNTReData.closeConnect)
                    connectionActivity.relieve_bundle.setVisibility(View.VISIBLE);
                connectionActivity.connectTypeDialogDismiss();
                break;
        }
    }
}
