/*
 * Dialog listener that calls back into the recharge object reached through the
 * ConnectSuccessRunnable's callback field. It runs the same steps as
 * AddRechargeDeviceFoundLitListener, and power-on results go to the recharge handler, not to this
 * listener.
 */
package com.evvonix.rechargelibrary.impl;

import android.content.Context;

import com.evvonix.rechargelibrary.util.LNTReData;
import com.evvonix.rechargelibrary.util.PowerUtil;
import com.evvonix.rechargelibrary.view.DialogListener;

/**
 * Same lit-band prompt: No searches again with an empty MAC, and Yes saves the found address and
 * powers on.
 */
class AddRechargeBandLitListener implements DialogListener {
	final ConnectSuccessRunnable parent;
	private final Context context;

	AddRechargeBandLitListener(final ConnectSuccessRunnable parent, final Context context) {
		this.parent = parent;
		this.context = context;
	}

	@Override
	public void negative() {
		// No leaves the stored MAC untouched and only starts a new search.
		parent.callback.recharge.findDevice(context, "");
	}

	@Override
	public void positive(Object... args) {
		// The progress dialog is shown and reset to 0 before power-on, so the later steps can
		// raise it.
		parent.callback.recharge.showDialogBar("订单补充中...");
		parent.callback.recharge.mDialogWaitNfc.setprogressBar(0);
		// The trimmed address is saved under "mac" so later runs skip the search.
		LNTReData.MAC = LNTReData.device.getAddress().trim();
		// Persists the same trimmed value, so LNTReData.MAC and the stored "mac" agree.
		LNTReData.putString("mac", LNTReData.MAC);
		PowerUtil.PowerOn(context, parent.callback.recharge.handler,
				parent.callback.recharge.activity);
	}
}
