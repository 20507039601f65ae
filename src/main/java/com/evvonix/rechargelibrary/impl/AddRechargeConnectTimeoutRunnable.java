/*
 * Runnable for a connection timeout. It reaches the recharge object through an
 * AddRechargePowerOnFailHandler and passes itself to AddRechargeConnectRetryListener as that
 * listener's parent.
 */
package com.evvonix.rechargelibrary.impl;

import android.content.Context;

/**
 * Connection timeout: the wait dialog is closed and the user is asked whether to retry.
 */
class AddRechargeConnectTimeoutRunnable implements Runnable {
	final AddRechargePowerOnFailHandler handler;
	private final Context context;

	AddRechargeConnectTimeoutRunnable(final AddRechargePowerOnFailHandler handler, final Context context) {
		this.handler = handler;
		this.context = context;
	}

	@Override
	public void run() {
		// The wait dialog is closed first, so only the prompt stays on screen.
		handler.recharge.mDialogWaitDismiss();
		handler.recharge.mDialogShConnect.setDialogText("连接超时是否重新连接?");
		handler.recharge.mDialogShConnect.setDialogListener(new AddRechargeConnectRetryListener(this, context));
		handler.recharge.mDialogShConnect.show();
	}
}
