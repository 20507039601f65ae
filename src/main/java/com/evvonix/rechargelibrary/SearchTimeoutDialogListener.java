/*
 * Handles the two answers to the search-timeout dialog. It reaches ConnectionActivity through the
 * SearchTimeoutRunnable that showed the dialog, and through that runnable's BandSearchCallback.
 */
package com.evvonix.rechargelibrary;

import com.evvonix.rechargelibrary.util.CPResourceUtil;
import com.evvonix.rechargelibrary.view.DialogListener;

/**
 * Timeout dialog: positive retries with the current MAC, negative reports failure and closes.
 */
class SearchTimeoutDialogListener implements DialogListener {
	
	final SearchTimeoutRunnable parent;

	SearchTimeoutDialogListener(SearchTimeoutRunnable outer) {
		this.parent = outer;
	}

	@Override
	public void positive(Object... obj) {
		// Retrying reuses activity.MAC as it stands, so a stored band is searched for again and an
		// empty MAC stays a fresh scan.
		parent.outer.activity
				.findDevice(parent.outer.activity.MAC);
	}

	@Override
	public void negative() {

		// The connecting dialog is dismissed first, so it never stays on screen after the activity
		// closes.
		parent.outer.activity.connectTypeDialogDismiss();
		String connection_fail = parent.outer.activity
				.getResources()
				.getString(
						CPResourceUtil.getStringId(
								parent.outer.activity,
								"lntsdk_connection_fail"));
		// rechargeCallback is static and may be null, so the failure text is delivered only when a
		// callback is set.
		if (ConnectionActivity.rechargeCallback != null) {
			ConnectionActivity.rechargeCallback
					.onFail(connection_fail);
		}
		// Unlike the unbind-path timeout, this finishes even when no callback is set.
		parent.outer.activity.finish();
	}
}
