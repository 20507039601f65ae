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
}
