/*
 * Static, stateless helpers for hex and byte conversion, an uppercase MD5 hex digest, zero padding
 * to a multiple of eight characters, and a small JSON wrap and unwrap pair. encrypt chains them:
 * the key becomes its MD5 hex and the data its per-character hex, and both go to
 * EncryptionUtil.Encrypt. title_json builds the {"key":[object]} shape that json_jx reads back.
 */
package com.evvonix.rechargelibrary.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 编码转换辅助函数
 */
public class Util {
    /**
     * Input bytes come from the platform default charset. Each of the 16 digest bytes becomes two
     * uppercase hex digits, so the result has 32 characters, or is null if hashing throws.
     */
    public static final String MD5(String s) {
        char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        try {
            byte[] btInput = s.getBytes();
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            mdInst.update(btInput);
            byte[] md = mdInst.digest();
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // The byte is sign-extended to int before the shift, and the mask keeps only the
                // high nibble: 0xA7 becomes 0xFFFFFFA7, then >>> 4 gives 0x0FFFFFFA, masked to
                // 0xA.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            return null;
        }
    }

    public static byte[] StrToBytes(String hexString) {
        // Null input, or input shorter than two characters, gives null. An odd trailing digit is
        // ignored, and a non-hex pair throws NumberFormatException. For example, "FF" parses to
        // 255 and is stored as -1.
        if ((hexString == null) || (hexString.length() / 2) < 1)
            return null;
        byte[] result = new byte[hexString.length() / 2];
        for (int i = 0; i < hexString.length() / 2; i++) {
            int high = Integer.parseInt(hexString.substring(i * 2, i * 2 + 2), 16);
            if (high > 127)
                high -= 256;
            result[i] = (byte) high;
        }
        return result;
    }

    // 补位
    public static String bz_8bs(String st) {
        int st_length = st.length();
        System.out.println("补位st");
        int bz_8bs;
        // Rounds the length up to the next multiple of 8 and appends that many '0' characters:
        // length 13 becomes 16 with three zeros. Lengths 16 and 0 stay unchanged.
        if (st_length % 8 > 0) {
            bz_8bs = ((st_length / 8) + 1) * 8;
        } else {
            bz_8bs = (st_length / 8) * 8;
        }
        int num = bz_8bs - st_length;
        for (int i = 0; i < num; i++)
            st += "0";
        return st;
    }

    public static String[] encrypt(String sm4key, String data) throws UnsupportedEncodingException {
        sm4key = MD5(sm4key);
        // 待加密原文
        String randomData = Util.toHexString(data);
        randomData = randomData.toUpperCase();
        // 加密后数据
        String venc = EncryptionUtil.Encrypt(randomData, sm4key);
        // 返回结果
        String[] result = new String[4];
        // Slot 0 holds the key's MD5 hex, slot 1 the uppercase hex plaintext and slot 3 the
        // ciphertext.
        result[0] = sm4key;
        result[1] = randomData;
        result[3] = venc;
        return result;
    }

    /**
     * 将数组转化为字符串
     *
     * @param bs
     * @return
     */
    public static String formatBytes(byte[] bs) {
        return bs != null ? formatBytes(bs, bs.length, "") : null;
    }

    /**
     * 将数组转化为字符串
     *
     * @param bs
     * @param len
     * @param spacer
     * @return
     */
    public static String formatBytes(byte[] bs, int len, String spacer) {

        StringBuffer output = new StringBuffer();
        for (int i = 0; i < len; i++) {
            int a = bs[i];
            // Bytes are signed, so negatives are moved into 0–255: -1 becomes 255 and prints "ff".
            // Single-digit values get a leading zero, and len must not exceed bs.length.
            if (a < 0)
                a += 256;
            String temp = Integer.toHexString(a);
            if (temp.length() == 1) {
                output.append("0");
                output.append(spacer);
            }
            output.append(temp);
        }
        return output.toString();
    }

    public static byte[] intToBytes(int value) {
        byte[] src = new byte[4];
        for (int i = 0; i < 4; i++) {
            int offset = 24 - i * 8;
            src[i] = (byte) (value >>> offset);
        }
        byte[] bt = new byte[1];
        // Only the lowest byte of the big-endian form is returned, so 300 (0x12C) gives {0x2C}.
        bt[0] = src[3];
        return bt;
    }

    /**
     * json解析
     *
     * @param biaoshi 头部标识
     * @param json    json字符串
     * @param zbs     标识数组
     * @return
     */
    public static String[] json_jx(String biaoshi, String json, String[] zbs) {
        String[] jl_zb = new String[zbs.length];
        try {
            // json解析
            JSONObject JSONObject = new JSONObject(json);
            JSONArray handle = JSONObject.getJSONArray(biaoshi);
            Object result = handle.get(0);
            // Only the first element of the array under biaoshi is read. If parsing or a lookup
            // throws, the entries not yet filled stay null.
            for (int i = 0; i < zbs.length; i++) {
                // 赋值
                jl_zb[i] = "" + ((JSONObject) result).get(zbs[i]);
            }
        } catch (Exception e) {
            System.out.println("非标准json格式");
        }
        return jl_zb;
    }

    /**
     * 将json对象包装为以标识为键的json数组
     *
     * @param json1
     * @param biaoshi
     * @return
     */
    public static String title_json(String json1, String biaoshi) {
        return "{\"" + biaoshi + "\":[" + json1 + "]}";
    }

    // 字符串字符转换成16进制后的字符串
    public static String toHexString(String s) {
        String str = "";
        for (int i = 0; i < s.length(); i++) {
            // Each char is written as unpadded lowercase hex, so "A\n" gives "41a". Only chars
            // from 0x10 to 0xFF yield exactly two digits.
            int ch = s.charAt(i);
            String s4 = Integer.toHexString(ch);
            str = str + s4;
        }
        return str;
    }

    // 16进制直接转换成为字符串(无需Unicode解码)
    public static String toStringHex(String s) {
        byte[] baKeyword = new byte[s.length() / 2];
        for (int i = 0; i < baKeyword.length; i++) {
            try {
                // A pair that fails to parse leaves its byte at 0. An odd trailing digit is
                // dropped before the bytes are decoded as UTF-8.
                baKeyword[i] = (byte) (0xff & Integer.parseInt(s.substring(
                        i * 2, i * 2 + 2), 16));
            } catch (Exception e) {
            }
        }
        try {
            s = new String(baKeyword, "utf-8");// 使用这个构造器时，若有半个中文，其将显示成一个"?"
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return s;
    }
}
