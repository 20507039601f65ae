/*
 * Reports the outcome of one APDU, meaning its index, a result code and the response text, in a
 * ReportAPDUResultReq.
 */
package pridavia.request;

import TRom.ReportAPDUResultReq;
import TRom.ReportAPDUResultRsp;
import TRom.TSMHead;

import com.qq.taf.jce.JceStruct;

import pridavia.cardstate.CardSession;

public class ReportApduResultRequest extends BaseRequest {
    private String apduResponse = null;
    private int apduIndex = 0;
    private int resultCode = 0;

    public ReportApduResultRequest(CardSession session) {
        super(session, "ReportAPDUResult", 2018);
    }

    @Override
    protected JceStruct buildRequest(TSMHead head) {
        // Adds no session info, unlike several other requests. Until setApduResult runs, it sends
        // index 0, code 0 and a null response.
        return new ReportAPDUResultReq(head, apduResponse, apduIndex, resultCode);
    }

    public void setApduResult(int apduIndex, int resultCode, String apduResponse) {
        this.apduIndex = apduIndex;
        this.resultCode = resultCode;
        this.apduResponse = apduResponse;
    }

    @Override
    public JceStruct createResponse() {
        return new ReportAPDUResultRsp();
    }
}
