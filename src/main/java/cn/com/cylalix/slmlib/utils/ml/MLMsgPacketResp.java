/*
 * Decodes response frames from a health device and reports them to an IHealthListener. analyzeResp
 * reads the main command at byte 8, and health and config frames also carry a sub-command at byte
 * 9. Each frame goes to a decoder that builds an entity or raw bytes and calls onHealthRespData or
 * onDeviceRespData with a numeric code. Several decoders then pass the listener a follow-up
 * request through onHealthContinueData, so each response pulls the next one. Sleep segments
 * collect in a static buffer shared across calls, so they must be fed in order.
 */
package cn.com.cylalix.slmlib.utils.ml;

import android.util.Log;

import cn.com.cylalix.slmlib.entities.AlarmEntity;
import cn.com.cylalix.slmlib.entities.DeviceConfigEntity;
import cn.com.cylalix.slmlib.entities.HealthInfoEntity;
import cn.com.cylalix.slmlib.listeners.IHealthListener;
import cn.com.cylalix.slmlib.utils.ConvertUtil;

import java.nio.ByteBuffer;

import pridavia.a.a;

public class MLMsgPacketResp {
	private static final String TAG = "MsgPacketResp";

	/**
	 * Steps and calories are big-endian 32-bit values at bytes 10–13 and 14–17. Distance is six
	 * times the steps and calories are scaled by 100, so step bytes 00 00 01 F4 give 500 steps and
	 * distance 3000.
	 */
	private static void advSpData(byte[] data, IHealthListener listener) {
		int step = ((data[10] & 0xFF) << 24) + ((data[11] & 0xFF) << 16) + ((data[12] & 0xFF) << 8) + (data[13] & 0xFF);
		int cal = ((data[14] & 0xFF) << 24) + ((data[15] & 0xFF) << 16) + ((data[16] & 0xFF) << 8) + (data[17] & 0xFF);

		if (listener != null) {
			HealthInfoEntity info = new HealthInfoEntity();
			info.setCal(cal * 100);
			info.setStep(step);
			info.setDistance(step * 6);
			listener.onHealthRespData(7, info);
		}
	}

	public static void analyzeResp(byte[] data, IHealthListener listener) {
		int mainCmd = data[8] & 0xFF;

		if (listener == null) {
			Log.e(TAG, "health listener is null");
		} else {
			Log.e("analyzeResp", "data=" + ConvertUtil.bytesToHex(data));
			switch (mainCmd) {
			case 0x90:
				notifyPacket(data, listener);
				break;

			case 0x08:
				healthPacket(data, listener);
				break;

			case 0x9E:
				configPacket(data, listener);
				break;
			case (byte) 0x04: {
				if (listener != null) {
					listener.onDeviceRespData(1, null);
					MLMsgPacketResp.continueData(listener);
				}
				break;
			}
			default:
				break;
			}
		}

	}

	private static void configPacket(byte[] data, IHealthListener listener) {
		int subCmd = data[9] & 0xFF;

		switch (subCmd) {
		case 0x00:
			settingResp(data, listener);
			break;
		case 0x01: {
			DeviceConfigEntity config = getConfig(data);

			if (listener != null) {
				listener.onDeviceRespData(2, config);
			}
		}
			break;
		default:
			break;
		}
	}

	private static void continueData(IHealthListener listener) {
		if (listener != null) {
			byte[] temp = MLMsgPacketReq.normalData((byte) 0);
			listener.onHealthContinueData(temp);
		}
	}

	private static void continueSleepData(int index, IHealthListener listener) {
		if (listener != null) {
			byte[] temp = MLMsgPacketReq.sleepData((byte) (index & 0xff));
			listener.onHealthContinueData(temp);
		}
	}

	/**
	 * The frame length in bytes 6–7 bounds a scan from byte 10 for 0x9E markers. After a marker,
	 * byte +1 names the field, and single-byte fields take their value from byte +3. Both alarm
	 * slots stay null unless an 0x07 record is found.
	 */
	private static DeviceConfigEntity getConfig(byte[] data) {
		DeviceConfigEntity entity = new DeviceConfigEntity();
		int len = (data[6] & 0xFF);
		len <<= 8;
		len += data[7] & 0xFF;

		AlarmEntity[] alarm = new AlarmEntity[2];

		for (int i = 10; i < len && i + 3 < data.length; i++) {
			if ((data[i] & 0xFF) == 0x9E) {
				int index = data[i + 1] & 0xFF;
				int value = data[i + 3] & 0xFF;
				switch (index) {

				case (byte) 0x03:
					entity.setSex(value);
					break;

				case (byte) 0x08:
					entity.setAge(value);
					break;

				case (byte) 0x01:
					entity.setHeight(value);
					break;

				case (byte) 0x02:
					entity.setWeight(value);
					break;

				case (byte) 0x04:
					entity.setStep_len(value);
					break;

				case (byte) 0x0D:
					if (i + 5 >= data.length) {
						break;
					}
					entity.setLanguge(data[i + 4] & 0xFF);
					entity.setLiftwrist(data[i + 5] & 0xFF);
					break;

				case (byte) 0x25:
					entity.setPress_vibrate(value);
					break;

				case (byte) 0x05:
					entity.setVibrate(value);
					break;

				// Both alarms sit back to back at offsets +3 to +8, each as an enabled flag (1
				// means on), an hour and a minute.
				case (byte) 0x07:
					if (i + 8 >= data.length) {
						break;
					}
					alarm[0] = new AlarmEntity();
					alarm[0].setIndex(1);
					alarm[0].setStatus((data[i + 3] & 0xFF) == 1 ? true : false);
					alarm[0].setHour(data[i + 4] & 0xFF);
					alarm[0].setMinute(data[i + 5] & 0xFF);

					alarm[1] = new AlarmEntity();
					alarm[1].setIndex(2);
					alarm[1].setStatus((data[i + 6] & 0xFF) == 1 ? true : false);
					alarm[1].setHour(data[i + 7] & 0xFF);
					alarm[1].setMinute(data[i + 8] & 0xFF);
					break;
				// Weekday masks apply only if an 0x07 record came earlier in the scan, because
				// both alarms must already exist.
				case (byte) 0x23:
					if (alarm[0] == null || alarm[1] == null) {
						break;
					}
					alarm[0].setWeek(data[i + 2] & 0xFF);
					alarm[1].setWeek(data[i + 3] & 0xFF);
					break;
				// Byte +2 is the character count, and reading stops early at a zero byte or the
				// array end. Each byte becomes one char, so only single-byte characters come
				// through intact.
				case (byte) 0x14:
					String devName = "";
					for (int j = 0; j < data[i + 2] && i + 3 + j < data.length; j++) {
						if (data[i + 3 + j] == 0x00) {
							break;
						}
						devName += (char) data[i + 3 + j];
					}
					entity.setDevice_name(devName);
					break;
				case (byte) 0x16:
					String hexVer = "";
					for (int j = 0; j < data[i + 2] && i + 3 + j < data.length; j++) {
						if (data[i + 3 + j] == 0x00) {
							break;
						}
						hexVer += (char) data[i + 3 + j];
					}
					entity.setHex_ver(hexVer);
					break;
				default:
					break;
				}
			}
		}
		entity.setAlarm(alarm);

		return entity;
	}

	/**
	 * Health frames are dropped with a log unless a.g accepts them; only then is byte 9 used to
	 * pick the decoder.
	 */
	private static void healthPacket(byte[] data, IHealthListener listener) {
		int subCmd = data[9] & 0xFF;

		if (!a.g(data)) {
			Log.e(TAG, "packet is error!");
			return;
		}

		switch (subCmd) {
		case 0x01:
			historyData(data, listener);
			break;

		case 0x02:
			rawSpData(data, listener);
			break;

		case 0x03:
			currData(data, listener);
			break;

		case 0x04:
			sleepData(data, listener);
			break;

		case 0x05:
			advSpData(data, listener);
			break;

		default:
			break;
		}
	}

	/**
	 * Reports the device time string with code 3 before the totals with code 7, then requests the
	 * next packet.
	 */
	private static void currData(byte[] data, IHealthListener listener) {
		int cal = a.e(data);
		int step = a.d(data);
		int distance = a.f(data);

		if (listener != null) {
			HealthInfoEntity info = new HealthInfoEntity();
			info.setCal(cal);
			info.setStep(step);
			info.setDistance(distance);

			String time = a.c(data);
			listener.onDeviceRespData(3, time);

			listener.onHealthRespData(7, info);
			continueData(listener);
		}
	}

	private static void historyData(byte[] data, IHealthListener listener) {
		int year = (data[11] & 0xFF) + 2000;
		int month = data[12] & 0xFF;
		int day = data[13] & 0xFF;

		String date = String.format("%04d-%02d-%02d", year, month, day);

		int cal = a.e(data);
		int step = a.d(data);
		int distance = a.f(data);

		if (listener != null) {
			HealthInfoEntity info = new HealthInfoEntity();

			info.setDate(date);
			info.setCal(cal);
			info.setStep(step);
			info.setDistance(distance);

			if (listener != null) {
				listener.onHealthRespData(8, info);
				MLMsgPacketResp.continueData(listener);
			}
		}
	}

	/**
	 * Bytes 6–7 hold the whole frame length, big-endian. For example 0x00 0x20 means 32, so a
	 * 20-byte buffer gives false until more bytes are appended.
	 */
	public static boolean isFinish(byte[] data) {
		boolean finish = false;
		int len = ((data[6] & 0xFF) << 8) + (data[7] & 0xFF);

		if (data.length >= len) {
			finish = true;
		}

		return finish;
	}

	private static void notifyPacket(byte[] data, IHealthListener listener) {
		int subCmd = data[9] & 0xFF;

		if (subCmd == 0x01) {
			int operCmd = data[10] & 0xFF;
			if (operCmd == 0x90) {
				int type = data[11];
				switch (type) {
				case (byte) 0x04:
					listener.onFindMobile();
					break;
				default:
					break;
				}
			}
		}
	}

	/**
	 * The length from a.a must fit between offset 10 and the array end. Adding and then
	 * subtracting 12 leaves a copy of exactly len bytes, so len 20 copies bytes 10 to 29 and
	 * reports them with code 9.
	 */
	private static void rawSpData(byte[] data, IHealthListener listener) {
		int len = a.a(data);
		if (len < 0 || len > data.length - 10) {
			Log.e(TAG, "packet is error!");
			return;
		}
		len += 12;
		byte[] ret = new byte[len - 12];
		System.arraycopy(data, 10, ret, 0, len - 12);

		if (listener != null) {
			listener.onHealthRespData(9, ret);
			continueData(listener);
		}
	}

	/**
	 * Byte 11 names the setting being acknowledged; any setting not listed yields code 12.
	 */
	private static void settingResp(byte[] data, IHealthListener listener) {
		int subCmd = data[11] & 0xff;

		switch (subCmd) {
		case (byte) 0x0d:
			listener.onDeviceRespData(10, null);
			break;
		case (byte) 0x04:
			listener.onDeviceRespData(6, null);
			break;
		case (byte) 0x07:
			listener.onDeviceRespData(8, null);
			break;
		case (byte) 0x05:
			listener.onDeviceRespData(7, null);
			break;
		case (byte) 0x25:
			listener.onDeviceRespData(11, null);
			break;
		default:
			listener.onDeviceRespData(12, null);
			break;
		}

	}

	/**
	 * Holds 360 bytes, room for three 120-byte sleep segments. It stays allocated between
	 * sequences and is cleared when a segment with index 1 arrives.
	 */
	private static ByteBuffer m_buffSleep = null;

	/**
	 * A segment carries its index at byte 10 and 120 data bytes from offset 11, so frames shorter
	 * than 131 bytes are rejected.
	 */
	private static void sleepData(byte[] data, IHealthListener listener) {
		int len = 120;
		if (data.length < 11 + len) {
			Log.e(TAG, "packet is error!");
			return;
		}
		byte[] packet = new byte[len];
		System.arraycopy(data, 11, packet, 0, len);

		if (listener != null) {
			// sleep data arrives in three segments; the third completes the buffer
			int index = data[10];

			// Any segment after the first needs an existing buffer with room for 120 more bytes;
			// otherwise it arrived out of order and is dropped.
			if (index != 1 && (m_buffSleep == null || m_buffSleep.remaining() < len)) {
				Log.e(TAG, "packet is error!");
				return;
			}

			if (index >= 3) {
				m_buffSleep.put(packet);

				listener.onHealthRespData(10, m_buffSleep.array());
			} else {
				if (index == 1) {
					if (m_buffSleep == null) {
						m_buffSleep = ByteBuffer.allocate(360);
					} else {
						m_buffSleep.clear();
					}

					m_buffSleep.put(packet);
				} else {
					m_buffSleep.put(packet);
				}

				continueSleepData(index + 1, listener);
			}
		}

	}
}
