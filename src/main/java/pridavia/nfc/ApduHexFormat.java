/*
 * Converts between byte arrays and hex text with a space after each uppercase byte pair, used here
 * to log APDU traffic; the parser also skips spaces, tabs, newlines and one trailing semicolon.
 */
package pridavia.nfc;

import java.util.Iterator;
import java.util.Vector;

public class ApduHexFormat {
    public static boolean debugEnabled = true;

    public static String toHexString(byte[] data) {
        String result = "";
        for (int i = 0; i < data.length; i++) {
            // Integer.toHexString sign-extends negative bytes, so 0xA4 gives ffffffa4 and only the
            // last two characters are kept; a one-digit result such as 5 is padded to 05.
            String hex = Integer.toHexString(data[i]);
            if (hex.length() == 1) {
                hex = "0" + hex;
            } else {
                hex = hex.substring(hex.length() - 2);
            }
            result = result + hex.toUpperCase() + " ";
        }

        return result;
    }

    public static byte[] fromHexString(String hex) {
        Vector<Integer> result = new Vector<Integer>();
        hex = new String(hex);
        hex = hex.replaceAll(" ", "");
        hex = hex.replaceAll("\t", "");
        hex = hex.replaceAll("\n", "");
        if (hex.endsWith(";")) {
            hex = hex.substring(0, hex.length() - 1);
        }
        // An odd digit count or any non-hex pair returns null rather than throwing, while input
        // that is empty after stripping returns an empty array.
        if (hex.length() % 2 != 0) {
            return null;
        }
        while (hex.length() > 0) {
            int i = 0;
            try {
                i = Integer.parseInt(hex.substring(0, 2), 16);
            } catch (NumberFormatException e) {
                return null;
            }
            hex = hex.substring(2);
            result.add(new Integer(i));
        }

        byte[] bb = new byte[result.size()];
        int i = 0;
        for (Iterator<Integer> it = result.iterator(); it.hasNext(); i++) {
            bb[i] = (it.next()).byteValue();
        }
        return bb;
    }
}
