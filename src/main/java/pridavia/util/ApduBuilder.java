/*
 * Builds hex command strings by concatenation, computing every length field from the hex length of
 * its data. It also parses GET STATUS answers by walking their 61 entries.
 */
package pridavia.util;

/**
 * Hex APDUs to the card's contactless registry service (CRS), which activates and deactivates
 * the card's instances, and their parsing.
 */
public class ApduBuilder {
    public static final String CRS_AID = "A00000015143525300";

    /** The applet whose GET STATUS covers one instance. */
    public static String forAid(String instanceId) {
        return instanceId;
    }

    /** An empty AID: GET STATUS covers every instance. */
    public static String defaultAid() {
        return "";
    }

    public static String select(String aid) {
        return "00A40400" + length(aid) + aid;
    }

    public static String getStatus(String aid) {
        String data = "4F" + length(aid) + aid;
        // For an 8-byte AID, the data is 4F08 plus the AID, 10 bytes in all, which gives
        // 80F240000A, then the data, then a trailing 00.
        return "80F24000" + length(data) + data + "00";
    }

    public static String buildActivateApdu(String aid) {
        return setStatus("01", aid);
    }

    public static String buildDeactivateApdu(String aid) {
        return setStatus("00", aid);
    }

    private static String setStatus(String p2, String aid) {
        String data = "4F" + length(aid) + aid;
        return "80F001" + p2 + length(data) + data;
    }

    private static String length(String hex) {
        // Half the hex length as two upper-case hex digits; for example, 16 hex characters give
        // 08.
        return String.format("%02X", hex.length() / 2);
    }

    /**
     * Reads an instance's activation from a GET STATUS response, whose entries are
     * 61 L 4F l AID 9F70 02 lifecycle activation: 1 active, 0 inactive, -1 when it is not listed.
     */
    public static int parseActiveState(String response, String instanceId) {
        if (response == null || instanceId == null) {
            return -1;
        }
        String hex = response.toUpperCase();
        int pos = 0;
        // Each entry starts with 61 and a length byte; the last four hex characters, the status
        // word, are never read as an entry.
        while (pos + 4 <= hex.length() - 4 && hex.startsWith("61", pos)) {
            int end = pos + 4 + 2 * Integer.parseInt(hex.substring(pos + 2, pos + 4), 16);
            int aidLength = 2 * Integer.parseInt(hex.substring(pos + 6, pos + 8), 16);
            String aid = hex.substring(pos + 8, pos + 8 + aidLength);
            if (aid.equalsIgnoreCase(instanceId)) {
                // The activation byte is the entry's last byte. For example, 610F 4F08 <AID> 9F70
                // 02 07 01 has end at pos+34 and ends in 01, which gives 1.
                return hex.startsWith("01", end - 2) ? 1 : 0;
            }
            pos = end;
        }
        return -1;
    }
}
