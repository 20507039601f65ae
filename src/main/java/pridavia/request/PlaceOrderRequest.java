/*
 * The order parameters come from setParam and go into the request as they are, and they stay null
 * until it is called. The rest of the struct is the device info, an empty user auth info and the
 * card's CPLC, and the reply is read into a UnifiedOrderRsp.
 */
package pridavia.request;

import TRom.OrderReqParam;
import TRom.SEBaseInfo;
import TRom.TSMHead;
import TRom.UnifiedOrderReq;
import TRom.UnifiedOrderRsp;
import TRom.WatchPayUserAuthInfo;

import com.qq.taf.jce.JceStruct;

import pridavia.cardstate.CardSession;

/**
 * Places an order with the pay server for the watch's card; the reply carries its trade number
 * and what the pay channel needs.
 */
public class PlaceOrderRequest extends BaseRequest {
    public static final int CMD_ID = 3001;
    private OrderReqParam param = null;

    public PlaceOrderRequest() {
        super(new CardSession(), "UnifiedOrder", CMD_ID);
    }

    public void setParam(OrderReqParam param) {
        this.param = param;
    }

    @Override
    protected JceStruct buildRequest(TSMHead head) {
        return new UnifiedOrderReq(head.stDeviceBase, new WatchPayUserAuthInfo(), new SEBaseInfo(head.stCardBase.sCPLC), param);
    }

    @Override
    public JceStruct createResponse() {
        return new UnifiedOrderRsp();
    }
}
