/*
 * Binds a context and a byte array to one call of the provider's runIndexProess with code 4109,
 * which starts on whatever executes this Runnable. The array reference is kept as given, so writes
 * the caller makes to it before run are seen by that call.
 */
package com.example.android.bluetoothlegatt;

import android.content.Context;

import com.example.android.bluetoothlegatt.utils.OwnLog;

import java.text.SimpleDateFormat;
import java.util.Date;

//升级线程
class UpdateImageARunnable implements Runnable {

    private final byte[] data;
    private final Context context;

    UpdateImageARunnable(final BLEProvider provider, Context context, byte[] data) {
        this.provider = provider;
        this.context = context;
        this.data = data;
    }

    final BLEProvider provider;

    /**
     * Logs the start time, then runs the index process with code 4109 on the given data on this
     * thread.
     */
    public void run() {
        OwnLog.i(BLEProvider.TAG, "..................OADDevice Thread........................"
                + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        // Runs on whatever thread executes this Runnable, so a long transfer does not block the
        // caller that posted it.
        provider.runIndexProess(context, 4109, data);
    }
}
