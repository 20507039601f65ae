/*
 * Wraps a connect to one BluetoothDevice in a Runnable so it can be queued on a handler or thread.
 * The provider's connect(device) does the work, and a thrown BLException is turned into a handler
 * message instead of propagating.
 */
package com.example.android.bluetoothlegatt;

import android.bluetooth.BluetoothDevice;

import com.example.android.bluetoothlegatt.exception.BLException;

class ConnectDeviceRunnable implements Runnable {
    final BLEProvider provider;

    private final BluetoothDevice device;

    ConnectDeviceRunnable(final BLEProvider provider, BluetoothDevice device) {
        this.provider = provider;
        this.device = device;
    }

    /**
     * Connects to the given device; a BLException is reported as message 20.
     */
    public void run() {
        try {
            this.provider.connect(device);
        }
        catch (final BLException e) {
            this.provider.mHandler.sendEmptyMessage(BLEProvider.MSG_CONNECT_FAILED);
        }
    }
}
