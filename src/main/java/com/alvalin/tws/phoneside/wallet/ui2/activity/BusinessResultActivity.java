/*
 * Shows the result of a payment or card-issuing operation handed in by intent, and offers close,
 * retry or refund actions. onCreate inflates the layout, bindViews caches the views, and
 * initContent reads the order and result code, then fills the page through ResultPresenter. The
 * order stored by initContent is shared state: findRefundInfo, getTradeNo and buildResultParams
 * all read its aid, so they only work after it is set. Retry relaunches BusinessLoadingActivity
 * with the order flagged for retry. Refund posts queryRunnable, whose callback opens
 * RefundResultActivity on success or shows a toast on failure.
 */
package com.alvalin.tws.phoneside.wallet.ui2.activity;

import TRom.OrderRspParam;
import TRom.RequestRefundRsp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvalin.tws.phoneside.wallet.R;
import com.alvalin.tws.phoneside.wallet.WalletApp;
import com.qq.taf.jce.JceStruct;
import com.tencent.tws.assistant.widget.Toast;

import qrom.component.log.QRomLog;

import pridavia.network.NetworkChecker;
import pridavia.refund.RefundRequest;
import pridavia.callback.RefundCallback;
import pridavia.order.OrderState;
import pridavia.order.RefundManager;
import pridavia.product.ProductManager;
import pridavia.product.Product;
import pridavia.payment.PaymentOrder;
import pridavia.support.ClickThrottle;
import pridavia.support.MainHandler;

public class BusinessResultActivity extends TwsWalletActivity {

    public static final String TAG = BusinessResultActivity.class.getSimpleName();
    /**
     * Stays null until initContent reads it from the intent; every helper that calls getAid on it
     * relies on that having happened.
     */
    private PaymentOrder orderBean = null;
    private ImageView resultIcon;
    private ImageView issueResultIcon;
    private TextView resultCaption;
    private TextView resultDescription;
    private Button closeButton;
    private TextView refundButton;

    private View.OnClickListener finishClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            finish();
        }
    };

    private View.OnClickListener retryClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Retrying goes ahead only when NetworkChecker.isUnavailable returns false.
            if (!NetworkChecker.isUnavailable(BusinessResultActivity.this)) {
                retryOrder();
            }
        }
    };

    private View.OnClickListener queryClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // A click that ClickThrottle reports as rapid is dropped, with no request sent.
            if (ClickThrottle.isRapidClick()) {
                return;
            }

            // Removing before posting keeps at most one query pending, so repeated clicks before
            // it runs do not queue duplicate requests.
            MainHandler.getHandler().removeCallbacks(queryRunnable);
            MainHandler.getHandler().post(queryRunnable);
        }
    };

    private Runnable queryRunnable = new Runnable() {

        @Override
        public void run() {
            // The trade number is an empty string when there is no order state or no order
            // response.
            RefundRequest refundRequest = new RefundRequest(getTradeNo());
            // The sequence is captured so each callback below can ignore replies whose requestId
            // belongs to a different request.
            final long refundId = refundRequest.generateSeq();

            refundRequest.send(new RefundCallback() {

                @Override
                public void onResponse(long requestId, int err1, JceStruct jceStruct) {
                    if (refundId == requestId) {
                        RequestRefundRsp rsp = (RequestRefundRsp) jceStruct;
                        // Counts as success only when the response is non-null and its iRet is 0.
                        showRefundOutcome(null != rsp && rsp.iRet == 0);
                    }

                }

                @Override
                public void onError(long requestId, int jceResultCode, int err1, String detailErr) {
                    if (refundId == requestId) {
                        showRefundOutcome(false);
                    }
                }
            });
        }
    };

    private void showRefundOutcome(final boolean isSuc) {
        // Both outcomes touch views or start an activity, so the work is moved onto the UI thread
        // whatever thread delivered the callback.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (isSuc) {
                    // The shared order state is marked refunded before the refund result page
                    // opens.
                    findRefundInfo().setRefunded(true);
                    openRefundResult();
                } else {
                    Toast.makeText(WalletApp.getHostContext(), "fail", android.widget.Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    private ResultPresenter.ResultParams buildResultParams(final int execResult) {
        final String aid = orderBean.getAid();
        ResultPresenter.ResultParams params = new ResultPresenter.ResultParams();
        params.product = ProductManager.getInstance().getProduct(aid);
        params.orderState = RefundManager.getInstance().getOrderState(aid);
        params.execResult = execResult;
        // isPayScene is true only when paySene equals 1.
        params.isPayScene = orderBean.getPaySene() == 1;
        return params;
    }

    private void openRefundResult() {
        Intent intent = new Intent(this, RefundResultActivity.class);
        startActivity(intent);
        // Finishing keeps this page from staying on the back stack behind the refund result.
        finish();
    }

    private void bindViews() {
        resultIcon = (ImageView) findViewById(R.id.wallet_result_ic);
        issueResultIcon = (ImageView) findViewById(R.id.wallet_issue_result_ic);
        resultCaption = (TextView) findViewById(R.id.wallet_result_caption);
        resultDescription = (TextView) findViewById(R.id.wallet_result_description);
        closeButton = (Button) findViewById(R.id.wallet_operation_result_close);
        refundButton = (TextView) findViewById(R.id.wallet_operation_refund);
    }

    private void initContent() {
        Intent intent = getIntent();
        // Without an intent the page finishes at once and the views stay unfilled.
        if (intent == null) {
            finish();
            return;
        }

        this.orderBean = (PaymentOrder) intent.getSerializableExtra("key_order_bean");
        // A missing extra defaults to 0, which is treated as success.
        final int execResult = intent.getIntExtra("key_exec_result", 0);
        boolean isSuc = (execResult == 0);
        // For example, result 5 with an order state that is not pay-failed gives refundOnly true.
        // Success, or a failure with no state or a pay-failed state, gives false.
        boolean refundOnly = !isSuc && !needsRetry();

        if(isSuc) {
            setPageTitle("", new SuccessStyle());
        } else {
            setPageTitle("", new FailureStyle());
        }

        resultIcon.setImageResource(isSuc ? R.drawable.wallet_operate_success : R.drawable.wallet_operate_failed);

        // Pay scene 1 shows the generic result icon. Any other scene shows the product-specific
        // issue icon.
        resultIcon.setVisibility(orderBean.getPaySene() == 1 ? View.VISIBLE : View.GONE);
        issueResultIcon.setVisibility(orderBean.getPaySene() != 1 ? View.VISIBLE : View.GONE);
        // This resolves the same view id as issueResultIcon, so the product drawable goes onto the
        // icon made visible above.
        ImageView exchangeIcon = (ImageView) findViewById(R.id.wallet_issue_result_ic);
        Product product = ProductManager.getInstance().getProduct(orderBean.getAid());
        exchangeIcon.setImageResource(isSuc ? product.getSuccessIconRes() : product.getFailedIconRes());

        ResultPresenter presenter = new ResultPresenter(this);
        ResultPresenter.ResultViewInfo viewInfo = presenter.buildViewInfo(buildResultParams(execResult));
        resultCaption.setText(viewInfo.getCaption());
        resultDescription.setText(viewInfo.getDescription());

        closeButton.setText(refundOnly ? getString(R.string.wallet_result_retry) : getString(R.string.wallet_operation_result_close));
        closeButton.setOnClickListener(refundOnly ? retryClickListener : finishClickListener);
        refundButton.setVisibility(refundOnly ? View.VISIBLE : View.GONE);
        // The listener is attached even when the refund button is hidden.
        refundButton.setOnClickListener(queryClickListener);

        int toastTextId = viewInfo.getToastTextId();
        // A toast id of 0 means no toast is shown.
        if(0 != toastTextId) {
            Toast.makeText(WalletApp.getHostContext(), getString(toastTextId), android.widget.Toast.LENGTH_LONG).show();
        }
    }

    private void retryOrder() {
        QRomLog.d(TAG, "onRetryClick");

        Intent intent = new Intent(this, BusinessLoadingActivity.class);
        // The retry flag is set before putExtra, so it travels with the serialized order.
        orderBean.setRetry(true);
        intent.putExtra("key_order_bean", orderBean);
        startActivity(intent);
        finish();
    }

    private boolean needsRetry() {
        OrderState info = findRefundInfo();
        // Having no order state counts the same as a failed payment and calls for a retry.
        if (null == info || info.isPayFailed()) {
            return true;
        }

        return false;
    }

    private OrderState findRefundInfo() {
        final String aid = orderBean.getAid();
        return RefundManager.getInstance().getOrderState(aid);
    }

    private String getTradeNo() {
        String tradeNo = "";
        OrderState info = findRefundInfo();
        if (info != null) {
            OrderRspParam param = info.getOrderRsp();
            if (null != param) {
                tradeNo = param.getSTradeNo();
            }
        }
        return tradeNo;
    }

    @Override
    public void onBackPressed() {
        // Back key is ignored on this page.
    }

    @Override
    protected void onDestroy() {
        // Drops a query that has been posted but not yet run, so no refund request starts after
        // the activity is destroyed.
        MainHandler.getHandler().removeCallbacks(queryRunnable);
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallet2_show_operation_result);
        bindViews();
        // bindViews has to run first, because initContent writes into the view fields it sets.
        initContent();
    }

    @Override
    public void finish() {
        super.finish();
    }
}
