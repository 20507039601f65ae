/*
 * Builds a CommonPersonalReq that sends one tag and value, wrapped in AppletPersonalData, for an
 * AID, along with an optional extra-info string.
 */
package pridavia.request;

import TRom.AppletPersonalData;
import TRom.CommonPersonalReq;
import TRom.CommonPersonalRsp;
import TRom.TSMHead;

import com.qq.taf.jce.JceStruct;

import pridavia.cardstate.CardSession;

public class CommonPersonalRequest extends BaseRequest {
    private String aid = null;
    /**
     * Stays null unless setExtraInfo is called before the request is built.
     */
    private String extraInfo = null;
    private String dataTag = null;
    private String dataValue = null;

    public CommonPersonalRequest(CardSession session, String aid, String dataTag, String dataValue) {
        super(session, "CommonPersonal", 2024);
        this.aid = aid;
        this.dataTag = dataTag;
        this.dataValue = dataValue;
    }

    @Override
    protected JceStruct buildRequest(TSMHead head) {
        // A fresh AppletPersonalData is made on each build from the tag and value given at
        // construction.
        AppletPersonalData applet = new AppletPersonalData(dataTag, dataValue);
        return new CommonPersonalReq(head, aid, extraInfo, applet);
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    @Override
    public JceStruct createResponse() {
        return new CommonPersonalRsp();
    }
}
