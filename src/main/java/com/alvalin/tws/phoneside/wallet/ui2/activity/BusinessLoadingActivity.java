/*
 * Carries out one order from the loading page and moves to BusinessResultActivity once the outcome
 * is known. A new order gets a fresh sequence number and is placed through Order; a retried order
 * resumes its stored MutableOrderState. RefundManager reports progress through this
 * OrderFlowListener. reportOrderResult matches on the sequence number and records the trade
 * number, and transition then matches on that trade number to spot finish or failure. Several
 * paths may call showResult, but it forwards only once.
 */
package com.alvalin.tws.phoneside.wallet.ui2.activity;

import TRom.BusCardBaseInfo;
import TRom.OrderReqParam;

import android.content.Intent;
import android.os.Bundle;

import com.alvalin.tws.phoneside.wallet.R;
import com.alvalin.tws.phoneside.wallet.ui2.widget.CardBusinessLoadingView;

import java.util.concurrent.atomic.AtomicLong;

import pridavia.flow.FlowStep;
import pridavia.order.MutableOrderState;
import pridavia.order.Order;
import pridavia.order.OrderFlowListener;
import pridavia.order.OrderProcess;
import pridavia.order.OrderState;
import pridavia.order.RefundManager;
import pridavia.payment.PaymentOrder;
import pridavia.product.Product;
import pridavia.product.ProductManager;

/**
 * The page shown while an order ("key_order_bean") is carried out: a new order is placed and
 * paid, a retried one goes on from where it stopped. When the order is done, paid failed or a
 * step failed, the result page follows with "key_exec_result" (0 for success).
 */
public class BusinessLoadingActivity extends TwsWalletActivity implements OrderFlowListener {
    /**
     * Shared by all instances, so each new order in the process gets its own sequence. It starts
     * at 0, so the first order gets 1.
     */
    private static final AtomicLong lastSeq = new AtomicLong();

    private PaymentOrder orderBean = null;
    /**
     * A retried order keeps -1. lastSeq hands out only positive values, so reportOrderResult
     * ignores every seq for a retry.
     */
    private long uniqueSeq = -1;
    /**
     * Volatile so that a value written in one listener call is visible to later calls made on
     * other threads. Until it is set, transition drops every event.
     */
    private volatile String tradeNo = null;
    /**
     * Read and written only inside showResult's UI-thread runnable, where it stops the result page
     * from being started twice.
     */
    private boolean shown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new CardBusinessLoadingView(this));
        orderBean = (PaymentOrder) getIntent().getSerializableExtra("key_order_bean");
        setPageTitle(orderBean.getPaySene() == 1 ? R.string.wallet_charge_loading : R.string.wallet_activate_loading);
        // The listener is registered before the order is placed or advanced, so no callback for it
        // can arrive unheard. onDestroy clears it.
        RefundManager.getInstance().setFlowListener(this);

        if (!orderBean.isRetry()) {
            // For example, if two orders were placed earlier in this process, this one gets 3, and
            // only reportOrderResult calls with seq 3 are acted on.
            uniqueSeq = lastSeq.incrementAndGet();
            new Order(buildRequest(), uniqueSeq);
            return;
        }
        // A retry needs a MutableOrderState stored under the card's aid. Any other state,
        // including null, fails the instanceof check and goes straight to a failure result.
        OrderState state = RefundManager.getInstance().getOrderState(orderBean.getAid());
        if (!(state instanceof MutableOrderState)) {
            showResult(-1);
            return;
        }
        tradeNo = state.getOrderRsp().sTradeNo;
        // A non-zero return from advance counts as failure. On zero, the page waits for transition
        // events that carry the stored trade number.
        if (((MutableOrderState) state).advance() != 0) {
            showResult(-1);
        }
    }

    private OrderReqParam buildRequest() {
        Product product = ProductManager.getInstance().getProduct(orderBean.getAid());
        // A missing card number is sent as an empty string rather than null.
        String cardNumber = product.getCardNumber() == null ? "" : product.getCardNumber();
        OrderReqParam req = new OrderReqParam();
        req.sBody = product.getName();
        req.sPackageName = getPackageName();
        req.iTotalFee = orderBean.getTotalFee();
        req.iOpenCardFee = orderBean.getIssueFee();
        req.ePayType = orderBean.getPayType();
        // The pay scene also chose the page title in onCreate, where 1 selects the charge title.
        req.ePayScene = orderBean.getPaySene();
        req.stBusCardBaseInfo = new BusCardBaseInfo(cardNumber, product.getName(), orderBean.getAid());
        return req;
    }

    @Override
    public void startFlow(RequestKind kind, FlowStep.Flow flow, FlowStep.Action action) {
        // the page follows one order, not the order list
    }

    @Override
    public void reportOrderResult(long seq, boolean success, String tradeNo) {
        if (seq == uniqueSeq) {
            if (success) {
                this.tradeNo = tradeNo;
            } else {
                showResult(-1);
            }
        }
    }

    @Override
    public void transition(String tradeNo, OrderProcess.Phase phase, FlowStep.Action action) {
        // Events for other orders are dropped. While this.tradeNo is still null, equals returns
        // false, so events are dropped then too.
        if (!tradeNo.equals(this.tradeNo)) {
            return;
        }
        // Entering ORDER_FINISH is success. Entering ORDER_PAID_FAILED, or a KEEP action in any
        // phase, is failure, because && binds tighter than ||. Every other event is ignored.
        if (phase == OrderProcess.Phase.ORDER_FINISH && action == FlowStep.Action.ENTER) {
            showResult(0);
        } else if (phase == OrderProcess.Phase.ORDER_PAID_FAILED && action == FlowStep.Action.ENTER
                || action == FlowStep.Action.KEEP) {
            showResult(-1);
        }
    }

    private void showResult(final int execResult) {
        // Posted to the UI thread so that starting the result page and finishing happen there,
        // whatever thread called in.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (shown) {
                    return;
                }
                shown = true;
                Intent intent = new Intent(BusinessLoadingActivity.this, BusinessResultActivity.class);
                intent.putExtra("key_order_bean", orderBean);
                intent.putExtra("key_exec_result", execResult);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Clears the listener so RefundManager stops calling into this page once it is gone.
        RefundManager.getInstance().setFlowListener(null);
        super.onDestroy();
    }
}
