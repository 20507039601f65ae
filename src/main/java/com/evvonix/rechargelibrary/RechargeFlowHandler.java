/*
 * Drives a card recharge as a chain of steps. Each step message carries commands that are turned
 * into the byte batch activity.tc_byte and sent to the card over the transport chosen by
 * activity.connection_type. Once the batch is done, a request for the next step is built into
 * LNTReData.post_input[0] and posted through mLNTReHttpClient.post_connect under a tag. The static
 * RechargeActivity.message_type records the current step; it steers the end-of-batch request in
 * TRANSMISSION_SUCCESS and the error handling in TRANSMISSION_FAIL and JSON_RETRUN_CODE. Bluetooth
 * sends one command per message, counted by activity.content, while NFC sends the whole batch in
 * one call and posts at once.
 */
package com.evvonix.rechargelibrary;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.evvonix.rechargelibrary.adapter.ListViewsAdapter;
import com.evvonix.rechargelibrary.entity.OrderQuery;
import com.evvonix.rechargelibrary.entity.Recharge;
import com.evvonix.rechargelibrary.entity.RechargeInit;
import com.evvonix.rechargelibrary.util.CPResourceUtil;
import com.evvonix.rechargelibrary.util.Const;
import com.evvonix.rechargelibrary.util.LNTReData;
import com.evvonix.rechargelibrary.util.LntCzPacketAnalyze;
import com.evvonix.rechargelibrary.util.OMAUtil;
import com.evvonix.rechargelibrary.util.PowerUtil;
import com.evvonix.rechargelibrary.util.WatchUtil;
import com.evvonix.rechargelibrary.util.WidgetUtilLNT;

import java.util.Map;
import com.evvonix.rechargelibrary.impl.RechargeUtil;

/**
 * Keeps no state beyond the activity reference: every case reads and writes fields of the
 * activity, of LNTReData and the static RechargeActivity.message_type, so a step set by one
 * message is still in force when a later message arrives.
 */
class RechargeFlowHandler extends Handler{
	final RechargeActivity activity;

	RechargeFlowHandler(RechargeActivity rechargeActivity) {
		activity = rechargeActivity;
	}

	@Override
	public void handleMessage(Message msg){
		// Any exception thrown in any case ends in the catch below, including a ClassCastException
		// from a msg.obj of the wrong type or an index past the end of tc_byte. The dialog is
		// dismissed and the data-error toast shown, and message_type and the counters are left as
		// they stood.
		try {
		// While mActivity is null every message is dropped with no effect.
		if (activity.mActivity == null){
			return;
		}
		switch (msg.what){
		default:
			break;
		// Starts a batch. For order_recharge over Bluetooth the stored
		// order_recharge_toreader_json goes to sendTransmission whole, and for order_recharge over
		// any other type nothing is sent. For every other step the indices are reset and only
		// tc_byte[0] goes out, the rest following one at a time in TRANSMISSION_SUCCESS.
		case Const.OPEN_SUCCESS:
			LNTReData.LntLog("LNT", "上电成功");
			if (RechargeActivity.message_type.equals("order_recharge")){
				if (activity.connection_type == RechargeUtil.BLUETOOTH){
					activity.sendTransmission(activity.order_recharge_toreader_json);
				}
				break;
			}
			// message_content and LNTReData.tc_byte_tab both hold the index of the command in
			// flight; they are kept equal here and in TRANSMISSION_SUCCESS, and the failure log
			// reads tc_byte[message_content].
			activity.message_content = 0;
			LNTReData.tc_byte_tab = 0;
			LNTReData.LntLog("LNT", "send: " + activity.message_content + "     " + activity.tc_byte.length + "  " + LNTReData.formatBytes(activity.tc_byte[activity.message_content]));
			PowerUtil.Transmission(activity.tc_byte[0], activity.mHandler, activity.mActivity, activity, "", 0);
			break;

		// activity.content counts the commands already sent and must be 1 once tc_byte[0] is out,
		// which is the value it is reset to below. With three commands: content 1 sends tc_byte[1]
		// and becomes 2, content 2 sends tc_byte[2] and becomes 3, then content 3 equals the
		// length, so the next request is posted and content drops back to 1. A content above the
		// length does nothing.
		case Const.TRANSMISSION_SUCCESS:
			if (activity.content <= activity.tc_byte.length){
				if (activity.content < activity.tc_byte.length){
					activity.message_content = activity.content;
					LNTReData.tc_byte_tab = activity.message_content;
					LNTReData.LntLog("LNT", "send: " + activity.message_content + "     " + activity.tc_byte.length + "  " + LNTReData.formatBytes(activity.tc_byte[activity.message_content]));
					PowerUtil.Transmission(activity.tc_byte[activity.message_content], activity.mHandler, activity.mActivity, activity, "", 0);
				}
				// Reached on the success after the last command. The request built below depends
				// on message_type and carries the card replies gathered by
				// LNTReData.get_reqinfo(). A message_type matching none of the names posts nothing
				// but still resets content.
				if (activity.content == activity.tc_byte.length){
					if (RechargeActivity.message_type.equals("recharge_init_business")){
						String str = LNTReData.get_reqinfo();
						LNTReData.LntLog("LNT", "充值初始化请求    订单号：" + LNTReData.createAutoLoadOrder_order + "   充值金额：" + LNTReData.cz_cost);
						// Unlike the other packets this one carries LNTReData.userid rather than
						// activity.username, with the order number and amount from
						// createAutoLoadOrder_order and cz_cost; the NFC path of
						// RECHARGE_INIT_BUSINESS_CODE builds the same packet.
						LNTReData.post_input[0] = LntCzPacketAnalyze.CPULoadInit(new String[] { LNTReData.platform, "{\"userid\":\"" + LNTReData.userid + "\"}", LNTReData.app_login_pki, LNTReData.createAutoLoadOrder_order, LNTReData.cz_cost + "", "01", "20", LNTReData.app_login_serial,"0", str });
						activity.mLNTReHttpClient.post_connect(activity, activity.mHandler, "recharge_init");
					}else if (RechargeActivity.message_type.equals("recharge_request")){
						String str = LNTReData.get_reqinfo();
						// connection_type goes in as the last field, so the order packet records
						// which transport is in use.
						LNTReData.post_input[0] = LntCzPacketAnalyze.CreateAutoLoadOrder(new String[] { LNTReData.platform, "{\"userid\":\"" + activity.username + "\"}", LNTReData.app_login_pki, LNTReData.cz_cost + "", "00", "1", LNTReData.app_login_serial,"0", str, activity.connection_type + "" });
						activity.mLNTReHttpClient.post_connect(activity, activity.mHandler, "orders_requesrt");
					}else if (RechargeActivity.message_type.equals("recharge_init")){
						String str = LNTReData.get_reqinfo();
						LNTReData.LntLog("LNT", "充值请求  ");
						LNTReData.post_input[0] = LntCzPacketAnalyze.CPULoad(new String[] { LNTReData.platform, "{\"userid\":\"" + activity.username + "\"}", LNTReData.app_login_pki, LNTReData.app_login_serial,"0", str });
						activity.mLNTReHttpClient.post_connect(activity, activity.mHandler, "recharge_business");
					}
					// A separate if from the chain above, but message_type holds one value, so at
					// most one packet is posted per batch.
					if (RechargeActivity.message_type.equals("recharge_business")){
						// The Bluetooth counterpart of compareNfcValue: the flag is set before the
						// submit is posted and is read later by JSON_RETRUN_CODE to pick the
						// confirm screen or the complaint dialog; cancelCacheOrders runs only on a
						// match.
						if(activity.compareValue()){
							activity.rechargeSuccess = true;
							activity.cancelCacheOrders();
						}else{
							activity.rechargeSuccess = false;
						}
						LNTReData.LntLog("LNT", "充值提交" + activity.content);
						String str = LNTReData.get_reqinfo();
						LNTReData.LntLog("LNT", "充值提交请求  待发送 reqinfo：" + str);
						LNTReData.post_input[0] = LntCzPacketAnalyze.CPULoadSubmit(new String[] { LNTReData.platform, "{\"userid\":\"" + activity.username + "\"}", LNTReData.app_login_pki, LNTReData.app_login_serial,"0", str });
						activity.mLNTReHttpClient.post_connect(activity, activity.mHandler, "recharge_submit");
					}else{
						if (RechargeActivity.message_type.equals("order_recharge")){
							String str = LNTReData.get_reqinfo();
							LNTReData.post_input[0] = LntCzPacketAnalyze.AcctQueryLNT(new String[] { LNTReData.platform, "{\"userid\":\"" + activity.username + "\"}", LNTReData.app_login_pki, LNTReData.app_login_serial + "", "0", str, "username,cardnum,orderstep", "", "", "02", "", "" });
							activity.mLNTReHttpClient.post_connect(activity, activity.mHandler, "order_recharge_query");
						}
					}
					// Resets the counter so the next batch starts from tc_byte[0] again.
					activity.content = 1;
					break;
				}
				activity.content = (1 + activity.content);
			}
			break;

		case Const.TRANSMISSION_FAIL:
			// The log shows tc_byte[message_content], the command that was sent. Any exception
			// here, like every exception in this handler, is swallowed by the outer catch.
			LNTReData.LntLog("LNT", "send fail: " + LNTReData.formatBytes(activity.tc_byte[activity.message_content]));
			// The add_recharge view is checked first, so there a failed send only dismisses the
			// dialog, whatever the step.
			if (activity.view_type.equals("add_recharge")){
				activity.connectTypeDialogDismiss();
				return;
			}else if (RechargeActivity.message_type.equals("order_query") || RechargeActivity.message_type.equals("recharge_init_business") || RechargeActivity.message_type.equals("recharge_init")){
				activity.showOrderAddRecharge();
				activity.connectTypeDialogDismiss();
				return ;
			}else if (RechargeActivity.message_type.equals("recharge_business")){
				activity.showDialogComplaintSubmit();
				activity.connectTypeDialogDismiss();
			}
			break;

		case Const.CLOSE_SUCCESS:
			LNTReData.LntLog("LNT", "下电成功");
			break;

		case Const.CLOSE_FAIL:
			LNTReData.LntLog("LNT", "下电失败");
			break;

		case Const.OPEN_FAIL:
			activity.connectTypeDialogDismiss();
			LNTReData.LntLog("LNT", "上电失败");
			// In the add_recharge view the activity is finished, yet the toast below is still
			// shown.
			if (activity.view_type.equals("add_recharge")) {
				activity.finish();
			}
			// showToast gets a resource name such as this one, while showToastString gets the text
			// itself.
			activity.showToast("lntsdk_open_sh_fail");
			break;

		case Const.ORDERS_REQUEST_RETURN_CODE:
			// Before the payment screen the connection is powered down, through PowerUtil for
			// Bluetooth and connectFactoryImpl.powerOff() for LINKLOVE and above; NFC, WATCH and
			// OMA are left as they are.
			if (activity.connection_type == RechargeUtil.BLUETOOTH) {
				//关闭上电
				PowerUtil.PowerOff(activity, activity.mHandler, activity.mActivity);
			} else if (activity.connection_type == RechargeUtil.LINKLOVE) {
				Log.i("LINK","下电状态 = "+LNTReData.connectFactoryImpl.powerOff());
			}else if (activity.connection_type > RechargeUtil.LINKLOVE) {
				Log.i("LINK","下电状态 = "+LNTReData.connectFactoryImpl.powerOff());
			}
			//---跳转
			Intent localIntent = new Intent("lnt_pay");
			// The order number saved in LNTReData.createAutoLoadOrder_order goes out as "orderid",
			// and request code 100 marks the result that comes back to the activity.
			localIntent.putExtra("orderid", LNTReData.createAutoLoadOrder_order);
			activity.startActivityForResult(localIntent, 100);
			activity.connectTypeDialogDismiss();
			break;
			
		case Const.RECHARGE_RETURN_CODE://发送TC指令到手环
			
			// Every step case follows the same order: set message_type first, then rebuild tc_byte
			// and size LNTReData.tc_log to match, so the later TRANSMISSION and JSON_RETRUN_CODE
			// cases see the new step.
			RechargeActivity.message_type = "recharge_request";
			String[] recharge_request = (String[]) msg.obj;
			activity.tc_byte = LntCzPacketAnalyze.tore2byte(recharge_request);
			LNTReData.tc_log = new String[activity.tc_byte.length];
			LNTReData.LntLog("NFC", "connection_type = " + activity.connection_type);
			// NFC sends through sendNfcOrder and posts nothing from here.
			if (activity.connection_type == RechargeUtil.NFC) {//NFC模式
				activity.sendNfcOrder();
				break;
			} else if (activity.connection_type == RechargeUtil.BLUETOOTH) {
				
				// tc_log was just sized from tc_byte, so zero means the payload gave no commands.
				// Only the Bluetooth branch checks this; the activity is finished only when a
				// callback is registered.
				if (LNTReData.tc_log.length == 0) {
					PowerUtil.PowerOff(activity, activity.mHandler, activity.mActivity);
					activity.showToast("lntsdk_recharge_data_error");
					activity.connectTypeDialogDismiss();
					if (ConnectionActivity.rechargeCallback != null) {
						ConnectionActivity.rechargeCallback.onFail("平台数据出错");
						activity.finish();
					}
					break;
				} else {
					// Sending then starts from the OPEN_SUCCESS case.
					PowerUtil.PowerOn(activity, activity.mHandler, activity.mActivity);
				}
				break;
			} else if (activity.connection_type == RechargeUtil.WATCH) {
				WatchUtil.sendTransmit(activity.handler, activity.tc_byte.length, activity.tc_byte);
				break;
			} else if (activity.connection_type == RechargeUtil.OMA) {
				// OMA opens communication before sending; if either call throws, the not-supported
				// toast is shown here and the exception does not reach the outer catch.
				try {
					OMAUtil.openCommunication();
					OMAUtil.sendTransmit(activity.handler, activity.tc_byte);
				} catch (Exception e) {
					activity.showToastString("此手机暂不支持该功能");
					activity.connectTypeDialogDismiss();
				}
				
				break;
			} else if (activity.connection_type == RechargeUtil.LINKLOVE) {
				// Types 204 and above power the card on and send on a worker thread; the transport
				// reports back through activity.handler, a failed power-on through powerOn.
				new Thread(new PowerOnStartTask(activity)).start();
			} else if (activity.connection_type > RechargeUtil.LINKLOVE) {
				new Thread(new PowerOnCheckTask(activity)).start();
			}
			break;
			
		case Const.RECHARGE_SUBMIT_CODE:
			// Final step: the bar is filled and, for Bluetooth only, the card is powered off
			// before submitSuccess is set and startConfirmActivity runs.
			activity.mDialogWaitNfc.setprogressBar(100);
			activity.connectTypeDialogDismiss();
			if (activity.connection_type == RechargeUtil.BLUETOOTH){//普通模式
				PowerUtil.PowerOff(activity, activity.mHandler, activity.mActivity);
			}
			activity.submitSuccess = true;
			activity.startConfirmActivity();
			return;
			
		case Const.ORDER_PAY_SUCCESS://订单支付成功
			OrderQuery oq = (OrderQuery) msg.obj;
			// Only NFC checks the card again before orderPaySuccess: if NfcReset fails,
			// recharge_jd is set to "pay_success", mDialogView is shown and orderPaySuccess is not
			// called. Every other listed type calls it at once; a type matching none does nothing.
			if (activity.connection_type == RechargeUtil.NFC){//NFC
				if (LNTReData.nfc.NfcReset()){
					LNTReData.nfc.nfcClose();
					Log.d("PAY", "RechargeActivity 成功");
					activity.orderPaySuccess(oq);
				}else{
					activity.recharge_jd = "pay_success";
					activity.mDialogView.show();
					activity.connectTypeDialogDismiss();
				}
			}else if (activity.connection_type == RechargeUtil.BLUETOOTH){//普通
				Log.d("PAY", "RechargeActivity 成功");
				activity.orderPaySuccess(oq);
			}else if (activity.connection_type == RechargeUtil.WATCH){//手环
				Log.d("PAY", "RechargeActivity 成功");
				activity.orderPaySuccess(oq);
			}else if (activity.connection_type == RechargeUtil.OMA){//小程序
				activity.orderPaySuccess(oq);
			}else if (activity.connection_type == RechargeUtil.LINKLOVE) {
				activity.orderPaySuccess(oq);
			} else if (activity.connection_type > RechargeUtil.LINKLOVE) {
				activity.orderPaySuccess(oq);
			}
			
			break;
		case Const.ORDER_PAY_FAIL:
			activity.order_erro_Show(activity);
			// The drawable is looked up by name at run time through getIdentifier, which gives 0
			// when the package has no drawable of that name.
			activity.mImageView.setImageResource(activity.getResources().getIdentifier("lntsdk_wallet_num3", "drawable", activity.getPackageName()));
			LNTReData.LntLog("LNT", "订单未支付");
			break;
		// Progress goes 25, 50, 75 and 100 across this step, RECHARGE_INIT_CODE,
		// RECHARGE_BUSINESS_CODE and RECHARGE_SUBMIT_CODE. Here the indices are reset for every
		// transport, not only Bluetooth.
		case Const.RECHARGE_INIT_BUSINESS_CODE://补充充值 初始化业务
			activity.mDialogWaitNfc.setprogressBar(25);
			RechargeActivity.message_type = "recharge_init_business";
			String[] recharge_request1 = (String[]) msg.obj;
			activity.tc_byte = LntCzPacketAnalyze.tore2byte(recharge_request1);
			LNTReData.tc_log = new String[activity.tc_byte.length];
			activity.message_content = 0;
			LNTReData.tc_byte_tab = 0;
			if (activity.connection_type == RechargeUtil.NFC){//NFC模式
				LNTReData.nfc.NfcReset();
				 // NFC sends the whole batch in one call; on success the CPULoadInit request is
				 // posted at once under "recharge_init". On failure the add_recharge view gets a
				 // toast, and any other view goes to showOrderAddRecharge.
				 if (activity.nfcSendRecharInitBusiness(activity.tc_byte.length)){
					 String str = LNTReData.get_reqinfo();
					 LNTReData.post_input[0] = LntCzPacketAnalyze.CPULoadInit(new String[] { LNTReData.platform, "{\"userid\":\"" + LNTReData.userid+ "\"}", LNTReData.app_login_pki, LNTReData.createAutoLoadOrder_order, LNTReData.cz_cost + "", "01", "20", LNTReData.app_login_serial,"0", str });
					 activity.mLNTReHttpClient.post_connect(activity, activity.mHandler, "recharge_init");
				 }else{
					  if (activity.view_type.equals("add_recharge")) {
						  activity.connectTypeDialogDismiss();
						  activity.showToast("lntsdk_rechargeing_nfc");
					  }
					  else{
						  activity.connectTypeDialogDismiss();
						  activity.showOrderAddRecharge();
					  }
				 }
			}else if (activity.connection_type == RechargeUtil.BLUETOOTH){//普通模式
				// Bluetooth powers on and leaves the sending and the request to OPEN_SUCCESS and
				// TRANSMISSION_SUCCESS.
				PowerUtil.PowerOn(activity, activity.mHandler, activity.mActivity);
			}else if (activity.connection_type == RechargeUtil.WATCH){//蓝牙模式
				// WATCH, OMA and the LINKLOVE types are given activity.handler, not the mHandler
				// that PowerUtil and the HTTP client get.
				WatchUtil.sendTransmit(activity.handler, activity.tc_byte.length, activity.tc_byte);
			}else if (activity.connection_type == RechargeUtil.OMA){//H5小程序
				try {
					OMAUtil.openCommunication();
					OMAUtil.sendTransmit(activity.handler, activity.tc_byte);
				} catch (Exception e) {
					activity.showToastString("此手机暂不支持该功能");
					activity.connectTypeDialogDismiss();
				}
			}else if (activity.connection_type == RechargeUtil.LINKLOVE) {
				// The replies are kept for the replay of case 8 (sendTransmitRecharInit).
				new Thread(new PowerCycleInitTask(activity)).start();
			} else if (activity.connection_type > RechargeUtil.LINKLOVE) {
				new Thread(new PowerOnRetryTask(activity)).start();
			}
			break;
		case Const.RECHARGE_INIT_CODE://充值请求包 实现充值请求的信息交互
			activity.mDialogWaitNfc.setprogressBar(50);
			RechargeActivity.message_type = "recharge_init";
			LNTReData.LntLog("NFC", "message_type = " + RechargeActivity.message_type);
			RechargeInit recharge_init = new RechargeInit();
			recharge_init = (RechargeInit) msg.obj;
			// The raw toreader field is parsed with jx_toreader and stored back on the object, and
			// tc_byte is built from that parsed form.
			recharge_init.setCpu_loadInit_reqinfo_json(LntCzPacketAnalyze.jx_toreader(recharge_init.getCpu_loadInit_toreader()));
			activity.tc_byte = LntCzPacketAnalyze.tore2byte(recharge_init.getCpu_loadInit_reqinfo_json());
			LNTReData.tc_log = new String[activity.tc_byte.length];
			if (activity.connection_type == RechargeUtil.NFC){//NFC模式
				LNTReData.nfc.NfcReset();
				 if (activity.nfcSendRecharInit(activity.tc_byte.length)){
					 String str = LNTReData.get_reqinfo();
					 LNTReData.post_input[0] = LntCzPacketAnalyze.CPULoad(new String[] { LNTReData.platform, "{\"userid\":\"" + activity.username + "\"}", LNTReData.app_login_pki, LNTReData.app_login_serial,"0", str });
					 activity.mLNTReHttpClient.post_connect(activity, activity.mHandler, "recharge_business");
				 }else{
					  if (activity.view_type.equals("add_recharge")) {
						  activity.connectTypeDialogDismiss();
						  activity.showToast("lntsdk_rechargeing_nfc");
					  }
					  else{
						  activity.connectTypeDialogDismiss();
						  activity.showOrderAddRecharge();
					  }
				 }
			}else if (activity.connection_type == RechargeUtil.BLUETOOTH){//普通模式
				// Bluetooth hands the parsed commands straight to sendTransmission, with no
				// power-on, unlike the steps that open a batch with PowerUtil.PowerOn.
				activity.sendTransmission(recharge_init.getCpu_loadInit_reqinfo_json());
			}else if (activity.connection_type == RechargeUtil.WATCH){//蓝牙模式
				WatchUtil.sendTransmit(activity.handler, activity.tc_byte.length, activity.tc_byte);
			}else if (activity.connection_type == RechargeUtil.OMA){//H5小程序
				// Here OMA calls sendTransmit with no openCommunication and no local catch, so a
				// failure ends in the outer catch's data-error toast.
				OMAUtil.sendTransmit(activity.handler, activity.tc_byte);
			} else if (activity.connection_type == RechargeUtil.LINKLOVE) {
				activity.mConnectImplUtil.sendTransmitRecharInit(activity.handler, activity.tc_byte.length, activity.tc_byte);
			} else if (activity.connection_type > RechargeUtil.LINKLOVE) {
				activity.mConnectImplUtil.sendTransmit(activity.handler, activity.tc_byte.length, activity.tc_byte);
			}
			break;
			
		case Const.RECHARGE_BUSINESS_CODE:
			activity.mDialogWaitNfc.setprogressBar(75);
			RechargeActivity.message_type = "recharge_business";
			LNTReData.LntLog("NFC", "message_type = " + RechargeActivity.message_type);
			Recharge recharge = new Recharge();
			recharge = (Recharge) msg.obj;
			
			recharge.setCpu_load_reqinfo_json(LntCzPacketAnalyze.jx_toreader(recharge.getCpu_load_toreader()));
			activity.tc_byte = LntCzPacketAnalyze.tore2byte(recharge.getCpu_load_reqinfo_json());
			LNTReData.tc_log = new String[activity.tc_byte.length];
			LNTReData.LntLog("LNT", "充值请求成功" + recharge.getCpu_load_reqinfo_json());
			if (activity.connection_type == RechargeUtil.NFC){//NFC模式
				LNTReData.nfc.NfcReset();
				// nfcSend's return value is not used: compareNfcValue alone decides. Both branches
				// post the same CPULoadSubmit packet under "recharge_submit"; a match uses
				// post_connect, while a mismatch sets isLastStep, shows mReComfirmView and uses
				// post_connect_empty.
				activity.nfcSend(activity.tc_byte.length);
				if (activity.compareNfcValue()) {//充值结果值比对成功
					activity.rechargeSuccess = true;
					activity.cancelCacheOrders();
					LNTReData.nfc.nfcClose();
						String str = LNTReData.get_reqinfo();
						LNTReData.post_input[0] = LntCzPacketAnalyze.CPULoadSubmit(new String[] { LNTReData.platform, "{\"userid\":\"" + activity.username + "\"}", LNTReData.app_login_pki, LNTReData.app_login_serial,"0", str });
						activity.mLNTReHttpClient.post_connect(activity, activity.mHandler, "recharge_submit");//充值确认第一步
				}else{//充值结果值比对失败	
					activity.isLastStep = true;
					activity.connectTypeDialogDismiss();
					activity.mReComfirmView.show();
					LNTReData.nfc.nfcClose();
					String str = LNTReData.get_reqinfo();
					LNTReData.post_input[0] = LntCzPacketAnalyze.CPULoadSubmit(new String[] { LNTReData.platform, "{\"userid\":\"" + activity.username + "\"}", LNTReData.app_login_pki, LNTReData.app_login_serial,"0", str });
					activity.mLNTReHttpClient.post_connect_empty(activity, activity.mHandler, "recharge_submit");//充值确认第一步
				}
				
			}else if (activity.connection_type == RechargeUtil.BLUETOOTH){//普通模式
				// Over Bluetooth, rechargeSuccess is decided later in TRANSMISSION_SUCCESS, once
				// the last command is answered.
				activity.sendTransmission(recharge.getCpu_load_reqinfo_json());
			}else if (activity.connection_type == RechargeUtil.WATCH){//蓝牙模式
				WatchUtil.sendTransmit(activity.handler, activity.tc_byte.length, activity.tc_byte);
			}else if (activity.connection_type == RechargeUtil.OMA){//H5小程序
				OMAUtil.sendTransmit(activity.handler, activity.tc_byte);
			}else if (activity.connection_type == RechargeUtil.LINKLOVE) {
				// Both LINKLOVE branches pass the key "8052" to sendTransmitByKey; no other step
				// uses a key.
				activity.mConnectImplUtil.sendTransmitByKey(activity.handler, activity.tc_byte.length, activity.tc_byte,"8052");
			} else if (activity.connection_type > RechargeUtil.LINKLOVE) {
				activity.mConnectImplUtil.sendTransmitByKey(activity.handler, activity.tc_byte.length, activity.tc_byte,"8052");
			}
			break;
			
		case Const.ORDER_RECHARGE_CODE://order_recharge
			RechargeActivity.message_type = "order_recharge";
			// Kept on the activity so OPEN_SUCCESS can send the commands whole over Bluetooth
			// after power-on.
			activity.order_recharge_toreader_json = (String[]) msg.obj;
			activity.tc_byte = LntCzPacketAnalyze.tore2byte(activity.order_recharge_toreader_json);
			LNTReData.tc_log = new String[activity.tc_byte.length];
			if (activity.connection_type == RechargeUtil.NFC) {//NFC模式
				// NFC resets the indices and sends in one call; on success AcctQueryLNT goes out
				// under "order_recharge_query", the packet TRANSMISSION_SUCCESS builds for
				// order_recharge.
				activity.message_content = 0;
				LNTReData.tc_byte_tab = 0;
				LNTReData.nfc.NfcReset();
				if (activity.nfcSend(activity.tc_byte.length)) {//写NFC
					LNTReData.nfc.nfcClose();
						String str = LNTReData.get_reqinfo();
						LNTReData.post_input[0] = LntCzPacketAnalyze.AcctQueryLNT(new String[] { LNTReData.platform, "{\"userid\":\"" + activity.username + "\"}", LNTReData.app_login_pki, LNTReData.app_login_serial + "", "0", str, "username,cardnum,orderstep", "", "", "02", "", "" });
						activity.mLNTReHttpClient.post_connect(activity, activity.mHandler, "order_recharge_query");//订单查询
						break;
				}
				// Reached only when nfcSend fails, since the success path breaks; the user goes
				// back through connect_activity.
				LNTReData.nfc.nfcClose();
				activity.connectTypeDialogDismiss();
				activity.showToast("lntsdk_recharge_addrecharge_error");
				activity.connect_activity(activity.connection_type);
			}else if (activity.connection_type == RechargeUtil.BLUETOOTH){//普通模式
				// OPEN_SUCCESS then sends order_recharge_toreader_json instead of tc_byte[0].
				PowerUtil.PowerOn(activity, activity.mHandler, activity.mActivity);
			}else if (activity.connection_type == RechargeUtil.WATCH){//蓝牙模式
				WatchUtil.sendTransmit(activity.handler, activity.tc_byte.length, activity.tc_byte);
			}else if (activity.connection_type == RechargeUtil.OMA){//H5小程序
				try {
					OMAUtil.openCommunication();
					OMAUtil.sendTransmit(activity.handler, activity.tc_byte);
				} catch (Exception e) {
					activity.showToastString("此手机暂不支持该功能");
					activity.connectTypeDialogDismiss();
				}
			}else if (activity.connection_type == RechargeUtil.LINKLOVE) {
				// A failed power-on returns to the connection screen, as the NFC branch does.
				new Thread(new PowerCycleTask(activity)).start();
			} else if (activity.connection_type > RechargeUtil.LINKLOVE) {
				new Thread(new PowerOnFailTask(activity)).start();
			}
			break;
		case Const.ORDER_RECHARGE_QUERY_CODE:
			// A null or empty list sends the user to ConnectionActivity with the same
			// connection_type and finishes this activity.
			activity.list_inv = LNTReData.getListItems();
				if (activity.list_inv != null && activity.list_inv.size() > 0) {
					activity.listViewAdapter = new ListViewsAdapter(activity, activity.list_inv, activity.mHandler);
					activity.bc_list.setAdapter(activity.listViewAdapter);
					// Presses "补充" of the order matching bcOrderNumber once layout is done; only the
					// first match is used. A row with no "orderseq" would throw at equals and the
					// outer catch would swallow it.
					if (!TextUtils.isEmpty(activity.bcOrderNumber)) {
						for (int i = 0; i < activity.list_inv.size(); i++) {
							Map tempMap = activity.list_inv.get(i);
							Object tempOrderSeq = tempMap.get("orderseq");
							if (tempOrderSeq.equals(activity.bcOrderNumber)) {
								WidgetUtilLNT.onGlobal(activity.bc_list, new ShowItemCallback(activity, i));
								break;
							}
						}
					}
					// The dialog is dismissed whether or not a matching order was found.
					activity.connectTypeDialogDismiss();
				} else {
					activity.showToast("lntsdk_order_noquery");
					activity.connectTypeDialogDismiss();
					Intent intent = new Intent(activity, ConnectionActivity.class);
					intent.putExtra("connection_type", activity.connection_type);
					activity.startActivity(intent);
					activity.finish();
				}
			break;
			
		case Const.ORDER_RECHARGE_INIT_CODE://获取卡号
			// The connected card is checked before rechargeInit: NFC reads nfc_ljid after a
			// successful NfcReset, Bluetooth sh_ljid and WATCH wq_ljid, each through
			// parserCardNum. OMA and the LINKLOVE types call rechargeInit with no check.
			if (activity.connection_type == RechargeUtil.NFC) {//NFC模式
				if (LNTReData.nfc.NfcReset()) {
					LNTReData.nfc.nfcClose();
					if(activity.parserCardNum(LNTReData.nfc_ljid)){
						activity.rechargeInit();
					}else{
						activity.mDialogShConnect.setDialogText(activity.getString(CPResourceUtil.getStringId(activity, "lntsdk_recharge_cardid_no")));
						// On a mismatch the text comes from the string resource named below; the
						// listener does nothing on dismiss and returns false from backListener.
						activity.mDialogShConnect.setDialogListener(new OnDialogListener() {
							@Override
							public void dismiss() {
							}
							@Override
							public boolean backListener() {
								return false;
							}
						});
						activity.mDialogShConnect.showReturnDialog();
					}
				} else {
					// NfcReset failed, so mDialogView is shown and rechargeInit is not called.
					activity.mDialogView.show();
				}
			}else if (activity.connection_type == RechargeUtil.BLUETOOTH){//普通模式
				if(activity.parserCardNum(LNTReData.sh_ljid)){
					activity.rechargeInit();
				}else{
					// Bluetooth and WATCH use this same hard-coded text instead of a string
					// resource.
					activity.mDialogShConnect.setDialogText("连接的该手环与补充订单卡号不一致请解绑后重新连接");
					activity.mDialogShConnect.setDialogListener(new OnDialogListener() {
						@Override
						public void dismiss() {
						}
						@Override
						public boolean backListener() {
							return false;
						}
					});
					activity.mDialogShConnect.showReturnDialog();
				}
			}else if (activity.connection_type == RechargeUtil.WATCH){//蓝牙模式
				if(activity.parserCardNum(LNTReData.wq_ljid)){
					activity.rechargeInit();
				}else{
					activity.mDialogShConnect.setDialogText("连接的该手环与补充订单卡号不一致请解绑后重新连接");
					activity.mDialogShConnect.setDialogListener(new OnDialogListener() {
						@Override
						public void dismiss() {
						}
						@Override
						public boolean backListener() {
							return false;
						}
					});
					activity.mDialogShConnect.showReturnDialog();
				}
			}else if (activity.connection_type == RechargeUtil.OMA){//H5小程序
				activity.rechargeInit();
			} else if (activity.connection_type == RechargeUtil.LINKLOVE) {
				activity.rechargeInit();
			} else if (activity.connection_type > RechargeUtil.LINKLOVE) {
				activity.rechargeInit();
			}
			break;
			
		case Const.JSON_RETRUN_CODE:
			// msg.obj must be a String. What follows depends on transport, view_type, message_type
			// and, for recharge_business, on rechargeSuccess, set when the card value matched.
			String errMsg = (String) msg.obj;
			if (activity.connection_type == RechargeUtil.BLUETOOTH) {//普通模式
				// A failure on the order request powers the card off, passes errMsg to
				// ConnectionActivity.rechargeCallback when one is set, and stops.
				if (RechargeActivity.message_type.equals("recharge_request")) {
					activity.connectTypeDialogDismiss();
					activity.showToastString(errMsg);
					PowerUtil.PowerOff(activity, activity.mHandler, activity.mActivity);
					if (ConnectionActivity.rechargeCallback != null) {
						ConnectionActivity.rechargeCallback.onFail(errMsg);
					}
					break;
				}
				if (RechargeActivity.message_type.equals("query_order")) {//订单查询
					activity.showToastString(errMsg);
					activity.connect_activity(activity.connection_type);
					break;
				} else if (activity.view_type.equals("add_recharge")) {
					if (RechargeActivity.message_type.equals("recharge_business")) {//充值请求
						if (activity.rechargeSuccess) {
							activity.startConfirmActivity();
							break;
						} else {
							activity.showDialogComplaintSubmit();
						}
					} else if (RechargeActivity.message_type.equals("recharge_init_business")) {//补充充值初始化
						activity.connectTypeDialogDismiss();
						activity.showToastString(errMsg);
						activity.getAddRechargeList();
						break;
					}
					activity.connectTypeDialogDismiss();
					activity.showToastString(errMsg);
					
				}
				// The init steps return to showOrderAddRecharge; recharge_business opens the
				// confirm screen if the value matched and the complaint dialog otherwise.
				if (RechargeActivity.message_type.equals("order_query")||RechargeActivity.message_type.equals("recharge_init_business")||RechargeActivity.message_type.equals("recharge_init")) {//订单查询
					activity.connectTypeDialogDismiss();
					activity.showOrderAddRecharge();
				}else if(RechargeActivity.message_type.equals("recharge_business")){//充值请求
					if (activity.rechargeSuccess) {
						activity.startConfirmActivity();
					} else {
						activity.rechargeSuccess = false;
						activity.showDialogComplaintSubmit();
						activity.connectTypeDialogDismiss();
						activity.showToastString(errMsg);
					}
				}
			}else if (activity.connection_type == RechargeUtil.NFC||activity.connection_type == RechargeUtil.WATCH||activity.connection_type == RechargeUtil.OMA||
					activity.connection_type == RechargeUtil.LINKLOVE || activity.connection_type > RechargeUtil.LINKLOVE) {
				// One else-if chain, so exactly one branch runs. Unlike Bluetooth,
				// recharge_request only shows errMsg and dismisses, with no power-off or callback;
				// a connection_type outside the list ignores the message.
				if (RechargeActivity.message_type.equals("query_order")) {//订单查询
					activity.showToastString(errMsg);
					activity.connect_activity(activity.connection_type);
				} else if (RechargeActivity.message_type.equals("recharge_request")) {
					activity.showToastString(errMsg);
					activity.connectTypeDialogDismiss();
				}else if (activity.view_type.equals("add_recharge")) {
					activity.connectTypeDialogDismiss();
					activity.showToastString(errMsg);
					if (RechargeActivity.message_type.equals("recharge_business")) {//充值请求
						if (activity.rechargeSuccess) {
							activity.startConfirmActivity();
						} else {
							activity.showDialogComplaintSubmit();
						}
					} else if (RechargeActivity.message_type.equals("recharge_init_business")) {//补充充值初始化
						activity.getAddRechargeList();
					}
				}else if (RechargeActivity.message_type.equals("order_query")||RechargeActivity.message_type.equals("recharge_init_business")||RechargeActivity.message_type.equals("recharge_init")) {//订单查询
					activity.connectTypeDialogDismiss();
					activity.showOrderAddRecharge();
					activity.showToastString(errMsg);
				}else if(RechargeActivity.message_type.equals("recharge_business")){//充值请求
					if (activity.rechargeSuccess) {
						activity.startConfirmActivity();
					} else {
						activity.rechargeSuccess = false;
						activity.showDialogComplaintSubmit();
						activity.connectTypeDialogDismiss();
						activity.showToastString(errMsg);
					}
				}
			}
			break;
		case Const.INTENET_FAIL:
			// Only the dialog is dismissed; message_type and the batch counters stay as they were.
			activity.connectTypeDialogDismiss();
			break;
			
		case Const.PAYCONTROL_VERSION_SUCCESS:
			// The dialog is dismissed before sendRequest is called.
			activity.connectTypeDialogDismiss();
			activity.sendRequest();
			break;
			
		case Const.PAYCONTROL_VERSION_FAIL:
			activity.connectTypeDialogDismiss();
			String info = (String) msg.obj;
			// The text carried in msg.obj is preferred; null or empty falls back to the resource
			// name.
			if (!TextUtils.isEmpty(info)) {
				activity.showToastString(info);
			}else{
				activity.showToast("lntsdk_paycontrol_version_fail");
			}
			break;
		}
		} catch (Exception e) {
			activity.connectTypeDialogDismiss();
			activity.showToast("lntsdk_recharge_data_error");
		}

	}
}
