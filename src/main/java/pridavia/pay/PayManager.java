/*
 * Looks up the order by trade number and starts payment through Billing with the order's pay type
 * and total fee; the pay result is passed on to that same order.
 */
package pridavia.pay;

import billing.Billing;

import pridavia.order.MutableOrderState;
import pridavia.order.RefundManager;

/**
 * Pays a placed order through its pay channel, and hands the channel's answer to the order.
 */
public class PayManager {
    private static final PayManager instance = new PayManager();

    public static PayManager getInstance() {
        return instance;
    }

    /** False when the order is not known here, or its channel could not be opened. */
    public boolean pay(String tradeNo) {
        final MutableOrderState order = RefundManager.getOrderService().getOrder(tradeNo);
        if (order == null) {
            return false;
        }
        return Billing.pay(order.getOrderReq().ePayType, tradeNo, order.getOrderReq().iTotalFee, new Billing.Listener() {
            @Override
            public void onPayResult(String tradeNo, boolean paid) {
                order.onPayResult(paid);
            }
        });
    }
}
