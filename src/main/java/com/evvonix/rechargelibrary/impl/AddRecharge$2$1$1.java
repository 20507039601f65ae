package com.evvonix.rechargelibrary.impl;

import android.content.Context;

import com.evvonix.rechargelibrary.util.LNTReData;
import com.evvonix.rechargelibrary.util.PowerUtil;
import com.evvonix.rechargelibrary.view.DialogListener;

/**
 * Answers the question of whether the band is lit, shown when no MAC is known.
 */
class AddRecharge$2$1$1 implements DialogListener {
	final AddRecharge$2$1 outer;
	private final Context context;

	AddRecharge$2$1$1(final AddRecharge$2$1 outer, final Context context) {
		this.outer = outer;
		this.context = context;
	}

	@Override
	public void negative() {
		// No: the search starts again with an empty MAC.
		outer.outer.outer.findDevice(context, "");
	}

	@Override
	public void positive(Object... args) {
		outer.outer.outer.showDialogBar("订单补充中...");
		outer.outer.outer.mDialogWaitNfc
				.setprogressBar(0);
		// Yes: the found device's address is stored as the MAC for later connections, then
		// power-on starts.
		LNTReData.MAC = LNTReData.device.getAddress().trim();
		LNTReData.putString("mac", LNTReData.MAC);
		PowerUtil.PowerOn(context, outer.outer.outer.handler,
				outer.outer.outer.activity);
	}
}
