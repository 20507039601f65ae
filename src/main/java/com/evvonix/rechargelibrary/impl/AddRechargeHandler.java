/*
 * Runs the whole recharge exchange between a card channel and the server on one Handler. Each step
 * receives a batch of card commands. It sets message_type, turns the batch into tc_byte and sends
 * it over the channel chosen by typeCode. The channel's completion messages then build that step's
 * request from LNTReData.get_reqinfo and post it through mLNTReHttpClient. The requests go in a
 * fixed order (init, load, submit), so message_type must always name the step whose batch is in
 * flight. content, isQueryCardNum and rechargeSuccess carry state between messages and must be set
 * in the order the cases read them.
 */
package com.evvonix.rechargelibrary.impl;

import android.os.Handler;
import android.os.Message;

import com.evvonix.rechargelibrary.entity.Recharge;
import com.evvonix.rechargelibrary.entity.RechargeInit;
import com.evvonix.rechargelibrary.util.Const;
import com.evvonix.rechargelibrary.util.LNTReData;
import com.evvonix.rechargelibrary.util.LntCzPacketAnalyze;
import com.evvonix.rechargelibrary.util.OMAUtil;
import com.evvonix.rechargelibrary.util.PowerUtil;
import com.evvonix.rechargelibrary.util.WatchUtil;
import com.garbebex.sharkey.business.Business;

/**
 * Drives the recharge state machine: each message code is one step, and typeCode picks the card
 * channel (200, 201, 202, 203, 204) used to send the command batch in tc_byte.
 */
class AddRechargeHandler extends Handler {
	/**
	 * Owner of every field this handler reads and writes: typeCode, content, tc_byte,
	 * message_type, rechargeSuccess, the dialogs and the HTTP client.
	 */
	final AddRecharge recharge;

	AddRechargeHandler(final AddRecharge recharge) {
		this.recharge = recharge;
	}

	@Override
	public void handleMessage(Message msg) {

		// Every case runs on this handler's thread. A step advances only when the channels or the
		// HTTP client post a message back here.
		switch (msg.what) {

		// Connection request; it opens the channel matching typeCode, and other type codes do
		// nothing here.
		case Const.BLUETOOTH_ISOPEN:
			if (recharge.typeCode == RechargeUtil.BLUETOOTH) {
				recharge.findDevice(recharge.context, recharge.MAC);
			} else if (recharge.typeCode == RechargeUtil.WATCH) {
				WatchUtil.connectWatch(recharge.context, recharge.handler);
			} else if (recharge.typeCode == RechargeUtil.LINKLOVE) {
				recharge.connectLinkLove();
			}
			break;

		// Starts the init-business step: command 0 goes out here, so content is 1 for the next
		// 102; the batch is sent one command at a time through message 102, so tc_log is sized to
		// the batch and tc_byte_tab points at command 0.
		case Const.RECHARGE_INIT_BUSINESS_CODE:
			// message_type names the step whose batch is in flight. The completion cases use it to
			// pick the next request.
			recharge.message_type = "recharge_init_business";
			// Cleared so that TRANSMISSION_SUCCESS replies go to the batch branch, not to the
			// card-number query.
			recharge.isQueryCardNum = false;
			recharge.content = 1;
			// msg.obj must be a String[] of commands, or the cast throws.
			String[] tore_byte = (String[]) msg.obj;
			recharge.tc_byte = LntCzPacketAnalyze.tore2byte(tore_byte);
			// tc_log gets one slot per command of this batch and is rebuilt at every step.
			LNTReData.tc_log = new String[recharge.tc_byte.length];
			LNTReData.tc_byte_tab = 0;
			if (recharge.typeCode == RechargeUtil.BLUETOOTH) {
				PowerUtil.Transmission(recharge.tc_byte[0], recharge.handler, recharge.activity,
						recharge.context, "", 0);
			} else if (recharge.typeCode == RechargeUtil.NFC) {
				// The NFC reader is reset only at this first step, never at the load or submit
				// steps.
				LNTReData.nfc.NfcReset();
				// For typeCode 201 the whole batch goes out in one call; false means the card left
				// the field, so the step is abandoned and the wait dialog closed.
				if (recharge.nfcSend(recharge.tc_byte.length)) {
					String reqinfo = LNTReData.get_reqinfo();
					// Ten fields in fixed order: platform, user JSON, PKI, order number, amount,
					// the fixed strings "01" and "20", serial, "0" and reqinfo. The same list is
					// built again in TRANSMISSION_SUCCESS and WATCH_TRANSMIT_SUCCESS.
					LNTReData.post_input[0] = LntCzPacketAnalyze.CPULoadInit(new String[]{
						LNTReData.platform, "{\"userid\":\"" + recharge.username + "\"}",
						LNTReData.app_login_pki,
						LNTReData.createAutoLoadOrder_order,
						LNTReData.cz_cost + "", "01", "20",
						LNTReData.app_login_serial, "0", reqinfo});
					// Tagged "recharge_init", the name that the RECHARGE_INIT_CODE case then
					// stores in message_type.
					recharge.mLNTReHttpClient.post_connect(recharge.context, recharge.handler,
							"recharge_init");
				} else {
					recharge.showToast("充值过程中请不要移开卡片");
					recharge.mDialogWaitDismiss();
				}
			} else if (recharge.typeCode == RechargeUtil.WATCH) {
				WatchUtil.sendTransmit(recharge.handler, recharge.tc_byte.length, recharge.tc_byte);
			} else if (recharge.typeCode == RechargeUtil.OMA) {
				try {
					// Any exception from opening or sending ends the step with the wait dialog
					// closed and a toast.
					OMAUtil.openCommunication();
					OMAUtil.sendTransmit(recharge.handler, recharge.tc_byte);
				} catch (Exception e) {
					recharge.mDialogWaitDismiss();
					recharge.showToast("此手机暂不支持该功能");
				}
			} else if (recharge.typeCode == RechargeUtil.LINKLOVE) {
				// For typeCode 204 the transmit runs on a worker thread, not on this handler's
				// thread.
				new Thread(new AddRechargeTransmitRunnable(this)).start();
			}
			// Progress goes 25, 50, 75 across the three card steps.
			recharge.mDialogWaitNfc.setprogressBar(25);
			break;
		
		// Server reply to init: its toreader payload is parsed into the next command batch before
		// it is sent.
		case Const.RECHARGE_INIT_CODE:
			recharge.message_type = "recharge_init";
			LNTReData.LntLog("NFC", "message_type = " + recharge.message_type);
			RechargeInit myrechargeInit = new RechargeInit();
			// msg.obj must be a RechargeInit, or the cast throws.
			myrechargeInit = (RechargeInit) msg.obj;
			// The toreader payload is parsed and stored back on the object, and tc_byte is then
			// built from that parsed form.
			myrechargeInit
					.setCpu_loadInit_reqinfo_json(LntCzPacketAnalyze.jx_toreader(myrechargeInit
							.getCpu_loadInit_toreader()));
			recharge.tc_byte = LntCzPacketAnalyze.tore2byte(myrechargeInit
					.getCpu_loadInit_reqinfo_json());
			// Only tc_log is resized here. content is not reset; it relies on the previous batch
			// having left it at 1.
			LNTReData.tc_log = new String[recharge.tc_byte.length];
			if (recharge.typeCode == RechargeUtil.BLUETOOTH) {
				// sendTransmission takes the parsed payload, but tc_byte must still be set,
				// because TRANSMISSION_SUCCESS checks content against its length.
				recharge.sendTransmission(myrechargeInit
						.getCpu_loadInit_reqinfo_json());
			} else if (recharge.typeCode == RechargeUtil.NFC) {
				// NFC runs the follow-up inline: the batch is sent, then CPULoad is posted with no
				// TRANSMISSION_SUCCESS round trip.
				if (recharge.nfcSend(recharge.tc_byte.length)) {
					String reqinfo = LNTReData.get_reqinfo();
					// Six fields here; the order number and amount of the init request are left
					// out.
					LNTReData.post_input[0] = LntCzPacketAnalyze
							.CPULoad(new String[] { LNTReData.platform,
									"{\"userid\":\"" + recharge.username + "\"}",
									LNTReData.app_login_pki,
									LNTReData.app_login_serial, "0",
									reqinfo });
					recharge.mLNTReHttpClient.post_connect(recharge.context, recharge.handler,
							"recharge_business");
				} else {
					recharge.showToast("充值过程中请不要移开卡片");
					recharge.mDialogWaitDismiss();
				}
			} else if (recharge.typeCode == RechargeUtil.WATCH) {
				WatchUtil.sendTransmit(recharge.handler, recharge.tc_byte.length, recharge.tc_byte);
			} else if (recharge.typeCode == RechargeUtil.OMA) {
				OMAUtil.sendTransmit(recharge.handler, recharge.tc_byte);
			} else if (recharge.typeCode == RechargeUtil.LINKLOVE) {
				// No power-on here: for LINKLOVE, AddRechargeTransmitRunnable powers on only at
				// the init-business step, and the link stays up until the business step ends.
				recharge.mConnectImplUtil.sendTransmit(recharge.handler, recharge.tc_byte.length, recharge.tc_byte);
			}
			recharge.mDialogWaitNfc.setprogressBar(50);
			break;
			
		// Server reply to load: the commands it carries are sent, and the submit that follows
		// reports the card result.
		case Const.RECHARGE_BUSINESS_CODE:
			recharge.message_type = "recharge_business";
			LNTReData.LntLog("NFC", "message_type = " + recharge.message_type);
			Recharge myrecharge = new Recharge();
			// msg.obj must be a Recharge, or the cast throws.
			myrecharge = (Recharge) msg.obj;
			myrecharge
					.setCpu_load_reqinfo_json(LntCzPacketAnalyze.jx_toreader(myrecharge
							.getCpu_load_toreader()));
			recharge.tc_byte = LntCzPacketAnalyze.tore2byte(myrecharge
					.getCpu_load_reqinfo_json());
			LNTReData.tc_log = new String[recharge.tc_byte.length];
			LNTReData.LntLog("LNT", "充值请求成功"
					+ myrecharge.getCpu_load_reqinfo_json());
			if (recharge.typeCode == RechargeUtil.BLUETOOTH) {
				recharge.sendTransmission(myrecharge.getCpu_load_reqinfo_json());
			} else if (recharge.typeCode == RechargeUtil.NFC) {
				if (recharge.nfcSend(recharge.tc_byte.length)) {
					// rechargeSuccess must be set before the submit is posted, because message 13
					// reads it to choose success or failure.
					if (recharge.compareValue())
						recharge.rechargeSuccess = true;
					else
						recharge.rechargeSuccess = false;
					String reqinfo = LNTReData.get_reqinfo();
					LNTReData.post_input[0] = LntCzPacketAnalyze.CPULoadSubmit(
							new String[] { LNTReData.platform,
									"{\"userid\":\"" + recharge.username + "\"}",
									LNTReData.app_login_pki,
									LNTReData.app_login_serial, "0", reqinfo });
					recharge.mLNTReHttpClient.post_connect(recharge.context, recharge.handler,
							"recharge_submit");
				} else {
					recharge.showToast("充值过程中请不要移开卡片");
					recharge.mDialogWaitDismiss();
				}
			} else if (recharge.typeCode == RechargeUtil.WATCH) {
				WatchUtil.sendTransmit(recharge.handler, recharge.tc_byte.length, recharge.tc_byte);
			} else if (recharge.typeCode == RechargeUtil.OMA) {
				OMAUtil.sendTransmit(recharge.handler, recharge.tc_byte);
			} else if (recharge.typeCode == RechargeUtil.LINKLOVE) {
				recharge.mConnectImplUtil.sendTransmit(recharge.handler, recharge.tc_byte.length, recharge.tc_byte);
			}
			recharge.mDialogWaitNfc.setprogressBar(75);
			break;
			
		// Submit finished: msg.obj is read as a String hint only when the recharge failed.
		case Const.JSON_RETRUN_CODE:
			// rechargeSuccess was decided by compareValue in the business step, not from the
			// submit reply.
			if (recharge.rechargeSuccess) {
				recharge.showRechargeSuccess();
			} else {
				// A non-String obj throws here, and a null hint reaches showToast as null.
				String hint = (String) msg.obj;
				recharge.mDialogWaitDismiss();
				recharge.showToast(hint);
				// mConnectImplUtil exists only for the band (204).
				if (recharge.typeCode == RechargeUtil.LINKLOVE) {
					recharge.mConnectImplUtil.closeLinkLoveConnect(recharge.context);
				}
			}
			break;

		case Const.OMA_CONNECT:
			// This value makes WATCH_TRANSMIT_SUCCESS read the card id through getOMACardId.
			recharge.message_type = "query_cardid";
			try {
				OMAUtil.openCommunication();
				// Only the two card-number commands; the empty slots of zl_str would fail.
				OMAUtil.sendTransmit(recharge.handler, new byte[][]{recharge.zl_str[0], recharge.zl_str[1]});
			} catch (Exception e) {
				recharge.mDialogWaitDismiss();
				recharge.showToast("此手机暂不支持该功能");
			}
			break;

		case Const.RECHARGE_SUBMIT_CODE:
			// Shows success without checking rechargeSuccess, unlike JSON_RETRUN_CODE.
			recharge.showRechargeSuccess();
			break;

		case Const.INTENET_FAIL:
			// Only the dialog closes: no toast, and content and message_type keep their values.
			recharge.mDialogWaitDismiss();
			break;

		case Const.OPEN_SUCCESS:
			// After power-on, the card number is read first: zl_str[0] goes out with the "query"
			// tag and index 0.
			PowerUtil.Transmission(recharge.zl_str[0], recharge.handler, recharge.activity,
					recharge.context, "query", 0);
			// Set after the first query command is sent, so the next 102 replies are routed to the
			// card-number query branch.
			recharge.isQueryCardNum = true;
			break;

		case Const.TRANSMISSION_SUCCESS:
			// Sends the next command; after the last one the step's result is posted
			LNTReData.LntLog("LNT", "isQueryCardNum = " + recharge.isQueryCardNum);
			if (recharge.isQueryCardNum) {
				// The query reads at most two commands; content 1 sends zl_str[1], and any other
				// value ends with the card id.
				if (recharge.content == 1) {
					PowerUtil.Transmission(recharge.zl_str[1], recharge.handler, recharge.activity,
							recharge.context, "query", 1);
					// content is now 2, so the next reply ends the query with sh_ljid.
					recharge.content++;
				} else {
					// isQueryCardNum stays true here; only the init-business step clears it.
					recharge.showAddOrderId(LNTReData.sh_ljid);
				}
				return;
			} else {
				// content counts the replies received. With a batch of 3 it sends commands 1 and
				// 2, and when content reaches 3 the step's request is posted. content is then set
				// to 1 because the next batch starts with command 0, which was already sent by the
				// step handler.
				if (recharge.content <= recharge.tc_byte.length) {
					// If content were above the batch length, this case would do nothing and the
					// step would stall.
					if (recharge.content < recharge.tc_byte.length) {
						// tc_byte_tab is set to the index of the command about to be sent.
						LNTReData.tc_byte_tab = recharge.content;
						LNTReData.LntLog("LNT", "send: " + recharge.content + "     "
								+ recharge.tc_byte.length + "  "
								+ LNTReData.formatBytes(recharge.tc_byte[recharge.content]));
						PowerUtil.Transmission(recharge.tc_byte[recharge.content], recharge.handler,
								recharge.activity, recharge.context, "", 0);
					}
					if (recharge.content == recharge.tc_byte.length) {
						// Each branch posts the follow-up to the step that just finished. An
						// unknown message_type posts nothing but still resets content.
						if (recharge.message_type.equals("recharge_init_business")) {
							String reqinfo = LNTReData.get_reqinfo();
							LNTReData.LntLog("LNT", "充值初始化请求" + "    订单号："
									+ LNTReData.createAutoLoadOrder_order
									+ "   充值金额：" + LNTReData.cz_cost);
							LNTReData.post_input[0] = LntCzPacketAnalyze
									.CPULoadInit(new String[] {
											LNTReData.platform,
											"{\"userid\":\"" + recharge.username
													+ "\"}",
											LNTReData.app_login_pki,
											LNTReData.createAutoLoadOrder_order,
											LNTReData.cz_cost + "", "01",
											"20", LNTReData.app_login_serial,
											"0", reqinfo });
							recharge.mLNTReHttpClient.post_connect(recharge.context,
									recharge.handler, "recharge_init");
						} else if (recharge.message_type.equals("recharge_init")) {
							String reqinfo = LNTReData.get_reqinfo();
							LNTReData.LntLog("LNT", "充值请求  ");
							LNTReData.post_input[0] = LntCzPacketAnalyze
									.CPULoad(new String[] {
											LNTReData.platform,
											"{\"userid\":\"" + recharge.username
													+ "\"}",
											LNTReData.app_login_pki,
											LNTReData.app_login_serial,
											"0", reqinfo });
							recharge.mLNTReHttpClient.post_connect(recharge.context,
									recharge.handler, "recharge_business");
						} else if (recharge.message_type.equals("recharge_business")) {
							// Decided before the submit is posted, as in the NFC path.
							if (recharge.compareValue())
								recharge.rechargeSuccess = true;
							else
								recharge.rechargeSuccess = false;
							String reqinfo = LNTReData.get_reqinfo();
							LNTReData.LntLog("LNT",
									"充值提交请求  待发送 reqinfo：" + reqinfo);
							LNTReData.post_input[0] = LntCzPacketAnalyze
									.CPULoadSubmit(new String[] {
											LNTReData.platform,
											"{\"userid\":\"" + recharge.username
													+ "\"}",
											LNTReData.app_login_pki,
											LNTReData.app_login_serial,
											"0", reqinfo });
							recharge.mLNTReHttpClient.post_connect(recharge.context,
									recharge.handler, "recharge_submit");
						}

						// Returning here skips the increment, so content stays at 1 for the next
						// batch.
						recharge.content = 1;
						return;
					} else {
						// Only reached while commands remain, so content never passes the batch
						// length.
						recharge.content++;
					}
				}
			}
			break;

		case Const.TRANSMISSION_FAIL:
			// The step is not retried, and content is left as it was.
			recharge.mDialogWaitDismiss();
			break;

		case Const.OPEN_FAIL:
			recharge.mDialogWaitDismiss();
			recharge.showToast("上电失败请重试");
			break;

		case Const.WATCH_CONNECT_SUCCESS:
			// The band must be connected and report a battery level above zero before its device
			// id is read.
			if (LNTReData.business.bleState()) {
				if (Business.getElectricQuantity() > 0) {
					WatchUtil.getDeviceId(recharge.context, recharge.handler);
				} else {
					recharge.mDialogWaitDismiss();
					recharge.showToast("手环电量过低请充电后重试");
				}
			} else {
				recharge.mDialogWaitDismiss();
				// A watch that is not connected leads to the start-app dialog instead of a toast.
				recharge.showStartAppDialog();
			}
			break;

		case Const.WATCH_CONNECT_FAIL:
			recharge.mDialogWaitDismiss();
			recharge.showToast("手环连接失败请重试");
			break;

		case Const.WATCH_GET_DEVICEID:
			// The watch's card id comes from LNTReData.wq_ljid, as the band query uses sh_ljid and
			// LINKLOVE uses linklove_ljid.
			recharge.showAddOrderId(LNTReData.wq_ljid);
			break;

		// Shared end of a batch for the channels that report completion in one message;
		// message_type decides which request comes next.
		case Const.WATCH_TRANSMIT_SUCCESS: {
			// reqinfo is read once for every branch, including the card-id query, which does not
			// use it.
			String reqinfo = LNTReData.get_reqinfo();
			if (recharge.message_type.equals("recharge_init_business")) {
				LNTReData.post_input[0] = LntCzPacketAnalyze.CPULoadInit(new String[]{
					LNTReData.platform, "{\"userid\":\"" + recharge.username + "\"}",
					LNTReData.app_login_pki,
					LNTReData.createAutoLoadOrder_order,
					LNTReData.cz_cost + "", "01", "20",
					LNTReData.app_login_serial, "0", reqinfo});
				recharge.mLNTReHttpClient.post_connect(recharge.context, recharge.handler,
						"recharge_init");
			} else if (recharge.message_type.equals("recharge_init")) {
				LNTReData.post_input[0] = LntCzPacketAnalyze.CPULoad(new String[]{
					LNTReData.platform, "{\"userid\":\"" + recharge.username + "\"}",
					LNTReData.app_login_pki, LNTReData.app_login_serial,
					"0", reqinfo});
				recharge.mLNTReHttpClient.post_connect(recharge.context, recharge.handler,
						"recharge_business");
			} else if (recharge.message_type.equals("recharge_business")) {
				// Last step: release the card channel before submitting
				if (recharge.typeCode == RechargeUtil.OMA) {
					// The card channel is closed before the submit, so no more commands can be
					// sent after this step.
					OMAUtil.closeCommunication();
				} else if (recharge.typeCode == RechargeUtil.WATCH) {
					LNTReData.business.close();
				}
				// typeCode 204 powers off and drops its link.
				if (recharge.typeCode == RechargeUtil.LINKLOVE) {
					// powerOff matches the powerOn that AddRechargeTransmitRunnable ran at the
					// init-business step.
					LNTReData.connectFactoryImpl.powerOff();
					recharge.mConnectImplUtil.closeLinkLoveConnect(recharge.context);
				}
				if (recharge.compareValue())
					recharge.rechargeSuccess = true;
				else
					recharge.rechargeSuccess = false;
				LNTReData.post_input[0] = LntCzPacketAnalyze.CPULoadSubmit(new String[]{
					LNTReData.platform, "{\"userid\":\"" + recharge.username + "\"}",
					LNTReData.app_login_pki,
					LNTReData.app_login_serial, "0", reqinfo});
				recharge.mLNTReHttpClient.post_connect(recharge.context, recharge.handler,
						"recharge_submit");
			} else if (recharge.message_type.equals("query_cardid") && recharge.typeCode == RechargeUtil.OMA) {
				// Only OMA reads its card id here; any other typeCode with "query_cardid" does
				// nothing.
				recharge.showAddOrderId(recharge.getOMACardId());
			}
			break;
		}

		case Const.WATCH_TRANSMIT_FAIL:
			// Nothing is closed on a failed transfer; the user sees only the toast.
			recharge.mDialogWaitDismiss();
			recharge.showToast("读写数据失败请重试");
			break;

		case Const.WATCH_QUERY_CARDID_SUCCESS:
			recharge.showAddOrderId(LNTReData.linklove_ljid);
			break;

		case Const.WATCH_QUERY_CARDID_FAIL:
			recharge.mDialogWaitDismiss();
			recharge.showToast("获取手环卡号失败");
			break;

		default:
			break;

		}
	}

}
