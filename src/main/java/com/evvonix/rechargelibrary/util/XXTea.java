/*
 * Turns text into Base64 XXTEA ciphertext and back. encrypt packs the text's bytes into
 * little-endian words plus a length word, runs the rounds in place and Base64-encodes every word.
 * decrypt undoes each step and returns null when the recovered length word cannot be right.
 */
package com.evvonix.rechargelibrary.util;

import java.io.UnsupportedEncodingException;

import org.apache.commons.codec.binary.Base64;

/**
 * XXTEA on text: the text's bytes in the charset are encrypted with a 128-bit key, the first 16
 * bytes of the key text, and given as Base64.
 */
public class XXTea {
	private static final int DELTA = 0x9E3779B9;

	public static String encrypt(String data, String charset, String key) {
		try {
			byte[] plain = data.getBytes(charset);
			// The extra length word lets decrypt cut the zero padding of the last word off again.
			int[] v = toInts(plain, true);
			encrypt(v, toInts(keyBytes(key), false));
			return new String(new Base64().encode(toBytes(v, false)), "US-ASCII");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalArgumentException(e);
		}
	}

	/** Null when the data is not text sealed with this key. */
	public static String decrypt(String data, String charset, String key) {
		try {
			int[] v = toInts(new Base64().decode(data.getBytes("US-ASCII")), false);
			// The stored length needs a word of its own, so fewer than two words cannot be valid.
			if (v.length < 2) {
				return null;
			}
			decrypt(v, toInts(keyBytes(key), false));
			byte[] plain = toBytes(v, true);
			return plain == null ? null : new String(plain, charset);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalArgumentException(e);
		}
	}

	/**
	 * Longer keys are cut to 16 UTF-8 bytes; shorter ones are zero-filled.
	 */
	private static byte[] keyBytes(String key) throws UnsupportedEncodingException {
		byte[] bytes = new byte[16];
		byte[] text = key.getBytes("UTF-8");
		System.arraycopy(text, 0, bytes, 0, Math.min(16, text.length));
		return bytes;
	}

	private static void encrypt(int[] v, int[] k) {
		int n = v.length;
		int z = v[n - 1], y, sum = 0;
		// The round count is 6 + 52 / n, e.g. 23 for n = 3.
		for (int q = 6 + 52 / n; q > 0; q--) {
			sum += DELTA;
			int e = (sum >>> 2) & 3;
			for (int p = 0; p < n; p++) {
				y = v[(p + 1) % n];
				z = v[p] += mx(sum, y, z, p, e, k);
			}
		}
	}

	private static void decrypt(int[] v, int[] k) {
		int n = v.length;
		// sum starts at rounds times DELTA, wrapping like encrypt does, and comes back to exactly
		// zero after the last round, which ends the loop.
		int y = v[0], z, sum = (6 + 52 / n) * DELTA;
		while (sum != 0) {
			int e = (sum >>> 2) & 3;
			for (int p = n - 1; p >= 0; p--) {
				z = v[(p + n - 1) % n];
				y = v[p] -= mx(sum, y, z, p, e, k);
			}
			sum -= DELTA;
		}
	}

	private static int mx(int sum, int y, int z, int p, int e, int[] k) {
		return (((z >>> 5) ^ (y << 2)) + ((y >>> 3) ^ (z << 4))) ^ ((sum ^ y) + (k[(p & 3) ^ e] ^ z));
	}

	/** Little-endian words; with the length, the byte count goes into one more word. */
	private static int[] toInts(byte[] data, boolean withLength) {
		int n = (data.length + 3) / 4;
		int[] v = new int[withLength ? n + 1 : Math.max(n, 1)];
		for (int i = 0; i < data.length; i++) {
			// Byte i goes to word i / 4 at bit 8 * (i % 4), low byte first.
			v[i >>> 2] |= (data[i] & 0xFF) << ((i & 3) << 3);
		}
		if (withLength) {
			v[n] = data.length;
		}
		return v;
	}

	private static byte[] toBytes(int[] v, boolean withLength) {
		int n = v.length << 2;
		if (withLength) {
			int m = v[v.length - 1];
			// The length must fit in the words before it: 3 words give n = 12, so m may be 0 to 8.
			if (m < 0 || m > n - 4) {
				return null;
			}
			n = m;
		}
		byte[] bytes = new byte[n];
		for (int i = 0; i < n; i++) {
			bytes[i] = (byte) (v[i >>> 2] >>> ((i & 3) << 3));
		}
		return bytes;
	}
}
