/*
 * Worker-thread step for the LINKLOVE channel, started from the init-business case of
 * AddRechargeHandler. It reads tc_byte from the shared recharge object, so that field must be set
 * before the thread starts.
 */
package com.evvonix.rechargelibrary.impl;

import android.os.Message;

import com.evvonix.rechargelibrary.util.LNTReData;

/**
 * Powers the band (204) on off the UI thread, then sends the command batch; replies come back to
 * the recharge handler as 304/305.
 */
class AddRechargeTransmitRunnable implements Runnable {
	final AddRechargeHandler handler;

	AddRechargeTransmitRunnable(final AddRechargeHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		// A null result counts as a failed power-on.
		if (Boolean.TRUE.equals(LNTReData.connectFactoryImpl.powerOn())) {
			handler.recharge.mConnectImplUtil.sendTransmit(handler.recharge.handler,
					handler.recharge.tc_byte.length, handler.recharge.tc_byte);
		} else {
			Message msg = new Message();
			// The message carries no data; only its arrival on recharge.powerOn matters.
			msg.what = 1;
			handler.recharge.powerOn.sendMessage(msg);
		}
	}
}
