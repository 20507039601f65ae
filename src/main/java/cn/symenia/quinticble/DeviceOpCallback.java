package cn.symenia.quinticble;

/**
 * Result of a device operation; errMsg is null on success.
 */
public interface DeviceOpCallback {
    void deviceOpCallback(boolean ok, String errMsg);
}
