/*
 * Keeps three maps of orders under one lock. orders holds the current order per card instance AID,
 * tradeOrders holds the same orders by trade number, and placed holds the last order placed on
 * this phone per card. addOrder fills all three. sync asks the server for card statuses and, when
 * the answer has code 0, update rebuilds orders and tradeOrders from its list. Progress reports
 * from orders pass straight through to the single flow listener, if one is set.
 */
package pridavia.order;

import TRom.BusCardStatusInfo;
import TRom.GetCardStatusRsp;
import TRom.PayConfig;

import com.alvalin.tws.phoneside.wallet.WalletApp;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import pridavia.callback.RefundCallback;
import pridavia.flow.FlowStep;
import pridavia.network.NetworkChecker;
import pridavia.request.CardStatusRequest;

/**
 * The orders of the watch's card, by the instance AID of the card they are for: those placed
 * here, and the paid ones that the pay server still has work for, which a sync rebuilds when the
 * orders or refunds were marked for refresh. The orders report their progress here, and it goes
 * on to the page that follows them.
 */
public class RefundManager implements OrderService {
    private static final RefundManager instance = new RefundManager();
    private static final State state = new State();

    private final Map<String, OrderState> orders = new HashMap<String, OrderState>();
    private final Map<String, MutableOrderState> tradeOrders = new HashMap<String, MutableOrderState>();
    /** The last order placed here for each card, by instance AID. */
    private final Map<String, MutableOrderState> placed = new HashMap<String, MutableOrderState>();
    private volatile OrderFlowListener listener = null;
    private volatile boolean refreshRefunds = false;
    private volatile boolean refreshOrders = false;
    private volatile boolean synced = false;
    private volatile boolean syncing = false;

    public static RefundManager getInstance() {
        return instance;
    }

    public static OrderService getOrderService() {
        return instance;
    }

    public static State getState() {
        return state;
    }

    /** Whether an order can reach the pay server now. */
    public static class State {
        /** The pay server answered the last sync. */
        public boolean isServiceAvailable() {
            return instance.isSynced();
        }

        public boolean isNetworkReady() {
            return !NetworkChecker.isUnavailable(WalletApp.getHostContext());
        }
    }

    /** The one listener that hears the orders' progress; null for none. */
    public void setFlowListener(OrderFlowListener listener) {
        this.listener = listener;
    }

    @Override
    public void reportOrderResult(long uniqueSeq, boolean success, String tradeNo) {
        // Reading the volatile field once into a local keeps the null check and the call on the
        // same listener, even if another thread changes it in between.
        OrderFlowListener l = listener;
        if (l != null) {
            l.reportOrderResult(uniqueSeq, success, tradeNo);
        }
    }

    @Override
    public void transition(String tradeNo, OrderProcess.Phase phase, FlowStep.Action action) {
        OrderFlowListener l = listener;
        if (l != null) {
            l.transition(tradeNo, phase, action);
        }
    }

    @Override
    public synchronized void addOrder(MutableOrderState order) {
        // A second order for the same card replaces the first in orders and placed, while
        // tradeOrders keeps both trade numbers until the next update.
        orders.put(order.getOrderReq().stBusCardBaseInfo.sInstanceAId, order);
        tradeOrders.put(order.getOrderRsp().sTradeNo, order);
        placed.put(order.getOrderReq().stBusCardBaseInfo.sInstanceAId, order);
    }

    @Override
    public synchronized MutableOrderState getOrder(String tradeNo) {
        return tradeOrders.get(tradeNo);
    }

    /** The card and amount of an order, as the pay channel is told them; null for an unknown order. */
    @Override
    public PayConfig getPayConfig(String tradeNo) {
        MutableOrderState order = getOrder(tradeNo);
        if (order == null) {
            return null;
        }
        PayConfig config = new PayConfig();
        config.sInstanceAId = order.getOrderReq().stBusCardBaseInfo.sInstanceAId;
        // The charged amount is the order request's total fee, unchanged.
        config.iChargeAmount = order.getOrderReq().iTotalFee;
        return config;
    }

    /**
     * Takes the server's list of the orders it has work for: an order already known here keeps
     * its progress and takes the refund state; the others are rebuilt. Orders not listed are done,
     * except the last one placed here for a card while it is not paid, which the server does not
     * list.
     */
    private synchronized void update(List<BusCardStatusInfo> list) {
        // orders is rebuilt from scratch, so a card that the server no longer lists, and that has
        // no unpaid placed order, drops out.
        orders.clear();
        Map<String, MutableOrderState> listed = new HashMap<String, MutableOrderState>();
        for (BusCardStatusInfo info : list) {
            MutableOrderState order = tradeOrders.get(info.stOrderRspParam.sTradeNo);
            if (order == null) {
                // An unknown trade number gets a fresh Order built from the server's record; a
                // known one keeps its object and so its progress.
                order = new Order(info);
            } else if (info.ePayRefundStatus == 1) {
                order.setRefunded(true);
            }
            listed.put(info.stOrderRspParam.sTradeNo, order);
            orders.put(info.stOrderParam.stBusCardBaseInfo.sInstanceAId, order);
        }
        for (MutableOrderState order : placed.values()) {
            // Phases before ORDER_PAID_SUCCEED in declaration order, PLACE_ORDER through
            // ORDER_PAID_FAILED, are unpaid, so these placed orders are kept and override the
            // server's entry for the same card.
            if (order.getPhase().compareTo(OrderProcess.Phase.ORDER_PAID_SUCCEED) < 0) {
                listed.put(order.getOrderRsp().sTradeNo, order);
                orders.put(order.getOrderReq().stBusCardBaseInfo.sInstanceAId, order);
            }
        }
        // Trade numbers not collected above are forgotten here, so getOrder returns null for them
        // afterwards.
        tradeOrders.clear();
        tradeOrders.putAll(listed);
    }

    public void setRefreshRefunds(boolean refresh) {
        refreshRefunds = refresh;
    }

    public void setRefreshOrders(boolean refresh) {
        refreshOrders = refresh;
    }

    /** The last order for the card of this instance AID, or null. */
    public synchronized OrderState getOrderState(String instanceAid) {
        return orders.get(instanceAid);
    }

    /** Whether the last sync reached the pay server. */
    public boolean isSynced() {
        return synced;
    }

    public boolean isSyncing() {
        return syncing;
    }

    /** Blocks until the server has answered; returns 0, or the error code. */
    public int sync() {
        // When nothing is marked for refresh, no request is sent and 0 is returned at once,
        // without changing synced.
        if (!refreshOrders && !refreshRefunds) {
            return 0;
        }
        syncing = true;
        // A one-element array, because the anonymous callback cannot assign a local; -1 stays the
        // result if no answer comes.
        final int[] result = {-1};
        final CountDownLatch done = new CountDownLatch(1);
        new CardStatusRequest().send(new RefundCallback() {
            @Override
            public void onResponse(long seq, int cmd, JceStruct rsp) {
                GetCardStatusRsp status = (GetCardStatusRsp) rsp;
                result[0] = status.iRet;
                // An answer with code 0 but no list still counts as a successful sync, yet leaves
                // the maps as they are.
                if (status.iRet == 0 && status.vStatusList != null) {
                    update(status.vStatusList);
                }
                done.countDown();
            }

            @Override
            public void onError(long seq, int cmd, int code, String msg) {
                result[0] = code;
                done.countDown();
            }
        });
        try {
            // Blocks the calling thread for at most 30 seconds; after a timeout the result is
            // whatever the callback has written by then, or -1 if it wrote nothing.
            done.await(30, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            result[0] = -1;
        }
        synced = result[0] == 0;
        // The refresh flags clear only on success, so a failed sync (for example onError with code
        // 7, which returns 7) is tried again by the next call.
        if (synced) {
            refreshOrders = false;
            refreshRefunds = false;
        }
        syncing = false;
        return result[0];
    }
}
