/*
 * Builds a ListStatusReq from an AID given at construction, plus a status AID and a type set
 * later, together with the inherited session info.
 */
package pridavia.request;

import TRom.ListStatusReq;
import TRom.ListStatusRsp;
import TRom.TSMHead;

import com.qq.taf.jce.JceStruct;

import pridavia.cardstate.CardSession;

public class ListStatusRequest extends BaseRequest {
    private String aid = null;
    private int statusType = 0;
    private String statusAid = null;

    public ListStatusRequest(CardSession session, String aid) {
        super(session, "ListStatus", 2022);
        this.aid = aid;
    }

    @Override
    protected JceStruct buildRequest(TSMHead head) {
        // statusAid goes ahead of aid. Without setStatusParams, statusAid is null and statusType
        // is 0.
        return new ListStatusReq(head, statusAid, aid, statusType, getSessionInfo());
    }

    public void setStatusParams(String statusAid, int statusType) {
        this.statusAid = statusAid;
        this.statusType = statusType;
    }

    @Override
    public JceStruct createResponse() {
        return new ListStatusRsp();
    }
}
