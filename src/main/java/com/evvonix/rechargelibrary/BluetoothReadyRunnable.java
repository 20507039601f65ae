/*
 * Polls the Bluetooth adapter until it reports enabled, then sends Const.BLUETOOTH_ISOPEN to
 * ConnectionActivity.handler so the link of the current transport can start. The loop has no pause
 * or limit, so run must not be called on the UI thread.
 */
package com.evvonix.rechargelibrary;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Message;

import com.evvonix.rechargelibrary.util.Const;
import com.evvonix.rechargelibrary.util.LNTReData;

/**
 * Waits for Bluetooth to turn on, then sends 209 so the handler starts the link for this
 * connection type.
 */
class BluetoothReadyRunnable implements Runnable{

	final SearchClickListener outer;

	BluetoothReadyRunnable(SearchClickListener outer) {
		this.outer = outer;
	}

	public void run() {
		// Reaches the Context through outer.activity.activity, the field onDestroy sets to null.
		final BluetoothManager bluetoothManager = (BluetoothManager) outer.activity.activity
				.getSystemService(Context.BLUETOOTH_SERVICE);
		BluetoothAdapter mAdapter = bluetoothManager.getAdapter();
		// wait until Bluetooth has been switched on
		do {
			// Each pass logs the state; the loop returns only once isEnabled is true.
			LNTReData.LntLog("LNT", "isopen = " + mAdapter.isEnabled());
		} while (!mAdapter.isEnabled());
		LNTReData.LntLog("LNT", "msg.what = 202");
		Message message = new Message();
		// The handler, not this runnable, chooses what to connect from connection_type.
		message.what = Const.BLUETOOTH_ISOPEN;
		outer.activity.handler.sendMessage(message);
	}
}
