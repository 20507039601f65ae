/*
 * Drives a repeated exchange with the card server. Each round sends a request built by newRequest,
 * and the base class turns the reply into APDUs through readReply and sends them to the card. The
 * card's last answer is kept for the next round. The server's finish flag, stored by takeReply,
 * decides whether execute loops through REPEAT or ends with a card status sync. Subclasses swap
 * the request and reply types through newRequest and readReply while keeping the loop. A
 * successful sync stores the new status context on the session before the step completes.
 */
package pridavia.task2;

import TRom.CardStatusContextRsp;
import TRom.CommonPersonalRsp;

import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.List;

import pridavia.callback.RefundCallback;
import pridavia.cardstate.CardSession;
import pridavia.cardstate.InstanceRecord;
import pridavia.channel.ChannelCallback;
import pridavia.request.BaseRequest;
import pridavia.request.CommonPersonalRequest;
import pridavia.request.SyncRemoteCardStatusRequest;
import pridavia.taskbase.ChannelTask;

/**
 * Personalises an instance with its token: the card server hands APDUs, the card runs them and
 * the last answer goes back with the next request, until the server says it is finished. Then
 * the card status is synced again, so that the state shows the instance.
 */
public class InstanceTokenUpdateTask extends ChannelTask {
    protected final String instanceId;
    protected final String token;
    protected final String extraInfo;
    /**
     * Null on the first round; after that, the card's last answer, or an empty string when a round
     * sent no APDUs.
     */
    private String lastResponse = null;
    /**
     * Written from each reply before its APDUs are sent, and read when the card's answers arrive,
     * to choose between another round and the sync.
     */
    private boolean finished = false;

    public InstanceTokenUpdateTask(CardSession card, String instanceId, String token, String extraInfo) {
        super(card, instanceId, false);
        this.instanceId = instanceId;
        this.token = token;
        this.extraInfo = extraInfo;
    }

    /** The next request of the exchange, carrying the card's last answer. */
    protected BaseRequest newRequest(String lastResponse) {
        CommonPersonalRequest request = new CommonPersonalRequest(head, instanceId, token, extraInfo);
        request.setExtraInfo(lastResponse);
        return request;
    }

    /** The reply's code and its APDUs; notes whether the exchange is finished. */
    protected int readReply(JceStruct rsp, List<String> apdus) {
        CommonPersonalRsp reply = (CommonPersonalRsp) rsp;
        return takeReply(reply.iRet, reply.vAPDU, reply.bFinishPersonal, apdus);
    }

    protected int takeReply(int ret, List<String> replyApdus, boolean finished, List<String> apdus) {
        // Set even when ret is non-zero; in that case the step fails before the flag is read.
        this.finished = finished;
        if (replyApdus != null) {
            apdus.addAll(replyApdus);
        }
        return ret;
    }

    @Override
    protected int checkState() {
        for (InstanceRecord rec : cardState.getInstances()) {
            // Only a record with the same id, compared ignoring case, and installState 2 counts as
            // done.
            if (rec.instanceId.equalsIgnoreCase(instanceId) && rec.installState == 2) {
                return 1;
            }
        }
        return 0;
    }

    @Override
    protected int buildApdus(JceStruct rsp, List<String> apdus, boolean fromCache) {
        // Reading into a separate list means a reply with a non-zero code adds no APDUs to send.
        List<String> list = new ArrayList<>();
        int ret = readReply(rsp, list);
        if (ret == 0) {
            apdus.addAll(list);
        }
        return ret;
    }

    @Override
    protected boolean execute() {
        setState(TaskState.WORKING);
        sendRequest(newRequest(lastResponse), new ChannelCallback() {
            @Override
            public void onResult(String[] responses) {
                if (finished) {
                    syncCardStatus();
                } else {
                    lastResponse = responses.length > 0 ? responses[responses.length - 1] : "";
                    // REPEAT calls execute again at once, so the next request carries the answer
                    // stored just above.
                    setState(TaskState.REPEAT);
                }
            }

            @Override
            public void onError(int code, String msg) {
                setState(TaskState.KEEP);
            }
        });
        return true;
    }

    private void syncCardStatus() {
        SyncRemoteCardStatusRequest request = new SyncRemoteCardStatusRequest(head);
        final long seq = request.generateSeq();
        request.send(new RefundCallback() {
            @Override
            public void onResponse(long originator, int cmd, JceStruct rsp) {
                CardStatusContextRsp status = (CardStatusContextRsp) rsp;
                if (originator != seq) {
                    return;
                }
                if (status.iRet == 0) {
                    // The status context is stored on the session before FINISH moves on to the
                    // next step.
                    head.updateCardStatus(status.context);
                    setState(TaskState.FINISH);
                } else {
                    stopWith(status.iRet, null);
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
