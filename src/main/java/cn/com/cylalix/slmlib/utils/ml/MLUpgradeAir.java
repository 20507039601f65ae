/*
 * Runs an upgrade transfer as a state machine whose state number the caller keeps. upgradeAir
 * sends the start command, sendUpgradeControl acts on the current state and analyzeResp reacts to
 * device replies, and both return the next state. States 2 and 3 send the image length and the
 * value from A1501.getCRC, 4 and 5 move into transfer, 6 sends data, and 7 and 8 cover the check
 * and the finish. getSendData cuts the image into 128-byte blocks and each block is cut into
 * 16-byte pieces, all held in static fields shared across calls.
 */
package cn.com.cylalix.slmlib.utils.ml;

import cn.com.cylalix.slmlib.jni.A1501;
import cn.com.cylalix.slmlib.listeners.IUpgradeListener;
import cn.com.cylalix.slmlib.utils.ConvertUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MLUpgradeAir {
	private static int MAX_DATA_LEN = 128;

	/**
	 * Size of each piece handed to onUpgradeContinueData.
	 */
	private static int MAX_LENGHT = 16;

	private static List<byte[]> m_lstData = null;

	/**
	 * Pieces of the current block still waiting to be sent.
	 */
	private static List<byte[]> m_lstSend = null;

	private static int m_nIndex = 0;

	private static int m_nDataLen = 0;

	/**
	 * Outside states 2 and 3, request commands are answered at once. In those states the switch
	 * below answers them and advances the state instead, so each gets one reply.
	 */
	public static int analyzeResp(int state, byte[] data, IUpgradeListener listener) {
		byte[] request = new byte[] { 0x10, 0x01, 0x01 };
		byte[] requestData = new byte[] { 0x10, 0x02, 0x01 };
		byte[] requestCheck = new byte[] { 0x10, 0x03, 0x01 };
		byte[] finish = new byte[] { 0x10, 0x04, 0x01 };
		byte[] stopUpgrade = new byte[] { 0x10, 0x04, 0x05 };
		// Three-byte device commands are answered here, before the state-specific handling,
		// unless that handling answers them itself.
		if (data.length == 3) {
			if (Arrays.equals(data, request) && (state != 2)) {
				listener.onUpgradeContinueControl(new byte[] { 0x02 });
			} else if (Arrays.equals(data, requestData) && (state != 3)) {
				listener.onUpgradeContinueControl(new byte[] { 0x03 });
			} else if (Arrays.equals(data, requestCheck)) {
				state = 7;
				listener.onUpgradeContinueControl(new byte[] { 0x04 });
			} else if (Arrays.equals(data, finish)) {
				state = 8;
				listener.onUpgradeContinueControl(new byte[] { 0x05 });
			} else if (Arrays.equals(data, stopUpgrade)) {
				// A stop request drops all pending data and reports progress -1 with code 1001.
				cleanData();
				listener.onUpgradeProgress(-1, 1001);
			}
		}

		switch (state) {
			case 2:
				if (Arrays.equals(data, request)) {
					state = 3;
					listener.onUpgradeContinueControl(new byte[] { 0x02 });
				}
				break;

			case 3:
				if (Arrays.equals(data, requestData)) {
					state = 4;
					listener.onUpgradeContinueControl(new byte[] { 0x03 });
				}
				break;

			case 6:
				// Progress compares m_nIndex with the block count, each plus one, so 3 blocks and
				// index 2 report 100 * 3 / 4 = 75.
				listener.onUpgradeProgress(1, ((100 * (m_nIndex + 1)) / (m_nDataLen + 1)));
				sendData(listener);
				break;

			default:
				break;
		}

		return state;
	}

	private static void cleanData() {
		m_nDataLen = 0;
		m_nIndex = 0;
		// The lists are null when no data was loaded.
		if (m_lstData != null) {
			m_lstData.clear();
		}
		if (m_lstSend != null) {
			m_lstSend.clear();
		}
		m_lstData = null;
		m_lstSend = null;
	}

	private static void continueSend(IUpgradeListener listener) {
		if ((m_lstSend == null) || (m_lstSend.size() == 0)) {
			return;
		}

		listener.onUpgradeContinueData(m_lstSend.get(0));

		if (m_lstSend.size() > 1) {
			m_lstSend.remove(0);
		} else {
			m_lstSend.clear();
		}
	}

	/**
	 * A 300-byte image gives blocks of 128, 128 and 44 bytes and sets the total count to 3. This
	 * must run before state 5, because sendData reads m_lstData.
	 */
	public static List<byte[]> getSendData(byte[] data) {
		List<byte[]> lst = new ArrayList<byte[]>();

		int n = data.length / MAX_DATA_LEN;

		for (int i = 0; i < n; i++) {
			byte[] temp = new byte[MAX_DATA_LEN];
			System.arraycopy(data, MAX_DATA_LEN * i, temp, 0, MAX_DATA_LEN);
			lst.add(temp);
		}

		n = data.length % MAX_DATA_LEN;

		if (n > 0) {
			byte[] temp = new byte[n];
			System.arraycopy(data, data.length - n, temp, 0, n);
			lst.add(temp);
		}
		m_lstData = lst;
		m_nDataLen = m_lstData.size();
		return m_lstData;
	}

	public static byte[] getUpgradeCheck(byte[] data) {
		return ConvertUtil.intToByteBig(A1501.getCRC(data, data.length), 2);
	}

	public static byte[] getUpgradeData(String path) {
		return A1501.readFile(path);
	}

	public static byte[] getUpgradeLen(byte[] data) {
		return ConvertUtil.intToByteBig(data.length, 4);
	}

	/**
	 * A new block is split only when no pieces are pending. One piece is sent and the head block
	 * removed, then m_nIndex is recomputed from the blocks left.
	 */
	private static void sendData(IUpgradeListener listener) {
		if (m_lstData.size() > 0) {

			if ((m_lstSend == null) || (m_lstSend.size() == 0)) {
				m_lstSend = splitData(m_lstData.get(0));
			}

			continueSend(listener);

			m_lstData.remove(0);
		}

		m_nIndex = m_nDataLen - m_lstData.size() + 1;
	}

	public static int sendUpgradeControl(int state, byte[] data, IUpgradeListener listener) {
		switch (state) {
			case 2:
				listener.onUpgradeContinueData(getUpgradeLen(data));
				break;

			case 3:
				listener.onUpgradeContinueData(getUpgradeCheck(data));
				break;

			case 4:
				state = 5;
				listener.onUpgradeContinueControl(new byte[] { 0x08, 0x08, 0x00 });
				break;

			case 5:
				state = 6;
				sendData(listener);
				break;

			// Finishing clears the static lists, so getSendData must be called again before a new
			// transfer.
			case 8:
				cleanData();

				listener.onUpgradeProgress(0, 100);
				break;

			default:
				break;
		}

		return state;
	}

	public static void sendUpgradeData(int state, IUpgradeListener listener) {
		switch (state) {
			case 6:
				continueSend(listener);
				break;

			default:
				break;
		}
	}

	/**
	 * A 44-byte block gives pieces of 16, 16 and 12 bytes.
	 */
	private static List<byte[]> splitData(byte[] data) {
		List<byte[]> lst = new ArrayList<byte[]>();

		int len = data.length;
		int splitLen = len / MAX_LENGHT;

		for (int i = 0; i < splitLen; i++) {
			lst.add(Arrays.copyOfRange(data, i * MAX_LENGHT, (i + 1) * MAX_LENGHT));
		}

		int res = len % MAX_LENGHT;
		if (res > 0) {
			lst.add(Arrays.copyOfRange(data, splitLen * MAX_LENGHT, len));
		}

		return lst;
	}

	public static void upgradeAir(IUpgradeListener listener) {
		listener.onUpgradeContinueControl(new byte[] { 0x01 });
	}
}
