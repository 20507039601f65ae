/*
 * Runnable that powers the device on without first powering it off. On success it sends tc_byte
 * through sendTransmit, and on failure it posts what 2 to the activity's powerOn handler.
 */
package com.evvonix.rechargelibrary;

import android.os.Message;

import com.evvonix.rechargelibrary.util.LNTReData;

class PowerOnFailTask implements Runnable {

	private final RechargeActivity activity;

	PowerOnFailTask(final RechargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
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
