package com.example.android.bluetoothlegatt;

import com.example.android.bluetoothlegatt.exception.BLException;
import com.example.android.bluetoothlegatt.utils.OwnLog;

class BLEProvider$6 implements Runnable {
    final BLEProvider this$0;

    private final long delay;

    BLEProvider$6(final BLEProvider this$0, long delay) {
        this.this$0 = this$0;
        this.delay = delay;
    }

    public void run() {
        try {
            // Message 18 is sent only for a delayed stop that found no device; a zero-delay stop
            // after connecting stays silent.
            if (this.this$0.mBluetoothDevice == null && delay > 0L) {
                this.this$0.mHandler.sendEmptyMessage(18);
            }
            this.this$0.mBlEWapper.stopScan();
        }
        catch (BLException e) {
            OwnLog.e(BLEProvider.TAG, e.getMessage(), e);
        }
        finally {
            // Cleared in finally so a failed stopScan still leaves the provider able to scan
            // again.
            this.this$0.isScaning = false;
        }

    }
}
