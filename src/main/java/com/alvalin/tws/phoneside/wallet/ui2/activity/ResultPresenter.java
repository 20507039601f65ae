/*
 * Picks the caption, description and optional toast for a result page from ResultParams. It checks
 * in order: success, missing order state, failed payment, refunded, and finally a failed order
 * awaiting refund. Caption and description become strings through the context, while the toast
 * stays a resource id.
 */
package com.alvalin.tws.phoneside.wallet.ui2.activity;

import android.content.Context;

import com.alvalin.tws.phoneside.wallet.R;

import pridavia.order.OrderState;
import pridavia.product.Product;

/**
 * The texts of a result page, from the order's outcome: success, a payment that did not go
 * through, or a paid order that the watch could not carry out, which may be retried or refunded.
 */
public class ResultPresenter {
    private final Context context;

    public ResultPresenter(Context context) {
        this.context = context;
    }

    public static class ResultParams {
        public Product product;
        public OrderState orderState;
        public int execResult;
        /** A top-up, rather than issuing a card. */
        public boolean isPayScene;
    }

    public static class ResultViewInfo {
        private final CharSequence caption;
        private final CharSequence description;
        private final int toastTextId;

        ResultViewInfo(CharSequence caption, CharSequence description, int toastTextId) {
            this.caption = caption;
            this.description = description;
            this.toastTextId = toastTextId;
        }

        public CharSequence getCaption() {
            return caption;
        }

        public CharSequence getDescription() {
            return description;
        }

        /** A text to show as a toast; 0 for none. */
        public int getToastTextId() {
            return toastTextId;
        }
    }

    public ResultViewInfo buildViewInfo(ResultParams params) {
        // A null product leaves the name empty. The name is used only on success, where it becomes
        // the description.
        String name = params.product == null ? "" : params.product.getName();
        if (params.execResult == 0) {
            return info(params.isPayScene ? R.string.wallet_operation_charge_succeed : R.string.wallet_issuecard_sucess, name, 0);
        }
        // The failure caption depends only on the scene: a failed top-up versus a failed card
        // activation.
        int failed = params.isPayScene ? R.string.wallet_operation_charge_failed : R.string.wallet_activate_card_failed;
        OrderState order = params.orderState;
        if (order == null) {
            return info(failed, context.getString(R.string.wallet_invalid_order), 0);
        }
        // The checks are ordered, so a failed payment wins over a refund. An order that is both
        // pay-failed and refunded shows the cancel-payment texts.
        if (order.isPayFailed()) {
            return info(R.string.wallet_cancle_pay, context.getString(R.string.wallet_operation_failed_tip), 0);
        }
        if (order.isRefunded()) {
            return info(failed, context.getString(R.string.wallet_refund_suc), 0);
        }
        // The last case is a paid order that is neither pay-failed nor refunded. Only this case
        // sets a non-zero toast id.
        return info(failed, context.getString(R.string.wallet_refund_tip), R.string.wallet_operation_failed_tip);
    }

    private ResultViewInfo info(int caption, CharSequence description, int toastTextId) {
        return new ResultViewInfo(context.getString(caption), description, toastTextId);
    }
}
