/*
 * Waits on its own thread until the phone's Bluetooth adapter is enabled, then posts
 * BLUETOOTH_ISOPEN to the owning Balance's handler, so the query resumes for its typeCode.
 */
package com.evvonix.rechargelibrary.impl;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.os.Message;

import com.evvonix.rechargelibrary.util.Const;
import com.evvonix.rechargelibrary.util.LNTReData;

/**
 * 等待蓝牙开启后通知重新连接
 */
class BluetoothWaitRunnable implements Runnable
{
	private final Balance owner;
	private final Activity activity;
	BluetoothWaitRunnable(final Balance owner, final Activity activity)
	{
		this.owner = owner;
		this.activity = activity;
	}
	
	public void run()
	{
		BluetoothManager bluetoothManager = (BluetoothManager) activity
				.getSystemService(Activity.BLUETOOTH_SERVICE);
		final BluetoothAdapter adapter = bluetoothManager.getAdapter();
		// Checks again with no pause between reads and returns after the one post; there is no
		// other exit.
		while (true) {
			boolean isopen = adapter.isEnabled();
			LNTReData.LntLog("LNT", "isopen = " + isopen);
			if (isopen) {
				LNTReData.LntLog("LNT", "msg.what = 202");
				Message msg = new Message();
				msg.what = Const.BLUETOOTH_ISOPEN;
				this.owner.handler.sendMessage(msg);
				return;
			}
		}
	}
}
