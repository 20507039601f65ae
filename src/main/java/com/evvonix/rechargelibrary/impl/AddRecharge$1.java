package com.evvonix.rechargelibrary.impl;

import android.os.Handler;
import android.os.Message;

import com.evvonix.rechargelibrary.entity.Recharge;
import com.evvonix.rechargelibrary.entity.RechargeInit;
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
class AddRecharge$1 extends Handler {
	final AddRecharge outer;

	AddRecharge$1(final AddRecharge outer) {
		this.outer = outer;
	}

	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {

		// Connection request; it opens the channel matching typeCode, and other type codes do
		// nothing here.
		case 209:
			if (outer.typeCode == 200) {
				outer.findDevice(outer.context, outer.MAC);
			} else if (outer.typeCode == 202) {
				WatchUtil.connectWatch(outer.context, outer.handler);
			} else if (outer.typeCode == 204) {
				outer.connectLinkLove();
			}
			break;

		// Starts the init-business step: command 0 goes out here, so content is 1 for the next
		// 102; the batch is sent one command at a time through message 102, so tc_log is sized to
		// the batch and tc_byte_tab points at command 0.
		case 7:
			outer.message_type = "recharge_init_business";
			outer.isQueryCardNum = false;
			outer.content = 1;
			String[] tore_byte = (String[]) msg.obj;
			outer.tc_byte = LntCzPacketAnalyze.tore2byte(tore_byte);
			LNTReData.tc_log = new String[outer.tc_byte.length];
			LNTReData.tc_byte_tab = 0;
			if (outer.typeCode == 200) {
				PowerUtil.Transmission(outer.tc_byte[0], outer.handler, outer.activity,
						outer.context, "", 0);
			} else if (outer.typeCode == 201) {
				LNTReData.nfc.NfcReset();
				// For typeCode 201 the whole batch goes out in one call; false means the card left
				// the field, so the step is abandoned and the wait dialog closed.
				if (outer.nfcSend(outer.tc_byte.length)) {
					String reqinfo = LNTReData.get_reqinfo();
					LNTReData.post_input[0] = LntCzPacketAnalyze.CPULoadInit(new String[]{
						LNTReData.platform, "{\"userid\":\"" + outer.username + "\"}",
						LNTReData.app_login_pki,
						LNTReData.createAutoLoadOrder_order,
						LNTReData.cz_cost + "", "01", "20",
						LNTReData.app_login_serial, "0", reqinfo});
					outer.mLNTReHttpClient.post_connect(outer.context, outer.handler,
							"recharge_init");
				} else {
					outer.showToast("充值过程中请不要移开卡片");
					outer.mDialogWaitDismiss();
				}
			} else if (outer.typeCode == 202) {
				WatchUtil.sendTransmit(outer.handler, outer.tc_byte.length, outer.tc_byte);
			} else if (outer.typeCode == 203) {
				try {
					OMAUtil.openCommunication();
					OMAUtil.sendTransmit(outer.handler, outer.tc_byte);
				} catch (Exception e) {
					outer.mDialogWaitDismiss();
					outer.showToast("此手机暂不支持该功能");
				}
			} else if (outer.typeCode == 204) {
				// For typeCode 204 the transmit runs on a worker thread, not on this handler's
				// thread.
				new Thread(new AddRecharge$1$1(this)).start();
			}
			// Progress goes 25, 50, 75 across the three card steps.
			outer.mDialogWaitNfc.setprogressBar(25);
			break;
		
		// Server reply to init: its toreader payload is parsed into the next command batch before
		// it is sent.
		case 8:
			outer.message_type = "recharge_init";
			LNTReData.LntLog("NFC", "message_type = " + outer.message_type);
			RechargeInit myrechargeInit = new RechargeInit();
			myrechargeInit = (RechargeInit) msg.obj;
			myrechargeInit
					.setCpu_loadInit_reqinfo_json(LntCzPacketAnalyze.jx_toreader(myrechargeInit
							.getCpu_loadInit_toreader()));
			outer.tc_byte = LntCzPacketAnalyze.tore2byte(myrechargeInit
					.getCpu_loadInit_reqinfo_json());
			LNTReData.tc_log = new String[outer.tc_byte.length];
			if (outer.typeCode == 200) {
				outer.sendTransmission(myrechargeInit
						.getCpu_loadInit_reqinfo_json());
			} else if (outer.typeCode == 201) {
				if (outer.nfcSend(outer.tc_byte.length)) {
					String reqinfo = LNTReData.get_reqinfo();
					LNTReData.post_input[0] = LntCzPacketAnalyze
							.CPULoad(new String[] { LNTReData.platform,
									"{\"userid\":\"" + outer.username + "\"}",
									LNTReData.app_login_pki,
									LNTReData.app_login_serial, "0",
									reqinfo });
					outer.mLNTReHttpClient.post_connect(outer.context, outer.handler,
							"recharge_business");
				} else {
					outer.showToast("充值过程中请不要移开卡片");
					outer.mDialogWaitDismiss();
				}
			} else if (outer.typeCode == 202) {
				WatchUtil.sendTransmit(outer.handler, outer.tc_byte.length, outer.tc_byte);
			} else if (outer.typeCode == 203) {
				OMAUtil.sendTransmit(outer.handler, outer.tc_byte);
			} else if (outer.typeCode == 204) {
				outer.mConnectImplUtil.sendTransmit(outer.handler, outer.tc_byte.length, outer.tc_byte);
			}
			outer.mDialogWaitNfc.setprogressBar(50);
			break;
			
		// Server reply to load: the commands it carries are sent, and the submit that follows
		// reports the card result.
		case 9:
			outer.message_type = "recharge_business";
			LNTReData.LntLog("NFC", "message_type = " + outer.message_type);
			Recharge myrecharge = new Recharge();
			myrecharge = (Recharge) msg.obj;
			myrecharge
					.setCpu_load_reqinfo_json(LntCzPacketAnalyze.jx_toreader(myrecharge
							.getCpu_load_toreader()));
			outer.tc_byte = LntCzPacketAnalyze.tore2byte(myrecharge
					.getCpu_load_reqinfo_json());
			LNTReData.tc_log = new String[outer.tc_byte.length];
			LNTReData.LntLog("LNT", "充值请求成功"
					+ myrecharge.getCpu_load_reqinfo_json());
			if (outer.typeCode == 200) {
				outer.sendTransmission(myrecharge.getCpu_load_reqinfo_json());
			} else if (outer.typeCode == 201) {
				if (outer.nfcSend(outer.tc_byte.length)) {
					// rechargeSuccess must be set before the submit is posted, because message 13
					// reads it to choose success or failure.
					if (outer.compareValue())
						outer.rechargeSuccess = true;
					else
						outer.rechargeSuccess = false;
					String reqinfo = LNTReData.get_reqinfo();
					LNTReData.post_input[0] = LntCzPacketAnalyze.CPULoadSubmit(
							new String[] { LNTReData.platform,
									"{\"userid\":\"" + outer.username + "\"}",
									LNTReData.app_login_pki,
									LNTReData.app_login_serial, "0", reqinfo });
					outer.mLNTReHttpClient.post_connect(outer.context, outer.handler,
							"recharge_submit");
				} else {
					outer.showToast("充值过程中请不要移开卡片");
					outer.mDialogWaitDismiss();
				}
			} else if (outer.typeCode == 202) {
				WatchUtil.sendTransmit(outer.handler, outer.tc_byte.length, outer.tc_byte);
			} else if (outer.typeCode == 203) {
				OMAUtil.sendTransmit(outer.handler, outer.tc_byte);
			} else if (outer.typeCode == 204) {
				outer.mConnectImplUtil.sendTransmit(outer.handler, outer.tc_byte.length, outer.tc_byte);
			}
			outer.mDialogWaitNfc.setprogressBar(75);
			break;
			
		// Submit finished: msg.obj is read as a String hint only when the recharge failed.
		case 13:
			if (outer.rechargeSuccess) {
				outer.showRechargeSuccess();
			} else {
				String hint = (String) msg.obj;
				outer.mDialogWaitDismiss();
				outer.showToast(hint);
				// mConnectImplUtil exists only for the band (204).
				if (outer.typeCode == 204) {
					outer.mConnectImplUtil.closeLinkLoveConnect(outer.context);
				}
			}
			break;

		case 109:
			outer.message_type = "query_cardid";
			try {
				OMAUtil.openCommunication();
				// Only the two card-number commands; the empty slots of zl_str would fail.
				OMAUtil.sendTransmit(outer.handler, new byte[][]{outer.zl_str[0], outer.zl_str[1]});
			} catch (Exception e) {
				outer.mDialogWaitDismiss();
				outer.showToast("此手机暂不支持该功能");
			}
			break;

		case 4:
			outer.showRechargeSuccess();
			break;

		case 16:
			outer.mDialogWaitDismiss();
			break;

		case 101:
			PowerUtil.Transmission(outer.zl_str[0], outer.handler, outer.activity,
					outer.context, "query", 0);
			// Set after the first query command is sent, so the next 102 replies are routed to the
			// card-number query branch.
			outer.isQueryCardNum = true;
			break;

		case 102:
			// Sends the next command; after the last one the step's result is posted
			LNTReData.LntLog("LNT", "isQueryCardNum = " + outer.isQueryCardNum);
			if (outer.isQueryCardNum) {
				// The query reads at most two commands; content 1 sends zl_str[1], and any other
				// value ends with the card id.
				if (outer.content == 1) {
					PowerUtil.Transmission(outer.zl_str[1], outer.handler, outer.activity,
							outer.context, "query", 1);
					outer.content++;
				} else {
					outer.showAddOrderId(LNTReData.sh_ljid);
				}
				return;
			} else {
				// content counts the replies received. With a batch of 3 it sends commands 1 and
				// 2, and when content reaches 3 the step's request is posted. content is then set
				// to 1 because the next batch starts with command 0, which was already sent by the
				// step handler.
				if (outer.content <= outer.tc_byte.length) {
					if (outer.content < outer.tc_byte.length) {
						LNTReData.tc_byte_tab = outer.content;
						LNTReData.LntLog("LNT", "send: " + outer.content + "     "
								+ outer.tc_byte.length + "  "
								+ LNTReData.formatBytes(outer.tc_byte[outer.content]));
						PowerUtil.Transmission(outer.tc_byte[outer.content], outer.handler,
								outer.activity, outer.context, "", 0);
					}
					if (outer.content == outer.tc_byte.length) {
						if (outer.message_type.equals("recharge_init_business")) {
							String reqinfo = LNTReData.get_reqinfo();
							LNTReData.LntLog("LNT", "充值初始化请求" + "    订单号："
									+ LNTReData.createAutoLoadOrder_order
									+ "   充值金额：" + LNTReData.cz_cost);
							LNTReData.post_input[0] = LntCzPacketAnalyze
									.CPULoadInit(new String[] {
											LNTReData.platform,
											"{\"userid\":\"" + outer.username
													+ "\"}",
											LNTReData.app_login_pki,
											LNTReData.createAutoLoadOrder_order,
											LNTReData.cz_cost + "", "01",
											"20", LNTReData.app_login_serial,
											"0", reqinfo });
							outer.mLNTReHttpClient.post_connect(outer.context,
									outer.handler, "recharge_init");
						} else if (outer.message_type.equals("recharge_init")) {
							String reqinfo = LNTReData.get_reqinfo();
							LNTReData.LntLog("LNT", "充值请求  ");
							LNTReData.post_input[0] = LntCzPacketAnalyze
									.CPULoad(new String[] {
											LNTReData.platform,
											"{\"userid\":\"" + outer.username
													+ "\"}",
											LNTReData.app_login_pki,
											LNTReData.app_login_serial,
											"0", reqinfo });
							outer.mLNTReHttpClient.post_connect(outer.context,
									outer.handler, "recharge_business");
						} else if (outer.message_type.equals("recharge_business")) {
							if (outer.compareValue())
								outer.rechargeSuccess = true;
							else
								outer.rechargeSuccess = false;
							String reqinfo = LNTReData.get_reqinfo();
							LNTReData.LntLog("LNT",
									"充值提交请求  待发送 reqinfo：" + reqinfo);
							LNTReData.post_input[0] = LntCzPacketAnalyze
									.CPULoadSubmit(new String[] {
											LNTReData.platform,
											"{\"userid\":\"" + outer.username
													+ "\"}",
											LNTReData.app_login_pki,
											LNTReData.app_login_serial,
											"0", reqinfo });
							outer.mLNTReHttpClient.post_connect(outer.context,
									outer.handler, "recharge_submit");
						}

						// Returning here skips the increment, so content stays at 1 for the next
						// batch.
						outer.content = 1;
						return;
					} else {
						outer.content++;
					}
				}
			}
			break;

		case 103:
			outer.mDialogWaitDismiss();
			break;

		case 106:
			outer.mDialogWaitDismiss();
			outer.showToast("上电失败请重试");
			break;

		case 301:
			// The band must be connected and report a battery level above zero before its device
			// id is read.
			if (LNTReData.business.bleState()) {
				if (Business.getElectricQuantity() > 0) {
					WatchUtil.getDeviceId(outer.context, outer.handler);
				} else {
					outer.mDialogWaitDismiss();
					outer.showToast("手环电量过低请充电后重试");
				}
			} else {
				outer.mDialogWaitDismiss();
				outer.showStartAppDialog();
			}
			break;

		case 302:
			outer.mDialogWaitDismiss();
			outer.showToast("手环连接失败请重试");
			break;

		case 303:
			outer.showAddOrderId(LNTReData.wq_ljid);
			break;

		// Shared end of a batch for the channels that report completion in one message;
		// message_type decides which request comes next.
		case 304: {
			String reqinfo = LNTReData.get_reqinfo();
			if (outer.message_type.equals("recharge_init_business")) {
				LNTReData.post_input[0] = LntCzPacketAnalyze.CPULoadInit(new String[]{
					LNTReData.platform, "{\"userid\":\"" + outer.username + "\"}",
					LNTReData.app_login_pki,
					LNTReData.createAutoLoadOrder_order,
					LNTReData.cz_cost + "", "01", "20",
					LNTReData.app_login_serial, "0", reqinfo});
				outer.mLNTReHttpClient.post_connect(outer.context, outer.handler,
						"recharge_init");
			} else if (outer.message_type.equals("recharge_init")) {
				LNTReData.post_input[0] = LntCzPacketAnalyze.CPULoad(new String[]{
					LNTReData.platform, "{\"userid\":\"" + outer.username + "\"}",
					LNTReData.app_login_pki, LNTReData.app_login_serial,
					"0", reqinfo});
				outer.mLNTReHttpClient.post_connect(outer.context, outer.handler,
						"recharge_business");
			} else if (outer.message_type.equals("recharge_business")) {
				// Last step: release the card channel before submitting
				if (outer.typeCode == 203) {
					// The card channel is closed before the submit, so no more commands can be
					// sent after this step.
					OMAUtil.closeCommunication();
				} else if (outer.typeCode == 202) {
					LNTReData.business.close();
				}
				// typeCode 204 powers off and drops its link.
				if (outer.typeCode == 204) {
					LNTReData.connectFactoryImpl.powerOff();
					outer.mConnectImplUtil.closeLinkLoveConnect(outer.context);
				}
				if (outer.compareValue())
					outer.rechargeSuccess = true;
				else
					outer.rechargeSuccess = false;
				LNTReData.post_input[0] = LntCzPacketAnalyze.CPULoadSubmit(new String[]{
					LNTReData.platform, "{\"userid\":\"" + outer.username + "\"}",
					LNTReData.app_login_pki,
					LNTReData.app_login_serial, "0", reqinfo});
				outer.mLNTReHttpClient.post_connect(outer.context, outer.handler,
						"recharge_submit");
			} else if (outer.message_type.equals("query_cardid") && outer.typeCode == 203) {
				outer.showAddOrderId(outer.getOMACardId());
			}
			break;
		}

		case 305:
			outer.mDialogWaitDismiss();
			outer.showToast("读写数据失败请重试");
			break;

		case 310:
			outer.showAddOrderId(LNTReData.linklove_ljid);
			break;

		case 311:
			outer.mDialogWaitDismiss();
			outer.showToast("获取手环卡号失败");
			break;

		default:
			break;

		}
	}

}
