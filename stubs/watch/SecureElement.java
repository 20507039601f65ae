/*
 * Stand-in for the watch's secure element (a device, not rebuilt): a card with its CPLC, its
 * issuer's domain and CRS, and the applets installed on it, each with its activation, card
 * number and balance. It runs the APDUs it is sent: SELECT, GET DATA of the CPLC, the CRS's
 * GET STATUS and SET STATUS, INSTALL, and on the selected applet PUT DATA (its card number),
 * CREDIT (which writes a load record), GET BALANCE, READ BINARY (its card number) and READ RECORD
 * of the transaction records (SFI 0x18, newest first). Answers are hex, data and status word.
 */
package watch;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SecureElement {
    static final String ISSUER_DOMAIN = "A000000151000000";
    static final String CRS = "A00000015143525300";
    private static final String OK = "9000";

    private static class Applet {
        boolean active = false;
        String cardNumber = null;
        int balance = 0;
        final List<String> records = new ArrayList<>();

        void record(int amount, String type, Date when) {
            String time = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(when);
            records.add(0, String.format("%04X", records.size() + 1) + "000000" + String.format("%08X", amount) + type
                    + "000000000001" + time);
        }
    }

    private final String cplc;
    private final Map<String, Applet> applets = new LinkedHashMap<>();
    private String selected = null;

    public SecureElement(String cplc) {
        this.cplc = cplc;
    }

    public String cplc() {
        return cplc;
    }

    public synchronized String transmit(String apdu) {
        String hex = apdu.toUpperCase();
        if (hex.length() < 10) {
            return "6700";
        }
        String header = hex.substring(0, 8);
        String data = hex.length() > 10 ? hex.substring(10, 10 + 2 * Integer.parseInt(hex.substring(8, 10), 16)) : "";
        Applet applet = applets.get(selected);
        if (header.startsWith("00B2") && header.endsWith("C4")) {
            int number = Integer.parseInt(header.substring(4, 6), 16);
            if (applet == null || applet.cardNumber == null) {
                return "6A82";
            }
            return number < 1 || number > applet.records.size() ? "6A83" : applet.records.get(number - 1) + OK;
        }
        switch (header) {
            case "00A40400":
                if (!data.equals(ISSUER_DOMAIN) && !data.equals(CRS) && !applets.containsKey(data)) {
                    return "6A82";
                }
                selected = data;
                return OK;
            case "80CA9F7F":
                return cplc + OK;
            case "80F24000":
                return status(aidOf(data));
            case "80F00101":
            case "80F00100":
                Applet target = applets.get(aidOf(data));
                if (target == null) {
                    return "6A88";
                }
                target.active = header.endsWith("01");
                return OK;
            // INSTALL is accepted with no secure channel and no load file, whereas a
            // GlobalPlatform card runs it only in an authenticated secure channel.
            case "80E60C00":
                if (applets.containsKey(aidOf(data))) {
                    return "6985";
                }
                applets.put(aidOf(data), new Applet());
                return OK;
            case "80E20000":
                if (applet == null) {
                    return "6985";
                }
                applet.cardNumber = data;
                return OK;
            // The data is taken as the amount itself and credited with no INITIALIZE FOR LOAD
            // before it and no MAC check, unlike a card's CREDIT FOR LOAD.
            case "80520000":
                if (applet == null || applet.cardNumber == null) {
                    return "6985";
                }
                applet.balance += Integer.parseInt(data, 16);
                applet.record(Integer.parseInt(data, 16), "02", new Date());
                return OK;
            case "805C0002":
                return applet == null || applet.cardNumber == null ? "6985" : String.format("%08X", applet.balance) + OK;
            case "00B09500":
                return applet == null || applet.cardNumber == null ? "6A82" : applet.cardNumber + OK;
            default:
                return "6D00";
        }
    }

    /** A ride paid with the card of this AID at a gate: takes the amount and writes a purchase record. */
    public synchronized void spend(String aid, int amount, Date when) {
        Applet applet = applets.get(aid);
        applet.balance -= amount;
        applet.record(amount, "06", when);
    }

    /** The AID in a 4F tag. */
    private static String aidOf(String data) {
        return data.startsWith("4F") ? data.substring(4, 4 + 2 * Integer.parseInt(data.substring(2, 4), 16)) : data;
    }

    /** GET STATUS: per applet 61 L 4F l AID 9F70 02 lifecycle activation; an empty AID lists all. */
    private String status(String aid) {
        StringBuilder answer = new StringBuilder();
        for (Map.Entry<String, Applet> entry : applets.entrySet()) {
            if (aid.isEmpty() || aid.equals(entry.getKey())) {
                String id = entry.getKey();
                String item = "4F" + length(id) + id + "9F7002" + "07" + (entry.getValue().active ? "01" : "00");
                answer.append("61").append(length(item)).append(item);
            }
        }
        return answer.length() == 0 && !aid.isEmpty() ? "6A88" : answer + OK;
    }

    private static String length(String hex) {
        return String.format("%02X", hex.length() / 2);
    }
}
