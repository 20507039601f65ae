/*
 * Builds the refund struct from the head's device info, an empty user auth info, the CPLC, an
 * empty string, the trade number and the current time in whole seconds. The reply is read into a
 * RequestRefundRsp.
 */
package pridavia.refund;

import TRom.RequestRefundReq;
import TRom.RequestRefundRsp;
import TRom.SEBaseInfo;
import TRom.TSMHead;
import TRom.WatchPayUserAuthInfo;

import com.qq.taf.jce.JceStruct;

import pridavia.cardstate.CardSession;
import pridavia.request.BaseRequest;

/**
 * Asks the pay server to refund a paid order, by its trade number.
 */
public class RefundRequest extends BaseRequest {
    /**
     * Passed back with the reply, so a shared callback can tell requests apart.
     */
    public static final int CMD_ID = 3004;
    private final String tradeNo;

    public RefundRequest(String tradeNo) {
        super(new CardSession(), "RequestRefund", CMD_ID);
        this.tradeNo = tradeNo;
    }

    @Override
    protected JceStruct buildRequest(TSMHead head) {
        return new RequestRefundReq(head.stDeviceBase, new WatchPayUserAuthInfo(), new SEBaseInfo(head.stCardBase.sCPLC),
                "", tradeNo, String.valueOf(System.currentTimeMillis() / 1000));
    }

    @Override
    public JceStruct createResponse() {
        return new RequestRefundRsp();
    }
}
