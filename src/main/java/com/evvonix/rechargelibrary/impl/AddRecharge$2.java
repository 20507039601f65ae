package com.evvonix.rechargelibrary.impl;

import android.os.Handler;
import android.os.Message;

/**
 * Any message on this handler is treated as a power-on failure, whatever its code.
 */
class AddRecharge$2 extends Handler {
	final AddRecharge outer;

	AddRecharge$2(final AddRecharge outer) {
		this.outer = outer;
	}

	@Override
	public void handleMessage(Message msg) {
		outer.mDialogWaitDismiss();
		outer.showToast("上电失败");
	}
}
