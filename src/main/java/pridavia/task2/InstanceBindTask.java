/*
 * Installs one instance through the card server in two round trips. First, execute asks the server
 * for the install, and the base class turns the reply into one card command and sends it. Then
 * report returns the card's answer and its status word to the server. The task is skipped when the
 * card state already maps the instance to an AID. Each server reply is matched by its sequence
 * number, so replies to other requests are ignored. A refused report ends the step with the
 * server's code, and a failed server or card exchange ends it with the stored error.
 */
package pridavia.task2;

import TRom.InstallAppletRsp;
import TRom.ReportAPDUResultRsp;

import android.text.TextUtils;

import com.qq.taf.jce.JceStruct;

import java.util.List;

import pridavia.callback.RefundCallback;
import pridavia.cardstate.CardSession;
import pridavia.channel.ChannelCallback;
import pridavia.request.InstallAppletRequest;
import pridavia.request.ReportApduResultRequest;
import pridavia.taskbase.ChannelTask;
import pridavia.util.HexUtils;

/**
 * Installs an instance on the card: the card server hands the install APDU, the card runs it,
 * and its answer goes back to the server. An instance the card already holds is left alone.
 */
public class InstanceBindTask extends ChannelTask {
    private final String instanceId;

    public InstanceBindTask(CardSession card, String aid, String instanceId) {
        super(card, aid, false);
        this.instanceId = instanceId;
    }

    @Override
    protected int checkState() {
        // Any non-empty AID found for the instance counts as already installed (1), which makes
        // run finish without sending a request.
        return TextUtils.isEmpty(cardState.findAidByInstance(instanceId)) ? 0 : 1;
    }

    @Override
    protected int buildApdus(JceStruct rsp, List<String> apdus, boolean fromCache) {
        InstallAppletRsp install = (InstallAppletRsp) rsp;
        // A non-zero server code is passed back, so sendApdus fails the step with it and nothing
        // reaches the card.
        if (install.iRet != 0) {
            return install.iRet;
        }
        // The install data becomes exactly one upper-case hex APDU, so the card's answer is always
        // responses[0].
        apdus.add(HexUtils.bytesToHex(install.vData).toUpperCase());
        return 0;
    }

    @Override
    protected boolean execute() {
        setState(TaskState.WORKING);
        InstallAppletRequest request = new InstallAppletRequest(head);
        request.setInstallParams(0, instanceId);
        sendRequest(request, new ChannelCallback() {
            @Override
            public void onResult(String[] responses) {
                report(responses[0]);
            }

            @Override
            public void onError(int code, String msg) {
                // fail has already stored the code and message, so KEEP reports them to the step.
                setState(TaskState.KEEP);
            }
        });
        return true;
    }

    private void report(String response) {
        ReportApduResultRequest request = new ReportApduResultRequest(head);
        // The last four hex characters are the status word; for example, a response ending in 9000
        // parses to 0x9000 = 36864.
        String sw = response.substring(response.length() - 4);
        request.setApduResult(0, Integer.parseInt(sw, 16), response);
        final long seq = request.generateSeq();
        request.send(new RefundCallback() {
            @Override
            public void onResponse(long originator, int cmd, JceStruct rsp) {
                int ret = ((ReportAPDUResultRsp) rsp).iRet;
                if (originator != seq) {
                    return;
                }
                if (ret == 0) {
                    setState(TaskState.FINISH);
                } else {
                    stopWith(ret, "install refused");
                }
            }

            @Override
            public void onError(long originator, int cmd, int code, String msg) {
                if (originator == seq) {
                    stopWith(code, msg);
                }
            }
        });
    }
}
