/*
 * Drives a card channel through a remote AIDL service. Each request clears the client binder's
 * stored reply, calls serverAIDL, waits on the binder's monitor for the reply, then reads it back
 * with getRes. Holding that monitor for the whole exchange keeps requests from interleaving.
 * autoOpenClose wraps a task with a Bluetooth check, an open and a close.
 */
package com.garbebex.sharkey.channel;

import android.os.RemoteException;

import com.evvonix.rechargelibrary.util.LNTReData;
import com.garbebex.sharkey.aidl.ClientAIDL;
import com.garbebex.sharkey.aidl.ClientAIDLBinder;
import com.garbebex.sharkey.aidl.ClientAIDLBinder.ClientRes;
import com.garbebex.sharkey.aidl.ServerAIDL;
import com.garbebex.sharkey.channel.exception.ChannelBusyException;
import com.garbebex.sharkey.channel.exception.IllegalBLEStateException;
import com.garbebex.sharkey.channel.exception.OpenChannelTimeOutException;
import com.garbebex.sharkey.channel.interf.IIccChannel;
import com.garbebex.sharkey.utils.HexSupport;
import com.garbebex.sharkey.utils.SharykeyConstants;

import java.util.Map;

import lombok.SneakyThrows;

/**
 * BluetoothChannel implement
 */
public class BLEChannelImpl implements IIccChannel {
	private ServerAIDL serverAIDL;
	private ClientAIDLBinder clientAIDL;
	private Object clientMute;
	private boolean isFastChannel = false;

	/**
	 * Constructor of BluetoothChannel
	 * @param serverAIDL
	 * @param clientAIDL
	 */
	public BLEChannelImpl(ServerAIDL serverAIDL, ClientAIDLBinder clientAIDL) {
		this.serverAIDL = serverAIDL;
		this.clientAIDL = clientAIDL;
		clientMute = clientAIDL.getMute();
	}

	@Override
	@SneakyThrows
	public boolean open() {
		boolean ret = false;
		LNTReData.LntLog("", "open begin...");
		//检测手机通道是否已打开，已打开则直接返回开启成功
		if (serverAIDL.queryChannelState()) {
			ret = true;
			return ret;
		}

		//与服务端aidl通信建立通道
		synchronized (clientMute) {
			clientAIDL.clearRes();
			int id = serverAIDL.openChannel();

			LNTReData.LntLog("open..., return id: {}", id + "");
			//openChannel方法会返回一个code,若是-1，说明通道不可用
			if (id == SharykeyConstants.CHANNEL_BUSY) {
				LNTReData.LntLog("", "channel is not available");
				throw new ChannelBusyException("open channel fail!");
			}

			//等待手机返回通道开启结果
			clientMute.wait(SharykeyConstants.CHANNEL_OPEN_WAIT_TIME);
			ClientRes res = clientAIDL.getRes();
			//-4096说明是服务端返回出现异常，表示通道打开失败
			if (-4096 == res.getId()) {
				return false;
			}
			return res.getState();
		}
	}

	/**
	 * Waits up to 10000 ms. Id -4096 gives -1; otherwise the reply object is parsed as an int, so
	 * 85 returns 85, and non-numeric text throws NumberFormatException.
	 */
	@Override
	@SneakyThrows
	public int queryElectric() {
		LNTReData.LntLog("queryElectric begin...", "");
		synchronized (clientMute) {
			clientAIDL.clearRes();
			serverAIDL.queryElectricQuantity();
			clientMute.wait(SharykeyConstants.CHANNEL_APDU_WAIT_TIME);
			ClientRes res = clientAIDL.getRes();
			if (-4096 == res.getId()) {
				LNTReData.LntLog("queryElectric error", "");
				return -1;
			} else {
				int sb = Integer.parseInt(String.valueOf(res.getObj()));
				LNTReData.LntLog("queryElectric return :", sb + "");
				return sb;
			}
		}
	}

	/**
	 * Mirrors open: it returns true without a call when the channel is already closed, throws on
	 * the busy code and returns false on -4096.
	 */
	@Override
	@SneakyThrows
	public boolean close() {
		LNTReData.LntLog("", "close begin...");
		boolean ret = false;
		if (!serverAIDL.queryChannelState()) {
			ret = true;
			return ret;
		}
		synchronized (clientMute) {
			clientAIDL.clearRes();
			int id = serverAIDL.closeChannel();
			LNTReData.LntLog("close, return id: {}", id + "");
			if (id == SharykeyConstants.CHANNEL_BUSY) {
				LNTReData.LntLog("", "close... channel is not available");
				throw new ChannelBusyException("close channel fail!");
			}
			clientMute.wait(SharykeyConstants.CHANNEL_OPEN_WAIT_TIME);
			ClientRes res = clientAIDL.getRes();
			if (-4096 == res.getId()) {
				return false;
			}
			return res.getState();
		}
	}

	/**
	 * Returns the reply bytes, or null when the id is -4096, the state is false, or the data is
	 * null or empty; callers cannot tell these cases apart.
	 */
	@Override
	@SneakyThrows
	public byte[] transmit(byte[] bytes) {
		byte[] ret = null;
		LNTReData.LntLog("", "transmit begin...");
		synchronized (clientMute) {
			LNTReData.LntLog("", "111111111 transmit send: "
					+ HexSupport.toHexFromBytes(bytes));
			clientAIDL.clearRes();
			int id = serverAIDL.sendTransactionData(8, bytes);
			LNTReData.LntLog("sendTransactionData, return id: {}", id
					+ "");
			if (id == SharykeyConstants.CHANNEL_BUSY) {
				LNTReData.LntLog("", "channel is not available");
				throw new ChannelBusyException("transmit fail!");
			}

			clientMute.wait(SharykeyConstants.CHANNEL_APDU_WAIT_TIME);
			ClientRes res = clientAIDL.getRes();
			if (-4096 != res.getId()) {
				if (true == res.getState()) {
					if (res.getResponseData() == null
							|| res.getResponseData().length == 0) {
						LNTReData.LntLog("", "transmit receive null");
					} else {
						LNTReData
								.LntLog(
										"22222222 transmit receive：",
										HexSupport.toHexFromBytes(res
												.getResponseData()) + "");
						ret = res.getResponseData();
					}
				}
			}
			return ret;
		}
	}

	/**
	 * Unlike open and close, the result depends only on the reply state, with no -4096 check.
	 */
	@Override
	@SneakyThrows
	public boolean turnToFastChannel() {
		LNTReData.LntLog("turnToFast begin...", "");
		synchronized (clientMute) {
			clientAIDL.clearRes();
			serverAIDL.OnStartRecharge();
			clientMute.wait(SharykeyConstants.CHANNEL_APDU_WAIT_TIME);
			ClientRes res = clientAIDL.getRes();
			if (res.getState()) {
				LNTReData.LntLog("turnToFast success", "");
				return true;
			} else {
				LNTReData.LntLog("turnToFast fail", "");
				return false;
			}
		}
	}

	public ServerAIDL getServerAIDL() {
		return serverAIDL;
	}

	public void setServerAIDL(ServerAIDL serverAIDL) {
		this.serverAIDL = serverAIDL;
	}

	public ClientAIDL getClientAIDL() {
		return clientAIDL;
	}

	public void setClientAIDL(ClientAIDLBinder clientAIDL) {
		this.clientAIDL = clientAIDL;
	}

	/**
	 * Bluetooth must be on and open must return true before auto.execute() runs; close runs in the
	 * finally block whatever happens.
	 */
	@SneakyThrows
	public <T> T autoOpenClose(AutoOpenClose<T> auto) {
		// 1.bluetooth is available
		Boolean bleState;
		// Every failure here is rethrown as a new IllegalBLEStateException with the original
		// message. This includes the exception thrown just below, a RemoteException, and unboxing
		// a null Boolean.
		try {
			bleState = serverAIDL.queryBluetoothState();
			if (!bleState) {
				throw new IllegalBLEStateException(
						"autoOpenClose bleState: " + bleState + "!");
			}
		} catch (Exception e) {
			LNTReData.LntLog("autoOpenClose queryBluetoothState error!",
					e + "");
			LNTReData.LntLog("autoOpenClose queryBluetoothState error!",
					e + "");
			throw new IllegalBLEStateException(
					"autoOpenClose IllegalBLEStateException:"
							+ e.getMessage());
		}
		// 2.open channel
		boolean ret;
		try {
			ret = open();
			if (!ret) {
				LNTReData.LntLog("", "open channel error!");
				throw new OpenChannelTimeOutException(
						"autoOpenClose OpenChannelTimeOutException: openChannel return state false");
			}
			return auto.execute();
		} catch (Exception e) {
			throw e;
		} finally {
			// 4.close channel
			try {
				// Runs even when open failed. A false result is only logged, and an exception
				// thrown here replaces any exception already leaving the try block.
				ret = close();
				if (!ret) {
					LNTReData.LntLog("", "close channel error!");
				}
			} catch (Exception e) {
				throw e;
			}
		}
	}

	public Map getDeviceInformation() throws RemoteException {
		return serverAIDL.getDeviceInformation();
	}

	/**
	 * A RemoteException is swallowed and reported as false.
	 */
	public boolean queryBleState() {
		try {
			return serverAIDL.queryBluetoothState();
		} catch (RemoteException e) {
		}
		return false;
	}
}
