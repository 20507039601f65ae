package com.evvonix.rechargelibrary;

import com.evvonix.rechargelibrary.util.CPResourceUtil;

/**
 * Runs on the UI thread after a search error, swapping the loading dialog for a timeout prompt
 * with retry.
 */
class ConnectionActivity$13$2 implements Runnable {
	
	final ConnectionActivity$13 outer;

	ConnectionActivity$13$2(ConnectionActivity$13 connectionActivity$13) {
		this.outer = connectionActivity$13;
	}

	@Override
	public void run() {
		outer.activity.connectTypeDialogDismiss();
		String connection_hint = outer.activity.getResources()
				.getString(CPResourceUtil.getStringId(outer.activity,
						"lntsdk_connection_timeout"));
		outer.activity.mDialogShConnect
				.setDialogText(connection_hint);
		outer.activity.mDialogShConnect
				.setDialogListener(new ConnectionActivity$13$2$1(this));
		outer.activity.mDialogShConnect.show();
	}
}
