/*
 * Holds one parsed record; isTopup is true only for type 0x02, and any other type gives false.
 */
package pridavia.transaction;

/**
 * One transaction record of a transit card: a top-up (load) or a ride (purchase), its time and
 * amount in fen.
 */
public class TransactionRecord {
    public static final int TYPE_TOPUP = 0x02;

    private final int type;
    private final String time;
    private final long amount;

    public TransactionRecord(int type, String time, long amount) {
        this.type = type;
        this.time = time;
        this.amount = amount;
    }

    public boolean isTopup() {
        return type == TYPE_TOPUP;
    }

    public String getTime() {
        return time;
    }

    public long getAmount() {
        return amount;
    }
}
