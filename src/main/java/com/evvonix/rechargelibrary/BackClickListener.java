/*
 * Attached to the close image by ConnectionActivity.setListener. It touches only static LNTReData
 * fields, the activity's wait dialog and its link helper, and always ends with finish.
 */
package com.evvonix.rechargelibrary;

import android.view.View;

import com.evvonix.rechargelibrary.util.LNTReData;
import com.evvonix.rechargelibrary.impl.RechargeUtil;

/**
 * Back/close button: drops shared NFC and business state and resets isFirst so the next opening
 * starts over.
 */
class BackClickListener implements View.OnClickListener {

	final ConnectionActivity activity;

	BackClickListener(ConnectionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		LNTReData.nfc = null;
		if (LNTReData.business != null) {
			LNTReData.business = null;
		}
		LNTReData.isFirst = true;

		// Only LinkLove gets an explicit close here; links of the other transports are left to
		// their own code.
		if (activity.connection_type == RechargeUtil.LINKLOVE) {
			// The linkLove link is closed only when no NFC wait dialog is up and the link reports
			// connected.
			if (!activity.mDialogWaitNfc.isShowing()
					&& activity.mConnectImplUtil.linkLoveConnectState()) {
				activity.mConnectImplUtil.closeLinkLoveConnect(activity);
			}
		}

		// finish runs on every path, whether or not the link was closed.
		activity.finish();
	}
}
