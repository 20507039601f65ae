/*
 * Walks a host app's setup once against the shared LntServer and prints each outcome. It registers
 * the app and a user with the server, initialises the library and waits for the register callback.
 * Only after that answer does it sync the user by phone and wait for the login callback.
 */
package com.evvonix.rechargelibrary;

import static com.evvonix.rechargelibrary.LntTestServer.await;

import android.app.Application;

import com.evvonix.rechargelibrary.impl.AppRegisterCallbackInterface;
import com.evvonix.rechargelibrary.impl.LntSDKInit;
import com.evvonix.rechargelibrary.impl.LoginCallbackInterfaceLNT;
import com.evvonix.rechargelibrary.impl.LoginUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import lntserver.LntServer;

/**
 * A host app using the recharge library, under Robolectric, against the library's server
 * stand-in: it initialises the library, then signs a user in by phone. Not a test: run it by
 * name, `mvn -q test -Dtest=LntExample`.
 */
@RunWith(RobolectricTestRunner.class)
public class LntExample {

    @Test
    public void hostApp() {
        final Application host = RuntimeEnvironment.getApplication();
        LntServer server = LntTestServer.SERVER;
        // Registers the package with the same two codes that init passes below.
        server.addApp(host.getPackageName(), "P0001", "5F3A09C2");
        // The phone number given here is the one userSync looks the user up by.
        server.addUser("alice01", "abc12345", "13800000001");
        final List<String> said = new ArrayList<>();

        LntSDKInit.init(host, "P0001", host.getPackageName(), "5F3A09C2", new AppRegisterCallbackInterface() {
            @Override
            public void onSuccess() {
                said.add("library ready");
            }

            @Override
            public void onFail(String err) {
                said.add("library refused: " + err);
            }
        });
        // Either callback ends the wait; await pumps the main looper meanwhile, so callbacks
        // delivered there can run.
        await(() -> !said.isEmpty());
        System.out.println(said.get(0));

        LoginUtil.userSync(host, "13800000001", new LoginCallbackInterfaceLNT() {
            @Override
            public void onLoginState(boolean isLogin, String userid, String username, String token, String phone) {
                said.add("signed in: " + isLogin + ", " + username + ", " + phone);
            }
        });
        // Greater than one because index 0 already holds init's answer.
        await(() -> said.size() > 1);
        System.out.println(said.get(1));
    }
}
