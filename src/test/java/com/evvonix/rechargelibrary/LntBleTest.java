/*
 * Drives the library's band transport end to end under Robolectric. Before each test the library's
 * single connection factory is reset, Bluetooth LE is made present and on, and the shadow GATT
 * link to the band's address is hooked so that connecting finds the band's service and callback. A
 * test then calls one of the library's entry points and plays the band's advertisement into the
 * library's scan with bandSeen. It then waits, through the shared await helper, for what the
 * library reports to Told or shows on its pages. Order matters: bandNear must run before the
 * library scans, and bandSeen only once a scan callback exists.
 */
package com.evvonix.rechargelibrary;

import static com.evvonix.rechargelibrary.LntTestServer.await;
import static com.evvonix.rechargelibrary.LntTestServer.id;
import static com.evvonix.rechargelibrary.LntTestServer.install;
import static com.evvonix.rechargelibrary.LntTestServer.loadPaid;
import static com.evvonix.rechargelibrary.LntTestServer.next;
import static com.evvonix.rechargelibrary.LntTestServer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.evvonix.rechargelibrary.LntTestServer.Told;
import com.evvonix.rechargelibrary.impl.BalanceUtil;
import com.evvonix.rechargelibrary.impl.RechargeUtil;
import com.evvonix.rechargelibrary.impl.RecordUtil;
import com.evvonix.rechargelibrary.util.LNTReData;
import com.evvonix.connectfactorylibrary.ConnectFactoryImpl;
import com.example.android.bluetoothlegatt.ConnectBLEFactoryImpl;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import linklove.LinkLoveBand;
import lntserver.LntServer;
import transitcard.TransitCard;

/** A host app reads and loads a transit card in the LinkLove band, over Bluetooth LE. */
@RunWith(RobolectricTestRunner.class)
public class LntBleTest {
    /**
     * The only address given a connection interceptor; a link to any other address gets no band
     * behind it.
     */
    public static final String MAC = "C0:FF:EE:00:00:02";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Collects the library's callbacks; JUnit builds a new instance per test method, so each test
     * starts with an empty one.
     */
    private final Told told = new Told();
    private final LinkLoveBand band = new LinkLoveBand();
    private Activity host;
    private String userid;

    @Before
    public void theBandIsNearAndTheUserSignedIn() {
        // Runs before signing up and before any library call, so the factory is rebuilt on first
        // use and scans onto an adapter that is already on.
        bandNear(app, band);
        userid = LntTestServer.signUp(app);
        // The library starts its pages from this activity, and the tests take the started intents
        // off its shadow.
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * A new start of the app (the band library keeps one factory a process); Bluetooth LE is on
     * and the band is in reach: a link to it finds its service, and the band answers what is
     * written to it.
     */
    public static void bandNear(Application app, LinkLoveBand band) {
        // Nulls the static singleton so the next use builds a new factory instead of reusing one
        // made by an earlier test in the same process.
        ReflectionHelpers.setStaticField(ConnectBLEFactoryImpl.class, "instance", null);
        // Robolectric's package manager reports the feature absent unless it is set here.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        // Runs when the library connects to this device: it registers the band's service for
        // discovery and lets the reply characteristic notify. It also swaps in the band's wrapping
        // callback, so writes reach the band and its replies go back to the library.
        shadowOf(adapter.getRemoteDevice(MAC)).setGattConnectionInterceptor(gatt -> {
            ShadowBluetoothGatt link = shadowOf(gatt);
            link.addDiscoverableService(band.service());
            link.allowCharacteristicNotification(band.replies());
            BluetoothGattCallback linked = band.link(link.getGattCallback());
            link.setGattCallback(linked);
            // Posted, not called, so the connected state arrives on the main looper after the
            // connect call returns; it is delivered when a test idles the looper, as await does.
            // Status 0 is GATT success.
            new Handler(Looper.getMainLooper()).post(() -> linked.onConnectionStateChange(gatt, 0, BluetoothProfile.STATE_CONNECTED));
        });
    }

    /** The library's scan sees the band advertising. */
    static void bandSeen() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Waits until the library has registered a scan callback; firing earlier would reach
        // nobody.
        await(() -> !shadowOf(adapter).getLeScanCallbacks().isEmpty());
        // getSingleLeScanCallback needs exactly one registered callback; -50 is the signal
        // strength argument.
        shadowOf(adapter).getSingleLeScanCallback().onLeScan(adapter.getRemoteDevice(MAC), -50, LinkLoveBand.ADVERTISEMENT);
    }

    /** Links the band through the factory, which is given no context; whether it linked. */
    public static boolean link(ConnectFactoryImpl factory) {
        // A list because the lambda can only capture an effectively final local.
        List<Boolean> linked = new ArrayList<>();
        // The callback's flag is recorded and the address it echoes is ignored.
        factory.connection(null, MAC, (ok, mac) -> linked.add(ok));
        bandSeen();
        await(() -> !linked.isEmpty());
        // If nothing was reported within await's bound, the list is empty and get(0) throws.
        return linked.get(0);
    }

    @Test
    public void aRechargeOverTheBandLoadsThePaidAmount() {
        TransitCard card = new TransitCard("3101000000000204", 700);
        // The card put last is the one the band reports.
        TransitCard.put(card);
        // The library hands the order to this payment app at the version LntServer declares.
        install("com.lingnanpass.pay", LntServer.PAY_CONTROL_VERSION);
        RechargeUtil.recharge(host, RechargeUtil.LINKLOVE, MAC, userid, told);
        ConnectionActivity connection = Robolectric.buildActivity(ConnectionActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        bandSeen();
        // The band read has to finish before the number is shown; only the last ten digits are
        // matched.
        await(() -> text(connection, "lntsdk_card_id").endsWith("0000000204"));
        connection.findViewById(id("lntsdk_btn_recharge")).performClick();
        // Spinner index 1, which adds 2000; loadPaid orders, marks the order paid, returns the
        // result and waits for the page to finish.
        ConfirmActivity confirm = loadPaid(
                Robolectric.buildActivity(RechargeActivity.class, next(RechargeActivity.class)).setup().get(), 1);
        // 700 on the card plus the 2000 paid gives 2700, shown as 27.00.
        assertEquals("余    额：27.00 元", text(confirm, "lntsdk_cz_ok_date"));
        assertEquals(2700, card.balance());
        confirm.findViewById(id("lntsdk_cz_ok_button")).performClick();
        // The host hears of success only once the confirm button is pressed.
        assertEquals("success SUCCESS", told.first());
    }

    @Test
    public void theBalanceIsReadOverTheBand() {
        TransitCard.put(new TransitCard("3101000000000205", 4321));
        BalanceUtil.queryBalance(host, host, BalanceUtil.LINKLOVE, MAC, "", false, told);
        bandSeen();
        // A balance of 4321 is reported as 43.21, together with the card number.
        assertEquals("43.21 3101000000000205", told.first());
    }

    /**
     * The user says no to another try. A phone stops a view touched off its own thread, Robolectric
     * does not: so the factory's answer, which shows the prompt, is checked to come on the main thread.
     */
    @Test
    public void aWrongAddressTellsTheHostAppAndNothingThrows() {
        // An address of five groups: no interceptor answers it, so the link fails and the library
        // offers another try.
        BalanceUtil.queryBalance(host, host, BalanceUtil.LINKLOVE, "C0:FF:EE:00:00", "", false, told);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Declining the retry makes the library report the failure to the host app.
        ShadowDialog.getLatestDialog().findViewById(id("lntsdk_connect_dialog_negative")).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("fail 连接手环失败", told.first());

        List<Looper> answeredOn = new ArrayList<>();
        // Calls the factory the library keeps in LNTReData directly, to record which looper its
        // answer runs on.
        LNTReData.connectFactoryImpl.connection(null, "C0:FF:EE:00:00", (ok, mac) -> answeredOn.add(Looper.myLooper()));
        await(() -> !answeredOn.isEmpty());
        // An answer from a background thread would record a different looper, or null.
        assertEquals(Looper.getMainLooper(), answeredOn.get(0));
    }

    @Test
    public void theRecordsAreReadOverTheBandNewestFirst() {
        TransitCard card = new TransitCard("3101000000000206", 1000);
        // 200 spent an hour ago, then 120 now, leaving 680 on the card.
        card.spend(200, new Date(System.currentTimeMillis() - 3600_000L));
        card.spend(120, new Date());
        TransitCard.put(card);
        RecordUtil.recordQuery(host, host, RecordUtil.LINKLOVE, MAC, false, told);
        bandSeen();
        // first returns "records" when the record callback fired and nothing was said.
        assertEquals("records", told.first());
        assertEquals(2, told.records.size());
        // Newest first: the 120 spend, shown as 1.20, before the older 200.
        assertEquals("1.20 元", told.records.get(0).get("sh_cost"));
        assertEquals("2.00 元", told.records.get(1).get("sh_cost"));
    }

}
