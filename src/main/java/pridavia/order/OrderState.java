package pridavia.order;

import TRom.OrderReqParam;
import TRom.OrderRspParam;

/**
 * Read-only view of an order, exposed to callers that should not drive its steps.
 */
public interface OrderState {

    boolean isNewOrder();

    boolean isRefunded();

    void setRefunded(boolean refunded);

    OrderRspParam getOrderRsp();

    OrderReqParam getOrderReq();

    boolean isPayFailed();

    boolean canPayByCard();

    boolean canTopUp();

    String getErrorMessage();

    boolean canExit();

    OrderProcess.Phase getPhase();

    /** Paid, but the card could not be issued on the watch. */
    boolean isIssueFailed();

    /** Paid, but the card could not be topped up on the watch. */
    boolean isTopupFailed();

    /** A refund of the order has been asked for and not yet made. */
    boolean isRefunding();
}
