/*
 * Runs the connect and disconnect timeouts that BleService posts to hdBle; BleGattCallback removes
 * each one when the matching state change arrives first.
 */
package cn.com.cylalix.bleservice;

import android.os.Handler;
import android.os.Message;

class BleHandler extends Handler {

	final BleService bleService;

	BleHandler(BleService bs) {
		bleService = bs;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 196609: // 连接超时
			bleService.m_nBleConnect = (Integer) msg.obj;
			bleService.disconnBle();
			break;
		case 196610: // 断开连接超时
			bleService.closeDevice();
			break;
		}
	}
}
