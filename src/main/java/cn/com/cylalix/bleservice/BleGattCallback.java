/*
 * Receives GATT events from the Android stack for the connection opened by BleService and turns
 * them into changes to that service's fields plus callback codes for bound clients. When a
 * connection comes up, it builds a fresh controller chosen by m_nModule (2 selects
 * BleDataController, any other value BleController). Write completions then tell that controller
 * to continue sending, and notifications store the received bytes in it. The class keeps no data
 * of its own beyond the service reference, so every effect lands on the shared BleService fields.
 */
package cn.com.cylalix.bleservice;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.util.Log;

import cn.com.cylalix.bleservice.utils.ConvertUtil;

import java.util.Arrays;

class BleGattCallback extends BluetoothGattCallback {

	private static final String TAG = "BleService";

	final BleService bleService;

	BleGattCallback(BleService bs) {
		bleService = bs;
	}

	/**
	 * Synchronized with onCharacteristicWrite on this callback object, so storing a notification
	 * and advancing a send never run at the same time here.
	 */
	@Override
	public synchronized void onCharacteristicChanged(BluetoothGatt paramBluetoothGatt,
			BluetoothGattCharacteristic paramBluetoothGattCharacteristic) {
		super.onCharacteristicChanged(paramBluetoothGatt,
				paramBluetoothGattCharacteristic);
		
				String uuid = paramBluetoothGattCharacteristic.getUuid()
						.toString();
				byte[] resp = paramBluetoothGattCharacteristic.getValue();
				
				Log.v(TAG,
						"onCharacteristicChanged:" + uuid + "--"
								+ ConvertUtil.bytesToHex(resp));
				
				// 尚无响应时收到的全零数据被忽略，且不通知回调
				if (2 == bleService.m_nModule) {
					// With no controller for the current mode, for example before connecting or
					// after closeDevice, the bytes are dropped but the 8197 callback below is
					// still sent.
					if (null != bleService.m_ctrlBleData) { 
						// The zero-frame filter applies only while the controller holds no
						// response, and Arrays.equals also needs equal length. A first 20-byte
						// all-zero frame returns with no callback, a 19-byte zero frame is stored,
						// and once a response exists even a 20-byte zero frame is stored.
						if (null == bleService.m_ctrlBleData.getResp()
								&& Arrays.equals(resp, bleService.m_arrErr)) {
							return;
						}
						bleService.m_ctrlBleData.setResp(resp);
					}
				} else {
					if (null != bleService.m_ctrlBle) {
						if (null == bleService.m_ctrlBle.getResp()
								&& Arrays.equals(resp, bleService.m_arrErr)) {
							return;
						}
						bleService.m_ctrlBle.setResp(resp);
					}
				}
				// Clients receive only the UUID and must call getResp through the binder to obtain
				// the bytes stored above.
				bleService.callback(8197, uuid);
				

	}

	/**
	 * Only logs the value: no callback code is sent and nothing reaches the controller.
	 */
	@Override
	public void onCharacteristicRead(BluetoothGatt paramBluetoothGatt,
			BluetoothGattCharacteristic paramBluetoothGattCharacteristic,
			int paramInt) {
		super.onCharacteristicRead(paramBluetoothGatt,
				paramBluetoothGattCharacteristic, paramInt);
		Log.v(TAG,
				"onCharacteristicRead:"
						+ paramBluetoothGattCharacteristic.getUuid().toString()
						+ "--"
						+ ConvertUtil.bytesToHex(paramBluetoothGattCharacteristic.getValue()));
	}

	@Override
	public synchronized void onCharacteristicWrite(
			BluetoothGatt paramBluetoothGatt,
			BluetoothGattCharacteristic paramBluetoothGattCharacteristic,
			int paramInt) {
		super.onCharacteristicWrite(paramBluetoothGatt,
				paramBluetoothGattCharacteristic, paramInt);
		String uuid = paramBluetoothGattCharacteristic.getUuid().toString();
		Log.v(TAG,
				"onCharacteristicWrite:"
						+ uuid
						+ "--"
						+ ConvertUtil.bytesToHex(paramBluetoothGattCharacteristic
								.getValue()));
		// Each completed write calls continueSend on the controller matching the current m_nModule
		// before clients hear 8195; paramInt is not consulted.
		if (2 == bleService.m_nModule) {
			if (null != bleService.m_ctrlBleData) {
				bleService.m_ctrlBleData.continueSend();
			}
		} else {
			if (null != bleService.m_ctrlBle) {
				bleService.m_ctrlBle.continueSend();
			}
		}

		bleService
				.callback(8195, uuid);
	}

	@Override
	public void onConnectionStateChange(BluetoothGatt paramBluetoothGatt,
			int paramInt1, int paramInt2) {
		super.onConnectionStateChange(paramBluetoothGatt, paramInt1, paramInt2);
		// The stack's gatt replaces the stored one before any branch, so closeDevice below closes
		// this same object.
		bleService.m_gattBle = paramBluetoothGatt;
		Log.v(TAG, "Enter onConnectionStateChange:" + paramInt2);
		if (paramInt2 == BluetoothProfile.STATE_CONNECTED) {
			if (bleService.m_gattBle.getDevice().getBondState() == BluetoothDevice.BOND_BONDED) {
				Log.e("blelog", "bond state");
			}
			bleService.hdBle.removeMessages(196609); // 连接成功干掉计时器
			// The controller is built from the gatt just stored, for the mode in effect now; later
			// reads go to whichever field the current m_nModule selects.
			if (2 == bleService.m_nModule) {
				bleService.m_ctrlBleData = new BleDataController(
						bleService.m_gattBle);
			} else {
				bleService.m_ctrlBle = new BleController(bleService.m_gattBle);
			}
			// State 22 is stored and published through 8193; clients can also poll it with
			// getBleState.
			bleService.m_nBleState = 22;
			bleService.callback(8193,
					bleService.m_nBleState);
		} else if (paramInt2 == BluetoothProfile.STATE_DISCONNECTED) {
			bleService.hdBle.removeMessages(196610); // 断开连接成功干掉计时器
			// closeDevice destroys the controller, closes and clears the gatt, sets state 18 and
			// sends 8193. Intermediate states reach neither branch and are only logged.
			bleService.closeDevice();
		}
		Log.v(TAG, "Leave onConnectionStateChange");
	}

	@Override
	public void onDescriptorRead(BluetoothGatt paramBluetoothGatt,
			BluetoothGattDescriptor paramBluetoothGattDescriptor, int paramInt) {
		super.onDescriptorRead(paramBluetoothGatt, paramBluetoothGattDescriptor,
				paramInt);
		Log.v(TAG,
				"onDescriptorRead:"
						+ paramBluetoothGattDescriptor.getCharacteristic()
								.getUuid().toString() + "---"
						+ ConvertUtil.bytesToHex(paramBluetoothGattDescriptor.getValue()));
	}

	@Override
	public void onDescriptorWrite(BluetoothGatt paramBluetoothGatt,
			BluetoothGattDescriptor paramBluetoothGattDescriptor, int paramInt) {
		super.onDescriptorWrite(paramBluetoothGatt,
				paramBluetoothGattDescriptor, paramInt);
		String uuid = paramBluetoothGattDescriptor.getCharacteristic().getUuid()
				.toString();
		// Reports the UUID of the descriptor's characteristic, which is the characuuid passed to
		// enableCharac.
		Log.v(TAG,
				"onDescriptorWrite:" + uuid);
				bleService.callback(
						8196, uuid);
	}

	@Override
	public void onServicesDiscovered(BluetoothGatt paramBluetoothGatt,
			int paramInt) {
		super.onServicesDiscovered(paramBluetoothGatt, paramInt);
		// Only a successful discovery reaches clients, as 8194 with a null object; a failure is
		// logged and clients get no callback.
		if (paramInt == BluetoothGatt.GATT_SUCCESS) {
			bleService.callback(
					8194, null);
		} else {
			Log.e(TAG, "service discovery fail");
		}
	}
}
