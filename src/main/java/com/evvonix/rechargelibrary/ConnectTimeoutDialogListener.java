/*
 * Buttons of the timeout dialog built by ConnectTimeoutRunnable, reaching the activity through
 * parent.outer.
 */
package com.evvonix.rechargelibrary;

import com.evvonix.rechargelibrary.util.CPResourceUtil;
import com.evvonix.rechargelibrary.view.DialogListener;

/**
 * Timeout dialog: positive retries with the current MAC, negative reports failure.
 */
class ConnectTimeoutDialogListener implements DialogListener {
	
	final ConnectTimeoutRunnable parent;

	ConnectTimeoutDialogListener(ConnectTimeoutRunnable outer) {
		this.parent = outer;
	}

	@Override
	public void positive(Object... obj) {
		// Retries the search with activity.MAC; when that is empty, findDevice runs an open scan.
		parent.outer.activity
				.findDevice(parent.outer.activity.MAC);
	}

	@Override
	public void negative() {
		// 点击取消的情况
		parent.outer.activity.connectTypeDialogDismiss();
		// The failure text is resolved before the callback check, so it is built even when no
		// callback exists.
		String connection_fail = parent.outer.activity
				.getResources()
				.getString(
						CPResourceUtil.getStringId(
								parent.outer.activity,
								"lntsdk_connection_fail"));
		// The screen finishes only when a callback exists; otherwise it stays open.
		if (ConnectionActivity.rechargeCallback!=null) {
			ConnectionActivity.rechargeCallback
					.onFail(connection_fail);
			parent.outer.activity.finish();
		}

	}
}
