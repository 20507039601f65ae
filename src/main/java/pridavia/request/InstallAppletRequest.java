/*
 * Builds an InstallAppletReq from an install parameter, an applet AID and the inherited session
 * info, and supplies an InstallAppletRsp for the reply.
 */
package pridavia.request;

import TRom.InstallAppletReq;
import TRom.InstallAppletRsp;
import TRom.TSMHead;

import com.qq.taf.jce.JceStruct;

import pridavia.cardstate.CardSession;

public class InstallAppletRequest extends BaseRequest {
    private String appletAid = null;
    private int installParam = 0;

    public InstallAppletRequest(CardSession session) {
        super(session, "InstallApplet", 2017);
    }

    @Override
    protected JceStruct buildRequest(TSMHead head) {
        return new InstallAppletReq(head, installParam, appletAid, getSessionInfo());
    }

    public void setInstallParams(int installParam, String appletAid) {
        this.installParam = installParam;
        this.appletAid = appletAid;
    }

    /**
     * Delegates to newResponse, which returns a new instance already typed as InstallAppletRsp, so
     * callers need no cast.
     */
    @Override
    public JceStruct createResponse() {
        return newResponse();
    }

    public InstallAppletRsp newResponse() {
        return new InstallAppletRsp();
    }
}
