/*
 * Answers the prompt to turn Bluetooth on. The positive button shows a progress text, asks the
 * adapter to enable, and starts a BluetoothEnableRunnable thread that waits for the adapter. The
 * negative button reports a connection failure to the recharge callback, when one is set, and
 * closes the activity.
 */
package com.evvonix.rechargelibrary;

import android.bluetooth.BluetoothAdapter;

import com.evvonix.rechargelibrary.util.CPResourceUtil;
import com.evvonix.rechargelibrary.view.DialogListener;

class BluetoothEnableDialogListener implements DialogListener {


	private final BluetoothAdapter bluetoothAdapter;


	final ConnectionActivity connectionActivity;

	BluetoothEnableDialogListener(ConnectionActivity o, BluetoothAdapter bluetoothAdapter) {
		this.connectionActivity = o;
		this.bluetoothAdapter = bluetoothAdapter;
	}

	@Override
	public void positive(Object... args) {
		connectionActivity.connectTypeDialogShow(connectionActivity.getString(CPResourceUtil.getStringId(connectionActivity.getApplicationContext(), "lntsdk_connect_now_open_bt")));
		bluetoothAdapter.enable();
		// BluetoothAdapter.enable() returns before the radio is actually on, so the wait for it
		// runs on a separate thread instead of on the caller's.
		new Thread(new BluetoothEnableRunnable(this)).start();
	}

	@Override
	public void negative() {
		String msg = connectionActivity.getResources().getString(CPResourceUtil.getStringId(connectionActivity, "lntsdk_connection_fail"));
		if (connectionActivity.rechargeCallback != null) {
			connectionActivity.rechargeCallback.onFail(msg);
		}
		connectionActivity.finish();
	}
}
