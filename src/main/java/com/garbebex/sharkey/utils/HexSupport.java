/*
 * Converts between byte arrays and hex text, two digits per byte, for the command and reply
 * strings exchanged with the card; both directions pass null through unchanged.
 */
package com.garbebex.sharkey.utils;

/**
 * Hex conversions for APDUs and their replies.
 */
public class HexSupport {
	private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

	/**
	 * Two uppercase digits a byte, e.g. {0x90, 0x00} -> "9000"; null gives null.
	 */
	public static String toHexFromBytes(byte[] bytes) {
		if (bytes == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) {
			// The mask after the shift drops the sign bits that a negative byte brings: byte 0x9C
			// is -100, -100 >> 4 is -7, and -7 & 0x0F is 9, so the first digit is "9".
			sb.append(DIGITS[(b >> 4) & 0x0F]).append(DIGITS[b & 0x0F]);
		}
		return sb.toString();
	}

	/**
	 * "805C000204" -> {0x80, 0x5C, 0x00, 0x02, 0x04}, either case; null gives null. Throws
	 * IllegalArgumentException for an odd length or a non-hex digit.
	 */
	public static byte[] toBytesFromHex(String hex) {
		if (hex == null) {
			return null;
		}
		if (hex.length() % 2 != 0) {
			throw new IllegalArgumentException("odd hex length: " + hex);
		}
		byte[] bytes = new byte[hex.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			int high = Character.digit(hex.charAt(2 * i), 16);
			int low = Character.digit(hex.charAt(2 * i + 1), 16);
			if (high < 0 || low < 0) {
				throw new IllegalArgumentException("not hex: " + hex);
			}
			bytes[i] = (byte) ((high << 4) | low);
		}
		return bytes;
	}
}
