package com.evvonix.rechargelibrary;

import static com.evvonix.rechargelibrary.LntTestServer.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;

import com.evvonix.rechargelibrary.impl.BalanceCallbackInterface;
import com.evvonix.rechargelibrary.impl.BalanceUtil;
import com.evvonix.rechargelibrary.impl.RecordCallbackInterface;
import com.evvonix.rechargelibrary.impl.RecordUtil;
import com.evvonix.rechargelibrary.impl.RechargeUtil;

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
import org.robolectric.annotation.Config;

import transitcard.TransitCard;

/** A host app reads a transit card's balance and records through the recharge library. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TransitCardIsoDep.class)
public class LntQueryTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> outcome = new ArrayList<>();
    private Activity host;

    @Before
    public void registerTheAppAndSignIn() {
        LntTestServer.signUp(app);
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private final BalanceCallbackInterface balance = new BalanceCallbackInterface() {
        @Override
        public void onSuccess(String business, String balance, String cardNumber, String cardBalanced) {
            outcome.add(balance + " " + cardNumber);
        }

        @Override
        public void onFail(String err) {
            outcome.add("fail " + err);
        }
    };

    @Test
    public void theBalanceIsReadOverPhoneNfc() {
        TransitCard card = new TransitCard("3101000000000321", 1234);
        BalanceUtil.queryBalance(host, host, BalanceUtil.NFC, "", "", false, balance);
        tap(card);
        await(() -> !outcome.isEmpty());
        assertEquals("12.34 3101000000000321", outcome.get(0));
    }

    @Test
    public void theBalanceIsReadThroughThePhonesSecureElement() {
        TransitCard.put(new TransitCard("3101000000000654", 2500));
        BalanceUtil.queryBalance(host, host, BalanceUtil.OMA, "", "", false, balance);
        await(() -> !outcome.isEmpty());
        assertEquals("25.00 3101000000000654", outcome.get(0));
    }

    @Test
    public void aCardThatDoesNotAnswerGivesTheFailureText() {
        BalanceUtil.queryBalance(host, host, BalanceUtil.NFC, "", "", false, balance);
        tap(null);
        await(() -> !outcome.isEmpty());
        assertEquals("fail 读取卡号失败，请重新贴卡", outcome.get(0));
    }

    @Test
    public void clearingTheMacForgetsTheSavedBand() {
        RechargeUtil.recharge(host, RechargeUtil.LINKLOVE, "C0:FF:EE:00:00:01", "bob", null);
        SharedPreferences saved = app.getSharedPreferences("recharge_mac", 0);
        assertEquals("C0:FF:EE:00:00:01", saved.getString("linklove_mac", ""));
        BalanceUtil.clearMAC(host, BalanceUtil.LINKLOVE);
        assertEquals("", saved.getString("linklove_mac", null));
    }

    @Test
    public void theRecordsComeNewestFirstWithDateAmountAndType() {
        TransitCard card = new TransitCard("3101000000000987", 1000);
        card.spend(300, new Date(System.currentTimeMillis() - 3600_000L));
        card.spend(150, new Date());
        final List<List<Map<String, Object>>> records = new ArrayList<>();
        RecordUtil.recordQuery(host, host, RecordUtil.NFC, "", false, new RecordCallbackInterface() {
            @Override
            public void onSuccess(String business, List<Map<String, Object>> list) {
                records.add(list);
            }

            @Override
            public void onFail(String err) {
                outcome.add("fail " + err);
            }
        });
        tap(card);
        await(() -> !records.isEmpty() || !outcome.isEmpty());
        List<Map<String, Object>> list = records.get(0);
        assertEquals(2, list.size());
        assertEquals("1.50 元", list.get(0).get("sh_cost"));
        assertEquals("消费", list.get(0).get("sh_type"));
        assertEquals("3.00 元", list.get(1).get("sh_cost"));
    }

    /** Holds the card to the phone on the query page that the library opened. */
    private void tap(TransitCard card) {
        TransitCard.put(card);
        Intent opened = shadowOf(host).getNextStartedActivity();
        Robolectric.buildActivity(NfcQueryActivity.class, opened).setup()
                .newIntent(new Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG,
                        Tag.createMockTag(new byte[] {1, 2, 3, 4}, new int[] {TagTechnology.ISO_DEP},
                                new Bundle[] {new Bundle()}, 0)));
    }
}
