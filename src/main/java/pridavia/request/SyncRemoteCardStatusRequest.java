/*
 * Builds a CardStatusContextReq holding only the head, and supplies a CardStatusContextRsp to
 * receive the reply.
 */
package pridavia.request;

import TRom.CardStatusContextReq;
import TRom.CardStatusContextRsp;
import TRom.TSMHead;

import com.qq.taf.jce.JceStruct;

import pridavia.cardstate.CardSession;

public class SyncRemoteCardStatusRequest extends BaseRequest {

    /**
     * Takes no parameters beyond the session; the name and number go to the base constructor.
     */
    public SyncRemoteCardStatusRequest(CardSession session) {
        super(session, "SyncRemoteCardStatus", 2021);
    }

    @Override
    protected JceStruct buildRequest(TSMHead head) {
        return new CardStatusContextReq(head);
    }

    @Override
    public JceStruct createResponse() {
        return new CardStatusContextRsp();
    }
}
