/*
 * Thin string wrappers: XXTea encryption and decryption with UTF-8 and a key string, plus Base64
 * encoding and decoding through commons-codec.
 */
package com.evvonix.rechargelibrary.util;

import java.io.UnsupportedEncodingException;

import org.apache.commons.codec.binary.Base64;

/**
 * 加密包
 */
public class EncryptionUtil {

	/**
	 * 加密
	 * 
	 * @param dataString 数据
	 * @param keyString 密钥
	 * @return 结果
	 * @throws UnsupportedEncodingException
	 */
	public static String Encrypt(String dataString, String keyString)
			throws UnsupportedEncodingException {
		// The charset is fixed to UTF-8, and the output format is whatever XXTea.encrypt produces.
		return XXTea.encrypt(dataString, "UTF-8", keyString);
	}

	/**
	 * 解密
	 * 
	 * @param dataString
	 *            数据
	 * @param keyString
	 *            密钥
	 * @return 结果
	 */
	public static String Decrypt(String dataString, String keyString) {
		return XXTea.decrypt(dataString, "UTF-8", keyString);
	}

	/**
	 * base64解密
	 * 
	 * @param str
	 *            需要解密数据
	 * @return 结果
	 */
	public static String decodeStr(String str) {
		// getBytes and new String use the platform default charset, so non-ASCII text round-trips
		// only when both sides use the same default.
		byte[] data = str.getBytes();
		byte[] decodedata = new Base64().decode(data);
		return new String(decodedata);
	}

	/**
	 * base64加密
	 * 
	 * @param str
	 *            加密数据
	 * @return 结果
	 */
	public static String encodeStr(String str) {
		byte[] data = str.getBytes();
		byte[] result = new Base64().encode(data);
		return new String(result);
	}
}
