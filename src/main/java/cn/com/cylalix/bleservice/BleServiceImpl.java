/*
 * Binder implementation of IBleService handed out by BleService.onBind; each method forwards to
 * the service's fields or methods. Data calls (sendData, getResp, cleanResp) go to whichever
 * controller m_nModule currently selects. They return false or null, or do nothing, when that
 * controller does not exist, as before a connection comes up or after closeDevice.
 */
package cn.com.cylalix.bleservice;

import android.os.RemoteException;
import android.util.Log;

import cn.com.cylalix.bleservice.utils.ConvertUtil;

public class BleServiceImpl extends IBleService.Stub {

	private static final String TAG = "BleService";

	final BleService bleService;

	public BleServiceImpl(BleService bs) {
		bleService = bs;
	}

	@Override
	public void cleanResp() throws RemoteException {
		if (2 == bleService.m_nModule) {
			if (null != bleService.m_ctrlBleData) {
				bleService.m_ctrlBleData.cleanResp();
			}
		} else {
			if (null != bleService.m_ctrlBle) {
				bleService.m_ctrlBle.cleanResp();
			}
		}
	}

	@Override
	public int connect(String address) throws RemoteException {
		return bleService.connBle(address);
	}

	@Override
	public void disconnect() throws RemoteException {
		Log.v(TAG, "Enter disconnect");
		bleService.disconnBle();
		Log.v(TAG, "Leave disconnect");
	}

	@Override
	public boolean discoverServices() throws RemoteException {

		boolean result = false;

		if (bleService.m_gattBle == null) {
			return result;
		} else {
			// If discovery cannot start, the result of refreshCache is returned instead; that
			// value says only whether refresh ran, and discovery is not retried here. Success
			// arrives later as 8194.
			boolean bRet = bleService.m_gattBle.discoverServices();
			if (!bRet) {
				bRet = bleService.refreshCache();
			}
			return bRet;
		}
	}

	@Override
	public boolean enableCharac(String serveruuid, String characuuid)
			throws RemoteException {
		return bleService.enableNotify(serveruuid, characuuid);
	}

	@Override
	public int getBleState() throws RemoteException {
		return bleService.m_nBleState;
	}

	@Override
	public int getBleSwitch() throws RemoteException {
		return bleService.m_nBleSwitch;

	}

	@Override
	public byte[] getResp() throws RemoteException {
		byte[] resp = null;
		if (2 == bleService.m_nModule) {
			if (null != bleService.m_ctrlBleData) {
				// The bytes were stored by onCharacteristicChanged; null means nothing has been
				// stored yet.
				resp = bleService.m_ctrlBleData.getResp();
			}
		} else {
			if (null != bleService.m_ctrlBle) {
				resp = bleService.m_ctrlBle.getResp();
			}
		}
		return resp;

	}

	@Override
	public boolean readRequest(String serveruuid, String characuuid)
			throws RemoteException {
		return bleService.readCharacteristic(serveruuid, characuuid);
	}

	@Override
	public boolean registerCallback(IBleCallback call) throws RemoteException {
		Log.v(TAG, "registerCallback:" + call);
		if (null != call) {
			// Clients registered here receive every code that BleService.callback broadcasts.
			return bleService.m_callbackBle.register(call);
		}
		return false;// 入参是null则返回
	}

	@Override
	public boolean sendData(String serveruuid, String characuuid, byte[] idata)
			throws RemoteException {
		Log.e("blelog",
				"sendData:" + characuuid + "--" + ConvertUtil.bytesToHex(idata));
		// true means only that the bytes went to the controller's pushData; each write completion
		// then calls continueSend and sends 8195.
		if (2 == bleService.m_nModule) {
		if (null == bleService.m_ctrlBleData) {
			return false;
		}
		bleService.m_ctrlBleData.pushData(serveruuid, characuuid, idata);
	} else {
		if (null == bleService.m_ctrlBle) {
			return false;
		}
		bleService.m_ctrlBle.pushData(serveruuid, characuuid, idata);
	}
		return true;
	}

	@Override
	public void setMode(int mode) throws RemoteException {
		// Takes effect at once for every mode check, but the matching controller is created only
		// at the next connection.
		bleService.m_nModule = mode;
	}

	@Override
	public boolean unregisterCallback(IBleCallback call) throws RemoteException {
		Log.v(TAG, "Enter unregisterCallback");
		if (null != call) {
			return bleService.m_callbackBle.unregister(call);
		} else {
			Log.v(TAG, "Leave unregisterCallback");
		}
		return false; // 入参是null则返回
	}

}
