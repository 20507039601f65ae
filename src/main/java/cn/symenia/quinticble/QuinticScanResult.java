/*
 * Mutable holder for one scan hit, filled through setters and read through getters; the
 * advertisement byte array is stored and returned as the same reference.
 */
package cn.symenia.quinticble;

public class QuinticScanResult {
    private String deviceAddress;
    private int rssi;
    private byte[] advertiseData;

    public byte[] getAdvertiseData() {
        return advertiseData;
    }

    public String getDeviceAddress() {
        return deviceAddress;
    }

    public int getRssi() {
        return rssi;
    }

    public void setAdvertiseData(byte[] advertiseData) {
        this.advertiseData = advertiseData;
    }

    public void setDeviceAddress(String deviceAddress) {
        this.deviceAddress = deviceAddress;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }
}
