package com.evvonix.rechargelibrary;

import android.view.View;

import com.evvonix.rechargelibrary.util.AppUtilLNT;

/**
 * Opens the charge help page when mActivity is set.
 */
class HelpClickListener implements View.OnClickListener {
	
	private final RechargeActivity activity;
	
	HelpClickListener(final RechargeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View arg0) {
		if (null != activity.mActivity) {
			AppUtilLNT.openUrl(activity.mActivity, "http://203.0.113.10:7462/APPMall/service/chargehelp.html");
		}
	}
}
