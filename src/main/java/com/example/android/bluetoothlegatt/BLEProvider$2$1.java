package com.example.android.bluetoothlegatt;

import android.bluetooth.BluetoothDevice;

import com.example.android.bluetoothlegatt.exception.BLException;

class BLEProvider$2$1 implements Runnable {
    final BLEProvider$2 scanCallback;
    private final int rssi;
    private final BluetoothDevice device;

    BLEProvider$2$1(BLEProvider$2 scanCallback, int rssi, BluetoothDevice device) {
        this.scanCallback = scanCallback;
        this.rssi = rssi;
        this.device = device;
    }

    public void run() {
        try {
            // Reports the scan RSSI with message 31 before connecting; mHandler is dereferenced
            // without a null check.
            this.scanCallback.this$0.mHandler.obtainMessage(31, rssi).sendToTarget();
            // Set while connect runs so that further scan hits do not post a second connect.
            this.scanCallback.isRuning = true;
            this.scanCallback.this$0.mBluetoothDevice = this.device;
            this.scanCallback.this$0.connect(this.device);
        } catch (final BLException ble) {
            // A failed connect is reported as message 20.
            this.scanCallback.this$0.mHandler.sendEmptyMessage(20);
        }
        // Cleared on both success and failure, because the catch does not return.
        this.scanCallback.isRuning = false;
    }
}
