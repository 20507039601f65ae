/*
 * Connects through the wrapper by MAC string. The wrapper throws for a null or bad address or an
 * unusable adapter, returns false when the stack refuses, and otherwise reports the outcome later
 * through GattUpdateReceiver broadcasts.
 */
package com.example.android.bluetoothlegatt;

import com.example.android.bluetoothlegatt.exception.BLException;

class MacConnectRunnable implements Runnable {
    final BLEProvider provider;

    private final String mac;

    MacConnectRunnable(final BLEProvider provider, String mac) {
        this.provider = provider;
        this.mac = mac;
    }

    /**
     * Connects by MAC address; both a false return and a BLException are reported as message 20.
     */
    public void run() {
        try {
            if (!this.provider.mBlEWapper.connect(mac)) {
                this.provider.mHandler.sendEmptyMessage(BLEProvider.MSG_CONNECT_FAILED);
            }
        }
        catch (final BLException e) {
            this.provider.mHandler.sendEmptyMessage(BLEProvider.MSG_CONNECT_FAILED);
        }
    }
}
