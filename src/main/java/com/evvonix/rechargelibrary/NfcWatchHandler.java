/*
 * Receives card-read, animation and device-link messages for the connection screen and updates its
 * views and the shared LNTReData state. A card-number message (what 0) reveals the NFC buttons and
 * marks the card as NFC-read; when the wait dialog is up, it either just closes it on the first
 * read or moves straight to the add-recharge screen. An error message (what 1) clears the card
 * type and shows the text. Messages 101 and 102 form a timed loop with the activity's runnables,
 * the Bluetooth-open message chooses how to link, and the watch messages report a link failure or
 * show the band's card number.
 */
package com.evvonix.rechargelibrary;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.evvonix.rechargelibrary.util.CPResourceUtil;
import com.evvonix.rechargelibrary.util.Const;
import com.evvonix.rechargelibrary.util.LNTReData;
import com.evvonix.rechargelibrary.util.LntCzPacketAnalyze;
import com.evvonix.rechargelibrary.util.WatchUtil;
import com.evvonix.rechargelibrary.impl.RechargeUtil;

/**
 * Main-thread handler for the connection screen; every branch runs inside one try whose catch
 * swallows all exceptions, so a failure in any step silently stops the rest of that message.
 */
class NfcWatchHandler extends Handler {

	final ConnectionActivity activity;

	NfcWatchHandler(ConnectionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			switch (msg.what) {
			case 0:
				// msg.obj carries the text read from the card; the boolean from parserCardNumber
				// alone decides whether the card views are revealed.
				LNTReData.LntLog("NFC", "str = " + msg.obj.toString());
				// A false result leaves the screen unchanged and the wait dialog open.
				boolean result = activity.parserCardNumber(msg.obj
						.toString());
				if (result) {
					activity.setOrderView();
					activity.lnfsdk_nfc_ununited_hint.setVisibility(View.GONE);
					activity.lntsdk_cardid_nfc.setVisibility(View.VISIBLE);
					activity.nfcrecharge.setVisibility(View.VISIBLE);
					activity.nfcaddrecharge.setVisibility(View.VISIBLE);
					activity.lntsdk_bc_prompt_nfc.setVisibility(View.VISIBLE);
					// Card type "01" marks a card read over NFC; case 1 resets it to "00".
					LNTReData.cardType = "01";

					if (activity.mDialogView.isShowing()) {
						String platform = LNTReData.platform; // 平台码
						String extend_cp = "{\"userid\":\"" + LNTReData.userid
								+ "\"}"; // 账号id
						String interfaceid = "2"; // 登录默认2
						String package_name = LNTReData.packagename; // 包名
						String sim_md5 = LNTReData.appmd5; // app md5签名
						String position_id = LNTReData.sign;

						// The six fields go in the same order as in NfcAddRechargeClickListener,
						// so both paths store the same APPLogin packet in post_input[0] before
						// RechargeActivity starts.
						String[] params = new String[] { platform, extend_cp,
								interfaceid, package_name, sim_md5, position_id };

						// The first successful read after the screen opens only closes the dialog;
						// later reads also build the login packet and move to the recharge screen.
						if (LNTReData.isFirst) {
							activity.mDialogView.dismiss();
							LNTReData.isFirst = false;
						} else {
							activity.mDialogView.dismiss();
							LNTReData.post_input[0] = LntCzPacketAnalyze
									.APPLogin(params);
							Intent intent = new Intent(activity,
									RechargeActivity.class);
							// The type and connection_type extras tell RechargeActivity which flow
							// and transport to use. finish() takes this screen off the back stack,
							// so returning from the recharge screen does not land here.
							intent.putExtra("type", "add_recharge");
							intent.putExtra("connection_type", RechargeUtil.NFC);
							activity.startActivity(intent);
							activity.finish();
						}
					}
				}
				break;
			case 1:
				// With the card type back at "00", NfcAddRechargeClickListener shows its NFC error
				// instead of proceeding until a later successful read sets "01" again.
				LNTReData.cardType = "00";
				String message = msg.obj.toString();

				activity.showToast(message);

				break;
			case 101:
				activity.lntsdk_animation_success
						.setVisibility(View.VISIBLE);
				// Each animation step schedules the next: 101 runs mStartThread after 1500 ms, 102
				// runs mCancelThread after 1000 ms.
				activity.handler.postDelayed(activity.mStartThread, 1500);
				break;
			case 102:
				activity.lntsdk_animation_success.setVisibility(View.INVISIBLE);
				// A repeat count of 0 with fill-after plays the animation once and keeps its final
				// state on screen.
				activity.animation.setRepeatCount(0);
				activity.animation.setFillAfter(true);
				activity.animation.start();
				activity.handler.postDelayed(activity.mCancelThread, 1000);
				break;
			case Const.BLUETOOTH_ISOPEN:
				// Connection type decides the link method: 200 searches by saved MAC, 202 a watch,
				// 204 the linkLove path, anything above 204 generic BLE; other values do nothing.
				if (activity.connection_type == RechargeUtil.BLUETOOTH) {
					// The search uses the stored MAC here, while RebindDialogListener's negative
					// button calls findDevice with an empty string.
					activity.findDevice(activity.MAC);
				} else if (activity.connection_type == RechargeUtil.WATCH) {
					WatchUtil.connectWatch(activity, activity.mHandler);
				} else if (activity.connection_type == RechargeUtil.LINKLOVE) {
					activity.linkLove();
				} else if (activity.connection_type > RechargeUtil.LINKLOVE) {
					activity.bleLink();
				}
				break;
			case Const.WATCH_CONNECT_FAIL: // 连接手环失败
				activity.connectTypeDialogDismiss();
				activity.mDialogShConnect.setDialogText(activity.getString(
						CPResourceUtil
								.getStringId(activity.getApplicationContext(),
										"lntsdk_connect_watch_connect_fail_open_watch_app")));
				activity.mDialogShConnect
						.setDialogListener(new WatchConnectFailDialogListener(this));
				activity.mDialogShConnect.show();
				break;
			case Const.WATCH_GET_DEVICEID: // 表示连接手表成功 连接成功后需断开
				// The watch link is closed as soon as it succeeds; business must be non-null here
				// or the catch skips the rest.
				LNTReData.business.close();
				// An empty argument is passed here, while RechargeClickListener passes "recharge"
				// when electricQuantity is -1.
				activity.setElectricQuantity("");
				activity.btn_layout.setVisibility(View.VISIBLE);
				activity.btn_sh_layout.setVisibility(View.GONE);
				activity.lntsdk_sh_view.setVisibility(View.VISIBLE);
				activity.line_layout.setVisibility(View.GONE);
				// cardId stays empty when wq_ljid is empty, so the label then shows only the
				// lntsdk_connect_card_no prefix.
				String cardId = "";
				if (!TextUtils.isEmpty(LNTReData.wq_ljid)) {
					// Shows only the last 10 characters; a wq_ljid shorter than 10 throws and the
					// catch skips the UI updates that follow.
					cardId = LNTReData.wq_ljid.substring(
							LNTReData.wq_ljid.length() - 10,
							LNTReData.wq_ljid.length());
				}
				activity.lntsdk_card_id.setText(activity
						.getString(CPResourceUtil
								.getStringId(activity.getApplicationContext(),
										"lntsdk_connect_card_no"))
						+ cardId);
				activity.isStartWatchApp = false;

				// LNTReData.order_pay_view decides whether the order area is shown once the watch
				// is linked.
				if (LNTReData.order_pay_view) {
					activity.setOrderViewVisible();
				} else {
					activity.setOrderViewGone();
				}
				activity.connectTypeDialogDismiss();
				break;
			default:
				break;
			}
		} catch (Exception e) {
		}
	}

}
