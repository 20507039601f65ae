/*
 * Handles system Bluetooth broadcasts registered in BleService.onCreate. Adapter on/off changes
 * are stored and forwarded to clients, and bond changes are only logged. Pairing requests are
 * accepted without user input, but only for the device that BleService currently holds a gatt for.
 */
package cn.com.cylalix.bleservice;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

class BleReceiver extends BroadcastReceiver {

	private static final String TAG = "BleReceiver";

	final BleService bleService;

	BleReceiver(BleService bs) {
		bleService = bs;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		final String action = intent.getAction();
		Log.v(TAG, "action=" + action);
		if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
			// If the extra is missing, ERROR is stored and clients receive that value through 8192
			// as well.
			bleService.m_nBleSwitch = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE,
					BluetoothAdapter.ERROR); // 新的状态
			bleService.callback(8192, bleService.m_nBleSwitch);
			if (bleService.m_nBleSwitch == BluetoothAdapter.STATE_OFF) { // 蓝牙已经关闭 蓝牙连接也会关闭
				// disconnBle ends in closeDevice, either at once when there is no gatt or after
				// the disconnect event or its timeout, so the state falls back to 18.
				bleService.disconnBle();
			}
		} else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
			BluetoothDevice btDevice = intent
					.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
			int bondState = btDevice.getBondState();
			switch (bondState) {
			case BluetoothDevice.BOND_NONE:
				Log.d(TAG, "bound none");
				break;
			case BluetoothDevice.BOND_BONDING:
				Log.d(TAG, "bonding");
				break;
			case BluetoothDevice.BOND_BONDED:
				Log.d(TAG, "bonded");
				break;
			}
		} else if (BluetoothDevice.ACTION_PAIRING_REQUEST.equals(action)) {

			final BluetoothDevice btDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

			Log.v(TAG, btDevice.getAddress() + " is paring");

			// Runs only on API 18 and newer and only for the tracked device; requests for any
			// other device are left to the system.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2
					&& isConnectingDevice(btDevice)) {
				btDevice.createBond();
				btDevice.setPairingConfirmation(true);
			}
		}

	}

	// 仅对本服务正在连接的设备自动确认配对
	private boolean isConnectingDevice(BluetoothDevice btDevice) {
		// connBle stores m_gattBle as soon as connectGatt returns, so a device still connecting
		// already matches here. The address comparison ignores case.
		final BluetoothGatt gatt = bleService.m_gattBle;
		if (null == btDevice || null == gatt || null == gatt.getDevice()) {
			return false;
		}
		final String addr = btDevice.getAddress();
		return null != addr && addr.equalsIgnoreCase(gatt.getDevice().getAddress());
	}

}
