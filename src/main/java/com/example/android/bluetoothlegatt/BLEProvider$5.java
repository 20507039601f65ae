package com.example.android.bluetoothlegatt;

import com.example.android.bluetoothlegatt.exception.BLException;

class BLEProvider$5 implements Runnable {
    final BLEProvider this$0;

    private final String mac;

    BLEProvider$5(final BLEProvider this$0, String mac) {
        this.this$0 = this$0;
        this.mac = mac;
    }

    /**
     * Connects by MAC address; both a false return and a BLException are reported as message 20.
     */
    public void run() {
        try {
            if (!this.this$0.mBlEWapper.connect(mac)) {
                this.this$0.mHandler.sendEmptyMessage(20);
            }
        }
        catch (final BLException e) {
            this.this$0.mHandler.sendEmptyMessage(20);
        }
    }
}
