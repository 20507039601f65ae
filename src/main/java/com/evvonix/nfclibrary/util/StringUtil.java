/*
 * Converts between byte arrays, hex strings, BCD, zero-terminated ASCII and big-endian UTF-16
 * text, pads strings to a length, and packs ints into 2, 3 or 4 bytes. All methods are static and
 * share only the read-only hex digit table.
 */
package com.evvonix.nfclibrary.util;

import java.io.CharArrayWriter;

public class StringUtil {
	/**
	 * Uppercase hex digits indexed by nibble value 0 to 15.
	 */
	private static final byte[] hex = "0123456789ABCDEF".getBytes();

	/*
	 * 指定字符在字符串前或后拼接 
	 * 
	 * @param src 源字符串
	 * 
	 * @param len 结果字符串长度
	 * 
	 * @param ap 拼接字符
	 * 
	 * @param addBefore 是否在前面拼接
	 * 
	 * @return
	 */
	public static String append(String src, int len, String ap, boolean addBefore) {
		// The pad repeats ap cyclically or is cut to the missing count; for example append("7", 4,
		// "AB", true) needs 3 chars and gives "ABA7". Input already at least len long comes back
		// unchanged, and an empty ap with padding needed divides by zero at i%apLen.
		int apLen = ap.length();
		int srcLen = src.length();
		int curLen = srcLen;
		int cnt;
		String upStr;
		if (curLen < len) {
			cnt = len - curLen;
			if(cnt!=apLen){
				if(cnt>=apLen){
					char[] c1 = new char[cnt];
					char[] c2 = ap.toCharArray();
					for(int i=0;i<cnt;i++){
						c1[i] = c2[i%apLen];
					}
					upStr = new String(c1);
				}else{
					upStr = ap.substring(0,cnt);
				}
			}else{
				upStr = ap;
			}
			if (addBefore) {
				src = upStr.concat(src);
			} else {
				src = src.concat(upStr);
			}
		}
		return src;
	}

	/*
	 * 字符串左边补0
	 * 
	 * @param src 源字符串
	 * 
	 * @param len 结果长度
	 * 
	 * @return
	 */
	public static String appendLeft0(String src, int len) {
		return append(src, len, "0", true);
	}

	/*
	 * 字符串右边补0
	 * 
	 * @param src 源字符串
	 * 
	 * @param len 结果长度
	 * 
	 * @return
	 */
	public static String appendRight0(String src, int len) {
		return append(src, len, "0", false);
	}

	/*
	 * 字节数组转十六进制字符串
	 * 
	 * @param buf 字节数组
	 * 
	 * @return 十六进制字符串
	 */
	public static String byteArrayToHexString(byte[] buf) {
		// Null input gives null here, whereas bytes2HexString returns an empty string.
		if (buf == null) {
			return null;
		}
		byte[] result = new byte[2 * buf.length];
		for (int i = 0; i < buf.length; i++) {
			int intTmp = buf[i];
			// Masking with 0x0f undoes the sign extension of negative bytes; 0xA5 is -91, -91>>4
			// is -6, and -6&0x0f is 10, giving "A5".
			result[2 * i] = hex[(intTmp >> 4) & 0x0f];
			result[2 * i + 1] = hex[intTmp & 0x0f];
		}
		return new String(result);
	}

	
	/**
	 * 将 byte[] 数据转化为 16进制 字符串
	 */
	public static String byteArrayToHexString(byte[] data, int offset, int length) {
		if (data == null) {
			return null;
		}
		// offset+length must stay within data, or the array read throws.
		byte[] hextemp = new byte[2 * length];
		for (int i = offset, k = 0; i < offset + length; i++, k++) {
			int tempInt = data[i];
			hextemp[2 * k] = hex[(tempInt >> 4) & 0x0f];
			hextemp[2 * k + 1] = hex[tempInt & 0x0f];
		}
		return new String(hextemp);
	}
	
	public static String byteToHexString(byte buf) {
		byte[] result = new byte[] { hex[(buf >> 4) & 0x0f], hex[buf & 0x0f] };
		return new String(result);
	}

	/**
	 * 将byte[] 数据转为16进制字符串
	 * 
	 * @param byteArray
	 * @return
	 */
	public static String bytes2HexString(byte[] byteArray) {
		if (byteArray == null) {
			return "";
		}
		byte[] result = new byte[byteArray.length * 2];
		for (int i = 0; i < byteArray.length; i++) {
			int reg = byteArray[i];
			result[i * 2] = hex[(reg >> 4) & 0x0f];
			result[i * 2 + 1] = hex[reg & 0x0f];
		}
		return new String(result);
	}

	/**
	 * Two zero characters per count, so 3 gives "000000" and zero or less gives "".
	 */
	public static String get00(int num) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < num; i++) {
			sb.append("00");
		}
		return sb.toString();
	}

	public final static byte[] get2Bytes(int cardTransCount3) {
		// Little-endian with the low byte first: 0x1234 becomes {0x34, 0x12}, and bits above 16
		// are dropped.
		byte[] len = new byte[2];
		len[0] = (byte) (cardTransCount3 & 0x000000FF);
		len[1] = (byte) ((cardTransCount3 >> 8) & 0x000000FF);
		return len;
	}
	
	public final static byte[] get2BytesInv(int cardTransCount3) {
		// Big-endian: 0x1234 becomes {0x12, 0x34}.
		byte[] len = new byte[2];
		len[1] = (byte) (cardTransCount3 & 0x000000FF);
		len[0] = (byte) ((cardTransCount3 >> 8) & 0x000000FF);
		return len;
	}
	
	public final static byte[] get3BytesInv(int cardTransCount3) {
		// Big-endian over 24 bits: 0x123456 becomes {0x12, 0x34, 0x56}, and the top byte of the
		// int is dropped.
		byte[] len = new byte[3];
		len[2] = (byte) (cardTransCount3 & 0x000000FF);
		len[1] = (byte) ((cardTransCount3 >> 8) & 0x000000FF);
		len[0] = (byte) ((cardTransCount3 >> 16) & 0x000000FF);
		return len;
	}
	
	public final static byte[] get4BytesInv(int cardTransCount3) {
		byte[] len = new byte[4];
		len[3] = (byte) (cardTransCount3 & 0x000000FF);
		len[2] = (byte) ((cardTransCount3 >> 8) & 0x000000FF);
		len[1] = (byte) ((cardTransCount3 >> 16) & 0x000000FF);
		len[0] = (byte) ((cardTransCount3 >> 24) & 0x000000FF);
		return len;
	}
	
	public static byte[] getBCD(String str) {
		// An odd-length string is padded with F, so "123" becomes "123F" and packs to {0x12,
		// 0x3F}.
		if ((str.length() % 2) > 0) {
			str += "F";
		}
		byte[] data;
		if (str != null) {
			int k = 0;
			data = new byte[(str.length() / 2)];
			String subStr;
			for (int i = 0; i < data.length; i++) {
				subStr = str.substring(i * 2, 2 + (i * 2));
				k = Integer.parseInt(subStr, 16);
				// Values above 127 are shifted into the signed byte range; "A5" parses to 165 and
				// is stored as -91, the bit pattern 0xA5.
				if (k <= 127) {
					data[i] = (byte) k;
				} else {
					k = k - 256;
					data[i] = (byte) k;
				}
			}
		} else {
			data = null;
		}
		return data;
	}
	
	public static String getCASCIIString(byte[] data, int offset, int len) {
		CharArrayWriter caw = new CharArrayWriter();
		// Reading stops at the first zero byte or after len bytes; each byte is widened to a char,
		// so bytes from 0x80 up map to chars 0xFF80 to 0xFFFF.
		for (int i = offset; i < len + offset; i++) {
			if (data[i] == (byte) (0))
				break;
			caw.write((char) data[i]);
		}
		return caw.toString();
	}

	/**
	 * UCS2字符串获取
	 */
	public static String getCUCS2String(byte[] data, int index, int datalen) {
		String ret = null;
		try {
			// Rounds the length down to whole two-byte units, so 7 becomes 6; the scan then stops
			// at the first 0x0000 pair.
			int max = datalen / 2 * 2;
			int pos = 0;
			while (pos < max) {
				if (data[index + pos] == 0 && data[index + pos + 1] == 0) {
					break;
				}
				pos += 2;
			}
			String gsm7 = new String(data, index, pos, "UTF-16BE");
			ret = new String(data, index, pos, "UTF-16BE");
		} catch (Exception e) {
		}

		// Null when decoding or an index throws.
		return ret;
	}

	/** Unicode，两个字节表示一个字符 */
	public static byte[] getUnicode(String str) {
		char ch[] = str.toCharArray();
		byte[] unicode = new byte[ch.length * 2];
		for (int i = 0; i < ch.length; i++) {
			// High and low byte of each UTF-16 code unit, big-endian, so "A" becomes {0x00, 0x41},
			// the layout getCUCS2String decodes.
			unicode[i * 2] = (byte) (ch[i] / 256);
			unicode[i * 2 + 1] = (byte) (ch[i] % 256);
		}
		return unicode;
	}

	public static byte[] hexString2Bytes(String src) {
		// An odd-length string has its last character ignored.
		byte[] ret = new byte[src.length() / 2];
		int pos = 0;
		for (int i = 0; i < ret.length; i++) {
			char high = src.charAt(pos++);
			char low = src.charAt(pos++);

			// The first char of each pair becomes the high nibble: "3c" gives 0x3C.
			ret[i] = (byte) (parse(high) << 4 | parse(low));
		}

		return ret;
	}

	public static String hexStringToAsciiString(String hexString) {
		return hexStringToString(hexString, "ASCII");
	}

	/** 十六进制字符串转换成byte 数组 */
	public static byte[] hexStringToByteArray(String hexString) {
		byte[] data;
		if (hexString != null) {
			int k = 0;
			// Odd length drops the final character, and a non-hex pair makes parseInt throw
			// NumberFormatException.
			data = new byte[(hexString.length() / 2)];
			String subStr;
			for (int i = 0; i < data.length; i++) {
				subStr = hexString.substring(i * 2, 2 + (i * 2));
				k = Integer.parseInt(subStr, 16);
				if (k <= 127) {
					data[i] = (byte) k;
				} else {
					k = k - 256;
					data[i] = (byte) k;
				}
			}
		} else {
			data = null;
		}
		return data;
	}

	public static String hexStringToString(String hexString, String charset) {
		String txt = "";
		try {
			// Null input gives null, and a bad hex string or unknown charset is caught, leaving
			// the initial empty string.
			byte[] data = hexString == null ? null : hexStringToByteArray(hexString);
			txt = data == null ? null : new String(data, charset);
		} catch (Exception e) {
		}

		return txt;
	}

	private static int parse(char c) {
		// Lowercase and uppercase letters map to 10 to 15, and digits map to 0 to 9; for example
		// 'c' gives 2+10=12, and the mask keeps only four bits.
		if (c >= 'a')
			return (c - 'a' + 10) & 0x0f;

		if (c >= 'A')
			return (c - 'A' + 10) & 0x0f;

		return (c - '0') & 0x0f;
	}

}
