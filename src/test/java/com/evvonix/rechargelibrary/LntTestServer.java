/*
 * Holds one LntServer for the whole run, along with the steps the tests repeat as host app and
 * user. SERVER is created when the class first loads, and its url is published in the lnt.domain
 * property before the library is used. signUp registers the app and a new user, initialises the
 * library and turns NFC on, while await drives the main looper as the server and background tasks
 * answer. order, payAndReturn and loadPaid walk the payment round trip; next, text, tag and id
 * find pages, views and NFC intents.
 */
package com.evvonix.rechargelibrary;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.evvonix.rechargelibrary.impl.AppRegisterCallbackInterface;
import com.evvonix.rechargelibrary.impl.BalanceCallbackInterface;
import com.evvonix.rechargelibrary.impl.LntSDKInit;
import com.evvonix.rechargelibrary.impl.LoginUtil;
import com.evvonix.rechargelibrary.impl.RechargeCallbackInterface;
import com.evvonix.rechargelibrary.impl.RecordCallbackInterface;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNfcAdapter;

import lntserver.LntServer;

/**
 * The library's server stand-in, one for the test run, since the library reads its address once;
 * and what the tests do as the host app and its user.
 */
final class LntTestServer {
    static final LntServer SERVER = start();
    /**
     * Counts across the whole run and is never reset, so each signUp gets a distinct user name and
     * phone.
     */
    private static int users = 0;

    private static LntServer start() {
        try {
            LntServer server = new LntServer();
            // Must be set before the library first reads it; a server started afterwards would not
            // be seen.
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
        // The counter is incremented first, so the first user gets suffix 1, and the name below
        // uses the same suffix.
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
        // A failure text also ends the wait, and sign-in goes ahead regardless.
        await(() -> !said.isEmpty());
        final String[] userid = {null};
        // Only the id is kept and the login flag is ignored; if no id ever arrives, await gives up
        // and null is returned.
        LoginUtil.userSync(app, phone, (isLogin, id, username, token, number) -> userid[0] = id);
        await(() -> userid[0] != null);
        // NFC is turned on after sign-in, so the NFC and secure-element tests find an enabled
        // adapter.
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true);
        return userid[0];
    }

    /** Runs the main looper until the condition holds, while the server and tasks work. */
    static void await(BooleanSupplier done) {
        // At most 1000 rounds of 10 ms, about ten seconds; on timeout it returns without failing,
        // leaving the caller's assertion to fail.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // One final idle runs work posted in the last round, even when the condition held at once.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the library told the host app: "success msg", "fail text", "balance cardNumber", or records. */
    static class Told implements RechargeCallbackInterface, BalanceCallbackInterface, RecordCallbackInterface {
        final List<String> said = new ArrayList<>();
        /**
         * Stays null until the record callback fires; first() uses it to tell a record answer from
         * a said one.
         */
        List<Map<String, Object>> records = null;

        @Override
        public void onSuccess(String msg) {
            said.add("success " + msg);
        }

        @Override
        public void onFail(String err) {
            said.add("fail " + err);
        }

        @Override
        public void onSuccess(String business, String balance, String cardNumber, String cardBalanced) {
            said.add(balance + " " + cardNumber);
        }

        @Override
        public void onSuccess(String business, List<Map<String, Object>> list) {
            records = list;
        }

        /** Waits for the library to answer; what it said first. */
        String first() {
            await(() -> !said.isEmpty() || records != null);
            // "records" stands for a record answer when nothing was said.
            return said.isEmpty() ? "records" : said.get(0);
        }
    }

    /** An app of this version on the phone. */
    static void install(String packageName, String versionName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = versionName;
        // Installed into the application's package manager, so a lookup by package name finds this
        // version.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** Picks the amount and orders: the page goes to the payment app with the order. */
    static Intent order(RechargeActivity page, int amount) {
        ((Spinner) page.findViewById(id("lntsdk_spinner1"))).setSelection(amount);
        // The click places the order; the page then starts the payment app for a result.
        page.findViewById(id("lntsdk_btn_lnt_recharge")).performClick();
        Intent[] started = {null};
        await(() -> {
            ShadowActivity.IntentForResult next = shadowOf(page).getNextStartedActivityForResult();
            // Keeps the last non-null intent, since each call consumes one and returns null when
            // none is left.
            started[0] = next == null ? started[0] : next.intent;
            // Waits for the lnt_pay action, skipping any other start that came first.
            return started[0] != null && "lnt_pay".equals(started[0].getAction());
        });
        return started[0];
    }

    /** The payment app comes back; the order is paid only when the test says so (the billing side). */
    static void payAndReturn(RechargeActivity page, Intent payApp, boolean paid) {
        if (paid) {
            // Marked before the result is delivered, so the page's check after the result finds
            // the order paid.
            SERVER.markPaid(payApp.getStringExtra("orderid"));
        }
        // Result code 0 when paid and 1 when not.
        shadowOf(page).receiveResult(payApp, paid ? 0 : 1, null);
    }

    /** Orders the amount, pays and waits for the load: the page that confirms it. */
    static ConfirmActivity loadPaid(RechargeActivity page, int amount) {
        payAndReturn(page, order(page, amount), true);
        // The recharge page finishes once the load is done and the confirm page has been started.
        await(page::isFinishing);
        return Robolectric.buildActivity(ConfirmActivity.class, next(ConfirmActivity.class)).setup().get();
    }

    /** The next page started of this class, skipping the others. */
    static Intent next(Class<?> page) {
        Intent intent;
        do {
            // Pops the queue of started intents, dropping those for other classes or with no
            // component.
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (intent != null && (intent.getComponent() == null
                || !page.getName().equals(intent.getComponent().getClassName())));
        if (intent == null) {
            // The queue ran out without a start of this class.
            throw new AssertionError("no " + page.getSimpleName() + " was started");
        }
        return intent;
    }

    static String text(Activity page, String name) {
        return ((TextView) page.findViewById(id(name))).getText().toString();
    }

    static String text(View view, String name) {
        return ((TextView) view.findViewById(id(name))).getText().toString();
    }

    /** A transit card's tag as the phone's NFC finds it. */
    static Intent tag() {
        return new Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG,
                Tag.createMockTag(new byte[] {1, 2, 3, 4}, new int[] {TagTechnology.ISO_DEP}, new Bundle[] {new Bundle()}, 0));
    }

    static int id(String name) {
        // Looks the view id up by name in the app's package; it returns 0 when there is none, and
        // findViewById then gives null.
        return RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(name, "id", RuntimeEnvironment.getApplication().getPackageName());
    }
}
