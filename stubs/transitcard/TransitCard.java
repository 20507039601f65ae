/*
 * Stand-in for a Lingnantong transit card (a device, not rebuilt): the e-purse that every reader
 * path reaches, by phone NFC, the phone's secure element, the watch, the band or a BLE device.
 * It keeps the card id and logical number (the public-info file, SFI 0x15), the balance in fen,
 * the cyclic transaction records (SFI 0x18, newest first) and the auto-load threshold record, and
 * answers the APDUs the readers send: SELECT by file id or AID, READ BINARY, READ RECORD, GET
 * BALANCE, GET CHALLENGE, VERIFY, the proprietary physical number, and the load: INITIALIZE FOR
 * LOAD notes the amount, CREDIT FOR LOAD adds it and writes a recharge record. MACs are not
 * checked; any other instruction answers 6D00. The card held to the reader is the one put here.
 */
package transitcard;

import pridavia.util.HexUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TransitCard {
    private static final String OK = "9000";
    private static TransitCard present;

    private final String cardId;
    private int balance;
    private int pendingLoad = -1;
    private int sequence = 0;
    private final List<String> records = new ArrayList<>();

    /** The card id is 16 hex digits (8 bytes); its last 10 are the card's logical number. */
    public TransitCard(String cardId, int balance) {
        this.cardId = cardId.toUpperCase(Locale.ROOT);
        this.balance = balance;
    }

    /** Puts a card at the reader; null takes it away. */
    public static void put(TransitCard card) {
        present = card;
    }

    /** The card at the reader, or null. */
    public static TransitCard present() {
        return present;
    }

    public synchronized int balance() {
        return balance;
    }

    public String cardId() {
        return cardId;
    }

    /** A purchase on a bus: takes the amount and writes a purchase record. */
    public synchronized void spend(int amount, Date when) {
        balance -= amount;
        record(amount, "06", when);
    }

    public byte[] process(byte[] apdu) {
        return HexUtils.hexToBytes(process(HexUtils.bytesToHex(apdu)));
    }

    public synchronized String process(String apdu) {
        String hex = apdu.toUpperCase(Locale.ROOT).replace(" ", "");
        if (hex.length() < 8) {
            return "6700";
        }
        String header = hex.substring(0, 8);
        String body = hex.length() > 10 ? hex.substring(10, Math.min(hex.length(), 10 + 2 * Integer.parseInt(hex.substring(8, 10), 16))) : "";
        int le = hex.length() >= 10 ? Integer.parseInt(hex.substring(hex.length() - 2), 16) : 0;
        switch (header.substring(0, 4)) {
            case "00A4":
                return select(header, body);
            case "00B0":
                return readBinary(header, le);
            case "00B2":
                return readRecord(header, le);
            case "805C":
                return String.format("%08X", balance) + OK;
            case "8050":
                pendingLoad = Integer.parseInt(body.substring(2, 10), 16);
                // After the balance and the transaction sequence, this answer is always the same
                // bytes, whereas a card sends fresh random bytes and a MAC for each load.
                return String.format("%08X", balance) + String.format("%04X", sequence) + "0100" + "12345678" + "00000000" + OK;
            case "8052":
                if (pendingLoad < 0) {
                    return "6985";
                }
                balance += pendingLoad;
                record(pendingLoad, "02", new Date());
                pendingLoad = -1;
                return "00000000" + OK;
            case "805A":
                return "0000000000000000" + OK;
            case "0084":
                // The challenge is always the same bytes, whereas a card answers GET CHALLENGE
                // with new random bytes each time.
                return "0123456789ABCDEF".substring(0, 2 * Math.max(le, 4)) + OK;
            // VERIFY succeeds whatever PIN is sent, whereas a card compares the PIN and refuses a
            // wrong one.
            case "0020":
                return OK;
            case "C4FE":
                return cardId + "01020304" + OK;
            case "C4FB":
                return "00000000" + OK;
            default:
                return "6D00";
        }
    }

    private String select(String header, String body) {
        if (header.equals("00A40400")) {
            return body.equals("5943542E55534552") ? OK : "6A82";
        }
        switch (body) {
            case "DDF1":
            case "ADF3":
            case "1001":
            case "3F00":
                return OK;
            default:
                return "6A82";
        }
    }

    private String readBinary(String header, int length) {
        if (header.equals("00B09100")) {
            return "00" + "0000000000000000000000000000".substring(0, 28) + "00" + OK;
        }
        if (!header.startsWith("00B095")) {
            return "6A82";
        }
        // public info: publish code (8), then the application number, i.e. the card id (8), ...
        StringBuilder file = new StringBuilder("4C4E540000000000" + cardId);
        while (file.length() < 2 * 88) {
            file.append("00");
        }
        int offset = Integer.parseInt(header.substring(6, 8), 16);
        int count = length == 0 ? 88 - offset : length;
        return file.substring(2 * offset, 2 * Math.min(88, offset + count)) + OK;
    }

    private String readRecord(String header, int le) {
        int number = Integer.parseInt(header.substring(4, 6), 16);
        String p2 = header.substring(6, 8);
        if (p2.equals("40")) {
            // the auto-load threshold record: id, length, a byte, threshold 30.00 (bytes 3-4), flags
            return "18" + "06" + "00" + "0BB8" + "000000" + OK;
        }
        if (!p2.equals("C4")) {
            return "6A82";
        }
        if (number < 1 || number > records.size()) {
            return "6A83";
        }
        if (le != 0 && le != 0x17) {
            return "6C17";
        }
        return records.get(number - 1) + OK;
    }

    private void record(int amount, String type, Date when) {
        sequence++;
        String time = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(when);
        records.add(0, String.format("%04X", sequence) + "000000" + String.format("%08X", amount) + type + "000000000001" + time);
        if (records.size() > 10) {
            records.remove(10);
        }
    }
}
