/*
 * Declares checks for enabled, connected and ready state; isEnabled also takes a flag.
 */
package pridavia.status;

public interface StatusChecker {
    public boolean isEnabled(boolean flag);

    public boolean isConnected();

    public boolean isReady();
}
