/*
 * Posted once the search has set LNTReData.device, which both branches read. It branches on the
 * recharge object's MAC. When the MAC is empty, the LED is flashed and the question goes through
 * AddRechargeDeviceFoundLitListener. Otherwise the same steps as that listener's Yes run at once.
 */
package com.evvonix.rechargelibrary.impl;

import android.content.Context;
import android.text.TextUtils;

import com.evvonix.rechargelibrary.util.LNTReData;
import com.evvonix.rechargelibrary.util.PowerUtil;

/**
 * Runs once a device is found. Without a saved MAC the user must confirm the band is lit before
 * its address is taken; with one, power-on starts at once.
 */
class AddRechargeDeviceFoundRunnable implements Runnable {
	final AddRechargePowerOnFailHandler handler;
	private final Context context;

	AddRechargeDeviceFoundRunnable(final AddRechargePowerOnFailHandler handler, final Context context) {
		this.handler = handler;
		this.context = context;
	}

	@Override
	public void run() {
		// An empty MAC means no device was paired before, so the LED is flashed for the user to
		// identify it.
		if (TextUtils.isEmpty(handler.recharge.MAC)) {
			PowerUtil.led_show(handler.recharge.activity,
					LNTReData.device);
			// The wait dialog closes before the question, so the user can answer it.
			handler.recharge.mDialogWaitDismiss();
			handler.recharge.mDialogShConnect.setDialogListener(new AddRechargeDeviceFoundLitListener(this, context));
			handler.recharge.mDialogShConnect.setDialogText("您的手环是否已经点亮?");
			handler.recharge.mDialogShConnect.show();
		} else {
			handler.recharge.showDialogBar("订单补充中...");
			handler.recharge.mDialogWaitNfc.setprogressBar(0);
			// The found device's address overwrites the shared MAC even when one was saved, so the
			// stored value follows the device actually found.
			LNTReData.MAC = LNTReData.device.getAddress().trim();
			LNTReData.putString("mac", LNTReData.MAC);
			// Same power-on call as the listener's Yes, so the result arrives on the recharge
			// handler.
			PowerUtil.PowerOn(context, handler.recharge.handler,
					handler.recharge.activity);
		}
	}
}
