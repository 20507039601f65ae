/*
 * Stand-in for the SIMalliance Open Mobile API's SEService (a device API, not served): the
 * phone's secure element service. It offers one reader, the embedded secure element "eSE1",
 * which holds the transit card application of the card at transitcard.TransitCard.present().
 * The service connects asynchronously: serviceConnected is posted to the main looper.
 */
package org.simalliance.openmobileapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SEService {

    public interface CallBack {
        void serviceConnected(SEService service);
    }

    private final Reader[] readers = { new Reader(this, "eSE1") };
    private boolean connected = false;
    private boolean shutdown = false;

    /**
     * The context is ignored here, whereas the Open Mobile API's SEService uses it to bind to the
     * phone's secure element service.
     */
    public SEService(Context context, final CallBack listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                synchronized (SEService.this) {
                    if (shutdown) {
                        return;
                    }
                    connected = true;
                }
                if (listener != null) {
                    listener.serviceConnected(SEService.this);
                }
            }
        });
    }

    /** Throws IllegalStateException before the service is connected or after shutdown(). */
    public synchronized Reader[] getReaders() {
        if (!connected || shutdown) {
            throw new IllegalStateException("Service is not connected");
        }
        return readers.clone();
    }

    /** Closes every session and channel; a connection still pending is not reported. */
    public void shutdown() {
        synchronized (this) {
            if (shutdown) {
                return;
            }
            shutdown = true;
            connected = false;
        }
        for (Reader reader : readers) {
            reader.closeSessions();
        }
    }

    synchronized boolean isUsable() {
        return connected && !shutdown;
    }
}
