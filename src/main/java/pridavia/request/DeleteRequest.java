/*
 * Builds a DeleteReq naming an AID, together with the inherited session info.
 */
package pridavia.request;

import TRom.DeleteReq;
import TRom.DeleteRsp;
import TRom.TSMHead;

import com.qq.taf.jce.JceStruct;

import pridavia.cardstate.CardSession;

public class DeleteRequest extends BaseRequest {
    /**
     * Public and also settable through setAid; null until one of them assigns it.
     */
    public String aid;
    public DeleteRequest(CardSession session) {
        super(session, "Delete", 2015);
    }

    @Override
    protected JceStruct buildRequest(TSMHead head) {
        return new DeleteReq(head,aid,getSessionInfo());
    }

    public void setAid(String aid){
        this.aid = aid;
    }
    @Override
    public JceStruct createResponse() {
        return new DeleteRsp();
    }
}
