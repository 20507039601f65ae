/*
 * Builds one batch of a SELECT for the instance followed by ten READ RECORD commands and sends it
 * through a new remote card channel. Each 23-byte answer ending in 9000 is parsed into a
 * TransactionRecord. Any failure gives an empty or shorter list, never an error.
 */
package pridavia.transaction;

import java.util.ArrayList;
import java.util.List;

import pridavia.channel.ChannelCallback;
import pridavia.channel.RemoteCardChannel;

/**
 * Reads a card's transaction records from the watch's secure element: selects the card's applet
 * and reads the records of its cyclic transaction file (SFI 0x18), which keeps the newest first.
 * A record is 23 bytes: counter (2), overdraft (3), amount (4), type (1), terminal (6), date and
 * time (7, yyyyMMddHHmmss).
 */
public class TransactionLoader {
    private static final int MAX_RECORDS = 10;

    public void query(String instanceId, final TransactionCallback callback) {
        List<String> apdus = new ArrayList<String>();
        // Lc is the AID's byte count, which is half its hex length; for example, a 16-character id
        // gives 08.
        apdus.add(String.format("00A40400%02X%s", instanceId.length() / 2, instanceId));
        for (int i = 1; i <= MAX_RECORDS; i++) {
            // P1 is the record number, 1 to 10; P2 C4 addresses the file by SFI 0x18 (0x18 << 3 |
            // 4), and Le 0x17 asks for 23 bytes.
            apdus.add(String.format("00B2%02XC417", i));
        }
        new RemoteCardChannel().sendAll(apdus, new ChannelCallback() {
            @Override
            public void onResult(String[] responses) {
                ArrayList<TransactionRecord> records = new ArrayList<TransactionRecord>();
                // Records are parsed only when the SELECT answered 9000.
                for (int i = 1; i < responses.length && responses[0].endsWith("9000"); i++) {
                    String record = responses[i];
                    // 50 hex characters are 23 record bytes plus the 9000 status word; any other
                    // answer is skipped.
                    if (record.length() == 50 && record.endsWith("9000")) {
                        // Hex offsets follow the byte layout: type at byte 9 (chars 18..20),
                        // amount at bytes 5..8 (10..18), and date and time at bytes 16..22
                        // (32..46). Of the date and time, only yyyy-MM-dd HH:mm is kept.
                        String t = record.substring(32, 46);
                        records.add(new TransactionRecord(Integer.parseInt(record.substring(18, 20), 16),
                                t.substring(0, 4) + "-" + t.substring(4, 6) + "-" + t.substring(6, 8) + " "
                                        + t.substring(8, 10) + ":" + t.substring(10, 12),
                                Long.parseLong(record.substring(10, 18), 16)));
                    }
                }
                callback.onResult(records);
            }

            @Override
            public void onError(int code, String msg) {
                callback.onResult(new ArrayList<TransactionRecord>());
            }
        });
    }
}
