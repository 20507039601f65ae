package com.evvonix.rechargelibrary.impl;

import android.os.Message;

import com.evvonix.rechargelibrary.util.LNTReData;

/**
 * Powers the band (204) on off the UI thread, then sends the command batch; replies come back to
 * the recharge handler as 304/305.
 */
class AddRecharge$1$1 implements Runnable {
	final AddRecharge$1 handler;

	AddRecharge$1$1(final AddRecharge$1 handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		// A null result counts as a failed power-on.
		if (Boolean.TRUE.equals(LNTReData.connectFactoryImpl.powerOn())) {
			handler.outer.mConnectImplUtil.sendTransmit(handler.outer.handler,
					handler.outer.tc_byte.length, handler.outer.tc_byte);
		} else {
			Message msg = new Message();
			msg.what = 1;
			handler.outer.powerOn.sendMessage(msg);
		}
	}
}
