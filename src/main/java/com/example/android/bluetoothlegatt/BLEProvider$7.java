package com.example.android.bluetoothlegatt;

import android.content.Context;

import com.example.android.bluetoothlegatt.utils.OwnLog;

import java.text.SimpleDateFormat;
import java.util.Date;

//升级线程
class BLEProvider$7 implements Runnable {

    private final byte[] data;
    private final Context context;

    BLEProvider$7(final BLEProvider this$0, Context context, byte[] data) {
        this.this$0 = this$0;
        this.context = context;
        this.data = data;
    }

    final BLEProvider this$0;

    /**
     * Logs the start time, then runs the index process with code 4109 on the given data on this
     * thread.
     */
    public void run() {
        OwnLog.i(BLEProvider.TAG, "..................OADDevice Thread........................"
                + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        // Runs on whatever thread executes this Runnable, so a long transfer does not block the
        // caller that posted it.
        this$0.runIndexProess(context, 4109, data);
    }
}
