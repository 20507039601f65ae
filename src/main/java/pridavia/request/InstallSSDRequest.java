/*
 * Builds an InstallSSDReq from the SSD AID given at construction, the inherited session info and
 * an integer parameter.
 */
package pridavia.request;

import TRom.InstallSSDReq;
import TRom.InstallSSDRsp;
import TRom.TSMHead;

import com.qq.taf.jce.JceStruct;

import pridavia.cardstate.CardSession;

public class InstallSSDRequest extends BaseRequest {

    private String ssdAid = null;
    /**
     * Defaults to 0; setSsdParam must run before the build to send any other value.
     */
    private int ssdParam = 0;

    public InstallSSDRequest(CardSession session, String ssdAid) {
        super(session, "InstallSSD", 2020);
        this.ssdAid = ssdAid;
    }

    @Override
    protected JceStruct buildRequest(TSMHead head) {
        return new InstallSSDReq(head, ssdAid, getSessionInfo(), ssdParam);
    }

    public void setSsdParam(int ssdParam) {
        this.ssdParam = ssdParam;
    }

    @Override
    public JceStruct createResponse() {
        return new InstallSSDRsp();
    }
}
