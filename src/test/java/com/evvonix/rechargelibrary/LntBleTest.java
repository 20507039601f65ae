package com.evvonix.rechargelibrary;

import static com.evvonix.rechargelibrary.LntTestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import com.evvonix.rechargelibrary.impl.BalanceCallbackInterface;
import com.evvonix.rechargelibrary.impl.BalanceUtil;
import com.evvonix.rechargelibrary.impl.RechargeCallbackInterface;
import com.evvonix.rechargelibrary.impl.RechargeUtil;
import com.evvonix.rechargelibrary.impl.RecordCallbackInterface;
import com.evvonix.rechargelibrary.impl.RecordUtil;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.util.ReflectionHelpers;

import linklove.LinkLoveBand;
import lntserver.LntServer;
import transitcard.TransitCard;

/** A host app reads and loads a transit card in the LinkLove band, over Bluetooth LE. */
@RunWith(RobolectricTestRunner.class)
public class LntBleTest {
    public static final String MAC = "C0:FF:EE:00:00:02";
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> outcome = new ArrayList<>();
    private final LinkLoveBand band = new LinkLoveBand();
    private Activity host;
    private String userid;

    @Before
    public void theBandIsNearAndTheUserSignedIn() {
        bandNear(app, band);
        userid = LntTestServer.signUp(app);
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * A new start of the app (the band library keeps one factory a process); Bluetooth LE is on
     * and the band is in reach: a link to it finds its service, and the band answers what is
     * written to it.
     */
    public static void bandNear(Application app, LinkLoveBand band) {
        ReflectionHelpers.setStaticField(ConnectBLEFactoryImpl.class, "instance", null);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf(adapter.getRemoteDevice(MAC)).setGattConnectionInterceptor(gatt -> {
            ShadowBluetoothGatt link = shadowOf(gatt);
            link.addDiscoverableService(band.service());
            link.allowCharacteristicNotification(band.replies());
            BluetoothGattCallback linked = band.link(link.getGattCallback());
            link.setGattCallback(linked);
            new Handler(Looper.getMainLooper()).post(() -> linked.onConnectionStateChange(gatt, 0, BluetoothProfile.STATE_CONNECTED));
        });
    }

    /** The library's scan sees the band advertising. */
    static void bandSeen() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        await(() -> !shadowOf(adapter).getLeScanCallbacks().isEmpty());
        shadowOf(adapter).getSingleLeScanCallback().onLeScan(adapter.getRemoteDevice(MAC), -50, LinkLoveBand.ADVERTISEMENT);
    }

    /** Links the band through the factory, which is given no context; whether it linked. */
    public static boolean link(ConnectFactoryImpl factory) {
        List<Boolean> linked = new ArrayList<>();
        factory.connection(null, MAC, (ok, mac) -> linked.add(ok));
        bandSeen();
        await(() -> !linked.isEmpty());
        return linked.get(0);
    }

    @Test
    public void aRechargeOverTheBandLoadsThePaidAmount() {
        TransitCard card = new TransitCard("3101000000000204", 700);
        TransitCard.put(card);
        PackageInfo pay = new PackageInfo();
        pay.packageName = "com.lingnanpass.pay";
        pay.versionName = LntServer.PAY_CONTROL_VERSION;
        shadowOf(app.getPackageManager()).installPackage(pay);
        RechargeUtil.recharge(host, RechargeUtil.LINKLOVE, MAC, userid, new RechargeCallbackInterface() {
            @Override
            public void onSuccess(String msg) {
                outcome.add("success " + msg);
            }

            @Override
            public void onFail(String err) {
                outcome.add("fail " + err);
            }
        });
        ConnectionActivity connection = Robolectric.buildActivity(ConnectionActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        bandSeen();
        await(() -> text(connection, "lntsdk_card_id").endsWith("0000000204"));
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
        TransitCard.put(new TransitCard("3101000000000205", 4321));
        BalanceUtil.queryBalance(host, host, BalanceUtil.LINKLOVE, MAC, "", false, new BalanceCallbackInterface() {
            @Override
            public void onSuccess(String business, String balance, String cardNumber, String cardBalanced) {
                outcome.add(balance + " " + cardNumber);
            }

            @Override
            public void onFail(String err) {
                outcome.add("fail " + err);
            }
        });
        bandSeen();
        await(() -> !outcome.isEmpty());
        assertEquals("43.21 3101000000000205", outcome.get(0));
    }

    @Test
    public void theRecordsAreReadOverTheBandNewestFirst() {
        TransitCard card = new TransitCard("3101000000000206", 1000);
        card.spend(200, new Date(System.currentTimeMillis() - 3600_000L));
        card.spend(120, new Date());
        TransitCard.put(card);
        List<List<Map<String, Object>>> records = new ArrayList<>();
        RecordUtil.recordQuery(host, host, RecordUtil.LINKLOVE, MAC, false, new RecordCallbackInterface() {
            @Override
            public void onSuccess(String business, List<Map<String, Object>> list) {
                records.add(list);
            }

            @Override
            public void onFail(String err) {
                outcome.add("fail " + err);
            }
        });
        bandSeen();
        await(() -> !records.isEmpty() || !outcome.isEmpty());
        assertEquals(2, records.get(0).size());
        assertEquals("1.20 元", records.get(0).get(0).get("sh_cost"));
        assertEquals("2.00 元", records.get(0).get(1).get("sh_cost"));
    }

    private Intent next(Class<?> page) {
        Intent intent;
        do {
            intent = shadowOf(app).getNextStartedActivity();
        } while (intent != null && (intent.getComponent() == null || !page.getName().equals(intent.getComponent().getClassName())));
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
