/*
 * Robolectric tests of loading value onto a transit card through the library, as a host app's user
 * would. Each flow starts from RechargeUtil, ComplaintUtil or ComplaintQueryUtil on a fresh host
 * activity, then builds each page the library starts with next(...) and drives it by view ids.
 * Holding the card to the phone is played by TransitCard.put plus a tag intent. Orders go through
 * the test server: order() creates one and returns the pay app's intent, payAndReturn comes back
 * paid or unpaid, and loadPaid pays at an amount position and returns the confirm page. The
 * complaint tests start from an order that paidButNotLoaded leaves paid but off the card.
 */
package com.evvonix.rechargelibrary;

import static com.evvonix.rechargelibrary.LntTestServer.await;
import static com.evvonix.rechargelibrary.LntTestServer.id;
import static com.evvonix.rechargelibrary.LntTestServer.install;
import static com.evvonix.rechargelibrary.LntTestServer.loadPaid;
import static com.evvonix.rechargelibrary.LntTestServer.next;
import static com.evvonix.rechargelibrary.LntTestServer.order;
import static com.evvonix.rechargelibrary.LntTestServer.payAndReturn;
import static com.evvonix.rechargelibrary.LntTestServer.tag;
import static com.evvonix.rechargelibrary.LntTestServer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.evvonix.rechargelibrary.LntTestServer.Told;
import com.evvonix.rechargelibrary.impl.ComplaintQueryUtil;
import com.evvonix.rechargelibrary.impl.ComplaintUtil;
import com.evvonix.rechargelibrary.impl.RechargeUtil;
import com.evvonix.rechargelibrary.util.CPResourceUtil;
import com.evvonix.rechargelibrary.util.LNTReData;
import com.evvonix.rechargelibrary.view.CustomCodeView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import lntserver.LntServer;
import transitcard.TransitCard;

/** Loading value onto a transit card through the recharge library, as a host app's user does it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TransitCardIsoDep.class)
public class LntRechargeTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Told told = new Told();
    private String userid;

    @Before
    public void registerTheAppAndSignIn() {
        userid = LntTestServer.signUp(app);
        // The library compares the installed pay app's version with the one payControlVersion
        // answers; installing it at PAY_CONTROL_VERSION passes that comparison.
        install("com.lingnanpass.pay", LntServer.PAY_CONTROL_VERSION);
    }

    @Test
    public void aRechargeOverPhoneNfcLoadsThePaidAmountAndTellsTheHostApp() {
        TransitCard card = new TransitCard("3101000000000123", 1000);
        // Amount position 1 is 20.00 yuan: 1000 + 2000 = 3000, which the page shows as 30.00.
        ConfirmActivity confirm = loadPaid(rechargeOverNfc(card), 1);
        assertEquals("卡    号：3101000000000123", text(confirm, "lntsdk_cz_ok_cardid"));
        assertEquals("金    额：20.00 元", text(confirm, "lntsdk_cz_ok_cost"));
        assertEquals("余    额：30.00 元", text(confirm, "lntsdk_cz_ok_date"));
        assertEquals(3000, card.balance());
        confirm.findViewById(id("lntsdk_cz_ok_button")).performClick();
        // The host app hears of the success only after the confirm button is clicked.
        assertEquals("success SUCCESS", told.said.get(0));
    }

    @Test
    public void anUnpaidRechargeSaysSoAndLoadsNothing() {
        TransitCard card = new TransitCard("3101000000000124", 1000);
        RechargeActivity page = rechargeOverNfc(card);
        // The order at position 0 comes back unpaid, so the page shows the no-pay text and loads
        // nothing.
        payAndReturn(page, order(page, 0), false);

        String unpaid = page.getString(CPResourceUtil.getStringId(page, "lntsdk_order_no_pay"));
        await(() -> unpaid.equals(dialogText()));
        assertEquals(unpaid, dialogText());
        assertEquals(1000, card.balance());
        // A second NFC recharge on the same card still reaches the recharge view.
        assertTrue(rechargeOverNfc(card).findViewById(id("lntsdk_view_cz")).isShown());
    }

    @Test
    public void aRechargeThroughThePhonesSecureElementLoadsThePaidAmount() {
        TransitCard card = new TransitCard("3101000000000456", 500);
        // The card is put before the page opens, because the secure-element path reads it on its
        // own, with no tag.
        TransitCard.put(card);
        ActivityController<ConnectionActivity> connection = open(RechargeUtil.OMA);
        await(() -> text(connection.get(), "lntsdk_card_id").endsWith("0000000456"));
        View recharge = connection.get().findViewById(id("lntsdk_btn_recharge"));
        assertTrue(recharge.isShown() && connection.get().findViewById(id("lntsdk_card_id")).isShown());
        recharge.performClick();
        ConfirmActivity confirm = loadPaid(
                Robolectric.buildActivity(RechargeActivity.class, next(RechargeActivity.class)).setup().get(), 3);
        // Amount position 3 is 50.00 yuan: 500 + 5000 = 5500.
        assertEquals("余    额：55.00 元", text(confirm, "lntsdk_cz_ok_date"));
        assertEquals(5500, card.balance());
    }

    @Test
    public void aPaidOrderThatDidNotLoadIsAddedOntoTheCardLater() {
        TransitCard card = new TransitCard("3101000000000789", 800);
        // Leaves an order paid for 10.00 yuan that never reached the card, so the balance is still
        // 800.
        paidButNotLoaded(card);
        assertEquals(800, card.balance());

        ConnectionActivity again = tap(open(RechargeUtil.NFC), card);
        // nfcaddrecharge lists the paid orders that are still to load for this card; the order
        // from paidButNotLoaded is the only row.
        again.findViewById(id("nfcaddrecharge")).performClick();
        RechargeActivity orders = Robolectric.buildActivity(RechargeActivity.class, next(RechargeActivity.class)).setup().get();
        ListView list = orders.findViewById(id("lntsdk_bc_list"));
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        list.getAdapter().getView(0, null, list).findViewById(id("lntsdk_bc_button")).performClick();
        // The orders page finishes once the load is done. Building the confirm page it started
        // completes the flow: 800 + 1000 = 1800.
        await(orders::isFinishing);
        Robolectric.buildActivity(ConfirmActivity.class, next(ConfirmActivity.class)).setup();
        assertEquals(1800, card.balance());
    }

    @Test
    public void aPaidOrderOfTheMonthIsListedAfterTheCaptchaAndAddedOntoTheCardFromTheList() {
        TransitCard card = new TransitCard("3101000000000791", 800);
        paidButNotLoaded(card);
        ActivityController<ComplaintOrderActivity> orders = paidOrders();
        ListView list = orders.get().findViewById(id("lntsdk_complaint_list"));
        assertEquals("已支付", text(row(list, 0), "lntsdk_complaint_operate"));
        assertEquals("10.00 元", text(row(list, 0), "lntsdk_complaint_amount"));

        // After the lntsdk_layout_recharge_success choice in the dialog, the card is held to the
        // orders page itself through a new tag intent, and the load reports 充值成功.
        row(list, 0).findViewById(id("lntsdk_complaint_bc_button")).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(id("lntsdk_layout_recharge_success")).performClick();
        TransitCard.put(card);
        orders.newIntent(tag());
        await(() -> "充值成功".equals(dialogText()));
        ShadowDialog.getLatestDialog().findViewById(id("lntsdk_connect_dialog_return")).performClick();
        // Once the dialog is closed, the list is asked for again and the loaded order no longer
        // appears.
        await(() -> list.getAdapter().getCount() == 0);
        assertEquals(1800, card.balance());
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void aComplaintAboutAPaidOrderIsCheckedSentAndListedFiveAPage() {
        paidButNotLoaded(new TransitCard("3101000000000792", 800));
        ListView list = paidOrders().get().findViewById(id("lntsdk_complaint_list"));
        row(list, 0).findViewById(id("lntsdk_complaint_ts_button")).performClick();
        Intent complain = next(ComplaintSubmit.class);

        ComplaintSubmit form = Robolectric.buildActivity(ComplaintSubmit.class, complain).setup().get();
        ((TextView) form.findViewById(id("lntsdk_complaint_contact_tel"))).setText("13800000000");
        ((TextView) form.findViewById(id("lntsdk_complaint_describe"))).setText("已扣款未到账");
        form.findViewById(id("lntsdk_complaint_btn_submit")).performClick();
        assertEquals("请填写联系人姓名", ShadowToast.getTextOfLatestToast());
        ((TextView) form.findViewById(id("lntsdk_complaint_contact"))).setText("王小明");
        ((TextView) form.findViewById(id("lntsdk_complaint_contact_tel"))).setText("12345");
        form.findViewById(id("lntsdk_complaint_btn_submit")).performClick();
        assertEquals("请填写正确的手机号码", ShadowToast.getTextOfLatestToast());

        String received = form.getString(CPResourceUtil.getStringId(form, "lntsdk_complaint_submit_success"));
        // Six complaints about the same order, each from a new form built from the same intent.
        // Only the sixth picks spinner position 1.
        for (int i = 0; i < 6; i++) {
            ComplaintSubmit each = Robolectric.buildActivity(ComplaintSubmit.class, complain).setup().get();
            ((TextView) each.findViewById(id("lntsdk_complaint_contact"))).setText("王小明");
            ((TextView) each.findViewById(id("lntsdk_complaint_contact_tel"))).setText("13800000000");
            ((TextView) each.findViewById(id("lntsdk_complaint_describe"))).setText("第" + (i + 1) + "次");
            ((Spinner) each.findViewById(id("lntsdk_complaint_type_spinner"))).setSelection(i == 5 ? 1 : 0);
            each.findViewById(id("lntsdk_complaint_btn_submit")).performClick();
            await(() -> received.equals(dialogText()));
            ShadowDialog.getLatestDialog().findViewById(id("lntsdk_connect_dialog_return")).performClick();
            assertTrue(each.isFinishing());
        }

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ComplaintQueryUtil.ComplaintQuery(host, userid);
        ComplaintSelectActivity query = Robolectric.buildActivity(ComplaintSelectActivity.class, next(ComplaintSelectActivity.class))
                .setup().get();
        ListView complaints = query.findViewById(id("lntsdk_complaint_select_list_view"));
        await(() -> complaints.getAdapter() != null);
        // Pages hold five complaints, newest first. Page one runs from the sixth complaint down to
        // the second, and page two holds only the first.
        assertEquals(5, complaints.getAdapter().getCount());
        assertEquals("第6次", text(row(complaints, 0), "lntsdk_compalint_select_describe"));
        assertEquals("09", LNTReData.type[0]);
        assertEquals("01", LNTReData.type[1]);
        query.findViewById(id("lntsdk_nextpage_button")).performClick();
        await(() -> complaints.getAdapter().getCount() == 1);
        assertEquals("第1次", text(row(complaints, 0), "lntsdk_compalint_select_describe"));
        // The page label counts from 1, so the second page shows 2; going back restores the five
        // rows.
        assertEquals("2", text(query, "lntsdk_page_text"));
        query.findViewById(id("lntsdk_prepage_button")).performClick();
        await(() -> complaints.getAdapter().getCount() == 5);
    }

    /** A recharge over NFC that is paid while the card is away: the order stays paid, not loaded. */
    private void paidButNotLoaded(TransitCard card) {
        RechargeActivity page = rechargeOverNfc(card);
        Intent payApp = order(page, 0);
        // The card is gone before the pay app returns paid. The load after payment therefore
        // fails, and the order stays paid but unloaded until the load-failure text shows.
        TransitCard.put(null);
        payAndReturn(page, payApp, true);
        String loadFailed = page.getString(CPResourceUtil.getStringId(page, "lntsdk_recharge_fail_order_recharge"));
        await(() -> loadFailed.equals(dialogText()));
    }

    /** The user's paid orders of this month, asked for with the captcha. */
    private ActivityController<ComplaintOrderActivity> paidOrders() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ComplaintUtil.Complaint(host, userid);
        ActivityController<ComplaintOrderActivity> orders =
                Robolectric.buildActivity(ComplaintOrderActivity.class, next(ComplaintOrderActivity.class)).setup();
        ComplaintOrderActivity page = orders.get();
        // Choosing lntsdk_layout_pay_success in the order-type dialog asks for paid orders. The
        // captcha view's own code is typed back so that the search is accepted.
        page.findViewById(id("lntsdk_complaint_order_type")).performClick();
        ShadowDialog.getLatestDialog().findViewById(id("lntsdk_layout_pay_success")).performClick();
        CustomCodeView captcha = page.findViewById(id("lntsdk_complaint_code"));
        ((TextView) page.findViewById(id("lntsdk_complaint_et_code"))).setText(captcha.getCodeText());
        page.findViewById(id("lntsdk_btn_complaint_serch")).performClick();
        ListView list = page.findViewById(id("lntsdk_complaint_list"));
        // One row is awaited, because this test left exactly one paid order.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        return orders;
    }

    private static View row(ListView list, int position) {
        // A null convertView makes the adapter build a fresh row, so each call shows the adapter's
        // current data.
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * Returns null when no dialog is showing or it has no text view, so an await can compare
     * against it before any dialog appears.
     */
    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View text = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(id("lntsdk_connect_dialog_text"));
        return text == null ? null : ((TextView) text).getText().toString();
    }

    /** Holds the card to the phone on the NFC connection page, which reads its number. */
    private ConnectionActivity tap(ActivityController<ConnectionActivity> connection, TransitCard card) {
        TransitCard.put(card);
        connection.newIntent(tag());
        // The label may carry other text, so only the card id from its seventh character on is
        // matched: 3101000000000123 gives 0000000123.
        String number = card.cardId().substring(6);
        await(() -> text(connection.get(), "lntsdk_cardid_nfc").endsWith(number));
        return connection.get();
    }

    /** Opens the recharge page over phone NFC with the card held to the phone; the page stays open. */
    private RechargeActivity rechargeOverNfc(TransitCard card) {
        ConnectionActivity connection = tap(open(RechargeUtil.NFC), card);
        assertFalse(connection.isFinishing());
        // Clicking nfcrecharge starts the recharge page, which the test builds from the started
        // intent.
        connection.findViewById(id("nfcrecharge")).performClick();
        return Robolectric.buildActivity(RechargeActivity.class, next(RechargeActivity.class)).setup().get();
    }

    @Test
    public void aLinkThatCannotBeMadeTellsTheHostAppWhy() {
        // With Bluetooth off, the watch transport first asks to switch it on. Declining fails the
        // recharge with the connection-fail text and closes the page.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        ConnectionActivity connection = open(RechargeUtil.WATCH).get();
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(id("lntsdk_connect_dialog_negative")).performClick();
        assertEquals("fail " + connection.getString(CPResourceUtil.getStringId(connection, "lntsdk_connection_fail")),
                told.said.get(0));
        assertTrue(connection.isFinishing());
    }

    /** The host app asks for a recharge by this transport; the connection page opens. */
    private ActivityController<ConnectionActivity> open(int transport) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // An empty MAC is passed. The controller is returned so that tests can send new intents to
        // the connection page.
        RechargeUtil.recharge(host, transport, "", userid, told);
        return Robolectric.buildActivity(ConnectionActivity.class, shadowOf(host).getNextStartedActivity()).setup();
    }
}
