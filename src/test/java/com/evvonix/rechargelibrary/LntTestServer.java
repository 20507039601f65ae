package com.evvonix.rechargelibrary;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.os.Looper;

import com.evvonix.rechargelibrary.impl.AppRegisterCallbackInterface;
import com.evvonix.rechargelibrary.impl.LntSDKInit;
import com.evvonix.rechargelibrary.impl.LoginUtil;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowNfcAdapter;

import lntserver.LntServer;

/**
 * The library's server stand-in, one for the test run, since the library reads its address once.
 */
final class LntTestServer {
    static final LntServer SERVER = start();
    private static int users = 0;

    private static LntServer start() {
        try {
            LntServer server = new LntServer();
            System.setProperty("lnt.domain", server.url());
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * What a host app does first: registers with the library and signs a new user in (each test
     * its own, the server being shared); the phone has NFC on. The user's id.
     */
    static String signUp(Application app) {
        SERVER.addApp(app.getPackageName(), "P0001", "5F3A09C2");
        String phone = "1559700000" + (++users);
        SERVER.addUser("bob" + users, "abc12345", phone);
        final List<String> said = new ArrayList<>();
        LntSDKInit.init(app, "P0001", app.getPackageName(), "5F3A09C2", new AppRegisterCallbackInterface() {
            @Override
            public void onSuccess() {
                said.add("ready");
            }

            @Override
            public void onFail(String err) {
                said.add(err);
            }
        });
        await(() -> !said.isEmpty());
        final String[] userid = {null};
        LoginUtil.userSync(app, phone, (isLogin, id, username, token, number) -> userid[0] = id);
        await(() -> userid[0] != null);
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true);
        return userid[0];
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
