/*
 * Robolectric tests that drive the library's Bluetooth transport from the host app's side. Each
 * test puts a TransitCard in a Band reached at its own MAC address. The band's GATT link is
 * intercepted so the band answers the library's requests. The test then calls RechargeUtil,
 * BalanceUtil or RecordUtil with a Told that collects what the host app hears, and drives any
 * pages the library starts. Setup signs an app up on the test server, builds a host activity and
 * switches Bluetooth on, so the library connects without asking first; the last test turns
 * Bluetooth off and refuses enable() to reach the failure path.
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
import android.bluetooth.BluetoothGattService;
import android.content.Intent;

import com.evvonix.rechargelibrary.LntTestServer.Told;
import com.evvonix.rechargelibrary.impl.BalanceUtil;
import com.evvonix.rechargelibrary.impl.RecordUtil;
import com.evvonix.rechargelibrary.impl.RechargeUtil;
import com.evvonix.rechargelibrary.util.LNTReData;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowDialog;

import band.Band;
import lntserver.LntServer;
import transitcard.TransitCard;

/** A host app's user reads and loads the transit card in a Quintic band, over Bluetooth LE. */
@RunWith(RobolectricTestRunner.class)
public class LntBandTest {
    /**
     * Static, so it keeps counting across the tests in the class; band() increments it before use,
     * so each test's band gets its own address and the first one ends in :01.
     */
    private static int bands = 0;
    private final Application app = RuntimeEnvironment.getApplication();
    private final Told told = new Told();
    private Activity host;
    private String userid;
    private String mac;

    @Before
    public void registerTheAppAndSignIn() {
        userid = LntTestServer.signUp(app);
        host = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // LNTReData.device is static and can outlive a test; clearing it here starts each test
        // with no device left over from an earlier one.
        LNTReData.device = null;
    }

    /** A band of its own for each test, within reach; its GATT link reaches the band stand-in. */
    private TransitCard band(String cardId, int balance) {
        TransitCard card = new TransitCard(cardId, balance);
        Band band = new Band(card);
        mac = String.format("C0:FF:EE:00:10:%02X", ++bands);
        // The interceptor runs when the library opens a GATT link to this address. It offers
        // Band's service and allows notifications on Band.NOTIFY. It hands the library's own GATT
        // callback to band.accept and installs the callback that call returns, so the band's
        // answers reach the library.
        shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac)).setGattConnectionInterceptor(gatt -> {
            ShadowBluetoothGatt air = shadowOf(gatt);
            BluetoothGattService service = Band.service();
            air.addDiscoverableService(service);
            air.allowCharacteristicNotification(service.getCharacteristic(Band.NOTIFY));
            air.setGattCallback(band.accept(gatt, air.getGattCallback()));
        });
        return card;
    }

    @Test
    public void aRechargeOverTheBandLoadsThePaidAmountAndTellsTheHostApp() {
        install("com.lingnanpass.pay", LntServer.PAY_CONTROL_VERSION);
        TransitCard card = band("3101000000000531", 700);
        RechargeUtil.recharge(host, RechargeUtil.BLUETOOTH, mac, userid, told);
        ConnectionActivity connection = Robolectric.buildActivity(ConnectionActivity.class, next(ConnectionActivity.class)).setup().get();
        // The connection page reads the card over Bluetooth after it opens, so the test waits
        // until the card-id label ends with the card's last ten digits.
        await(() -> text(connection, "lntsdk_card_id").endsWith("0000000531"));
        connection.findViewById(id("lntsdk_btn_recharge")).performClick();
        // Amount position 1 is 20.00 yuan: 700 + 2000 = 2700, which the page shows as 27.00 and
        // the card holds as 2700.
        ConfirmActivity confirm = loadPaid(
                Robolectric.buildActivity(RechargeActivity.class, next(RechargeActivity.class)).setup().get(), 1);
        assertEquals("余    额：27.00 元", text(confirm, "lntsdk_cz_ok_date"));
        assertEquals(2700, card.balance());
        confirm.findViewById(id("lntsdk_cz_ok_button")).performClick();
        assertEquals("success SUCCESS", told.first());
    }

    @Test
    public void theBalanceIsReadOverTheBand() {
        band("3101000000000532", 4321);
        // The balance is reported in yuan, followed by the card id: 4321 becomes 43.21.
        BalanceUtil.queryBalance(host, host, BalanceUtil.BLUETOOTH, mac, "", false, told);
        assertEquals("43.21 3101000000000532", told.first());
    }

    @Test
    public void theRecordsOverTheBandComeNewestFirst() {
        TransitCard card = band("3101000000000533", 1000);
        // The 2.00 spend is two hours older than the 3.50 one, so with the newest first the 3.50
        // record is at index 0.
        card.spend(200, new Date(System.currentTimeMillis() - 7200_000L));
        card.spend(350, new Date());
        RecordUtil.recordQuery(host, host, RecordUtil.BLUETOOTH, mac, false, told);
        assertEquals("records", told.first());
        List<Map<String, Object>> list = told.records;
        assertEquals(2, list.size());
        assertEquals("3.50 元", list.get(0).get("sh_cost"));
        assertEquals("2.00 元", list.get(1).get("sh_cost"));
    }

    /** A phone that refuses to switch Bluetooth on. */
    @Implements(BluetoothAdapter.class)
    public static class RefusingBluetoothAdapter extends ShadowBluetoothAdapter {
        /**
         * enable() returning false plays a phone that refuses to switch Bluetooth on.
         */
        @Implementation
        protected boolean enable() {
            return false;
        }
    }

    @Test
    @Config(shadows = RefusingBluetoothAdapter.class)
    public void aRefusedBluetoothSwitchOnFailsTheBalanceQuery() {
        band("3101000000000534", 100);
        // With Bluetooth off, the library asks before connecting. The positive button accepts,
        // enable() is refused, and the query fails with the band-connection text.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        BalanceUtil.queryBalance(host, host, BalanceUtil.BLUETOOTH, mac, "", false, told);
        ShadowDialog.getLatestDialog().findViewById(id("lntsdk_connect_dialog_positive")).performClick();
        assertEquals("fail 手环连接失败", told.first());
    }

}
