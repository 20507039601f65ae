package com.evvonix.rechargelibrary.impl;

import android.content.Context;

import com.evvonix.rechargelibrary.util.LNTReData;
import com.evvonix.rechargelibrary.util.PowerUtil;
import com.evvonix.rechargelibrary.view.DialogListener;

/**
 * Same lit-band prompt: No searches again with an empty MAC, and Yes saves the found address and
 * powers on.
 */
class AddRecharge$3$1$1 implements DialogListener {
	final ConnectSuccessRunnable outer;
	private final Context context;

	AddRecharge$3$1$1(final ConnectSuccessRunnable outer, final Context context) {
		this.outer = outer;
		this.context = context;
	}

	@Override
	public void negative() {
		outer.callback.recharge.findDevice(context, "");
	}

	@Override
	public void positive(Object... args) {
		outer.callback.recharge.showDialogBar("订单补充中...");
		outer.callback.recharge.mDialogWaitNfc.setprogressBar(0);
		// The trimmed address is saved under "mac" so later runs skip the search.
		LNTReData.MAC = LNTReData.device.getAddress().trim();
		LNTReData.putString("mac", LNTReData.MAC);
		PowerUtil.PowerOn(context, outer.callback.recharge.handler,
				outer.callback.recharge.activity);
	}
}
