package pridavia.config;

/**
 * Wallet-wide settings: whether a sync of the cards is still owed to the traffic-card home.
 */
public class WalletConfig {
    private static final WalletConfig instance = new WalletConfig();

    private volatile boolean syncPending = true;

    public static WalletConfig getInstance() {
        return instance;
    }

    public void setSyncPending(boolean syncPending) {
        this.syncPending = syncPending;
    }
}
