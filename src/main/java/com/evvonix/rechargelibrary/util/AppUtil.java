/*
 * Decrypts server replies with XXTEA, using the reply's timestamp to derive the key.
 */
package com.evvonix.rechargelibrary.util;

/**
 * Opens the recharge server's replies.
 */
public class AppUtil {
	/**
	 * The inverse of how requests are sealed (Util.encrypt of the Base64 text): the XXTEA key is
	 * the upper-case MD5 of the reply's timestamp.
	 */
	public static String appDeData(String timestamp, String data) {
		String hex = XXTea.decrypt(data, "UTF-8", Util.MD5(timestamp));
		// XXTea.decrypt yields hex text, which toStringHex turns back into characters before
		// decodeStr undoes the encoding.
		return EncryptionUtil.decodeStr(Util.toStringHex(hex));
	}
}
