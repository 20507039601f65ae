package cn.symenia.quinticble;

/**
 * Result of a device search: whether a band was found and connected, and its mac address (on
 * failure the address that was asked for, or null after a scan).
 */
public interface FindDeviceCallback {
    void foundDevice(boolean isSuccess, String mac);
}
