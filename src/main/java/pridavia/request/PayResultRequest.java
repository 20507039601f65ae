/*
 * setParam must be called before send to name the order; otherwise the request goes out with pay
 * type 0 and an empty trade number. The struct adds these two fields to the device info, an empty
 * user auth info and the CPLC.
 */
package pridavia.request;

import TRom.GetPayResultReq;
import TRom.GetPayResultRsp;
import TRom.SEBaseInfo;
import TRom.TSMHead;
import TRom.WatchPayUserAuthInfo;

import com.qq.taf.jce.JceStruct;

import pridavia.cardstate.CardSession;

/**
 * Asks the pay server whether an order was paid; a paid order's reply carries the token that
 * issues or tops up the card.
 */
public class PayResultRequest extends BaseRequest {
    public static final int CMD_ID = 3002;
    private int payType = 0;
    private String tradeNo = "";

    public PayResultRequest() {
        super(new CardSession(), "GetPayResult", CMD_ID);
    }

    public void setParam(int payType, String tradeNo) {
        this.payType = payType;
        this.tradeNo = tradeNo;
    }

    @Override
    protected JceStruct buildRequest(TSMHead head) {
        return new GetPayResultReq(head.stDeviceBase, new WatchPayUserAuthInfo(), new SEBaseInfo(head.stCardBase.sCPLC), payType, tradeNo);
    }

    @Override
    public JceStruct createResponse() {
        return new GetPayResultRsp();
    }
}
