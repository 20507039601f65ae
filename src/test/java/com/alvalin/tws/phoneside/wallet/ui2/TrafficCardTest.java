/*
 * Robolectric tests of the traffic-card screens. Each test starts a CardServer, points requests at
 * it through a system property and links a Watch whose secure element holds the cards. Cards are
 * issued with the watch's syncInstance request and a server token, and the home page is opened
 * from the main screen. Payments go through the pay choice page and the loading page, and Billing
 * either marks a trade paid or lets it time out. The wallet works on its own thread and posts back
 * to the main looper, so tests wait with await and awaitSync, which poll while idling that looper.
 */
package com.alvalin.tws.phoneside.wallet.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alvalin.tws.phoneside.wallet.R;
import com.alvalin.tws.phoneside.wallet.ui2.activity.BusinessLoadingActivity;
import com.alvalin.tws.phoneside.wallet.ui2.activity.BusinessResultActivity;
import com.alvalin.tws.phoneside.wallet.ui2.activity.CardTransactActivity;
import com.alvalin.tws.phoneside.wallet.ui2.activity.ErrorCardActivity;
import com.alvalin.tws.phoneside.wallet.ui2.activity.HelpActivity;
import com.alvalin.tws.phoneside.wallet.ui2.activity.MainActivity;
import com.alvalin.tws.phoneside.wallet.ui2.activity.PayChooseActivity;
import com.alvalin.tws.phoneside.wallet.ui2.activity.RefundResultActivity;
import com.alvalin.tws.phoneside.wallet.ui2.activity.RefundSubmitActivity;
import com.alvalin.tws.phoneside.wallet.ui2.activity.SetDefaultActivity;
import com.alvalin.tws.phoneside.wallet.ui2.activity.TrafficCardActivity;
import com.alvalin.tws.phoneside.wallet.ui2.activity.TrafficCardDetailActivity;
import com.alvalin.tws.phoneside.wallet.ui2.widget.TrafficCardView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import billing.Billing;
import cardserver.CardServer;
import pridavia.product.ProductConstants;
import pridavia.product.ProductManager;
import pridavia.request.BaseRequest;
import pridavia.support.MainHandler;
import pridavia.util.ApduBuilder;
import watch.Watch;

/** The traffic-card screens as a new user meets them, with a stand-in watch and card server. */
@RunWith(RobolectricTestRunner.class)
public class TrafficCardTest {
    /**
     * The two card types are taken by their AIDs from ProductConstants. BEIJING is issued in most
     * tests, and LINGNAN only where a second card, or a card never issued, is needed.
     */
    private static final String BEIJING = ProductConstants.CardType.BEIJINGTONG.mAID;
    private static final String LINGNAN = ProductConstants.CardType.LINGNANTONG.mAID;
    /**
     * Every Watch made here has this address, so a new Watch made mid-test has the address the
     * wallet already knows but none of its cards.
     */
    private static final String ADDRESS = "00:11:22:33:44:77";
    private CardServer server;
    private Watch watch;
    /**
     * Set by payFor and by the retry test, and read by awaitResult, which needs the loading page
     * that placed the order.
     */
    private BusinessLoadingActivity loadingPage;

    @Before
    public void startTheServerAndLinkAWatch() throws Exception {
        server = new CardServer();
        // Set before any page makes a request, so all requests go to this server; stopping it
        // mid-test makes the next sync fail with the network error.
        System.setProperty(BaseRequest.SERVER_PROPERTY, server.url());
        watch = new Watch(ADDRESS);
        watch.connect();
        // animations off, as on a test device: the loading page's long progress animation would
        // otherwise move the paused clock past the watch commands' timeouts
        ValueAnimator.setDurationScale(0);
    }

    @After
    public void stopTheServer() {
        // Runs after every test, including tests that already stopped the server to cut the
        // network.
        server.stop();
    }

    @Test
    public void theHomeListsTheWatchsCardWithFaceAndBalanceAndOffersTheOtherTypes() throws Exception {
        // Amounts are in cents: a token of 1234 shows as 12.34 on the card.
        issue(BEIJING, 1234);
        TrafficCardActivity home = openHome().get();

        TrafficCardView card = cards(home).get(0);
        assertEquals("12.34", text(card, R.id.traffic_card_balance));
        ImageView face = card.findViewById(R.id.wallet_card);
        assertEquals(R.drawable.panel_card_beijing, shadowOf(face.getDrawable()).getCreatedFromResId());
        List<String> texts = texts(home.findViewById(R.id.wallet_content));
        // Only the types not on the watch are offered: with the BEIJING card present, the two
        // other types' rows appear and BEIJING's does not.
        assertTrue(texts.contains("岭南通") && texts.contains("深圳通"));
        assertFalse(texts.contains("北京一卡通"));
    }

    @Test
    public void theCardShowsAFailedSyncAndAWatchThatIsAway() throws Exception {
        issue(BEIJING, 1234);
        // The first home page syncs while the server runs. Stopping it then makes the second
        // page's sync fail, and the card shows the network error.
        openHome();
        server.stop();
        ActivityController<TrafficCardActivity> home = openHome();
        TrafficCardView card = cards(home.get()).get(0);
        assertEquals(View.VISIBLE, card.findViewById(R.id.card_fail_lay).getVisibility());
        assertEquals(home.get().getString(R.string.wallet_sync_err_network), text(card, R.id.card_fail_tip));

        watch.disconnect();
        // With the watch away, pause and resume trigger a new sync that shows the face spinner and
        // the disconnect text. awaitSync at the end lets the queued scenes run before the server
        // is stopped.
        home.pause().resume();
        card = cards(home.get()).get(0);
        assertEquals(View.VISIBLE, card.findViewById(R.id.face_shade_spinner).getVisibility());
        assertTrue(texts(home.get().findViewById(R.id.wallet_content))
                .contains(home.get().getString(R.string.wallet_disconnect_tips)));
        awaitSync();
    }

    @Test
    public void aCardOpensItsDetailWhoseMenuLeadsToTransactionsAndHelp() throws Exception {
        issue(BEIJING, 1234);
        TrafficCardActivity home = openHome().get();
        cards(home).get(0).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(TrafficCardDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The card's instance id is its AID, passed as EXTRA_STR_INSTANCE_ID to the detail page
        // and later to the transactions page.
        assertEquals(BEIJING, opened.getStringExtra("EXTRA_STR_INSTANCE_ID"));

        TrafficCardDetailActivity detail = Robolectric.buildActivity(TrafficCardDetailActivity.class, opened).setup().get();
        assertEquals("12.34", text(detail, R.id.traffic_card_balance));
        // The number is read from the card itself: select the applet, send 00B0950008, and the
        // detail must show the first 16 hex characters of the reply in lower case.
        watch.secureElement().transmit(ApduBuilder.select(BEIJING));
        String number = watch.secureElement().transmit("00B0950008");
        assertEquals(number.substring(0, 16).toLowerCase(), text(detail, R.id.wallet_traffic_card_num_val));

        // The more menu's item 0 opens transactions for the same instance. Item 1 opens help,
        // whose WebView must load the help URL string.
        detail.findViewById(R.id.wallet_card_detail_more).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent transactions = shadowOf(detail).getNextStartedActivity();
        assertEquals(CardTransactActivity.class.getName(), transactions.getComponent().getClassName());
        assertEquals(BEIJING, transactions.getStringExtra("EXTRA_STR_INSTANCE_ID"));

        detail.findViewById(R.id.wallet_card_detail_more).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, shadowOf(detail).getNextStartedActivity())
                .setup().get();
        ViewGroup web = help.findViewById(R.id.webview);
        assertEquals(help.getString(R.string.wallet_trafficcard_usinghelp_url),
                shadowOf((android.webkit.WebView) web.getChildAt(0)).getLastLoadedUrl());
    }

    @Test
    public void theTransactionsAreTheCardsRecordsNewestFirst() throws Exception {
        issue(BEIJING, 1234);
        // Spending 200 leaves two records: the 12.34 load from the issue and, newest first, a 2.00
        // spend.
        watch.secureElement().spend(BEIJING, 200, new Date());
        TrafficCardActivity home = openHome().get();
        row(home, home.getString(R.string.wallet_transact_label)).performClick();
        final CardTransactActivity page = Robolectric
                .buildActivity(CardTransactActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        final ListView list = page.findViewById(R.id.wallet_lv_transact);
        // The adapter appears only once the records have been read, so the test waits for it
        // before counting.
        await(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        View newest = list.getAdapter().getView(0, null, list);
        assertEquals("消费", text(newest, R.id.wallet_tv_type));
        assertEquals("-2.00", text(newest, R.id.wallet_tv_amount));
        assertTrue(text(newest, R.id.wallet_tv_time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        View load = list.getAdapter().getView(1, null, list);
        assertEquals("充值", text(load, R.id.wallet_tv_type));
        assertEquals("+12.34", text(load, R.id.wallet_tv_amount));

        // LINGNAN was never issued, so its transactions page shows the empty view.
        final CardTransactActivity none = Robolectric.buildActivity(CardTransactActivity.class,
                new Intent().putExtra("EXTRA_STR_INSTANCE_ID", LINGNAN)).setup().get();
        await(() -> none.findViewById(R.id.wallet_tv_transact_empty).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aCardTheWatchNoLongerHoldsOpensTheErrorPage() throws Exception {
        issue(BEIJING, 1234);
        ActivityController<TrafficCardActivity> home = openHome();
        watch.disconnect();
        // A new Watch on the same address takes the place of the one holding the card. The resumed
        // sync finds no card, the face shows the invalid text, and a tap opens the error page with
        // the product's error message.
        watch = new Watch(ADDRESS);
        watch.connect();
        home.pause().resume();
        awaitSync();
        TrafficCardView card = cards(home.get()).get(0);
        assertEquals(home.get().getString(R.string.wallet_card_invalid), text(card, R.id.face_shade_text));

        card.performClick();
        Intent opened = shadowOf(home.get()).getNextStartedActivity();
        ErrorCardActivity error = Robolectric.buildActivity(ErrorCardActivity.class, opened).setup().get();
        String reason = text(error, R.id.wallet_error_card_desc);
        assertFalse(reason.isEmpty());
        assertEquals(ProductManager.getInstance().getProduct(BEIJING).getErrorMessage(), reason);
    }

    @Test
    public void choosingTheOtherCardMakesItTheActiveOneOnTheCard() throws Exception {
        issue(BEIJING, 1234);
        issue(LINGNAN, 500);
        // Selecting BEIJING first makes it the active card, so row 0 starts with the selected
        // mark.
        watch.request("appletSelect", BEIJING);
        TrafficCardActivity home = openHome().get();
        TrafficCardView beijing = cards(home).get(0);
        beijing.findViewById(R.id.default_tag).performClick();
        final SetDefaultActivity page = Robolectric
                .buildActivity(SetDefaultActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        final ListView list = page.findViewById(R.id.lv_cardlist);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.simple_list_item_selected).getVisibility());

        // Tapping the other row shows its spinner until the switch is done, then moves the mark.
        // The secure element's status replies must then contain the listed bytes, ending 01 for
        // LINGNAN and 00 for BEIJING.
        row(list, 1).performClick();
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.simple_list_item_loading).getVisibility());
        await(() -> row(list, 1).findViewById(R.id.simple_list_item_selected).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.simple_list_item_selected).getVisibility());
        assertTrue(watch.secureElement().transmit(ApduBuilder.getStatus(LINGNAN)).contains("9F70020701"));
        assertTrue(watch.secureElement().transmit(ApduBuilder.getStatus(BEIJING)).contains("9F70020700"));
    }

    @Test
    public void thePayPageShowsTheAmountAndDescriptionAndReturnsTheChosenMethod() throws Exception {
        TrafficCardActivity home = openHome().get();
        // With no card issued, the BEIJING row offers an issue; the pay page shows 50.00 and its
        // type's name.
        row(home, "北京一卡通").performClick();
        ShadowActivity.IntentForResult asked = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(PayChooseActivity.class.getName(), asked.intent.getComponent().getClassName());

        PayChooseActivity pay = Robolectric.buildActivity(PayChooseActivity.class, asked.intent).setup().get();
        assertEquals("50.00", text(pay, R.id.tv_paychoose_money));
        assertEquals("北京一卡通", text(pay, R.id.tv_paychoose_desc));
        ListView methods = pay.findViewById(R.id.lv_paychoose_list);
        assertEquals(2, methods.getAdapter().getCount());
        assertEquals("微信支付", text(row(methods, 1), R.id.simple_list_item_text));
        // Row 1 is the second method. Confirming returns RESULT_OK with pay_type 1 and pay_amount
        // 5000, which is 50.00 in cents.
        methods.performItemClick(row(methods, 1), 1, 0);
        pay.findViewById(R.id.btn_paychoose_confirm).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        assertEquals(1, shadowOf(pay).getResultIntent().getIntExtra("pay_type", -1));
        assertEquals(5000, shadowOf(pay).getResultIntent().getLongExtra("pay_amount", 0));
    }

    @Test
    public void noOrderStartsWhileThePayServerIsOutOfReach() throws Exception {
        openHome();
        // The first home page synced while the server ran. After it stops, tapping the issue row
        // only toasts the network error, and the loop drains every started intent to make sure no
        // pay page was among them.
        server.stop();
        ActivityController<TrafficCardActivity> home = openHome();
        row(home.get(), "北京一卡通").performClick();
        assertEquals(home.get().getString(R.string.wallet_sync_err_network), ShadowToast.getTextOfLatestToast());
        for (Intent next; (next = shadowOf(home.get()).getNextStartedActivity()) != null; ) {
            assertFalse(PayChooseActivity.class.getName().equals(next.getComponent().getClassName()));
        }
    }

    @Test
    public void anUnpaidIssueEndsOnThePaymentFailedPageAndTheTypeIsOfferedAgain() throws Exception {
        ActivityController<TrafficCardActivity> home = openHome();
        payFor(home.get(), "北京一卡通");
        // Advancing the main looper by PAY_TIMEOUT_MS lets the unpaid order time out. The result
        // page then shows the cancelled payment with a close button and no refund, and no card
        // appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Billing.PAY_TIMEOUT_MS));
        BusinessResultActivity result = awaitResult();
        assertEquals(result.getString(R.string.wallet_cancle_pay), text(result, R.id.wallet_result_caption));
        assertEquals(result.getString(R.string.wallet_operation_result_close), text(result, R.id.wallet_operation_result_close));
        assertEquals(View.GONE, result.findViewById(R.id.wallet_operation_refund).getVisibility());
        assertTrue(cards(home.get()).isEmpty());

        // After closing and a resync, row() throws unless the BEIJING issue row is offered again.
        result.findViewById(R.id.wallet_operation_result_close).performClick();
        home.pause().resume();
        awaitSync();
        row(home.get(), "北京一卡通");
    }

    @Test
    public void aPaidIssuePutsTheCardOnTheWatchWithItsFirstLoad() throws Exception {
        ActivityController<TrafficCardActivity> home = openHome();
        // Marking the trade paid lets the loading page finish the issue; after a resync the new
        // card shows 30.00.
        Billing.markPaid(payFor(home.get(), "北京一卡通"));
        BusinessResultActivity result = awaitResult();
        assertEquals(result.getString(R.string.wallet_issuecard_sucess), text(result, R.id.wallet_result_caption));

        home.pause().resume();
        awaitSync();
        assertEquals("30.00", text(cards(home.get()).get(0), R.id.traffic_card_balance));
    }

    @Test
    public void aPaidTopUpRaisesTheBalanceByItsAmount() throws Exception {
        issue(BEIJING, 1234);
        ActivityController<TrafficCardActivity> home = openHome();
        // The top-up row on a card holding 12.34 raises it to 62.34 once paid, 50.00 more.
        Billing.markPaid(payFor(home.get(), "充值"));
        BusinessResultActivity result = awaitResult();
        assertEquals(result.getString(R.string.wallet_operation_charge_succeed), text(result, R.id.wallet_result_caption));

        home.pause().resume();
        awaitSync();
        assertEquals("62.34", text(cards(home.get()).get(0), R.id.traffic_card_balance));
    }

    @Test
    public void aPaidIssueThatTheWatchMissedIsRefundedOnceFromTheResultPage() throws Exception {
        ActivityController<TrafficCardActivity> home = openHome();
        String tradeNo = payFor(home.get(), "北京一卡通");
        // Disconnected after the order opens but before the trade is marked paid, so the payment
        // goes through but the card cannot reach the watch, and the result page offers a retry and
        // a refund.
        watch.disconnect();
        Billing.markPaid(tradeNo);
        BusinessResultActivity result = awaitResult();
        assertEquals(result.getString(R.string.wallet_activate_card_failed), text(result, R.id.wallet_result_caption));
        assertEquals(result.getString(R.string.wallet_result_retry), text(result, R.id.wallet_operation_result_close));

        // The refund finishes the result page and opens the refund result; the resynced card then
        // shows the refunding tip.
        result.findViewById(R.id.wallet_operation_refund).performClick();
        await(() -> result.isFinishing());
        RefundResultActivity refund = Robolectric.buildActivity(RefundResultActivity.class,
                started(result, RefundResultActivity.class)).setup().get();
        assertEquals(refund.getString(R.string.wallet_refund_suc), text(refund, R.id.wallet_result_caption));
        watch.connect();
        home.pause().resume();
        awaitSync();
        assertEquals(home.get().getString(R.string.wallet_cardlist_refunding), text(cards(home.get()).get(0), R.id.card_fail_tip));

        Thread.sleep(600);
        // A second result page built from the same intent tries the refund again. It must end with
        // the toast fail and the page staying open, so a trade is refunded once.
        BusinessResultActivity again = Robolectric.buildActivity(BusinessResultActivity.class, result.getIntent()).setup().get();
        again.findViewById(R.id.wallet_operation_refund).performClick();
        await(() -> "fail".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
    }

    @Test
    public void aPaidIssueThatTheWatchMissedIsRetriedFromItsCardOnceTheWatchIsBack() throws Exception {
        ActivityController<TrafficCardActivity> home = openHome();
        String tradeNo = payFor(home.get(), "北京一卡通");
        watch.disconnect();
        Billing.markPaid(tradeNo);
        awaitResult();
        // Reconnecting before the resync lets the card show the issue-failed tip. Tapping it
        // starts a loading page, stored in loadingPage so awaitResult waits on the retry.
        watch.connect();
        home.pause().resume();
        awaitSync();
        TrafficCardView failed = cards(home.get()).get(0);
        assertEquals(home.get().getString(R.string.wallet_issue_fail_tip), text(failed, R.id.card_fail_tip));

        failed.performClick();
        loadingPage = Robolectric.buildActivity(BusinessLoadingActivity.class, started(home.get(), BusinessLoadingActivity.class))
                .setup().get();
        BusinessResultActivity result = awaitResult();
        assertEquals(result.getString(R.string.wallet_issuecard_sucess), text(result, R.id.wallet_result_caption));
        home.pause().resume();
        awaitSync();
        assertEquals("30.00", text(cards(home.get()).get(0), R.id.traffic_card_balance));
    }

    @Test
    public void theRefundFormTakesANameAndAValidPhone() throws Exception {
        RefundSubmitActivity form = Robolectric.buildActivity(RefundSubmitActivity.class).setup().get();
        Button submit = form.findViewById(R.id.submit);
        EditText phone = form.findViewById(R.id.phone);
        // Submit follows the fields: a name with an 11-digit phone enables it, and 10 digits
        // disable it again.
        phone.setText("12345678901");
        assertFalse(submit.isEnabled());
        ((EditText) form.findViewById(R.id.name)).setText("王小明");
        assertTrue(submit.isEnabled());
        phone.setText("1234567890");
        assertFalse(submit.isEnabled());
        phone.setText("12345678901");
        // 12345678901 is long enough to enable submit but is refused on click with the phone
        // error, and the form stays. 13800000000 is accepted and opens the refund result.
        submit.performClick();
        assertEquals(form.getString(R.string.wallet_phone_error), ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());

        phone.setText("13800000000");
        submit.performClick();
        started(form, RefundResultActivity.class);
    }

    /**
     * Taps the home's row with this text, confirms the first pay method, and opens the loading page
     * that places the order; the trade number of the payment that the order opens.
     */
    private String payFor(TrafficCardActivity home, String rowText) throws Exception {
        // Taken first so the wait below passes only on a payment made by this order, not one left
        // from an earlier step.
        final String before = Billing.lastPayment();
        row(home, rowText).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(home).getNextStartedActivityForResult();
        PayChooseActivity pay = Robolectric.buildActivity(PayChooseActivity.class, asked.intent).setup().get();
        pay.findViewById(R.id.btn_paychoose_confirm).performClick();
        // The pay page's result is handed to the home page by hand, since Robolectric does not
        // deliver results between separately built activities.
        shadowOf(home).receiveResult(asked.intent, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        loadingPage = Robolectric.buildActivity(BusinessLoadingActivity.class, started(home, BusinessLoadingActivity.class))
                .setup().get();
        // The order is placed from the loading page off the main thread; a new last payment is the
        // one it opened, and its trade number is returned.
        await(() -> Billing.lastPayment() != null && !Billing.lastPayment().equals(before));
        return Billing.lastPayment();
    }

    /** The result page that the loading page opens when the order is over. */
    private BusinessResultActivity awaitResult() throws Exception {
        // The loading page finishes when the order ends, and its started intents are then searched
        // for the result page.
        await(() -> loadingPage.isFinishing());
        return Robolectric.buildActivity(BusinessResultActivity.class, started(loadingPage, BusinessResultActivity.class))
                .setup().get();
    }

    /** The next page of this class that was started, the pages started before it passed over. */
    private static Intent started(Activity from, Class<? extends Activity> page) {
        // Consumes started intents in order, so pages skipped here cannot be fetched by a later
        // call.
        for (Intent next; (next = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (page.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        throw new AssertionError("no " + page.getSimpleName() + " was started");
    }

    private static View row(Activity home, String text) {
        // Searches wallet_content for a SimpleCardListItem with a text view holding this text, and
        // throws rather than returning null.
        for (View row : rows(home.findViewById(R.id.wallet_content))) {
            if (texts(row).contains(text)) {
                return row;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** The watch has the card service issue a card of this type, paid with a token of this amount. */
    private void issue(String aid, int amount) throws Exception {
        // The server creates a token worth the amount. The watch's answer must start with 0, the
        // value this helper requires for a successful issue.
        String instance = new JSONObject().put("instance_id", aid).put("instance_token", server.newToken(amount))
                .put("extra_info", "").toString();
        final long seq = watch.request("syncInstance", instance);
        await(() -> watch.answer(seq) != null);
        assertEquals("0", watch.answer(seq)[0]);
    }

    /** Opens the traffic-card module from the main screen and waits for its sync. */
    private ActivityController<TrafficCardActivity> openHome() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView modules = main.findViewById(R.id.module_list);
        // Row 0 of the main screen is the traffic-card module.
        modules.getAdapter().getView(0, null, modules).performClick();
        ActivityController<TrafficCardActivity> home =
                Robolectric.buildActivity(TrafficCardActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        awaitSync();
        return home;
    }

    /** Waits for the scenes asked for so far: they run one after another on the wallet's work thread. */
    private void awaitSync() throws Exception {
        final boolean[] done = {false};
        // A marker posted to the wallet's handler runs only after the scenes queued before it, so
        // its flag shows they are done. The main looper is then idled for what they posted back.
        MainHandler.getHandler().post(() -> done[0] = true);
        await(() -> done[0]);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private static List<TrafficCardView> cards(Activity home) {
        List<TrafficCardView> found = new ArrayList<>();
        collect(home.findViewById(R.id.wallet_content), TrafficCardView.class, found);
        return found;
    }

    private static List<View> rows(View root) {
        List<View> found = new ArrayList<>();
        collect(root, com.alvalin.tws.phoneside.wallet.ui2.widget.SimpleCardListItem.class, found);
        return found;
    }

    private static List<String> texts(View root) {
        List<TextView> views = new ArrayList<>();
        collect(root, TextView.class, views);
        List<String> texts = new ArrayList<>();
        for (TextView view : views) {
            texts.add(view.getText().toString());
        }
        return texts;
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> void collect(View view, Class<? super T> type, List<? super T> found) {
        if (type.isInstance(view)) {
            found.add((T) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 1000 times with 10 ms sleeps, about ten seconds, idling the main looper each
        // round so work posted from the wallet's thread can run. It then fails if the condition
        // still does not hold.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
