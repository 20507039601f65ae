/*
 * Builds a CommonRechargeReq from an AID set at construction and recharge data set afterwards, and
 * supplies a CommonRechargeRsp for the reply.
 */
package pridavia.request;

import TRom.CommonRechargeReq;
import TRom.CommonRechargeRsp;
import TRom.RechargeExtraData;
import TRom.TSMHead;

import com.qq.taf.jce.JceStruct;

import pridavia.cardstate.CardSession;

public class CommonRechargeRequest extends BaseRequest {
    private String aid = null;
    private String rechargeInfo = null;
    private RechargeExtraData rechargeExtra = null;

    public CommonRechargeRequest(CardSession session,String aid) {
        super(session, "CommonRecharge", 2027);
        this.aid = aid;
    }

    @Override
    protected JceStruct buildRequest(TSMHead head) {
        return new CommonRechargeReq(head, aid, rechargeInfo, rechargeExtra);
    }

    /**
     * Must be called before the request is built, otherwise both recharge fields are sent as null.
     */
    public void setRechargeData(String rechargeInfo , RechargeExtraData rechargeExtra) {
        this.rechargeInfo = rechargeInfo;
        this.rechargeExtra = rechargeExtra;
    }

    @Override
    public JceStruct createResponse() {
        return new CommonRechargeRsp();
    }
}
