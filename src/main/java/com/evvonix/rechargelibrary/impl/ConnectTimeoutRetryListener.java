package com.evvonix.rechargelibrary.impl;

import android.content.Context;

import com.evvonix.rechargelibrary.view.DialogListener;

/**
 * Answers the retry prompt shown after a connection timeout.
 */
class ConnectTimeoutRetryListener implements DialogListener {
	final ConnectTimeoutRunnable parent;
	private final Context context;

	ConnectTimeoutRetryListener(final ConnectTimeoutRunnable parent, final Context context) {
		this.parent = parent;
		this.context = context;
	}

	@Override
	public void negative() {
		parent.handler.recharge.mDialogWaitDismiss();
	}

	@Override
	public void positive(Object... args) {
		// Retry uses the saved MAC rather than a new search.
		parent.handler.recharge.findDevice(context,
				parent.handler.recharge.MAC);
	}
}
