/*
 * Static helpers for converting between ints, byte arrays and hex strings, plus a check of a card
 * status word.
 */
package pridavia.util;

import android.text.TextUtils;

public class HexUtils {
    public static String intToHex(int n) {
        StringBuilder sb = new StringBuilder();
        String a;
        int b;
        // Each base-16 digit of n becomes two characters. For example, 26 recurses on 1 to give
        // "01", then appends "0A" for the remainder 10, returning "010A".
        if (n / 16 == 0) {
            a = toPaddedHex(n);
            return a;
        } else {
            a = intToHex(n / 16);
            b = n % 16;
            sb.append(a).append(toPaddedHex(b));
            a = sb.toString();
            return a;
        }
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuilder sb;
        String ret = "";
        // A null or empty array gives an empty string. Otherwise each byte is written as two
        // lowercase digits, e.g. {0x0A, 0xFF} gives "0aff".
        if (bytes != null && bytes.length >= 1) {
            sb = new StringBuilder();
            for (int i = 0; i < bytes.length; i++) {
                int temp = bytes[i] & 0xFF;
                if (temp < 16) {
                    sb.append("0");
                }
                sb.append(Integer.toHexString(temp));
            }
            ret = sb.toString().toLowerCase();
        }
        return ret;
    }

    /**
     * 十六进制串转化为byte数组
     *
     * @return the array of byte
     */
    public static byte[] hexToBytes(String hex) {
        if (TextUtils.isEmpty(hex)) { throw new IllegalArgumentException("this hexString must not be empty"); }

        hex = hex.toLowerCase();
        // The length is halved with rounding down, so a trailing odd character is ignored. Each
        // pair forms one byte, high digit first, e.g. "1a" gives 0x1A.
        byte[] result = new byte[hex.length() / 2];
        for (int i = 0, j = 0; i < result.length; i++) {
            byte c = (byte) ((Character.digit(hex.charAt(j++), 16) & 0xff) << 4);
            c |= (byte) (Character.digit(hex.charAt(j++), 16) & 0xff);
            result[i] = c;
        }
        return result;
    }

    /**
     * Expects a single digit from 0 to 15 and always puts a leading "0" before it, e.g. 7 gives
     * "07" and 12 gives "0C".
     */
    private static String toPaddedHex(int num) {
        String ret;
        switch (num) {
        case 10:
            ret = "0" + "A";
            break;
        case 11:
            ret = "0" + "B";
            break;
        case 12:
            ret = "0" + "C";
            break;
        case 13:
            ret = "0" + "D";
            break;
        case 14:
            ret = "0" + "E";
            break;
        case 15:
            ret = "0" + "F";
            break;
        default:
            ret = "0" + num;
        }
        return ret;
    }

    /**
     * Reads big-endian, e.g. {0x01, 0x02} gives 258. With more than four bytes, the earlier bytes
     * shift out of the int.
     */
    public static int bytesToInt(byte[] raw, int start, int length) {
        int value = 0;
        for (int i = start, end = start + length; i < end; i++) {
            value = (value << 8) | (raw[i] & 0xFF);
        }
        return value;
    }

    /**
     * True when the non-empty status string ends with either 9000 or 6310.
     */
    public static boolean isSuccessStatus(String sw) {
        return !TextUtils.isEmpty(sw) && (sw.endsWith("9000") || sw.endsWith("6310"));
    }

}
