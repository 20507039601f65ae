package com.evvonix.rechargelibrary;

import static com.evvonix.rechargelibrary.LntTestServer.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.Spinner;
import android.widget.TextView;

import com.evvonix.rechargelibrary.impl.BalanceCallbackInterface;
import com.evvonix.rechargelibrary.impl.BalanceUtil;
import com.evvonix.rechargelibrary.impl.RechargeCallbackInterface;
import com.evvonix.rechargelibrary.impl.RechargeUtil;
import com.evvonix.rechargelibrary.impl.RecordCallbackInterface;
import com.evvonix.rechargelibrary.impl.RecordUtil;
import com.garbebex.sharkeyII.LingnantongService;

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
import org.robolectric.shadows.ShadowDialog;

import lntserver.LntServer;
import transitcard.TransitCard;

/** A host app reads and loads the transit card in the user's watch through the watch app. */
@RunWith(RobolectricTestRunner.class)
public class LntWatchTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> outcome = new ArrayList<>();
    private Activity host;
    private String userid;

    /** The watch app is installed, its service can be bound, and Bluetooth is on. */
    @Before
    public void theWatchAppIsThere() {
        userid = LntTestServer.signUp(app);
        host = Robolectric.buildActivity(Activity.class).setup().get();
        install("com.garbebex.sharkeyII", "2.3.0");
        install("com.lingnanpass.pay", LntServer.PAY_CONTROL_VERSION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        Intent bind = new Intent("com.garbebex.sharkey.aidl.LINGNANTONG").setPackage("com.garbebex.sharkeyII");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName("com.garbebex.sharkeyII", LingnantongService.class.getName()),
                Robolectric.setupService(LingnantongService.class).onBind(bind));
    }

    @Test
    public void aRechargeOverTheWatchLoadsThePaidAmountAndTellsTheHostApp() {
        TransitCard card = new TransitCard("3101000000000852", 700);
        TransitCard.put(card);
        RechargeUtil.recharge(host, RechargeUtil.WATCH, "", userid, new RechargeCallbackInterface() {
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
        ShadowDialog.getLatestDialog().findViewById(id("lntsdk_connect_dialog_positive")).performClick();
        await(() -> text(connection, "lntsdk_card_id").endsWith("0000000852"));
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
        assertEquals("卡    号：3101000000000852", text(confirm, "lntsdk_cz_ok_cardid"));
        assertEquals("金    额：20.00 元", text(confirm, "lntsdk_cz_ok_cost"));
        assertEquals("余    额：27.00 元", text(confirm, "lntsdk_cz_ok_date"));
        assertEquals(2700, card.balance());
        confirm.findViewById(id("lntsdk_cz_ok_button")).performClick();
        assertEquals("success SUCCESS", outcome.get(0));
    }

    @Test
    public void theBalanceIsReadThroughTheWatch() {
        TransitCard.put(new TransitCard("3101000000000741", 4321));
        BalanceUtil.queryBalance(host, host, BalanceUtil.WATCH, "", "", false, new BalanceCallbackInterface() {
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
        assertEquals("43.21 3101000000000741", outcome.get(0));
    }

    @Test
    public void theRecordsComeThroughTheWatchNewestFirst() {
        TransitCard card = new TransitCard("3101000000000963", 1000);
        card.spend(300, new Date(System.currentTimeMillis() - 60_000L));
        card.spend(150, new Date());
        TransitCard.put(card);
        List<List<Map<String, Object>>> records = new ArrayList<>();
        RecordUtil.recordQuery(host, host, RecordUtil.WATCH, "", false, new RecordCallbackInterface() {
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
        assertEquals("1.50 元", list.get(0).get("sh_cost"));
        assertEquals("3.00 元", list.get(1).get("sh_cost"));
    }

    private void install(String name, String version) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.versionName = version;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** The next page started of this class, skipping the others. */
    private Intent next(Class<?> page) {
        Intent intent;
        do {
            intent = shadowOf(app).getNextStartedActivity();
        } while (intent != null && (intent.getComponent() == null
                || !page.getName().equals(intent.getComponent().getClassName())));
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
