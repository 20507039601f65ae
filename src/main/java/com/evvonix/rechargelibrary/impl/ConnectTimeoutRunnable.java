package com.evvonix.rechargelibrary.impl;

import android.content.Context;

/**
 * Connection timeout: the wait dialog is closed and the user is asked whether to retry.
 */
class ConnectTimeoutRunnable implements Runnable {
	final PowerOnFailHandler handler;
	private final Context context;

	ConnectTimeoutRunnable(final PowerOnFailHandler handler, final Context context) {
		this.handler = handler;
		this.context = context;
	}

	@Override
	public void run() {
		handler.recharge.mDialogWaitDismiss();
		handler.recharge.mDialogShConnect.setDialogText("连接超时是否重新连接?");
		handler.recharge.mDialogShConnect.setDialogListener(new ConnectTimeoutRetryListener(this, context));
		handler.recharge.mDialogShConnect.show();
	}
}
