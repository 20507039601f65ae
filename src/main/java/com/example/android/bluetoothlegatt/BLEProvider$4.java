package com.example.android.bluetoothlegatt;

import android.bluetooth.BluetoothDevice;

import com.example.android.bluetoothlegatt.exception.BLException;

class BLEProvider$4 implements Runnable
{
    final BLEProvider this$0;

    private final BluetoothDevice device;

    BLEProvider$4(final BLEProvider this$0, BluetoothDevice device) {
        this.this$0 = this$0;
        this.device = device;
    }

    /**
     * Connects to the given device; a BLException is reported as message 20.
     */
    public void run() {
        try {
            this.this$0.connect(device);
        }
        catch (final BLException e) {
            this.this$0.mHandler.sendEmptyMessage(20);
        }
    }
}
