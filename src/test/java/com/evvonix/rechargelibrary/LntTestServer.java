package com.evvonix.rechargelibrary;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.function.BooleanSupplier;

import lntserver.LntServer;

/**
 * The library's server stand-in, one for the test run, since the library reads its address once.
 */
final class LntTestServer {
    static final LntServer SERVER = start();

    private static LntServer start() {
        try {
            LntServer server = new LntServer();
            System.setProperty("lnt.domain", server.url());
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Runs the main looper until the condition holds, while the server and tasks work. */
    static void await(BooleanSupplier done) {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
