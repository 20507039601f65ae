/*
 * Handler for power-on failure messages: what 1 shows a toast and closes the connection-type
 * dialog, and what 2 shows a toast and, in the add_recharge view, reopens ConnectionActivity with
 * the same connection type.
 */
package com.evvonix.rechargelibrary;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class ConnectHandler extends Handler {
	private final RechargeActivity activity;
	
	ConnectHandler(RechargeActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.showToastString("上电失败");
			activity.connectTypeDialogDismiss();
			break;
		case 2:
			activity.showToastString("连爱手环上电失败");
			// Outside add_recharge, what 2 only shows the toast and leaves the dialog as it is;
			// other codes are ignored.
			if (activity.view_type.equals("add_recharge")) {
				Intent intentImfi = new Intent(activity, ConnectionActivity.class);
				intentImfi.putExtra("connection_type", activity.connection_type);
				activity.startActivity(intentImfi);
				activity.finish();
			}
			break;
		}

	}
}
