/*
 * Every incoming message leads to the same outcome: the wait dialog closes and a toast is shown,
 * whatever msg.what or msg.obj hold.
 */
package com.evvonix.rechargelibrary.impl;

import android.os.Handler;
import android.os.Message;

/**
 * Any message on this handler is treated as a power-on failure, whatever its code.
 */
class AddRechargePowerOnFailHandler extends Handler {
	final AddRecharge recharge;

	AddRechargePowerOnFailHandler(final AddRecharge recharge) {
		this.recharge = recharge;
	}

	@Override
	public void handleMessage(Message msg) {
		recharge.mDialogWaitDismiss();
		recharge.showToast("上电失败");
	}
}
