package com.evvonix.rechargelibrary.util;

public class StringUtilLNT {

	/**
	 * 字符串空判断处理
	 * 
	 * @param str
	 * @return
	 */
	public static boolean isEmpty(String str) {
		// Strings made only of whitespace count as empty.
		if (str == null || "".equals(str.trim()))
			return true;
		return false;
	}

	/**
	 * Base64解码为字符串
	 */
	public static String base64Decoder(String str) {
		return EncryptionUtil.decodeStr(str);
	}

	/**
	 * 空字符串转字符整型
	 * 
	 * @param numStr
	 * @return
	 */
	public static int getIntValueOf(String numStr) {
		// A null, blank or non-numeric string yields 0 and a stack trace, not an exception.
		int temp = 0;
		try {
			temp = Integer.valueOf(numStr);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return temp;
	}

	/**
	 * 空对象转字符串整型
	 * 
	 * @param numObj
	 *            要转换的int值
	 * @return String 转换生成后的字符
	 */
	public static String getIntValueOf(int numObj) {
		// Zero and all negative values map to "0". For example, -5 gives "0".
		if (numObj == 0 || numObj < 0) {
			return "0";
		} else {
			return String.valueOf(numObj);
		}
	}

	/**
	 * 空对象转字符串长整型
	 * 
	 * @param numObj
	 *            要转换的long值
	 * @return String 转换生成后的字符
	 */
	public static String getLongValueOf(long numObj) {
		if (numObj == 0 || numObj < 0) {
			return "0";
		} else {
			return String.valueOf(numObj);
		}
	}

	/**
	 * 空对象转字符串浮点型
	 * 
	 * @param version
	 *            要转换的double值
	 * @return String 转换生成后的字符
	 */
	public static String getDoubleValueOf(double version) {
		// NaN fails both tests, so it is returned as "NaN".
		if (version == 0 || version < 0) {
			return "0.0";
		} else {
			return String.valueOf(version);
		}
	}
}
