/*
 * Builds a CreateSessionReq from the values given to setSessionParams plus the inherited session
 * info, and supplies a CreateSessionRsp for the reply.
 */
package pridavia.request;

import TRom.CreateSessionReq;
import TRom.CreateSessionRsp;
import TRom.TSMHead;

import com.qq.taf.jce.JceStruct;

import pridavia.cardstate.CardSession;

public class CreateSessionRequest extends BaseRequest {
    /**
     * Until setSessionParams runs, the type is 0 and the AID, card data and card info are null.
     */
    private int sessionType = 0;
    private String cardData = null;
    private String cardInfo = null;
    private String aid = null;

    public CreateSessionRequest(CardSession session) {
        super(session, "createSession", 2014);
    }

    @Override
    protected JceStruct buildRequest(TSMHead head) {
        // The argument order differs from setSessionParams: aid comes before sessionType here.
        return new CreateSessionReq(head, aid, sessionType, cardData, cardInfo, getSessionInfo());
    }

    public void setSessionParams(int sessionType, String aid, String cardData, String cardInfo) {
        this.sessionType = sessionType;
        this.aid = aid;
        this.cardData = cardData;
        this.cardInfo = cardInfo;
    }

    @Override
    public JceStruct createResponse() {
        return new CreateSessionRsp();
    }
}
