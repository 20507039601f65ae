package com.evvonix.rechargelibrary.impl;

import android.content.Context;
import android.text.TextUtils;

import com.evvonix.rechargelibrary.util.LNTReData;
import com.evvonix.rechargelibrary.util.PowerUtil;

/**
 * Runs once a device is found. Without a saved MAC the user must confirm the band is lit before
 * its address is taken; with one, power-on starts at once.
 */
class AddRecharge$2$1 implements Runnable {
	final AddRecharge$2 outer;
	private final Context context;

	AddRecharge$2$1(final AddRecharge$2 outer, final Context context) {
		this.outer = outer;
		this.context = context;
	}

	@Override
	public void run() {
		// An empty MAC means no device was paired before, so the LED is flashed for the user to
		// identify it.
		if (TextUtils.isEmpty(outer.outer.MAC)) {
			PowerUtil.led_show(outer.outer.activity,
					LNTReData.device);
			outer.outer.mDialogWaitDismiss();
			outer.outer.mDialogShConnect.setDialogListener(new AddRecharge$2$1$1(this, context));
			outer.outer.mDialogShConnect.setDialogText("您的手环是否已经点亮?");
			outer.outer.mDialogShConnect.show();
		} else {
			outer.outer.showDialogBar("订单补充中...");
			outer.outer.mDialogWaitNfc.setprogressBar(0);
			LNTReData.MAC = LNTReData.device.getAddress().trim();
			LNTReData.putString("mac", LNTReData.MAC);
			PowerUtil.PowerOn(context, outer.outer.handler,
					outer.outer.activity);
		}
	}
}
