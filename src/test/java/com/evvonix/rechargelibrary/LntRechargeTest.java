package com.evvonix.rechargelibrary;

import static com.evvonix.rechargelibrary.LntTestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.evvonix.rechargelibrary.impl.AppRegisterCallbackInterface;
import com.evvonix.rechargelibrary.impl.LntSDKInit;
import com.evvonix.rechargelibrary.impl.LoginCallbackInterfaceLNT;
import com.evvonix.rechargelibrary.impl.LoginUtil;
import com.evvonix.rechargelibrary.impl.RechargeCallbackInterface;
import com.evvonix.rechargelibrary.impl.RechargeUtil;
import com.evvonix.rechargelibrary.util.CPResourceUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNfcAdapter;

import lntserver.LntServer;
import transitcard.TransitCard;

/** Loading value onto a transit card through the recharge library, as a host app's user does it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TransitCardIsoDep.class)
public class LntRechargeTest {
    private static int users = 0;
    private final Application app = RuntimeEnvironment.getApplication();
    private final LntServer server = LntTestServer.SERVER;
    private final List<String> outcome = new ArrayList<>();
    private String userid;

    @Before
    public void registerTheAppAndSignIn() {
        server.addApp(app.getPackageName(), "P0001", "5F3A09C2");
        String phone = "1559700000" + (++users);
        server.addUser("bob" + users, "abc12345", phone);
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
        LoginUtil.userSync(app, phone, new LoginCallbackInterfaceLNT() {
            @Override
            public void onLoginState(boolean isLogin, String id, String username, String token, String phone) {
                userid = id;
            }
        });
        await(() -> userid != null);
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true);
        PackageInfo pay = new PackageInfo();
        pay.packageName = "com.lingnanpass.pay";
        pay.versionName = LntServer.PAY_CONTROL_VERSION;
        shadowOf(app.getPackageManager()).installPackage(pay);
    }

    @Test
    public void aRechargeOverPhoneNfcLoadsThePaidAmountAndTellsTheHostApp() {
        TransitCard card = new TransitCard("3101000000000123", 1000);
        RechargeActivity page = rechargeOverNfc(card);
        pay(page, 1, true);

        ConfirmActivity confirm = Robolectric.buildActivity(ConfirmActivity.class, next(ConfirmActivity.class)).setup().get();
        assertEquals("卡    号：3101000000000123", text(confirm, "lntsdk_cz_ok_cardid"));
        assertEquals("金    额：20.00 元", text(confirm, "lntsdk_cz_ok_cost"));
        assertEquals("余    额：30.00 元", text(confirm, "lntsdk_cz_ok_date"));
        assertEquals(3000, card.balance());
        confirm.findViewById(id("lntsdk_cz_ok_button")).performClick();
        assertEquals("success SUCCESS", outcome.get(0));
    }

    @Test
    public void anUnpaidRechargeSaysSoAndLoadsNothing() {
        TransitCard card = new TransitCard("3101000000000124", 1000);
        RechargeActivity page = rechargeOverNfc(card);
        pay(page, 0, false);

        String unpaid = page.getString(CPResourceUtil.getStringId(page, "lntsdk_order_no_pay"));
        await(() -> unpaid.equals(dialogText()));
        assertEquals(unpaid, dialogText());
        assertEquals(1000, card.balance());
    }

    @Test
    public void aRechargeThroughThePhonesSecureElementLoadsThePaidAmount() {
        TransitCard card = new TransitCard("3101000000000456", 500);
        TransitCard.put(card);
        ActivityController<ConnectionActivity> connection = open(RechargeUtil.OMA);
        await(() -> text(connection.get(), "lntsdk_card_id").endsWith("0000000456"));
        connection.get().findViewById(id("lntsdk_btn_recharge")).performClick();
        RechargeActivity page = Robolectric.buildActivity(RechargeActivity.class, next(RechargeActivity.class)).setup().get();
        pay(page, 3, true);

        ConfirmActivity confirm = Robolectric.buildActivity(ConfirmActivity.class, next(ConfirmActivity.class)).setup().get();
        assertEquals("余    额：55.00 元", text(confirm, "lntsdk_cz_ok_date"));
        assertEquals(5500, card.balance());
    }

    @Test
    public void aPaidOrderThatDidNotLoadIsAddedOntoTheCardLater() {
        TransitCard card = new TransitCard("3101000000000789", 800);
        RechargeActivity page = rechargeOverNfc(card);
        Intent payApp = order(page, 0);
        TransitCard.put(null);
        payAndReturn(page, payApp, true);
        String loadFailed = page.getString(CPResourceUtil.getStringId(page, "lntsdk_recharge_fail_order_recharge"));
        await(() -> loadFailed.equals(dialogText()));
        assertEquals(800, card.balance());

        ConnectionActivity again = tap(open(RechargeUtil.NFC), card);
        again.findViewById(id("nfcaddrecharge")).performClick();
        RechargeActivity orders = Robolectric.buildActivity(RechargeActivity.class, next(RechargeActivity.class)).setup().get();
        ListView list = orders.findViewById(id("lntsdk_bc_list"));
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        list.getAdapter().getView(0, null, list).findViewById(id("lntsdk_bc_button")).performClick();
        await(orders::isFinishing);
        Robolectric.buildActivity(ConfirmActivity.class, next(ConfirmActivity.class)).setup();
        assertEquals(1800, card.balance());
    }

    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View text = dialog == null ? null : dialog.findViewById(id("lntsdk_connect_dialog_text"));
        return text == null ? null : ((TextView) text).getText().toString();
    }

    /** Holds the card to the phone on the NFC connection page, which reads its number. */
    private ConnectionActivity tap(ActivityController<ConnectionActivity> connection, TransitCard card) {
        TransitCard.put(card);
        connection.newIntent(new Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG,
                Tag.createMockTag(new byte[] {1, 2, 3, 4}, new int[] {TagTechnology.ISO_DEP}, new Bundle[] {new Bundle()}, 0)));
        String number = card.cardId().substring(6);
        await(() -> text(connection.get(), "lntsdk_cardid_nfc").endsWith(number));
        return connection.get();
    }

    /** Opens the recharge page over phone NFC with the card held to the phone. */
    private RechargeActivity rechargeOverNfc(TransitCard card) {
        ConnectionActivity connection = tap(open(RechargeUtil.NFC), card);
        connection.findViewById(id("nfcrecharge")).performClick();
        return Robolectric.buildActivity(RechargeActivity.class, next(RechargeActivity.class)).setup().get();
    }

    /** Picks the amount and orders: the page goes to the payment app with the order. */
    private Intent order(RechargeActivity page, int amount) {
        ((Spinner) page.findViewById(id("lntsdk_spinner1"))).setSelection(amount);
        page.findViewById(id("lntsdk_btn_lnt_recharge")).performClick();
        Intent[] started = {null};
        await(() -> {
            ShadowActivity.IntentForResult next = shadowOf(page).getNextStartedActivityForResult();
            started[0] = next == null ? started[0] : next.intent;
            return started[0] != null && "lnt_pay".equals(started[0].getAction());
        });
        assertEquals("lnt_pay", started[0].getAction());
        assertEquals(server.lastOrder(), started[0].getStringExtra("orderid"));
        return started[0];
    }

    /** The payment app comes back; the order is paid only when the test says so (the billing side). */
    private void payAndReturn(RechargeActivity page, Intent payApp, boolean paid) {
        if (paid) {
            server.markPaid(payApp.getStringExtra("orderid"));
        }
        shadowOf(page).receiveResult(payApp, paid ? 0 : 1, null);
    }

    /** Orders, pays and waits for the load to end the page. */
    private void pay(RechargeActivity page, int amount, boolean paid) {
        payAndReturn(page, order(page, amount), paid);
        await(() -> page.isFinishing() || !paid);
    }

    /** The next page started of this class, skipping the others. */
    private Intent next(Class<?> page) {
        Intent intent;
        do {
            intent = shadowOf(app).getNextStartedActivity();
        } while (intent != null && (intent.getComponent() == null
                || !page.getName().equals(intent.getComponent().getClassName())));
        assertTrue(intent != null);
        return intent;
    }

    @Test
    public void aLinkThatCannotBeMadeTellsTheHostAppWhy() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        ConnectionActivity connection = open(RechargeUtil.WATCH).get();
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(id("lntsdk_connect_dialog_negative")).performClick();
        assertEquals("fail " + connection.getString(CPResourceUtil.getStringId(connection, "lntsdk_connection_fail")),
                outcome.get(0));
        assertTrue(connection.isFinishing());
    }

    private static String text(Activity page, String name) {
        return ((TextView) page.findViewById(id(name))).getText().toString();
    }

    private static int id(String name) {
        return RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(name, "id", RuntimeEnvironment.getApplication().getPackageName());
    }

    /** The host app asks for a recharge by this transport; the connection page opens. */
    private ActivityController<ConnectionActivity> open(int transport) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RechargeUtil.recharge(host, transport, "", userid, new RechargeCallbackInterface() {
            @Override
            public void onSuccess(String msg) {
                outcome.add("success " + msg);
            }

            @Override
            public void onFail(String err) {
                outcome.add("fail " + err);
            }
        });
        return Robolectric.buildActivity(ConnectionActivity.class, shadowOf(host).getNextStartedActivity()).setup();
    }
}
