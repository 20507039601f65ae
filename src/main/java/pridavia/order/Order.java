/*
 * Models one order as a state machine of OrderStep objects, each tied to an OrderProcess.Phase,
 * with only currentStep active at a time. Order.switchStep stops the previous step before starting
 * the next, and every step's own switchStep delegates to it. Server requests and card commands
 * complete asynchronously: each callback compares its seq with the step's requestSeq to drop stale
 * replies, then moves on, restarts the same step within its retry limit, or fails. A new order
 * starts placing at once, while one rebuilt from a BusCardStatusInfo waits for advance(). The
 * query methods derive payment, issue and top-up status from which step is current or has been
 * entered.
 */
package pridavia.order;

import TRom.BusCardStatusInfo;
import TRom.GetCardStatusRsp;
import TRom.GetPayResultRsp;
import TRom.GetPayResultRspParam;
import TRom.OrderReqParam;
import TRom.OrderRspParam;
import TRom.UnifiedOrderRsp;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.qq.taf.jce.JceStruct;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;

import qrom.component.log.QRomLog;

import pridavia.account.AccountManager;
import pridavia.callback.RefundCallback;
import pridavia.remote.CommandCallback;
import pridavia.command.IssueCardCommand;
import pridavia.command.TopupCommand;
import pridavia.flow.BaseFlowStep;
import pridavia.flow.FlowStep;
import pridavia.pay.PayManager;
import pridavia.product.Product;
import pridavia.product.ProductConstants;
import pridavia.product.ProductManager;
import pridavia.request.CardStatusRequest;
import pridavia.request.PayResultRequest;
import pridavia.request.PlaceOrderRequest;
import pridavia.support.MainHandler;

/**
 * Drives one order through a chain of steps: place, pay, confirm payment, then issue or top up,
 * then confirm with the server and finish.
 */
public class Order implements OrderState, MutableOrderState {

    /**
     * True only for orders built from an OrderReqParam; rebuilt orders keep false.
     */
    private boolean newOrder = false;
    /**
     * Raw server status, set only by the rebuilding constructor, where it picks the starting step.
     */
    private int orderStatus = 0;
    OrderReqParam orderReq = null;
    OrderRspParam orderRsp = null;
    GetPayResultRspParam payResult = null;
    /**
     * Stays -1 for rebuilt orders, because only the new-order constructor sets it.
     */
    long uniqueSeq = -1;
    /**
     * Counts advance() calls that actually started or resumed a step.
     */
    private int retryCount = 0;
    /**
     * Holds the last issue or top-up error string from buildErrorMessage and is cleared to "" on
     * success; isRetryableError searches this text.
     */
    String errorMessage = "";
    private boolean refunded = false;
    private FlowStep<OrderProcess.Phase> currentStep = null;

    /**
     * Retry limit 4, but only a -101 error result retries, so placement is sent at most five
     * times.
     */
    private final OrderStep placeOrderStep = new OrderStep(OrderProcess.Phase.PLACE_ORDER, 4) {

        @Override
        public void run() {
            // Without request parameters, the failure is reported and nothing is sent; fail() is
            // not called here.
            if (orderReq == null) {
                RefundManager.getOrderService().reportOrderResult(uniqueSeq, false, null);
                return;
            }

            PlaceOrderRequest cmd = new PlaceOrderRequest();
            // The seq is stored before send so the callbacks can tell this request's replies from
            // those of an earlier attempt.
            this.requestSeq = cmd.generateSeq();
            cmd.setParam(orderReq);
            if (!cmd.send(new RefundCallback() {
                @Override
                public void onError(long seq, int command, int result, String msg) {
                    if (requestSeq == seq) {
                        // With maxRetries 4, canRetry() allows four restarts and the fifth -101
                        // falls through to report failure and fail().
                        if (result == -101 && canRetry()) {
                            restartCurrentStep();
                        } else {
                            RefundManager.getOrderService().reportOrderResult(uniqueSeq, false, null);
                            fail();
                            resetRetries();
                        }
                    }
                }

                @Override
                public void onResponse(long seq, int command, JceStruct object) {
                    if (requestSeq == seq) {
                        boolean succeed = false;
                        UnifiedOrderRsp rsp = (UnifiedOrderRsp) object;

                        if (rsp != null && rsp.iRet == 0 && rsp.stOrderRspParam != null) {
                            orderRsp = rsp.stOrderRspParam;
                            succeed = true;
                        }

                        // orderRsp must be set before moving on, because reportStep reads
                        // orderRsp.sTradeNo for every phase after PLACE_ORDER.
                        if (succeed) {
                            RefundManager.getOrderService().addOrder(Order.this);
                            RefundManager.getOrderService().reportOrderResult(uniqueSeq, succeed, orderRsp.sTradeNo);
                            moveTo(payOrderStep);
                        } else {
                            // A response without success is reported as failed, but the step
                            // neither fails nor retries.
                            RefundManager.getOrderService().reportOrderResult(uniqueSeq, succeed, null);
                        }
                        resetRetries();
                    }
                }
            })) {
                // send() returning false means nothing went out, so the failure is reported right
                // away.
                RefundManager.getOrderService().reportOrderResult(uniqueSeq, false, null);
                fail();
            }
        }
    };


    /**
     * Has no retry limit; the payment outcome normally arrives later through onPayResult().
     */
    final OrderStep payOrderStep = new OrderStep(OrderProcess.Phase.PAY_ORDER) {
        @Override
        public void run() {
            if (PayManager.getInstance().pay(orderRsp.sTradeNo)) {
                QRomLog.d("Order", "paying");
            } else {
                QRomLog.d("Order", "pay error");

                // When pay() cannot start, the order still asks the server for the payment result
                // instead of failing here.
                moveTo(paidConfirmStep);
            }
        }
    };

    /**
     * Asks the server for the pay result using the pay type and trade number from placement.
     */
    final OrderStep paidConfirmStep = new OrderStep(OrderProcess.Phase.ORDER_PAID_CONFIRM) {

        @Override
        public void run() {
            PayResultRequest cmd = new PayResultRequest();
            this.requestSeq = cmd.generateSeq();
            cmd.setParam(orderReq.ePayType, orderRsp.sTradeNo);

            if (!cmd.send(new RefundCallback() {
                @Override
                public void onError(long seq, int command, int result, String msg) {
                    if (requestSeq == seq) {
                        fail();
                    }
                }

                @Override
                public void onResponse(long seq, int command, JceStruct object) {
                    if (requestSeq == seq) {
                        // Gives three outcomes: answered and paid (iPayRet 0) goes to
                        // paidSucceedStep, answered but unpaid goes to paidFailedStep, and an
                        // error answer fails the step.
                        boolean succeed = true;
                        boolean paid = false;

                        GetPayResultRsp rsp = (GetPayResultRsp) object;

                        if (rsp.iRet == 0 && rsp.stPayResultRspParam != null) {
                            payResult = rsp.stPayResultRspParam;

                            if (payResult.iPayRet == 0)
                                paid = true;
                        } else {
                            succeed = false;
                        }

                        if (succeed) {
                            if (paid) {
                                moveTo(paidSucceedStep);
                            } else {
                                moveTo(paidFailedStep);
                            }
                        } else {
                            fail();
                        }
                    }
                }
            })) {
                fail();
            }
        }
    };

    /**
     * Terminal step: once entered, isPayFailed() is true, advance() returns -1 and canExit()
     * allows leaving.
     */
    final OrderStep paidFailedStep = new OrderStep(OrderProcess.Phase.ORDER_PAID_FAILED) {

        @Override
        public void run() {
            // currently nothing need to be done
        }
    };

    final OrderStep paidSucceedStep = new OrderStep(OrderProcess.Phase.ORDER_PAID_SUCCEED) {

        @Override
        public void run() {
            moveTo(obtainOrderStep);
        }
    };

    final OrderStep obtainOrderStep = new OrderStep(OrderProcess.Phase.OBTAIN_BUSSINESS_ORDER) {

        @Override
        public void run() {
            // ePayScene picks the work: 0 and 2 issue a card, 1 only tops up, and any other value
            // fails the order.
            switch (orderReq.ePayScene) {
                case 0:
                case 2:
                    moveTo(issueStep);
                    break;
                case 1:
                    moveTo(topupStep);
                    break;
                default:
                    fail();
                    break;
            }
        }
    };

    /**
     * Retry limit 2, so a failing issue command runs at most three times before fail().
     */
    final OrderStep issueStep = new OrderStep(OrderProcess.Phase.EXECUTE_ISSUE, 2) {

        @Override
        public void run() {
            IssueCardCommand cmd = new IssueCardCommand();
            this.requestSeq = cmd.getSeq();

            JsonObject cmdParam = new JsonObject();
            // The command JSON carries the instance id, the "loadinstall" operation and the
            // payment token from the pay result; addExtraInfo may add "extra_info".
            cmdParam.addProperty("instance_id", orderReq.stBusCardBaseInfo.sInstanceAId);
            cmdParam.addProperty("operation", "loadinstall");
            cmdParam.addProperty("token", payResult.sToken);

            final String sInstanceAId = orderReq.getStBusCardBaseInfo().getSInstanceAId();
            // The product is looked up once, used for the extra info and marked PERSONAL when the
            // issue succeeds.
            final Product product = ProductManager.getInstance().getProduct(sInstanceAId);
            addExtraInfo(cmdParam, product);
            cmd.setData(cmdParam.toString());
            QRomLog.e("Order", "invoke issuecard cmd");

            if (!cmd.execute(new CommandCallback() {
                @Override
                public void onException(long seq, int errorCode) {
                    if (requestSeq == seq) {
                        fail();
                        resetRetries();
                    }
                }

                @Override
                public void onResult(long seq, int errorCode, String[] result, Integer[] status, byte[] additionInfo) {
                    if (requestSeq == seq) {
                        boolean success = false;
                        if (errorCode == 0) {
                            success = true;
                            product.setIssueStatus(Product.IssueStatus.PERSONAL);
                            errorMessage = "";
                        } else {
                            errorMessage = buildErrorMessage(errorCode, result);
                        }

                        // Success, or one of the codes isRetryableError accepts, moves on: scene 2
                        // goes straight to final confirmation, while scene 0 also tops up, giving
                        // issue, then top-up, then final confirm.
                        if (success || isRetryableError(sInstanceAId, true)) {
                            if (orderReq.ePayScene == 2) {
                                moveTo(finalConfirmStep);
                            } else {
                                moveTo(topupStep);
                            }

                            resetRetries();
                            return;
                        }

                        // Other errors restart the step while canRetry() allows it (retries 0 and
                        // 1 with limit 2) and otherwise fail.
                        if (canRetry()) {
                            restartCurrentStep();
                        } else {
                            fail();
                            resetRetries();
                        }
                    }
                }
            })) {
                fail();
            }
        }
    };

    /**
     * Works like issueStep but sends no operation field and leaves the product's issue status
     * untouched; its retry limit is also 2.
     */
    final OrderStep topupStep = new OrderStep(OrderProcess.Phase.EXECUTE_TOPUP, 2) {

        @Override
        public void run() {
            TopupCommand cmd = new TopupCommand();
            this.requestSeq = cmd.getSeq();

            final JsonObject cmdParam = new JsonObject();
            cmdParam.addProperty("instance_id", orderReq.stBusCardBaseInfo.sInstanceAId);
            cmdParam.addProperty("token", payResult.sToken);

            final String sInstanceAId = orderReq.getStBusCardBaseInfo().getSInstanceAId();
            Product product = ProductManager.getInstance().getProduct(sInstanceAId);
            addExtraInfo(cmdParam, product);
            cmd.setData(cmdParam.toString());
            QRomLog.e("Order", "invoke topup cmd");

            if (!cmd.execute(new CommandCallback() {
                @Override
                public void onException(long seq, int errorCode) {
                    if (requestSeq == seq) {
                        fail();
                        resetRetries();
                    }
                }

                @Override
                public void onResult(long seq, int errorCode, String[] result, Integer[] status, byte[] additionInfo) {
                    if (requestSeq == seq) {
                        boolean success = false;
                        if (errorCode == 0) {
                            success = true;
                            errorMessage = "";
                        } else {
                            errorMessage = buildErrorMessage(errorCode, result);
                        }

                        // Code -1135 in errorMessage is treated like success and leads to final
                        // confirmation.
                        if (success || isRetryableError(sInstanceAId, false)) {
                            moveTo(finalConfirmStep);
                            resetRetries();
                            return;
                        }

                        if (canRetry()) {
                            restartCurrentStep();
                        } else {
                            fail();
                            resetRetries();
                        }
                    }
                }
            })) {
                fail();
            }
        }
    };

    /**
     * Asks the server for the card status list; retry limit 4.
     */
    private final OrderStep finalConfirmStep = new OrderStep(OrderProcess.Phase.ORDER_FINAL_CONFIRM, 4) {

        @Override
        public void run() {
            CardStatusRequest cmd = new CardStatusRequest();
            this.requestSeq = cmd.generateSeq();
            if (!cmd.send(new RefundCallback() {
                @Override
                public void onError(long seq, int command, int result, String msg) {
                    if (requestSeq == seq) {
                        fail();
                        resetRetries();
                    }
                }

                @Override
                public void onResponse(long seq, int command, JceStruct object) {
                    if (requestSeq == seq) {
                        boolean processed = false;

                        GetCardStatusRsp rsp = (GetCardStatusRsp) object;

                        // The order counts as processed when iRet is 0 and no listed entry has
                        // this trade number (case-insensitive); a null list also counts. For
                        // example, with entries A and B and this trade B, the step restarts up to
                        // four times, then fails.
                        if (rsp.iRet == 0) {
                            ArrayList<BusCardStatusInfo> statusVec = rsp.getVStatusList();
                            processed = true;
                            if (statusVec != null) {
                                Iterator<BusCardStatusInfo> iterator = statusVec.iterator();
                                while (iterator.hasNext()) {
                                    BusCardStatusInfo statusInfo = iterator.next();
                                    if (orderRsp.sTradeNo.equalsIgnoreCase(statusInfo.stOrderRspParam.sTradeNo)) {
                                        processed = false;
                                    }
                                }
                            }
                        }

                        if (processed) {
                            moveTo(finishStep);
                            resetRetries();
                            return;
                        }

                        if (canRetry()) {
                            restartCurrentStep();
                        } else {
                            fail();
                            resetRetries();
                        }
                    }
                }
            })) {
                fail();
            }
        }
    };

    /**
     * Terminal step; once entered, advance() returns -1 and canPayByCard() and canTopUp() return
     * false.
     */
    final OrderStep finishStep = new OrderStep(OrderProcess.Phase.ORDER_FINISH) {

        @Override
        public void run() {
        }
    };

    abstract class OrderStep extends BaseFlowStep<OrderProcess.Phase> {

        /**
         * -1 until run() issues a request; only callbacks whose seq equals it are handled.
         */
        protected long requestSeq = -1;
        protected int retries = 0;
        /**
         * Defaults to 0, so steps built without a retry limit never pass canRetry().
         */
        protected int maxRetries = 0;

        public OrderStep(OrderProcess.Phase phase) {
            super(phase);
        }

        public OrderStep(OrderProcess.Phase phase, int retryLimit) {
            this(phase);
            maxRetries = retryLimit;
        }

        @Override
        protected void reportStep(OrderProcess.Phase phase, FlowStep.Action action) {
            // The placement phase is not reported, since no trade number exists before the order
            // is placed.
            if (phase != OrderProcess.Phase.PLACE_ORDER) {
                RefundManager.getOrderService().transition(orderRsp.sTradeNo, phase, action);
            }
        }

        @Override
        protected boolean switchStep(FlowStep<OrderProcess.Phase> nextStep) {
            // Routing through the order keeps currentStep in step with whichever step is actually
            // running.
            return Order.this.switchStep(nextStep);
        }

        /**
         * Consumes one retry when allowed: with maxRetries 2 it returns true, true, false until
         * resetRetries() sets the count back to 0.
         */
        protected boolean canRetry() {
            boolean result = false;
            if (retries < maxRetries) {
                retries++;
                result = true;
            }
            return result;
        }

        protected void resetRetries() {
            retries = 0;
        }
    }

    public Order(OrderReqParam orderReqParam, long uniqueSeq) {

        newOrder = true;
        QRomLog.d("Order", "new Order for uniqueSeq:" + uniqueSeq);
        QRomLog.d("Order", "orderReqParam:" + JceStruct.toDisplaySimpleString(orderReqParam));
        orderReq = orderReqParam;
        this.uniqueSeq = uniqueSeq;

        // a new order begins by placing it
        switchStep(placeOrderStep);
    }

    /**
     * Rebuilds an order from server status without sending anything; currentStep is assigned
     * directly and not started, so work begins only with advance().
     */
    public Order(BusCardStatusInfo param) {

        newOrder = false;
        orderStatus = param.eOrderStatus;
        orderReq = param.stOrderParam;
        orderRsp = param.stOrderRspParam;
        payResult = param.stPayResultParam;
        // A refund status of 1 marks the order as already refunded.
        refunded = (param.ePayRefundStatus == 1);

        // Status 0 or 3 resumes at issuing, and 1, 4 or 5 at topping up; any other status goes to
        // obtainOrderStep, which chooses again from ePayScene.
        switch (orderStatus) {
            case 0:
            case 3:
                currentStep = issueStep;
                break;
            case 1:
            case 4:
            case 5:
                currentStep = topupStep;
                break;
            default:
                currentStep = obtainOrderStep;
                break;
        }
    }

    /**
     * Builds "02-" plus the JSON "code" of the first result string when it has one, and otherwise
     * "01-" plus errorCode. For example, errorCode -5 with result {"code":"-1134"} gives
     * "02--1134", while no result, text that is not JSON, or JSON without a code gives "01--5".
     */
    private String buildErrorMessage(int errorCode, String[] result) {
        String message = null;
        if (result != null && result.length > 0) {
            message = result[0];
        }

        StringBuilder errBuilder = new StringBuilder("02").append("-");
        String stat = "01-" + errorCode;

        if (!TextUtils.isEmpty(message)) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(message);
            } catch (JSONException e) {
                QRomLog.e("Order", e.getMessage());
                return stat;
            }
            String subCode = jsonObject.optString("code");
            errBuilder.append(subCode);
            if (!TextUtils.isEmpty(subCode)) {
                stat = errBuilder.toString();
            }
        }
        return stat;
    }

    /**
     * Writes the mobile number, when known, and a city code for one card type into the product's
     * extra info, then sends the product's whole extra info if it is non-empty.
     */
    private void addExtraInfo(JsonObject cmdParam, Product product) {
        String extraInfo = product.getExtraInfo();
        String mobNum = AccountManager.getUserInfo().getMobileNumber();

        if (!TextUtils.isEmpty(mobNum)) {
            product.putExtraInfo("mobnum", mobNum);
            extraInfo = product.getExtraInfo();
        }

        if (ProductConstants.CardType.LINGNANTONG.mAID.equalsIgnoreCase(product.getAid())) {
            product.putExtraInfo("city_code", MainHandler.getCityCode());
            extraInfo = product.getExtraInfo();
        }

        if (!TextUtils.isEmpty(extraInfo)) {
            cmdParam.addProperty("extra_info", extraInfo);
        }
    }

    // error codes after which the order moves on as if the command had succeeded
    private boolean isRetryableError(String msd, boolean onIssue) {

        boolean retryable = false;

        // Matching is on a substring, so "02--1134" and "01--1134" both match; errorMessage must
        // be built before this is called.
        if (onIssue) {
            retryable = (errorMessage.contains("-1134")
                            || errorMessage.contains("-1127"));
        } else {
            retryable = errorMessage.contains("-1135");
        }

        return retryable;
    }

    /**
     * Returns false and does nothing for null or for the step already current, so moving to the
     * current step never restarts it; restartCurrentStep() is needed for that.
     */
    private final boolean switchStep(FlowStep<OrderProcess.Phase> nextStep) {
        boolean result = false;
        if (nextStep != null && currentStep != nextStep) {
            FlowStep<OrderProcess.Phase> previousStep = currentStep;
            // currentStep is updated before stop() and start(), so anything those trigger already
            // sees the new step.
            currentStep = nextStep;
            result = true;

            if (previousStep != null)
                previousStep.stop();
            currentStep.start();
        }

        return result;
    }

    /**
     * Stops and starts the same step, which switchStep refuses to do; the retry paths use this.
     */
    final void restartCurrentStep() {
        if (currentStep != null) {
            currentStep.stop();
            currentStep.start();
        }
    }

    @Override
    public void setRefunded(boolean yes) {
        refunded = yes;
    }

    @Override
    public boolean isNewOrder() {
        return newOrder;
    }

    @Override
    public OrderRspParam getOrderRsp() {
        return orderRsp;
    }

    @Override
    public void onPayResult(boolean succ) {
        // Goes through the pay step's switchStep so the move is applied through Order.switchStep
        // like any other transition.
        payOrderStep.switchStep(succ ? paidConfirmStep : paidFailedStep);
    }

    @Override
    public OrderReqParam getOrderReq() {
        return orderReq;
    }

    /**
     * Card payment applies to scenes 0 and 2 only, and only while payment has not failed and the
     * order has not finished.
     */
    @Override
    public boolean canPayByCard() {
        return (orderReq != null) &&
                (orderReq.ePayScene == 0 || orderReq.ePayScene == 2) &&
                !isPayFailed() &&
                !finishStep.isEntered();
    }

    @Override
    public boolean canTopUp() {
        return (orderReq != null) && (orderReq.ePayScene == 1) && !isPayFailed() && !finishStep.isEntered();
    }

    @Override
    public boolean isPayFailed() {
        return paidFailedStep.isEntered();
    }

    @Override
    public boolean isRefunded() {
        return refunded;
    }

    @Override
    public int advance() {
        int ret = -1;

        // Returns -1 without doing anything once payment has failed or the order has finished.
        if (!isPayFailed() && !finishStep.isEntered()) {

            // A step never entered, as on a rebuilt order, is started; one already entered is
            // resumed.
            if (!currentStep.isEntered()) {
                currentStep.start();
            } else {
                currentStep.resume();
            }

            retryCount++;
            ret = 0;
        }

        return ret;
    }

    @Override
    public OrderProcess.Phase getPhase() {
        return currentStep.getPhase();
    }

    @Override
    public boolean canExit() {
        FlowStep.Action stepState = currentStep.getAction();
        OrderProcess.Phase phase = currentStep.getPhase();
        // Exiting is allowed in the finish or pay-failed phase, or when the current step's action
        // is KEEP or QUIT.
        return (phase == OrderProcess.Phase.ORDER_FINISH
                || phase == OrderProcess.Phase.ORDER_PAID_FAILED) ||
                (stepState == FlowStep.Action.KEEP ||
                        stepState == FlowStep.Action.QUIT);
    }

    @Override
    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public boolean isIssueFailed() {
        // True when the order is parked on the issue step and that step's action is neither ENTER
        // nor HANDLE.
        return currentStep == issueStep && !isRunning();
    }

    @Override
    public boolean isTopupFailed() {
        return currentStep == topupStep && !isRunning();
    }

    @Override
    public boolean isRefunding() {
        // Returns the same flag as isRefunded(), which is set from the server status or by
        // setRefunded().
        return refunded;
    }

    /** A step runs from its start or resume until it fails or is left; a rebuilt order's has not run. */
    private boolean isRunning() {
        FlowStep.Action action = currentStep.getAction();
        return action == FlowStep.Action.ENTER || action == FlowStep.Action.HANDLE;
    }
}
