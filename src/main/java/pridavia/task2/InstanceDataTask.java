/*
 * Runs the inherited personalisation loop with a recharge request and reply in place of the
 * personal ones. Each request carries the card's last answer plus the token and extra info, and
 * the reply's code, APDUs and finish flag drive the loop as before.
 */
package pridavia.task2;

import TRom.CommonRechargeRsp;
import TRom.RechargeExtraData;

import com.qq.taf.jce.JceStruct;

import java.util.List;

import pridavia.cardstate.CardSession;
import pridavia.request.BaseRequest;
import pridavia.request.CommonRechargeRequest;

/**
 * Tops an instance up with a recharge token, in the same exchange with the card server as its
 * personalisation.
 */
public class InstanceDataTask extends InstanceTokenUpdateTask {
    public InstanceDataTask(CardSession card, String instanceId, String token, String extraInfo) {
        super(card, instanceId, token, extraInfo);
    }

    @Override
    protected BaseRequest newRequest(String lastResponse) {
        CommonRechargeRequest request = new CommonRechargeRequest(head, instanceId);
        request.setRechargeData(lastResponse, new RechargeExtraData(token, extraInfo));
        return request;
    }

    @Override
    protected int readReply(JceStruct rsp, List<String> apdus) {
        CommonRechargeRsp reply = (CommonRechargeRsp) rsp;
        return takeReply(reply.iRet, reply.vAPDU, reply.bFinishPersonal, apdus);
    }

    @Override
    protected int checkState() {
        // Always 0, so the top-up is never skipped, even when the instance is already
        // personalised.
        return 0;
    }
}
