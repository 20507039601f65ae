/*
 * Robolectric tests of balance and record queries made through the library's public calls, over
 * phone NFC and over the phone's secure element (OMA), plus clearing a saved band MAC.
 * TransitCard.put sets the card that the TransitCardIsoDep shadow answers with. An NFC query opens
 * a query page that reads nothing until tap() delivers a tag to it, while the OMA query reads the
 * put card at once. Told collects what the host app hears.
 */
package com.evvonix.rechargelibrary;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;

import com.evvonix.rechargelibrary.LntTestServer.Told;
import com.evvonix.rechargelibrary.impl.BalanceUtil;
import com.evvonix.rechargelibrary.impl.RecordUtil;
import com.evvonix.rechargelibrary.impl.RechargeUtil;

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
    private final Told told = new Told();
    private Activity host;

    @Before
    public void registerTheAppAndSignIn() {
        LntTestServer.signUp(app);
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void theBalanceIsReadOverPhoneNfc() {
        TransitCard card = new TransitCard("3101000000000321", 1234);
        // Nothing is reported yet: the NFC query only opens the page that waits for the card.
        BalanceUtil.queryBalance(host, host, BalanceUtil.NFC, "", "", false, told);
        tap(card);
        assertEquals("12.34 3101000000000321", told.first());
    }

    @Test
    public void theBalanceIsReadThroughThePhonesSecureElement() {
        // No tap is needed here, because the secure-element path reads the card put here directly;
        // 2500 becomes 25.00.
        TransitCard.put(new TransitCard("3101000000000654", 2500));
        BalanceUtil.queryBalance(host, host, BalanceUtil.OMA, "", "", false, told);
        assertEquals("25.00 3101000000000654", told.first());
    }

    @Test
    public void noCardInThePhonesSecureElementFailsTheBalanceQuery() {
        TransitCard.put(null);
        BalanceUtil.queryBalance(host, host, BalanceUtil.OMA, "", "", false, told);
        assertEquals("fail 此手机暂不支持该功能！", told.first());
    }

    @Test
    public void aCardThatDoesNotAnswerGivesTheFailureText() {
        BalanceUtil.queryBalance(host, host, BalanceUtil.NFC, "", "", false, told);
        // A null card leaves the tag unanswered, so reading the card number fails.
        tap(null);
        assertEquals("fail 读取卡号失败，请重新贴卡", told.first());
    }

    @Test
    public void clearingTheMacForgetsTheSavedBand() {
        // A recharge over LINKLOVE saves the MAC under "linklove_mac". No Told is passed, since
        // only the saved value is checked.
        RechargeUtil.recharge(host, RechargeUtil.LINKLOVE, "C0:FF:EE:00:00:01", "bob", null);
        SharedPreferences saved = app.getSharedPreferences("recharge_mac", 0);
        assertEquals("C0:FF:EE:00:00:01", saved.getString("linklove_mac", ""));
        BalanceUtil.clearMAC(host, BalanceUtil.LINKLOVE);
        // The default passed here is null, so getting "" shows that clearMAC leaves the key
        // holding an empty string rather than removing it. The BLUETOOTH key is "mac".
        assertEquals("", saved.getString("linklove_mac", null));
        BalanceUtil.clearMAC(host, BalanceUtil.BLUETOOTH);
        assertEquals("", saved.getString("mac", null));
    }

    @Test
    public void theRecordsComeNewestFirstWithDateAmountAndType() {
        TransitCard card = new TransitCard("3101000000000987", 1000);
        // The 3.00 spend is an hour older than the 1.50 one, so with the newest first the 1.50
        // record, typed 消费, is at index 0.
        card.spend(300, new Date(System.currentTimeMillis() - 3600_000L));
        card.spend(150, new Date());
        RecordUtil.recordQuery(host, host, RecordUtil.NFC, "", false, told);
        tap(card);
        assertEquals("records", told.first());
        List<Map<String, Object>> list = told.records;
        assertEquals(2, list.size());
        assertEquals("1.50 元", list.get(0).get("sh_cost"));
        assertEquals("消费", list.get(0).get("sh_type"));
        assertEquals("3.00 元", list.get(1).get("sh_cost"));
    }

    /** Holds the card to the phone on the query page that the library opened. */
    private void tap(TransitCard card) {
        TransitCard.put(card);
        // Pops the intent that the query call started from the host, which opens the query page.
        // The card must be put first, because the page reads it when the tag arrives.
        Intent opened = shadowOf(host).getNextStartedActivity();
        Robolectric.buildActivity(NfcQueryActivity.class, opened).setup().newIntent(LntTestServer.tag());
    }
}
