/*
 * Receives a card's transaction records once a read has ended, whether it succeeded or not.
 */
package pridavia.transaction;

import java.util.ArrayList;

public interface TransactionCallback {
    /** The card's records, newest first; empty when it has none or could not be read. */
    void onResult(ArrayList<TransactionRecord> transactions);
}
