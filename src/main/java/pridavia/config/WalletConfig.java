/*
 * Holds fixed order prices in fen, so ISSUE_FEE of 2000 is 20 yuan, plus a sync flag kept in the
 * single instance.
 */
package pridavia.config;

/**
 * Wallet-wide settings: the prices of orders, and whether a sync of the cards is still owed to
 * the traffic-card home.
 */
public class WalletConfig {
    /** What issuing a card costs, in fen, and what the new card is first loaded with. */
    public static final long ISSUE_FEE = 2000;
    public static final long ISSUE_LOAD = 3000;
    /** What a top-up loads, in fen. */
    public static final long TOPUP_AMOUNT = 5000;

    private static final WalletConfig instance = new WalletConfig();

    /**
     * Volatile, so a value set on one thread is seen by others; it starts as true.
     */
    private volatile boolean syncPending = true;

    public static WalletConfig getInstance() {
        return instance;
    }

    public void setSyncPending(boolean syncPending) {
        this.syncPending = syncPending;
    }
}
