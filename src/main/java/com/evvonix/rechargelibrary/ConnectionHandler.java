/*
 * Dispatches messages for the connection screen across three flows. The power flow sends the two
 * commands in zl_str one after another, then shows the card number taken from LNTReData.sh_ljid.
 * The OMA flow opens a channel, transmits zl_str, and shows and saves the id parsed from
 * LNTReData.tc_log. The watch flow reads the device name and asks WatchUtil for the device id, or
 * else prompts the user to open the watch app. The order cases only toggle views.
 */
package com.evvonix.rechargelibrary;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.evvonix.rechargelibrary.util.CPResourceUtil;
import com.evvonix.rechargelibrary.util.Const;
import com.evvonix.rechargelibrary.util.LNTReData;
import com.evvonix.rechargelibrary.util.OMAUtil;
import com.evvonix.rechargelibrary.util.PowerUtil;
import com.evvonix.rechargelibrary.util.WatchUtil;

import java.util.Map;

class ConnectionHandler extends Handler {
  final ConnectionActivity connectionActivity;

    ConnectionHandler(ConnectionActivity o) {
        this.connectionActivity = o;
    }

    @Override
    public void handleMessage(Message msg) {
        // An exception thrown by any case is caught at the end of this method and discarded, so a
        // case can stop partway with no message shown.
        try {
            switch (msg.what) {
                case Const.OPEN_SUCCESS:
                    // Power-on succeeded, so the first command in zl_str is sent with index 0 and
                    // mHandler as the reply handler.
                    PowerUtil.Transmission(connectionActivity.zl_str[0],
                            connectionActivity.mHandler, connectionActivity.activity, connectionActivity, "query",0);
                    break;

                case Const.TRANSMISSION_SUCCESS:
                    // count tracks which reply this is. At 1, the second command goes out with
                    // index 1 and count becomes 2. The next success sees 2, resets count to 1 for
                    // the next query, and shows the card number.
                    if (connectionActivity.count == 1) {
                        PowerUtil.Transmission(connectionActivity.zl_str[1],
                                connectionActivity.mHandler, connectionActivity.activity, connectionActivity, "query",connectionActivity.count);
                        connectionActivity.count++;
                    } else {
                        connectionActivity.count = 1;
                        // Keeps the last ten characters of sh_ljid. For example, a 16-character id
                        // gives substring(6, 16). An id shorter than ten characters throws, and
                        // the outer catch absorbs it.
                        String id = LNTReData.sh_ljid.substring(LNTReData.sh_ljid.length() - 10, LNTReData.sh_ljid.length());
                        connectionActivity.lntsdk_card_id
                                .setText(connectionActivity.getString(CPResourceUtil.getStringId(connectionActivity.getApplicationContext(), "lntsdk_connect_card_no")) + id);
                        connectionActivity.lntsdk_sh_view.setVisibility(View.VISIBLE);
                        connectionActivity.line_layout.setVisibility(View.GONE);
                        connectionActivity.connectTypeDialogDismiss();
                    }

                    break;
                case Const.TRANSMISSION_FAIL:
                    connectionActivity.connectTypeDialogDismiss();
                    // 连接中动画
                    AnimationDrawable start = (AnimationDrawable) connectionActivity.findViewById(connectionActivity.getResources().getIdentifier("img_shouhuan", "id", connectionActivity.getPackageName())).getBackground();
                    start.stop();
                    break;
                case Const.OPEN_FAIL:
                    LNTReData.LntLog("LNT", connectionActivity.getString(CPResourceUtil.getStringId(connectionActivity.getApplicationContext(), "lntsdk_connect_power_on_fail")));
                    // A power-on failure is logged, and power-on is started again with the same
                    // handler and activity.
                    PowerUtil.PowerOn(connectionActivity, connectionActivity.mHandler, connectionActivity.activity);
                    break;
                case Const.ORDER_PAY_GONE:
                    connectionActivity.setOrderViewGone();
                    break;
                case Const.ORDER_PAY_VISIBLE:
                    connectionActivity.setOrderViewVisible();
                    break;
                case Const.OMA_CONNECT:
                    try {
                        // A failure while opening the channel or transmitting shows the toast and
                        // closes the activity.
                        OMAUtil.openCommunication();
                        OMAUtil.sendTransmit(connectionActivity.mHandler,connectionActivity.zl_str);
                    } catch (Exception e) {
                        Toast.makeText(connectionActivity, "此手机暂不支持该功能", Toast.LENGTH_LONG).show();
                        connectionActivity.finish();
                    }
                    break;

                case Const.WATCH_TRANSMIT_SUCCESS:
                    // The first 16 characters of tc_log[1] become oma_ljid and are saved under
                    // "oma_lj_cardid". The last ten of them, characters 6 to 15, are shown as the
                    // card number, and only then is the channel closed.
                    if (!TextUtils.isEmpty(LNTReData.tc_log[1])&&LNTReData.tc_log[1].length()>10) {
                        LNTReData.oma_ljid = LNTReData.tc_log[1].substring(0, 16);
                        String id2 = LNTReData.oma_ljid.substring(LNTReData.oma_ljid.length() - 10, LNTReData.oma_ljid.length());
                        connectionActivity.lntsdk_card_id.setText(connectionActivity.getString(CPResourceUtil.getStringId(connectionActivity.getApplicationContext(), "lntsdk_connect_card_no")) + id2);
                        LNTReData.putString("oma_lj_cardid", LNTReData.oma_ljid);
                        connectionActivity.setOmaOrderView();
                        OMAUtil.closeCommunication();
                    }
                    break;

                case Const.WATCH_TRANSMIT_FAIL:
                    Toast.makeText(connectionActivity, "此手机暂不支持该功能", Toast.LENGTH_LONG).show();
                    break;
                case Const.WATCH_CONNECT_SUCCESS:
                    // With the watch link up, the device name is read from the info map and shown.
                    // WatchUtil then fetches the device id, replying to handler instead of
                    // mHandler.
                    if (LNTReData.business.bleState()) {
                        try {
                            Map info = LNTReData.business.getDeviceInformation();
                            connectionActivity.watchDeviceName = (String) info.get("DeviceName");
                            LNTReData.LntLog("WATCH", "watch device name = " + connectionActivity.watchDeviceName);
                            connectionActivity.text_mac.setText(connectionActivity.getString(CPResourceUtil.getStringId(connectionActivity.getApplicationContext(), "lntsdk_connect_device_name")) + connectionActivity.watchDeviceName);
                            WatchUtil.getDeviceId(connectionActivity, connectionActivity.handler);
                        } catch (Exception e) {
                        }
                    } else {
                        // With no link, the shared dialog asks the user to open the watch app.
                        // WatchAppDialogListener then either launches the app or clears
                        // LNTReData.business and finishes.
                        connectionActivity.connectTypeDialogDismiss();
                        connectionActivity.mDialogShConnect.setDialogText(connectionActivity.getString(CPResourceUtil.getStringId(connectionActivity.getApplicationContext(), "lntsdk_connect_watch_not_connect_open_watch_app")));
                        connectionActivity.mDialogShConnect.setDialogListener(new WatchAppDialogListener(this));
                        connectionActivity.mDialogShConnect.show();
                    }
                    break;
                case Const.WATCH_CONNECT_FAIL:
                    connectionActivity.connectTypeDialogDismiss();
                    connectionActivity.showToast(connectionActivity.getString(CPResourceUtil.getStringId(connectionActivity.getApplicationContext(), "lntsdk_connect_watch_connect_fail")));
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
        }
    }
}
