/*
 * MD5 hashing helpers; the String form hashes the text's bytes in the platform's default charset.
 */
package com.evvonix.rechargelibrary.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as 32 lower-case hex digits.
 */
public class MD5LNT {
	public static String GetMD5Code(String text) {
		return getMD5(text.getBytes());
	}

	public static String getMD5(byte[] data) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(data);
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				// Masking with 0xFF keeps negative bytes positive; for example, -1 prints as ff,
				// and the 16 digest bytes give 32 characters.
				hex.append(String.format("%02x", b & 0xFF));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
