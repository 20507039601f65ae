/*
 * The request carries the head's device info, an empty user auth info and the card's CPLC, and
 * takes no parameters; the reply is read into a GetCardStatusRsp.
 */
package pridavia.request;

import TRom.GetCardStatusReq;
import TRom.GetCardStatusRsp;
import TRom.SEBaseInfo;
import TRom.TSMHead;
import TRom.WatchPayUserAuthInfo;

import com.qq.taf.jce.JceStruct;

import pridavia.cardstate.CardSession;

/**
 * Asks the pay server for the state of the orders of the watch's card.
 */
public class CardStatusRequest extends BaseRequest {
    public static final int CMD_ID = 3003;

    public CardStatusRequest() {
        super(new CardSession(), "GetCardStatus", CMD_ID);
    }

    @Override
    protected JceStruct buildRequest(TSMHead head) {
        return new GetCardStatusReq(head.stDeviceBase, new WatchPayUserAuthInfo(), new SEBaseInfo(head.stCardBase.sCPLC));
    }

    @Override
    public JceStruct createResponse() {
        return new GetCardStatusRsp();
    }
}
