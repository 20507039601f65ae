/*
 * Handles the two answers of the retry prompt that AddRechargeConnectTimeoutRunnable shows. Both
 * act on the recharge object reached through that runnable's handler field.
 */
package com.evvonix.rechargelibrary.impl;

import android.content.Context;

import com.evvonix.rechargelibrary.view.DialogListener;

/**
 * Answers the retry prompt shown after a connection timeout.
 */
class AddRechargeConnectRetryListener implements DialogListener {
	final AddRechargeConnectTimeoutRunnable parent;
	private final Context context;

	AddRechargeConnectRetryListener(final AddRechargeConnectTimeoutRunnable parent, final Context context) {
		this.parent = parent;
		this.context = context;
	}

	@Override
	public void negative() {
		// No only closes the wait dialog: nothing is retried and no message is posted.
		parent.handler.recharge.mDialogWaitDismiss();
	}

	@Override
	public void positive(Object... args) {
		// Retry uses the saved MAC rather than a new search.
		parent.handler.recharge.findDevice(context,
				parent.handler.recharge.MAC);
	}
}
