/*
 * Reacts to ConnectionActivity's unbind button. An empty LNTReData.userid sends the user to login.
 * Otherwise the shared mDialogShConnect gets a confirmation text chosen by connection_type and a
 * new UnbindDialogListener, then is shown.
 */
package com.evvonix.rechargelibrary;

import android.text.TextUtils;
import android.view.View;

import com.evvonix.rechargelibrary.util.LNTReData;
import com.evvonix.rechargelibrary.impl.RechargeUtil;

/**
 * Unbind button: without a user id it goes to login instead of asking to unbind.
 */
class UnbindClickListener implements View.OnClickListener {

	final ConnectionActivity activity;

	UnbindClickListener(ConnectionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (TextUtils.isEmpty(LNTReData.userid)) {
			activity.login();
		} else {
			String dialogText = "";
			// Types below 204 other than 200 get an empty dialog text.
			if (activity.connection_type == RechargeUtil.BLUETOOTH) {
				dialogText = "您确定要解除跟刷刷手环的绑定吗?";
			} else if (activity.connection_type == RechargeUtil.LINKLOVE) {
				dialogText = "您确定要解除跟该手环的绑定吗?";
			} else if (activity.connection_type > RechargeUtil.LINKLOVE) {
				dialogText = "您确定要解除跟该手环的绑定吗?";
			}
			activity.mDialogShConnect.setDialogText(dialogText);
			// The listener is set before show, so this confirmation is never answered by a
			// listener left over from the search-timeout prompt.
			activity.mDialogShConnect
					.setDialogListener(new UnbindDialogListener(this));
			activity.mDialogShConnect.show();
		}
	}
}
