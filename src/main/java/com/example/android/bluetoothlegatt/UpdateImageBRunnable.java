/*
 * Binds a context and a byte array to one call of the provider's runIndexProess with code 4112,
 * and differs from UpdateImageARunnable only in that code. The array reference is kept as passed,
 * so later writes by the caller are seen by that call.
 */
package com.example.android.bluetoothlegatt;

import android.content.Context;

import com.example.android.bluetoothlegatt.utils.OwnLog;

import java.text.SimpleDateFormat;
import java.util.Date;

class UpdateImageBRunnable implements Runnable {
    private final byte[] data;
    private final Context context;

    UpdateImageBRunnable(final BLEProvider provider, Context context, byte[] data) {
        this.provider = provider;
        this.context = context;
        this.data = data;
    }

    final BLEProvider provider;

    /**
     * Logs the start time, then runs the index process with code 4112 on the given data on this
     * thread.
     */
    public void run() {
        OwnLog.i(BLEProvider.TAG, "..................OADDevice Thread........................"
                + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        // Same as the 4109 task except for the code passed to runIndexProess.
        provider.runIndexProess(context, 4112, data);
    }
}
