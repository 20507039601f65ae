/*
 * Updates the connection screen from LinkLove card-id query results. It handles three what values:
 * 1, and the card-id success and failure constants. Each ends by dismissing the connect-type
 * dialog. Case 1 and the failure case give the same layout, labelled with LINKLOVE_MAC and with
 * the card number shown as a dash. Any other what value is ignored.
 */
package com.evvonix.rechargelibrary;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.evvonix.rechargelibrary.util.CPResourceUtil;
import com.evvonix.rechargelibrary.util.Const;
import com.evvonix.rechargelibrary.util.LNTReData;

class LinkLoveHandler extends Handler {
  final ConnectionActivity connectionActivity;

    LinkLoveHandler(ConnectionActivity o) {
        this.connectionActivity = o;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Shows the button row and the card view and hides the line layout and the battery
                // image, which is the layout used when no card id is known.
                connectionActivity.btn_layout.setVisibility(View.VISIBLE);
                connectionActivity.btn_sh_layout.setVisibility(View.GONE);
                connectionActivity.lntsdk_sh_view.setVisibility(View.VISIBLE);
                connectionActivity.line_layout.setVisibility(View.GONE);
                connectionActivity.img_electric_quantity.setVisibility(View.GONE);
                connectionActivity.text_mac.setText(connectionActivity.getString(CPResourceUtil.getStringId(connectionActivity.getApplicationContext(), "lntsdk_connect_device_name")) + LNTReData.LINKLOVE_MAC);
                // The card number is shown as a dash because no id was read.
                connectionActivity.lntsdk_card_id.setText(connectionActivity.getString(CPResourceUtil.getStringId(connectionActivity.getApplicationContext(), "lntsdk_connect_card_no")) + " -");
                // When closeConnect is set, the unbind control is shown.
                if (LNTReData.closeConnect)
                    connectionActivity.relieve_bundle.setVisibility(View.VISIBLE);
                connectionActivity.connectTypeDialogDismiss();
                break;
            case Const.WATCH_QUERY_CARDID_SUCCESS:
                // obj must hold the card id as a String; any other type throws ClassCastException
                // at this cast.
                String linkloveId = (String) msg.obj;
                connectionActivity.setLinkLoveView(linkloveId);
                connectionActivity.connectTypeDialogDismiss();
                break;
            // Gives the same screen as case 1, labelled from LINKLOVE_MAC, which
            // ConnectResultRunnable sets when a connect succeeds.
            case Const.WATCH_QUERY_CARDID_FAIL:
                connectionActivity.btn_layout.setVisibility(View.VISIBLE);
                connectionActivity.btn_sh_layout.setVisibility(View.GONE);
                connectionActivity.lntsdk_sh_view.setVisibility(View.VISIBLE);
                connectionActivity.line_layout.setVisibility(View.GONE);
                connectionActivity.img_electric_quantity.setVisibility(View.GONE);
                connectionActivity.text_mac.setText(connectionActivity.getString(CPResourceUtil.getStringId(connectionActivity.getApplicationContext(), "lntsdk_connect_device_name")) + LNTReData.LINKLOVE_MAC);
                connectionActivity.lntsdk_card_id.setText(connectionActivity.getString(CPResourceUtil.getStringId(connectionActivity.getApplicationContext(), "lntsdk_connect_card_no")) + " -");
                if (LNTReData.closeConnect)
                    connectionActivity.relieve_bundle.setVisibility(View.VISIBLE);
                connectionActivity.connectTypeDialogDismiss();
                break;
        }
    }
}
