/*
 * Built around a BandSearchCallback and run after a search error. It closes the loading dialog,
 * then reuses the activity's shared mDialogShConnect to show the timeout text.
 */
package com.evvonix.rechargelibrary;

import com.evvonix.rechargelibrary.util.CPResourceUtil;

/**
 * Runs on the UI thread after a search error, swapping the loading dialog for a timeout prompt
 * with retry.
 */
class SearchTimeoutRunnable implements Runnable {
	
	final BandSearchCallback outer;

	SearchTimeoutRunnable(BandSearchCallback outer) {
		this.outer = outer;
	}

	@Override
	public void run() {
		outer.activity.connectTypeDialogDismiss();
		String connection_hint = outer.activity.getResources()
				.getString(CPResourceUtil.getStringId(outer.activity,
						"lntsdk_connection_timeout"));
		outer.activity.mDialogShConnect
				.setDialogText(connection_hint);
		// The listener is replaced every time because mDialogShConnect is also used by the unbind
		// prompt, so answers here must route to SearchTimeoutDialogListener.
		outer.activity.mDialogShConnect
				.setDialogListener(new SearchTimeoutDialogListener(this));
		outer.activity.mDialogShConnect.show();
	}
}
