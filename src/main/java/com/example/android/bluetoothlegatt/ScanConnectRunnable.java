/*
 * Runs on the main looper after DeviceScanCallback has matched the target device. It reports the
 * scan RSSI, records the device on the provider, then connects to it. It raises the posting
 * callback's isRuning flag for the length of the connect call and lowers it afterwards, so
 * onLeScan posts nothing more in the meantime.
 */
package com.example.android.bluetoothlegatt;

import android.bluetooth.BluetoothDevice;

import com.example.android.bluetoothlegatt.exception.BLException;

class ScanConnectRunnable implements Runnable {
    final DeviceScanCallback scanCallback;
    private final int rssi;
    private final BluetoothDevice device;

    ScanConnectRunnable(DeviceScanCallback scanCallback, int rssi, BluetoothDevice device) {
        this.scanCallback = scanCallback;
        this.rssi = rssi;
        this.device = device;
    }

    public void run() {
        try {
            // Reports the scan RSSI with message 31 before connecting; mHandler is dereferenced
            // without a null check.
            this.scanCallback.provider.mHandler.obtainMessage(BLEProvider.MSG_RSSI, rssi).sendToTarget();
            // Set while connect runs so that further scan hits do not post a second connect.
            this.scanCallback.isRuning = true;
            // Stored before connecting, so StopScanRunnable sees that a device was found and does
            // not send MSG_NOT_FOUND.
            this.scanCallback.provider.mBluetoothDevice = this.device;
            this.scanCallback.provider.connect(this.device);
        } catch (final BLException ble) {
            // A failed connect is reported as message 20.
            this.scanCallback.provider.mHandler.sendEmptyMessage(BLEProvider.MSG_CONNECT_FAILED);
        }
        // Cleared on both success and failure, because the catch does not return.
        this.scanCallback.isRuning = false;
    }
}
