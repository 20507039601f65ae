/*
 * Runnable that powers the device off, waits 50 ms, powers it on and sends tc_byte through
 * sendTransmit with the activity's handler; if power-on fails, it posts what 2 to the powerOn
 * handler.
 */
package com.evvonix.rechargelibrary;

import android.os.Message;

import com.evvonix.rechargelibrary.util.LNTReData;

class PowerCycleTask implements Runnable {

	private final RechargeActivity activity;

	PowerCycleTask(final RechargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		LNTReData.connectFactoryImpl.powerOff();
		try {
			Thread.sleep(50);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if((Boolean) LNTReData.connectFactoryImpl.powerOn()){
			activity.mConnectImplUtil.sendTransmit(activity.handler, activity.tc_byte.length,
					activity.tc_byte);
		}else{
			Message msg = new Message();
			msg.what = 2;
			activity.powerOn.sendMessage(msg);
		}
	}
	
	
}
