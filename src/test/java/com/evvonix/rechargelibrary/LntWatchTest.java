/*
 * These tests run the recharge library's watch channel under Robolectric. Setup signs a user up
 * with LntTestServer, installs the watch app and the pay control package, and turns Bluetooth on.
 * It also sends binds of the watch app's LINGNANTONG intent to a LingnantongService built in the
 * test. Each test places a TransitCard with TransitCard.put, calls RechargeUtil, BalanceUtil or
 * RecordUtil with the WATCH channel and the shared Told listener, and then checks what Told heard
 * first. The recharge test also checks the screens and the card's balance.
 */
package com.evvonix.rechargelibrary;

import static com.evvonix.rechargelibrary.LntTestServer.await;
import static com.evvonix.rechargelibrary.LntTestServer.id;
import static com.evvonix.rechargelibrary.LntTestServer.install;
import static com.evvonix.rechargelibrary.LntTestServer.loadPaid;
import static com.evvonix.rechargelibrary.LntTestServer.next;
import static com.evvonix.rechargelibrary.LntTestServer.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Intent;

import com.evvonix.rechargelibrary.LntTestServer.Told;
import com.evvonix.rechargelibrary.impl.BalanceUtil;
import com.evvonix.rechargelibrary.impl.RechargeUtil;
import com.evvonix.rechargelibrary.impl.RecordUtil;
import com.garbebex.sharkeyII.LingnantongService;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import lntserver.LntServer;
import transitcard.TransitCard;

/** A host app reads and loads the transit card in the user's watch through the watch app. */
@RunWith(RobolectricTestRunner.class)
public class LntWatchTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Told collects what the library reports back; tests read told.first() and, for records,
     * told.records, so one instance per test is enough.
     */
    private final Told told = new Told();
    private Activity host;
    private String userid;

    /** The watch app is installed, its service can be bound, and Bluetooth is on. */
    @Before
    public void theWatchAppIsThere() {
        userid = LntTestServer.signUp(app);
        host = Robolectric.buildActivity(Activity.class).setup().get();
        install("com.garbebex.sharkeyII", "2.3.0");
        // The pay control is installed at the version the test server declares, so a change to
        // LntServer.PAY_CONTROL_VERSION keeps the two in step.
        install("com.lingnanpass.pay", LntServer.PAY_CONTROL_VERSION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        Intent bind = new Intent("com.garbebex.sharkey.aidl.LINGNANTONG").setPackage("com.garbebex.sharkeyII");
        // Without this registration a bindService with this intent would reach no service; here it
        // gets the given component name and the binder from the LingnantongService's onBind, so
        // the library talks to that in-process service.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName("com.garbebex.sharkeyII", LingnantongService.class.getName()),
                Robolectric.setupService(LingnantongService.class).onBind(bind));
    }

    @Test
    public void aRechargeOverTheWatchLoadsThePaidAmountAndTellsTheHostApp() {
        // Balances are in fen: 700 is 7.00 yuan, and after the 20.00 yuan load the card must hold
        // 700 + 2000 = 2700, shown as 27.00.
        TransitCard card = new TransitCard("3101000000000852", 700);
        TransitCard.put(card);
        RechargeUtil.recharge(host, RechargeUtil.WATCH, "", userid, told);
        // The ConnectionActivity is built from the intent the recharge call started from host, so
        // it gets the extras the library put there.
        ConnectionActivity connection = Robolectric.buildActivity(ConnectionActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        ShadowDialog.getLatestDialog().findViewById(id("lntsdk_connect_dialog_positive")).performClick();
        // The recharge button is pressed only after the card id ends in the card's last ten
        // digits, that is after the card was read through the watch.
        await(() -> text(connection, "lntsdk_card_id").endsWith("0000000852"));
        connection.findViewById(id("lntsdk_btn_recharge")).performClick();
        ConfirmActivity confirm = loadPaid(
                Robolectric.buildActivity(RechargeActivity.class, next(RechargeActivity.class)).setup().get(), 1);
        assertEquals("卡    号：3101000000000852", text(confirm, "lntsdk_cz_ok_cardid"));
        assertEquals("金    额：20.00 元", text(confirm, "lntsdk_cz_ok_cost"));
        // The balance line is checked through the view lntsdk_cz_ok_date; the assertion goes by
        // that id, whatever its name suggests.
        assertEquals("余    额：27.00 元", text(confirm, "lntsdk_cz_ok_date"));
        assertEquals(2700, card.balance());
        confirm.findViewById(id("lntsdk_cz_ok_button")).performClick();
        // Told hears the result only after the confirm button is clicked, so this must follow the
        // click.
        assertEquals("success SUCCESS", told.first());
    }

    @Test
    public void theBalanceIsReadThroughTheWatch() {
        // 4321 fen must come back as "43.21" followed by the card number.
        TransitCard.put(new TransitCard("3101000000000741", 4321));
        BalanceUtil.queryBalance(host, host, BalanceUtil.WATCH, "", "", false, told);
        assertEquals("43.21 3101000000000741", told.first());
    }

    @Test
    public void theRecordsComeThroughTheWatchNewestFirst() {
        TransitCard card = new TransitCard("3101000000000963", 1000);
        // Two spends, 3.00 a minute ago and 1.50 now, leave the records in time order; newest
        // first means 1.50 at index 0 and 3.00 at index 1.
        card.spend(300, new Date(System.currentTimeMillis() - 60_000L));
        card.spend(150, new Date());
        TransitCard.put(card);
        RecordUtil.recordQuery(host, host, RecordUtil.WATCH, "", false, told);
        assertEquals("records", told.first());
        List<Map<String, Object>> list = told.records;
        assertEquals(2, list.size());
        assertEquals("1.50 元", list.get(0).get("sh_cost"));
        assertEquals("3.00 元", list.get(1).get("sh_cost"));
    }

}
