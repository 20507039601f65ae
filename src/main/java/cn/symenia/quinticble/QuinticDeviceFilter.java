package cn.symenia.quinticble;

import android.bluetooth.BluetoothDevice;

/**
 * Listener of a device search. The factory calls onBind(mac) once the band is found and
 * connected, and onError(null, "9999", message) when it could not be; it does not call the
 * other methods.
 */
public interface QuinticDeviceFilter {
    boolean doFiler(BluetoothDevice device, int rssi, byte[] scanData);

    void onStart(BluetoothDevice device);

    void onConnected(BluetoothDevice device);

    void onData(BluetoothDevice device, byte[] data);

    /**
     * @param errcode "9999": the band could not be found or connected
     */
    void onError(BluetoothDevice device, String errcode, String errmsg);

    void onNeedAuth(BluetoothDevice device);

    void onBind(String mac);

    void onNotSupport(BluetoothDevice device);
}
