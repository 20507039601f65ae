/*
 * Handler that drives the recharge flow from card-link results. Message 0 carries a card read: in
 * the final step it confirms the NFC write and checks the transaction number, and otherwise it
 * records the card and starts a recharge or an order query. Message 1 reports a reader problem.
 * WATCH_TRANSMIT_SUCCESS moves the server sequence forward according to the static
 * RechargeActivity.message_type, building the next request into LNTReData.post_input[0] and
 * posting it under a step name. WATCH_TRANSMIT_FAIL leads to a toast, the add-recharge screen or a
 * complaint dialog.
 */
package com.evvonix.rechargelibrary;

import android.os.Handler;
import android.os.Message;

import com.evvonix.rechargelibrary.util.Const;
import com.evvonix.rechargelibrary.util.LNTReData;
import com.evvonix.rechargelibrary.util.LntCzPacketAnalyze;
import com.evvonix.rechargelibrary.util.OMAUtil;
import com.evvonix.rechargelibrary.util.PowerUtil;
import com.evvonix.rechargelibrary.impl.RechargeUtil;

class RechargeHandler extends Handler {
	private final RechargeActivity activity;
	RechargeHandler(RechargeActivity activity) {
		super();
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {

		case 0:
			// When isLastStep is set, only the NFC confirmation runs and the case returns before
			// any card-number handling; for other connection types nothing happens.
			if (activity.isLastStep) {
				if (activity.connection_type == RechargeUtil.NFC) {
					// A failed reset closes the progress dialog and shows mReComfirmView, leaving
					// isLastStep set, so the next message 0 tries the confirmation again.
					if (LNTReData.nfc.NfcReset()) {
						activity.connectTypeDialogShow("正在校验");
						if (activity.mReComfirmView.isShowing()) {
							activity.mReComfirmView.dismiss();
						}
						// Progress is set to 75 before the confirm command and to 100 only once
						// the transaction number matches.
						activity.mDialogWaitNfc.setprogressBar(75);
						activity.nfcSendReConfirm(activity.setBalanceReader(), 3);
						// nfc确认
						activity.isLastStep = false;
						// compareTransactionNo decides the outcome: a match cancels cached orders
						// and opens the confirm screen, while a mismatch clears rechargeSuccess
						// and offers a complaint.
						if (activity.compareTransactionNo()) {
							activity.rechargeSuccess = true;
							activity.cancelCacheOrders();
							activity.mDialogWaitNfc.setprogressBar(100);
							activity.connectTypeDialogDismiss();

							if(activity.connection_type==RechargeUtil.BLUETOOTH){
								PowerUtil.PowerOff(activity,activity.mHandler, activity.mActivity);
							}

							activity.submitSuccess=true;
							activity.startConfirmActivity();
						} else {
							activity.rechargeSuccess = false;
							activity.showDialogComplaintSubmit();
							activity.connectTypeDialogDismiss();
						}
					} else {
						activity.connectTypeDialogDismiss();
						activity.mReComfirmView.show();
					}
				}
				return;
			}
			// A card number arrived, so cardType becomes "01", which NfcCheckClickListener accepts
			// before querying the pay-control version.
			LNTReData.cardType = "01";
			if (activity.view_type.equals("add_recharge")) {
				// msg.obj must be non-null here, since its string form is parsed as the card
				// number.
				activity.parserCardNumber(msg.obj.toString());
				if (activity.mDialogView.isShowing()) {
					
					// parserCardNum checks against LNTReData.nfc_ljid: true starts rechargeInit,
					// and false shows a return dialog whose buttons do nothing.
					if (activity.parserCardNum(LNTReData.nfc_ljid)) {
						activity.rechargeInit();
					} else {
						activity.mDialogShConnect.setDialogText("此卡与补充订单卡号不一致请更换卡片");
						activity.mDialogShConnect.setDialogListener(new ParseFailDialogListener(){
							@Override
							public void positive(Object... objs) {
							}

							@Override
							public void negative() {
							}
						});
						activity.mDialogShConnect.showReturnDialog();
					}
					// mDialogView is dismissed in both outcomes, and the card read is not acted on
					// at all if that dialog was not showing.
					activity.mDialogView.dismiss();
				}
			} else {
				if (activity.mDialogView.isShowing()) {
					// After pay_success the order is queried by createAutoLoadOrder_order, and
					// recharge_jd is cleared so that the next card read goes to
					// queryPayControlVersion instead.
					if ("pay_success".equals(activity.recharge_jd)) {
						activity.connectTypeDialogShow("正在充值");

						// The request is written to the shared post_input[0] just before
						// post_connect, which is given only the context, the handler and a step
						// name.
						LNTReData.post_input[0] = LntCzPacketAnalyze.OrderInforQuery(new String[] { LNTReData.platform,
								"{\"userid\":\"" + activity.username + "\"}", "[\"" + LNTReData.createAutoLoadOrder_order + "\"]" });

						activity.mLNTReHttpClient.post_connect(activity,activity.mHandler, "order_query");
						activity.recharge_jd = "";
					} else {
						activity.queryPayControlVersion();
					}
					activity.mDialogView.dismiss();
				}
			}
			break;

		case 1:
			// Message 1 carries reader text in obj, shows it as a toast and sets cardType to "00",
			// which NfcCheckClickListener answers with an error toast.
			String nfc_tip = msg.obj.toString();
			activity.showToastString(nfc_tip);
			activity.mDialogView.isShowing();
			LNTReData.cardType = "00";
			break;

		case Const.WATCH_TRANSMIT_SUCCESS:
			// The value from get_reqinfo is passed into every request built in this case.
			String username = LNTReData.get_reqinfo();
			// message_type is a static field of RechargeActivity naming the current step; each
			// branch builds the request for the step that follows.
			if (RechargeActivity.message_type.equals("recharge_request")) {
				// Before the order is created, the link is closed for watch and OMA and powered
				// off for LINKLOVE; types above LINKLOVE are left as they are.
				if (activity.connection_type == RechargeUtil.WATCH) {
					LNTReData.business.close();
				}else if(activity.connection_type == RechargeUtil.OMA){
					OMAUtil.closeCommunication();
				} else if(activity.connection_type == RechargeUtil.LINKLOVE){
					LNTReData.connectFactoryImpl.powerOff();
				}else if(activity.connection_type >RechargeUtil.LINKLOVE){
					
				}
				// The order request carries cz_cost as the amount and the connection type, as
				// text, in its last field.
				LNTReData.post_input[0] = LntCzPacketAnalyze.CreateAutoLoadOrder(new String[] { LNTReData.platform,
						"{\"userid\":\"" + activity.username + "\"}", LNTReData.app_login_pki, LNTReData.cz_cost + "", "00", "1",
						LNTReData.app_login_serial, "0", username, activity.connection_type+"" });
				LNTReData.LntLog("LINK", "=====CreateAutoLoad start=====");
				activity.mLNTReHttpClient.post_connect(activity,activity.mHandler, "orders_requesrt");
			} else if (RechargeActivity.message_type.equals("recharge_init_business")) {

				// CPULoadInit uses LNTReData.userid rather than activity.username, together with
				// the createAutoLoadOrder_order number and cz_cost.
				LNTReData.post_input[0] = LntCzPacketAnalyze.CPULoadInit(new String[] { LNTReData.platform,
						"{\"userid\":\"" + LNTReData.userid + "\"}", LNTReData.app_login_pki, LNTReData.createAutoLoadOrder_order,
						LNTReData.cz_cost + "", "01", "20", LNTReData.app_login_serial, "0", username });
				LNTReData.LntLog("LINK", "=====CPULoadInit start=====");
				activity.mLNTReHttpClient.post_connect(activity,activity.mHandler, "recharge_init");
			} else if (RechargeActivity.message_type.equals("recharge_init")) {

				LNTReData.post_input[0] = LntCzPacketAnalyze.CPULoad(new String[] { LNTReData.platform,
						"{\"userid\":\"" + activity.username + "\"}", LNTReData.app_login_pki, LNTReData.app_login_serial, "0", username });
				LNTReData.LntLog("LINK", "=====CPULoad start=====");
				activity.mLNTReHttpClient.post_connect(activity,activity.mHandler, "recharge_business");
			} else if (RechargeActivity.message_type.equals("recharge_business")) {
				// After the load step the link is shut before submitting; types above LINKLOVE are
				// powered off and then closed through closeConnect with their type.
				if (activity.connection_type == RechargeUtil.WATCH) {
					LNTReData.business.close();
				} else if(activity.connection_type == RechargeUtil.OMA){
					OMAUtil.closeCommunication();
				} else if (activity.connection_type == RechargeUtil.LINKLOVE) {
					LNTReData.connectFactoryImpl.powerOff();
					activity.mConnectImplUtil.closeLinkLoveConnect(activity);
				} else if (activity.connection_type > RechargeUtil.LINKLOVE) {
					LNTReData.connectFactoryImpl.powerOff();
					activity.mConnectImplUtil.closeConnect(activity,activity.connection_type);
				}
				// compareValue sets rechargeSuccess first, but a true Boolean in msg.obj overrides
				// a false result. For example, compareValue false with obj true ends with
				// rechargeSuccess true, without cancelCacheOrders having run.
				if (activity.compareValue()) {
					activity.rechargeSuccess = true;
					activity.cancelCacheOrders();
				}else{
					activity.rechargeSuccess=false;
				}
				if(msg.obj!=null){
					// When obj is present it must be a Boolean, or the cast throws.
					if((Boolean) msg.obj){
						activity.rechargeSuccess=true;
					}
					
				}

				// The submit request is sent whatever rechargeSuccess turned out to be.
				LNTReData.post_input[0] = LntCzPacketAnalyze.CPULoadSubmit(new String[] { LNTReData.platform,
						"{\"userid\":\"" + activity.username + "\"}", LNTReData.app_login_pki, LNTReData.app_login_serial, "0", username });
				LNTReData.LntLog("LINK", "=====CPULoadSubmit start=====");
				activity.mLNTReHttpClient.post_connect(activity,activity.mHandler, "recharge_submit");
			} else if (RechargeActivity.message_type.equals("order_recharge")) {
				// For order_recharge, the account query asks for the fields username, cardnum and
				// orderstep.
				LNTReData.post_input[0] = LntCzPacketAnalyze.AcctQueryLNT(new String[] { LNTReData.platform,
						"{\"userid\":\"" + activity.username + "\"}", LNTReData.app_login_pki, LNTReData.app_login_serial + "", "0", username, "username,cardnum,orderstep", "", "", "02", "", "" });
				activity.mLNTReHttpClient.post_connect(activity,activity.mHandler, "order_recharge_query");
			}
			break;
		case Const.WATCH_TRANSMIT_FAIL:
			// On failure, the order-creation step only closes the dialog and shows a toast, while
			// the two init steps return to the add-recharge view.
			if (RechargeActivity.message_type.equals("recharge_request")) {

				activity.connectTypeDialogDismiss();
				activity.showToast("lntsdk_recharge_watch_send_fail");
			} else if (RechargeActivity.message_type.equals("recharge_init_business")
					|| RechargeActivity.message_type.equals("recharge_init")) {
				activity.connectTypeDialogDismiss();
				activity.showOrderAddRecharge();
			}else if(RechargeActivity.message_type.equals("recharge_business")){
				// obj is true only when the load command itself succeeded (TransmitByKeyTask).
				if(Boolean.TRUE.equals(msg.obj)){
					LNTReData.LntLog("LINK", "=====触发当key成功时，其他某些指令错误=====");
					// The field is set before calling rechargeSuccess(), the method that shares
					// its name.
					activity.rechargeSuccess=true;
					activity.rechargeSuccess();
				}else{
					// Without a true obj the load counts as failed and a complaint dialog is
					// offered.
					activity.connectTypeDialogDismiss();
					activity.showDialogComplaintSubmit();
				}
			}

			break;
		}

	}
}
