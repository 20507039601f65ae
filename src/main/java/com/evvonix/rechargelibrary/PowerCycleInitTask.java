/*
 * Runnable that powers the device off, waits 50 ms, powers it on and sends the activity's tc_byte
 * through sendTransmitRecharInitBusiness, then logs how many entries the connection helper has
 * cached.
 */
package com.evvonix.rechargelibrary;

import android.os.Message;

import com.evvonix.rechargelibrary.util.LNTReData;

import java.util.List;

class PowerCycleInitTask implements Runnable{

	private final RechargeActivity activity;

	PowerCycleInitTask(final RechargeActivity activity) {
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
		// powerOn returns an Object that is cast to Boolean. A false result posts message what 1
		// to the activity's powerOn handler.
		if((Boolean) LNTReData.connectFactoryImpl.powerOn()){
			activity.mConnectImplUtil.sendTransmitRecharInitBusiness(activity.handler, activity.tc_byte.length,
					activity.tc_byte);
			List<?> mCpuList=activity.mConnectImplUtil.getmCpuList();
			// The cache size is logged only when getmCpuList returns a list.
			if(mCpuList!=null){
				LNTReData.LntLog("LNT", "已缓存" + mCpuList.size() + "条数据");
			}
		}else{
			
			Message msg = new Message();
			msg.what = 1;
			activity.powerOn.sendMessage(msg);
		}
	}
	
	
}
