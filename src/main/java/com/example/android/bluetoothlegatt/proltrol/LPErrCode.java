/*
 * Maps the error codes to short Chinese messages for display. Any code not listed, including 0,
 * gives a generic unknown-error text with the number appended; for example, 7 yields that text
 * followed by 7.
 */
package com.example.android.bluetoothlegatt.proltrol;

/**
 * Error codes of the band commands: 0x01 to 0x05 are the status byte of a band reply (see
 * BLEProvider.sendCommand), 0x100 and up are found on the phone side.
 */
public class LPErrCode {

	public static final int UNKNOWN_COMMAND = 0x01;
	public static final int BAD_FORMAT = 0x02;
	public static final int CARD_NOT_POWERED = 0x03;
	public static final int CARD_NO_ANSWER = 0x04;
	public static final int BUSY = 0x05;
	/** The reply is too short or answers another command. */
	public static final int BAD_REPLY = 0x100;

	public static String getMessage(int errCode) {
		switch (errCode) {
		case UNKNOWN_COMMAND:
			return "手环不支持该命令";
		case BAD_FORMAT:
			return "命令格式错误";
		case CARD_NOT_POWERED:
			return "卡片未上电";
		case CARD_NO_ANSWER:
			return "卡片无响应";
		case BUSY:
			return "手环忙";
		case BAD_REPLY:
			return "手环应答错误";
		default:
			return "未知错误 " + errCode;
		}
	}
}
