/*
 * Converts byte arrays to lowercase hex with no separators and back, unlike the spaced uppercase
 * format used for APDU logging.
 */
package pridavia.support;

import android.text.TextUtils;

public class HexUtil {

    /**
     * 字节数组转16进制字符串
     */
    public static String toHexString(byte[] data) {
        String hexString = "";
        // Null or empty input returns an empty string instead of throwing.
        if (null != data && data.length >= 1) {
            final StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < data.length; i++) {
                // Masking with 0xff treats bytes as unsigned, so 0x05 gets a leading zero to give
                // 05 and 0xA4 gives a4.
                if ((data[i] & 0x00ff) < 0x10) {
                    stringBuilder.append("0");
                }
                stringBuilder.append(Integer.toHexString(0x00ff & data[i]));
            }
            hexString = stringBuilder.toString().toLowerCase();
        }
        return hexString;
    }

    /**
     * 16进制字符串转字节数组
     */
    public static byte[] fromHexString(String data) {
        if (TextUtils.isEmpty(data)) {
            throw new IllegalArgumentException("this hexString must not be empty");
        }
        data = data.toLowerCase();
        // Integer division means an odd-length string drops its final character; abc yields the
        // single byte 0xAB.
        final byte[] byteArray = new byte[data.length() / 2];
        int k = 0;
        for (int i = 0; i < byteArray.length; i++) {
            byte high = (byte) (Character.digit(data.charAt(k), 16) & 0xff);
            byte low = (byte) (Character.digit(data.charAt(k + 1), 16) & 0xff);
            byteArray[i] = (byte) (high << 4 | low);
            k += 2;
        }
        return byteArray;
    }
}
