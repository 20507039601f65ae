package com.evvonix.rechargelibrary;

import static com.evvonix.rechargelibrary.LntTestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGattService;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.Spinner;
import android.widget.TextView;

import com.evvonix.rechargelibrary.impl.BalanceCallbackInterface;
import com.evvonix.rechargelibrary.impl.BalanceUtil;
import com.evvonix.rechargelibrary.impl.RecordCallbackInterface;
import com.evvonix.rechargelibrary.impl.RecordUtil;
import com.evvonix.rechargelibrary.impl.RechargeCallbackInterface;
import com.evvonix.rechargelibrary.impl.RechargeUtil;
import com.evvonix.rechargelibrary.util.LNTReData;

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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBluetoothGatt;

import band.Band;
import lntserver.LntServer;
import transitcard.TransitCard;

/** A host app's user reads and loads the transit card in a Quintic band, over Bluetooth LE. */
@RunWith(RobolectricTestRunner.class)
public class LntBandTest {
    private static int bands = 0;
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> outcome = new ArrayList<>();
    private Activity host;
    private String userid;
    private String mac;

    @Before
    public void registerTheAppAndSignIn() {
        userid = LntTestServer.signUp(app);
        host = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        LNTReData.device = null;
    }

    /** A band of its own for each test, within reach; its GATT link reaches the band stand-in. */
    private TransitCard band(String cardId, int balance) {
        TransitCard card = new TransitCard(cardId, balance);
        Band band = new Band(card);
        mac = String.format("C0:FF:EE:00:10:%02X", ++bands);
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
        PackageInfo pay = new PackageInfo();
        pay.packageName = "com.lingnanpass.pay";
        pay.versionName = LntServer.PAY_CONTROL_VERSION;
        shadowOf(app.getPackageManager()).installPackage(pay);
        TransitCard card = band("3101000000000531", 700);
        RechargeUtil.recharge(host, RechargeUtil.BLUETOOTH, mac, userid, new RechargeCallbackInterface() {
            @Override
            public void onSuccess(String msg) {
                outcome.add("success " + msg);
            }

            @Override
            public void onFail(String err) {
                outcome.add("fail " + err);
            }
        });
        ConnectionActivity connection = Robolectric.buildActivity(ConnectionActivity.class, next(ConnectionActivity.class)).setup().get();
        await(() -> text(connection, "lntsdk_card_id").endsWith("0000000531"));
        connection.findViewById(id("lntsdk_btn_recharge")).performClick();
        RechargeActivity page = Robolectric.buildActivity(RechargeActivity.class, next(RechargeActivity.class)).setup().get();

        ((Spinner) page.findViewById(id("lntsdk_spinner1"))).setSelection(1);
        page.findViewById(id("lntsdk_btn_lnt_recharge")).performClick();
        Intent[] payApp = {null};
        await(() -> {
            ShadowActivity.IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
            payApp[0] = started == null ? payApp[0] : started.intent;
            return payApp[0] != null && "lnt_pay".equals(payApp[0].getAction());
        });
        LntTestServer.SERVER.markPaid(payApp[0].getStringExtra("orderid"));
        shadowOf(page).receiveResult(payApp[0], 0, null);
        await(page::isFinishing);

        ConfirmActivity confirm = Robolectric.buildActivity(ConfirmActivity.class, next(ConfirmActivity.class)).setup().get();
        assertEquals("余    额：27.00 元", text(confirm, "lntsdk_cz_ok_date"));
        assertEquals(2700, card.balance());
        confirm.findViewById(id("lntsdk_cz_ok_button")).performClick();
        assertEquals("success SUCCESS", outcome.get(0));
    }

    @Test
    public void theBalanceIsReadOverTheBand() {
        band("3101000000000532", 4321);
        BalanceUtil.queryBalance(host, host, BalanceUtil.BLUETOOTH, mac, "", false, new BalanceCallbackInterface() {
            @Override
            public void onSuccess(String business, String balance, String cardNumber, String cardBalanced) {
                outcome.add(balance + " " + cardNumber);
            }

            @Override
            public void onFail(String err) {
                outcome.add("fail " + err);
            }
        });
        await(() -> !outcome.isEmpty());
        assertEquals("43.21 3101000000000532", outcome.get(0));
    }

    @Test
    public void theRecordsOverTheBandComeNewestFirst() {
        TransitCard card = band("3101000000000533", 1000);
        card.spend(200, new Date(System.currentTimeMillis() - 7200_000L));
        card.spend(350, new Date());
        final List<List<Map<String, Object>>> records = new ArrayList<>();
        RecordUtil.recordQuery(host, host, RecordUtil.BLUETOOTH, mac, false, new RecordCallbackInterface() {
            @Override
            public void onSuccess(String business, List<Map<String, Object>> list) {
                records.add(list);
            }

            @Override
            public void onFail(String err) {
                outcome.add("fail " + err);
            }
        });
        await(() -> !records.isEmpty() || !outcome.isEmpty());
        List<Map<String, Object>> list = records.get(0);
        assertEquals(2, list.size());
        assertEquals("3.50 元", list.get(0).get("sh_cost"));
        assertEquals("2.00 元", list.get(1).get("sh_cost"));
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

    private static String text(Activity page, String name) {
        return ((TextView) page.findViewById(id(name))).getText().toString();
    }

    private static int id(String name) {
        return RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(name, "id", RuntimeEnvironment.getApplication().getPackageName());
    }
}
