/*
 * Builds a ResetReq that carries only the head and the AID given at construction, and supplies a
 * ResetRsp for the reply.
 */
package pridavia.request;

import TRom.ResetReq;
import TRom.ResetRsp;
import TRom.TSMHead;

import com.qq.taf.jce.JceStruct;

import pridavia.cardstate.CardSession;

public class ResetRequest extends BaseRequest {
    private String aid = null;
    public ResetRequest(CardSession session,String aid) {
        super(session, "Reset", 2025);
        this.aid = aid;
    }

    @Override
    protected JceStruct buildRequest(TSMHead head) {
        // No session info is included, unlike several other requests.
        return new ResetReq(head,aid);
    }

    @Override
    public JceStruct createResponse() {
        return new ResetRsp();
    }
}
