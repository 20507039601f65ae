/*
 * Registers the host app with the server and keeps the outcome in LNTReData.app_register, the flag
 * that the record queries check. registerApp stores the caller's callback, fills device details
 * into LNTReData and returns at once if already registered. Otherwise it builds a request packet
 * into LNTReData.post_input[0] and posts it through LNTReHttpClient, handing over this class's
 * Handler. The Handler turns the reply into the flag and an onSuccess or onFail call. Hex, MD5 and
 * character-sort helpers sit alongside.
 */
package com.evvonix.rechargelibrary.impl;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.evvonix.rechargelibrary.http.LNTReHttpClient;
import com.evvonix.rechargelibrary.util.AppUtilLNT;
import com.evvonix.rechargelibrary.util.Const;
import com.evvonix.rechargelibrary.util.LNTReData;
import com.evvonix.rechargelibrary.util.LntCzPacketAnalyze;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

public class RegisterAppUtil {

	/**
	 * Only the latest caller's callback is kept, and the Handler reports to whatever is stored
	 * here when the reply arrives.
	 */
	static AppRegisterCallbackInterface Callback;
	/**
	 * Receives the HTTP client's reply messages. JSON_RETRUN_CODE carries an error text that goes
	 * straight to onFail, and APP_REGISTER_CODE carries the result string.
	 */
	private static Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			Log.i("LNT", "==============================");
			switch (msg.what) {
			case Const.JSON_RETRUN_CODE:
				String connect_result = (String) msg.obj;
				if (Callback != null) {
					Callback.onFail(connect_result);
				}
				break;
			case Const.APP_REGISTER_CODE:
				String result = (String) msg.obj;
				// Only the exact string "1" counts as success. Null or any other value clears the
				// flag, so a failed later attempt revokes an earlier success.
				if (result != null && result.equals("1")) {
					LNTReData.app_register = true;
					if (Callback != null) {
						Callback.onSuccess();
					}
				} else {
					LNTReData.app_register = false;
					if (Callback != null) {
						Callback.onFail("认证失败");
					}
				}
				break;
			}
		}
	};
	
	public static void registerApp(Context context, String packagename,
			String appmd5, String signature,
			AppRegisterCallbackInterface callbackInterface) {

		Callback = callbackInterface;
		RegisterAppUtil.setPhoneInfo(context);
		// When already registered, success is reported without contacting the server, though
		// device info has still been refreshed above.
		if(LNTReData.app_register){
			Callback.onSuccess();
			return;
		}
		LNTReHttpClient client = new LNTReHttpClient();
		LNTReData.packagename = packagename;
		LNTReData.appmd5 = appmd5;
		LNTReData.sign = signature;
		// Packet fields in order: the constant "2", package name, MD5, signature and
		// LNTReData.versionCode.
		String[] values = new String[] { "2", packagename, appmd5, signature,
				LNTReData.versionCode };
		// The request body goes through the shared static slot post_input[0], and "app_register"
		// is passed to post_connect along with the handler.
		LNTReData.post_input[0] = LntCzPacketAnalyze.AppRegister(values);
		client.post_connect(context, handler, "app_register");

	}
	
	public static boolean registerAppState() {
		return LNTReData.app_register;
	}

	/**
	 * Fills the device fields of LNTReData. connecttype defaults to "2" only when it is empty, so
	 * a value set earlier is kept.
	 */
	private static void setPhoneInfo(Context context) {

		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);

		LNTReData.terminalno = telephonyManager.getDeviceId();

		LNTReData.terminalmodel = Build.MODEL;
		LNTReData.manufacturer = Build.MANUFACTURER;
		LNTReData.terminalver = android.os.Build.VERSION.RELEASE;
		LNTReData.appversioncode = ""
				+ AppUtilLNT.getAppVersionCode(context);
		if (TextUtils.isEmpty(LNTReData.connecttype)) {
			LNTReData.connecttype = "2";
		}

	}

	/**
	 * Returns the 16-byte MD5 digest of data.
	 */
	public static byte[] encryptMD5(byte[] data) throws NoSuchAlgorithmException {
		// 得到一个操作摘要的对象
		MessageDigest digest = MessageDigest.getInstance("MD5");
		digest.update(data);
		// 调用此方法完成计算，并返回摘要
		return digest.digest();
	}

	/** 对字符串中的字符排序 */
	public static String sort(String sign) {
		// Sorts by UTF-16 code value and keeps duplicates, so "cab" becomes "abc".
		char[] cs = sign.toCharArray();
		Arrays.sort(cs);
		String str = new String(cs);
		return str;
	}

	/**
	 * Upper-case hex digits indexed by nibble value.
	 */
	static char[] HEX = { '0', '1', '2', '3', '4', '5', '6', '7', '8',
			'9', 'A', 'B', 'C', 'D', 'E', 'F' };

	public static String toHex(byte[] data) {
		// Null and empty input both give "".
		if (data == null || data.length == 0)
			return "";

		StringBuilder sb = new StringBuilder();

		for (int i = 0; i < data.length; i++) {
			// High nibble first. The & 0xf drops the sign bits a negative byte carries after
			// shifting, so (byte)0xA5 gives HEX[10] and HEX[5], "A5".
			sb.append(HEX[(data[i] >> 4 & 0xf)]).append(HEX[(data[i] & 0xf)]);
		}

		return sb.toString();
	}

}
