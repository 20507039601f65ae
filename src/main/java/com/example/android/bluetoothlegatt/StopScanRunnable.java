/*
 * Stops the scan and clears the provider's isScaning flag. The stored delay only decides whether a
 * missing device is reported; GattUpdateReceiver passes a delay of zero once a link is up.
 */
package com.example.android.bluetoothlegatt;

import com.example.android.bluetoothlegatt.exception.BLException;
import com.example.android.bluetoothlegatt.utils.OwnLog;

class StopScanRunnable implements Runnable {
    final BLEProvider provider;

    private final long delay;

    StopScanRunnable(final BLEProvider provider, long delay) {
        this.provider = provider;
        this.delay = delay;
    }

    public void run() {
        try {
            // MSG_NOT_FOUND is sent only for a delayed stop that found no device; a zero-delay stop
            // after connecting stays silent.
            if (this.provider.mBluetoothDevice == null && delay > 0L) {
                this.provider.mHandler.sendEmptyMessage(BLEProvider.MSG_NOT_FOUND);
            }
            // The wrapper's stopScan returns at once when no scan callback is registered, so a
            // second stop does nothing.
            this.provider.mBlEWapper.stopScan();
        }
        catch (BLException e) {
            OwnLog.e(BLEProvider.TAG, e.getMessage(), e);
        }
        finally {
            // Cleared in finally so a failed stopScan still leaves the provider able to scan
            // again.
            this.provider.isScaning = false;
        }

    }
}
