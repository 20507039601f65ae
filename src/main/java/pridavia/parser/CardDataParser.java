/*
 * Turns the last response of a command sequence into a balance or card-number string, accepting
 * only responses that end in the 9000 status word.
 */
package pridavia.parser;

import android.text.TextUtils;

import pridavia.util.HexUtils;

public class CardDataParser extends AbstractResponseParser {
    /**
     * On failure it returns the literal text "null". On success it re-encodes the first eight
     * bytes as 16 hex characters.
     */
    private String decodeCardNumber(String resp) {
        String cardNumber = "null";
        if (!TextUtils.isEmpty(resp) && resp.endsWith("9000")) {
            byte[] responseData = HexUtils.hexToBytes(resp);
            byte[] number = new byte[8];
            System.arraycopy(responseData, 0, number, 0, 8);
            cardNumber = HexUtils.bytesToHex(number);
        }
        return cardNumber;
    }

    private int decodeAmount(String resp) {
        int amount = -1;
        if (!TextUtils.isEmpty(resp) && resp.endsWith("9000")) {
            byte[] responseData = HexUtils.hexToBytes(resp);
            // Drops the two status-word bytes, then reads an int from the first four remaining
            // bytes.
            byte[] balance = new byte[responseData.length - 2];
            System.arraycopy(responseData, 0, balance, 0, responseData.length - 2);

            amount = HexUtils.bytesToInt(balance, 0, 4);
        }
        return amount;
    }

    @Override
    public String parse(String tag, String[] cmdResp) {
        String obj = "";
        // Only the final cmdResp element is decoded, and an unknown tag gives an empty string.
        if (tag.equalsIgnoreCase("amount"))
            obj = obj + decodeAmount(cmdResp[cmdResp.length - 1]);
        else if (tag.equalsIgnoreCase("card_number"))
            obj = obj + decodeCardNumber(cmdResp[cmdResp.length - 1]);
        return obj;
    }
}
