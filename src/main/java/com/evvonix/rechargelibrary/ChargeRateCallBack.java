/*
 * Network callback that, when a message completes with a non-empty request id, asks the owning
 * RechargeActivity to show its charge-rate dialog for that id.
 */
package com.evvonix.rechargelibrary;

import com.evvonix.rechargelibrary.app.api.BaseCallBackLNT;
import com.evvonix.rechargelibrary.util.StringUtilLNT;

class ChargeRateCallBack extends BaseCallBackLNT {

	private final RechargeActivity activity;
	
	ChargeRateCallBack(final RechargeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onError(Exception ex, String requestId) {
	}

	@Override
	public void onMsgComplete(Object data, String requestId) {
		// Only the request id is passed on and the data object is ignored; an empty id shows no
		// dialog.
		if (!StringUtilLNT.isEmpty(requestId)) {
			activity.showDialogChargeRate(requestId);
		}
	}
}
