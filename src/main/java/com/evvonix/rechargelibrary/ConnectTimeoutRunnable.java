/*
 * Built by UnbindClickListener on a connection error and run on the UI thread. It reuses the
 * shared mDialogShConnect, so the text and the listener are replaced before show; otherwise the
 * buttons would reach the previous flow's listener.
 */
package com.evvonix.rechargelibrary;

import com.evvonix.rechargelibrary.util.CPResourceUtil;

/**
 * Runs on the UI thread after a connection error, replacing the loading dialog with a timeout
 * prompt.
 */
class ConnectTimeoutRunnable implements Runnable {
	
	final UnbindClickListener outer;

	ConnectTimeoutRunnable(UnbindClickListener outer) {
		this.outer = outer;
	}

	@Override
	public void run() {
		// The loading dialog is closed first so the timeout prompt is not shown on top of it.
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
						new ConnectTimeoutDialogListener(this));
		outer.activity.mDialogShConnect.show();
	}
}
