/*
 * Click listener that opens the charge help page, built from DOMAIN_LING_NAN_TONG plus a fixed
 * path, through the activity's mActivity context.
 */
package com.evvonix.rechargelibrary;

import android.view.View;

import com.evvonix.rechargelibrary.app.DomainLNT;
import com.evvonix.rechargelibrary.util.AppUtilLNT;

class HelpClickListener implements View.OnClickListener {
	
	private final RechargeActivity activity;
	
	HelpClickListener(final RechargeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View arg0) {
		// If mActivity is null, the click does nothing.
		if (null != activity.mActivity) {
			AppUtilLNT.openUrl(activity.mActivity, DomainLNT.DOMAIN_LING_NAN_TONG + "/APPMall/service/chargehelp.html");
		}
	}
}
