/*
 * Stand-in for kobjects' Base64 (an outside library no registry serves): standard Base64
 * (RFC 4648 alphabet, with padding, no line breaks), as the recharge library's SOAP calls use it.
 */
package org.kobjects.base64;

public class Base64 {

    public static String encode(byte[] data) {
        return java.util.Base64.getEncoder().encodeToString(data);
    }

    /** Whitespace (line breaks) is skipped and padding is optional; other bad input throws IllegalArgumentException. */
    public static byte[] decode(String data) {
        return java.util.Base64.getDecoder().decode(data.replaceAll("\\s", ""));
    }
}
