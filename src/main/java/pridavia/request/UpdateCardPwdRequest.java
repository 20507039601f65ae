/*
 * Builds an UpdateCardPwdReq from the inherited session info and a card password given at
 * construction, with an UpdateCardPwdRsp for the reply.
 */
package pridavia.request;

import TRom.TSMHead;
import TRom.UpdateCardPwdReq;
import TRom.UpdateCardPwdRsp;

import com.qq.taf.jce.JceStruct;

import pridavia.cardstate.CardSession;

public class UpdateCardPwdRequest extends BaseRequest {

    /**
     * Public, so it can be changed after construction; whatever it holds when the request is built
     * is what gets sent.
     */
    public String cardPassword = null;

    public UpdateCardPwdRequest(CardSession session, String cardPassword) {
        super(session, "UpdateCardPwd", 2019);
        this.cardPassword = cardPassword;
    }

    @Override
    protected JceStruct buildRequest(TSMHead head) {
        return new UpdateCardPwdReq(head, getSessionInfo(), cardPassword);
    }

    @Override
    public JceStruct createResponse() {
        return new UpdateCardPwdRsp();
    }
}
