/*
 * Listener for the lit prompt that AddRechargeDeviceFoundRunnable shows when no MAC is saved. It
 * reaches the recharge object through that runnable's handler field.
 */
package com.evvonix.rechargelibrary.impl;

import android.content.Context;

import com.evvonix.rechargelibrary.util.LNTReData;
import com.evvonix.rechargelibrary.util.PowerUtil;
import com.evvonix.rechargelibrary.view.DialogListener;

/**
 * Answers the question of whether the band is lit, shown when no MAC is known.
 */
class AddRechargeDeviceFoundLitListener implements DialogListener {
	final AddRechargeDeviceFoundRunnable parent;
	private final Context context;

	AddRechargeDeviceFoundLitListener(final AddRechargeDeviceFoundRunnable parent, final Context context) {
		this.parent = parent;
		this.context = context;
	}

	@Override
	public void negative() {
		// No: the search starts again with an empty MAC.
		parent.handler.recharge.findDevice(context, "");
	}

	@Override
	public void positive(Object... args) {
		// Yes shows the progress dialog and resets it to 0, so the later card steps can set 25, 50
		// and 75.
		parent.handler.recharge.showDialogBar("订单补充中...");
		parent.handler.recharge.mDialogWaitNfc
				.setprogressBar(0);
		// Yes: the found device's address is stored as the MAC for later connections, then
		// power-on starts.
		LNTReData.MAC = LNTReData.device.getAddress().trim();
		// The trimmed address is persisted under "mac", so it outlives this run.
		LNTReData.putString("mac", LNTReData.MAC);
		// Power-on reports to the recharge handler rather than to this listener.
		PowerUtil.PowerOn(context, parent.handler.recharge.handler,
				parent.handler.recharge.activity);
	}
}
