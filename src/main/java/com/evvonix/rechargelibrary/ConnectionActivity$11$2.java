package com.evvonix.rechargelibrary;

import com.evvonix.rechargelibrary.util.CPResourceUtil;

/**
 * Runs on the UI thread after a connection error, replacing the loading dialog with a timeout
 * prompt.
 */
class ConnectionActivity$11$2 implements Runnable {
	
	final ConnectionActivity$11 outer;

	ConnectionActivity$11$2(ConnectionActivity$11 outer) {
		this.outer = outer;
	}

	@Override
	public void run() {
		outer.activity.connectTypeDialogDismiss();
		String connection_hint = outer.activity
				.getResources()
				.getString(
						CPResourceUtil.getStringId(
								outer.activity,
								"lntsdk_connection_timeout"));
		outer.activity.mDialogShConnect
				.setDialogText(connection_hint);
		outer.activity.mDialogShConnect
				.setDialogListener(
						new ConnectionActivity$11$2$1(this));
		outer.activity.mDialogShConnect.show();
	}
}
