package com.evvonix.rechargelibrary.impl;

import android.content.Context;

/**
 * Connection timeout: the wait dialog is closed and the user is asked whether to retry.
 */
class AddRecharge$2$2 implements Runnable {
	final AddRecharge$2 outer;
	private final Context context;

	AddRecharge$2$2(final AddRecharge$2 outer, final Context context) {
		this.outer = outer;
		this.context = context;
	}

	@Override
	public void run() {
		outer.outer.mDialogWaitDismiss();
		outer.outer.mDialogShConnect.setDialogText("连接超时是否重新连接?");
		outer.outer.mDialogShConnect.setDialogListener(new AddRecharge$2$2$1(this, context));
		outer.outer.mDialogShConnect.show();
	}
}
