/*
 * Wraps an application ID in an AppInfoQueryReq and supplies an empty AppInfoQueryRsp to receive
 * the reply.
 */
package pridavia.request;

import TRom.AppInfoQueryReq;
import TRom.AppInfoQueryRsp;
import TRom.TSMHead;

import com.qq.taf.jce.JceStruct;

import pridavia.cardstate.CardSession;

public class AppInfoQueryRequest extends BaseRequest {
    private String appId = null;

    public AppInfoQueryRequest(CardSession session, String appId) {
        super(session, "AppInfoQuery", 2026);
        this.appId = appId;
    }

    /**
     * Pairs the given head with the appId fixed at construction, which stays null if null was
     * passed.
     */
    @Override
    protected JceStruct buildRequest(TSMHead head) {
        return new AppInfoQueryReq(head, appId);
    }

    @Override
    public JceStruct createResponse() {
        return new AppInfoQueryRsp();
    }
}
