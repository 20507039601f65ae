/*
 * Android service that owns one BLE GATT connection and exposes it to bound clients through
 * BleServiceImpl. connBle opens the link and posts a timeout to hdBle. BleGattCallback reacts to
 * stack events by building the controller that m_nModule selects and publishing results.
 * disconnBle leads to closeDevice, the only method that closes the gatt. The callback, handler,
 * receiver and binder classes read and write the package-private fields directly, and client
 * notifications all go through callback, which broadcasts to every registered IBleCallback.
 */
package cn.com.cylalix.bleservice;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.UUID;

public class BleService extends Service {
	private static final int CONNECT_TIMEOUT = 15000; // 连接超时为15秒
	private static final String TAG = "BleService";

	int m_nBleSwitch = BluetoothAdapter.STATE_OFF; // 蓝牙开关
	/**
	 * Clients see this through getBleState and 8193. connBle refuses with 4 only when
	 * m_nBleConnect, not this field, is 19.
	 */
	int m_nBleState = 18; // 蓝牙状态
	int m_nBleConnect = 18; // 蓝牙底层连接

	private BluetoothAdapter m_adtBle = null; // 辅助蓝牙类
	BluetoothGatt m_gattBle = null;

	RemoteCallbackList<IBleCallback> m_callbackBle = new RemoteCallbackList<IBleCallback>(); // 回调对象

	private BleReceiver m_brBle = new BleReceiver(this);

	/**
	 * Set through setMode. The controller is created for the mode in effect when the connection
	 * comes up, while each later branch reads the current value.
	 */
	int m_nModule = 2;
	BleController m_ctrlBle = null;
	BleDataController m_ctrlBleData = null;

	private int m_nRespLen = 0; // 蓝牙响应的长度
	/**
	 * Compared with Arrays.equals in BleGattCallback, so only a notification of exactly 20 zero
	 * bytes matches.
	 */
	byte[] m_arrErr = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };

	private final BluetoothGattCallback gattCallback = new BleGattCallback(this); // 蓝牙GATT操作回调接口

	/**
	 * Built without a Looper argument, so timeout messages run on the looper of the thread that
	 * constructs the service.
	 */
	Handler hdBle = new BleHandler(this); // 蓝牙超时消息处理

	@Override
	public IBinder onBind(Intent intent) {
		// Every bind returns a new BleServiceImpl, and all of them act on this one service's
		// fields.
		if (hasBle()) {
			m_adtBle = getBleAdapter();
		}
		return new BleServiceImpl(this);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		IntentFilter ifBle = new IntentFilter(); // 蓝牙过滤 注册
		ifBle.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
		ifBle.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
		ifBle.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
		// Unregistered in onDestroy, so the receiver is active for the whole service lifetime.
		registerReceiver(m_brBle, ifBle);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (null != m_brBle) {
			unregisterReceiver(m_brBle);
		}
		// Pending timeouts are dropped before closeDevice, so none can run disconnBle or
		// closeDevice after destruction.
		hdBle.removeCallbacksAndMessages(null);
		closeDevice();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (hasBle()) {
			m_adtBle = getBleAdapter();
		}
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public boolean onUnbind(Intent intent) {
		return super.onUnbind(intent);
	}

	/*
	 * 功  能：服务回调
	 * 参  数：msg - 回调标识
	 *         obj - 回调结果
	 * 返回值：无
	 */
	final synchronized void callback(int msg, Object obj) {
		// beginBroadcast and finishBroadcast must pair, hence the finally; synchronization keeps
		// two broadcasts on the list from overlapping.
		if (null != m_callbackBle) {
			try {
				// A RemoteException from one client leaves the loop, so clients after it in the
				// list miss this event.
				int N = m_callbackBle.beginBroadcast();
				for (int index = 0; index < N; index++) {
					// obj must fit the code: Integer for 8192 and 8193, String or null for 8195 to
					// 8197; 8194 ignores it. A mismatch throws ClassCastException.
					switch (msg) {
					case 8192: // 蓝牙开关
						m_callbackBle.getBroadcastItem(index).setBleSwitch((Integer) obj);
						break;
					case 8193: // 蓝牙状态
						m_callbackBle.getBroadcastItem(index).setBleState((Integer) obj);
						break;
					case 8194: // 服务发现
						m_callbackBle.getBroadcastItem(index).onServicesDiscovered();
						break;
					case 8195: // 特征值写入
						m_callbackBle.getBroadcastItem(index).onCharacteristicWrite(
								(String) obj);
						break;
					case 8196: // 描述符写入
						m_callbackBle.getBroadcastItem(index).onDescriptorWrite(
								(String) obj);
						break;
					case 8197: // 特征值变化
						m_callbackBle.getBroadcastItem(index).onCharacteristicChanged(
								(String) obj);
						break;
					default:
						break;
					}
				}
			} catch (RemoteException e) {
				Log.e(TAG, "call back fail");
			} finally {
				m_callbackBle.finishBroadcast();
			}
		}
	}

	/*
	 * 功  能：关闭设备
	 * 参  数：无
	 * 返回值：无
	 */
	
	final void closeDevice() {
		Log.v(TAG, "Enter closeDevice");
		// Repeated calls find the fields already null and only resend state 18 through 8193.
		if (2 == m_nModule) {
			if (null != m_ctrlBleData) {
				m_ctrlBleData.destory();
				m_ctrlBleData = null;
			}
		} else {
			if (null != m_ctrlBle) {
				m_ctrlBle = null;
			}
		}
		if (null != m_gattBle) {
			m_gattBle.close();
			m_gattBle = null;
		}
		m_nBleState = 18;
		callback(8193, m_nBleState);
		Log.v(TAG, "Leave closeDevice");
	}

	/*
	 * 功  能：连接设备
	 * 参  数：addr - 蓝牙地址
	 * 返回值：200 - 成功，0 - 不支持BLE，1 - 地址为空，2 - 适配器不可用，3 - 无对应设备，4 - 蓝牙正在连接
	 */
	final int connBle(String addr) {
		int nRet = 0;
		Log.v(TAG, "Enter connBle");

		if (19 == m_nBleConnect) { // 判断是否正在连接
			nRet = 4;
			Log.v(TAG, "bluetooth is connecting");
		} else {
			// The timeout is posted before any check, so it stays pending even when this call
			// returns 0, 1, 2 or 3. When it fires, BleHandler stores obj 18 in m_nBleConnect and
			// calls disconnBle.
			m_nBleState = 19;
			// 设置连接超时
			Message msg = new Message();
			msg.what = 196609;
			msg.obj = 18;
			hdBle.sendMessageDelayed(msg, CONNECT_TIMEOUT);

			if (null == addr) { // 第一步 检查设备地址
				Log.v(TAG, "address is null");
				nRet = 1;
			} else {
				// The adapter is fetched lazily if onBind or onStartCommand left it null. The
				// result is 0 when the device lacks BLE and 2 when the adapter is missing or
				// disabled.
				if (null == m_adtBle) { // 第二步 检查蓝牙状态
					if (hasBle()) {
						m_adtBle = getBleAdapter();
						if (null == m_adtBle) {
							Log.v(TAG, "adapter is null");
							nRet = 2;
							return nRet;
						}
					} else {
						Log.v(TAG, "bluetooth is error");
						return nRet;
					}
				}
				// 第三步 检查连接设备
				BluetoothDevice device = m_adtBle.getRemoteDevice(addr);
				// getRemoteDevice throws IllegalArgumentException for a malformed address instead
				// of returning null.
				if (null == device) {
					Log.v(TAG, "it has not remote device");
					nRet = 3;
				} else {
					// autoConnect false makes a direct attempt; 200 means only that the attempt
					// started, and the outcome arrives in onConnectionStateChange.
					m_gattBle = device.connectGatt(this, false, gattCallback);
					Log.v(TAG, "Leave  connBle");
					nRet = 200;
                }
			}
		}
		return nRet;
	}

	/*
	 * 功  能：断开连接
	 * 参  数：无
	 * 返回值：无
	 */
	final void disconnBle() {
		Message msg = new Message();
		msg.what = 196610;
		// With a gatt, closing waits for the disconnected event, which removes this message, or
		// for the 15-second timeout; without one, closeDevice runs on the handler's next pass.
		if (null != m_gattBle) {
			hdBle.sendMessageDelayed(msg, CONNECT_TIMEOUT);
			m_gattBle.disconnect();
		} else {
			hdBle.sendMessage(msg);
		}
	}

	/*
	 * 功  能：开启监听
	 * 参  数：serveruuid - 服务UUID
	 *         characuuid - 特征值UUID
	 * 返回值：true - 成功 false - 失败
	 */
	final boolean enableNotify(String serveruuid, String characuuid) {
		Log.v(TAG, "Enter enableCharac");
		boolean ret = false;
		if (null == m_gattBle) {
			Log.e(TAG, "gatt is null");
		} else {
			BluetoothGattService gattserver = m_gattBle.getService(UUID.fromString(serveruuid));
			if (null == gattserver) {
				Log.e(TAG, "gatt service is null");
			} else {
				BluetoothGattCharacteristic read = gattserver.getCharacteristic(UUID.fromString(characuuid));
				// UUID.fromString throws IllegalArgumentException for malformed UUID strings here
				// and in readCharacteristic.
				if (read == null || read.getDescriptors() == null) {
					Log.e(TAG, "characteristic read is null");
				} else {
					BluetoothGattDescriptor descriptor = null;
					if (read.getDescriptors().size() >= 1) {
						descriptor = read.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
					}
					if (descriptor == null) {
						Log.e(TAG, "descriptor is null");
					} else {
						// Notification needs both a local enable and a write of
						// ENABLE_NOTIFICATION_VALUE to the 0x2902 Client Characteristic
						// Configuration descriptor. true means these calls were made, and the
						// write's completion arrives as 8196.
						m_gattBle.setCharacteristicNotification(read, true);
						descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
						m_gattBle.writeDescriptor(descriptor);
						ret = true;
						Log.v(TAG, "Leave enableCharac");
					}
				}

			}
		}

		return ret;
	}

	/*
	 * 功  能：重置缓存
	 * 参  数：无
	 * 返回值：true - 成功 false - 失败
	 */
	final boolean refreshCache() {
        boolean bRet = false;
        if(null != m_gattBle){
        	try {
                BluetoothGatt gatt = m_gattBle;
                // Calls the hidden refresh method by reflection; any reflection failure is logged
                // and false is returned.
                Method refresh = gatt.getClass().getMethod("refresh", new Class[0]);
				if (null != refresh) {
					bRet = (Boolean) refresh.invoke(gatt);
				}
			} catch (NoSuchMethodException e) {
				Log.e(TAG, e.getMessage());
			} catch (InvocationTargetException e) {
				Log.e(TAG, e.getMessage());
			} catch (IllegalAccessException e) {
				Log.e(TAG, e.getMessage());
			}
        }
        return bRet;
	}
	
	// 读取特征值
	final boolean readCharacteristic(String serveruuid, String characuuid){
		if (null == m_gattBle) {
			return false;
		}
		BluetoothGattService servicegatt = m_gattBle.getService(UUID.fromString(serveruuid));
		if (null == servicegatt) {
			return false;
		}
		BluetoothGattCharacteristic characteristic = servicegatt.getCharacteristic(UUID.fromString(characuuid));
		if (null == characteristic) {
			return false;
		}
		characteristic.setValue(new byte[0]);
		// true means the read started; the value later reaches only the log in
		// onCharacteristicRead.
		return m_gattBle.readCharacteristic(characteristic);
	}
	
	// 获取蓝牙适配器
	private BluetoothAdapter getBleAdapter() {
		final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
		final BluetoothAdapter ba = bluetoothManager.getAdapter();
		// Both paths reset m_nBleState to 18 without a callback; a null result makes connBle
		// return 2.
		if (ba == null || !ba.isEnabled()) {
			m_nBleSwitch = BluetoothAdapter.STATE_OFF;
			m_nBleState = 18;
			return null;
		}
		m_nBleSwitch = BluetoothAdapter.STATE_ON;
		m_nBleState = 18;
		return ba;
	}

	// 确认设备是否支持蓝牙
	private boolean hasBle() {
		// 使用此检查确定BLE是否支持在设备上,然后你可以选择性禁用BLE相关的功能
		if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
			// connBle returns 0 when this check fails.
			m_nBleSwitch = BluetoothAdapter.ERROR;
			return false;
		}
		return true;
	}
}
