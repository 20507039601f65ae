/*
 * Base for a step that talks to both the card server and the card. run either finishes at once or
 * calls execute, which sends a server request. buildApdus turns the reply into APDUs, and the card
 * operator sends them as one batch. Replies are matched to their request by sequence number. Any
 * failure along the way is stored in errorCode and errorMsg before the caller's callback sees it,
 * so setState(KEEP) can report it. Subclasses report progress only through setState and stopWith.
 */
package pridavia.taskbase;

import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.List;

import pridavia.callback.RefundCallback;
import pridavia.cardstate.CardSession;
import pridavia.cardstate.CardStateManager;
import pridavia.channel.ChannelCallback;
import pridavia.request.BaseRequest;
import pridavia.step.Step;
import pridavia.util.HexUtils;

/**
 * A step that asks the card server for the APDUs of its work (or builds them itself), sends them
 * to the card and handles the card's answers. A step whose card is already in the target state
 * (checkState 1) is skipped unless it is forced.
 */
public abstract class ChannelTask extends Step {
    public enum TaskState {
        WORKING, FINISH, REPEAT, KEEP
    }

    protected String appId;
    protected CardSession head;
    protected CardStateManager cardState;
    private final boolean force;
    private int errorCode = 0;
    private String errorMsg = null;

    public ChannelTask(CardSession card, String appId, boolean force) {
        this.head = card;
        this.appId = appId;
        this.cardState = card.getState();
        this.force = force;
    }

    /** 1 when the card is already in the state this step would bring it to, else 0. */
    protected abstract int checkState();

    /** Adds the APDUs to send; non-zero when they cannot be built. */
    protected abstract int buildApdus(JceStruct rsp, List<String> apdus, boolean fromCache);

    protected abstract boolean execute();

    @Override
    protected void run() {
        // A forced step always executes; otherwise a checkState of 1 skips the work.
        if (!force && checkState() == 1) {
            setState(TaskState.FINISH);
        } else {
            execute();
        }
    }

    @Override
    protected String getResult() {
        return cardState.getInstancesJson();
    }

    /** FINISH moves to the next step, REPEAT runs this one again, KEEP stops on the last error. */
    protected void setState(TaskState state) {
        // WORKING only marks work in progress and changes nothing here.
        switch (state) {
            case FINISH:
                done();
                break;
            case REPEAT:
                // Runs execute again directly, so the next round starts from within the current
                // callback.
                execute();
                break;
            case KEEP:
                failed(errorCode, errorMsg);
                break;
            default:
                break;
        }
    }

    /** Stops this step with the card's or server's error. */
    protected void stopWith(int code, String msg) {
        errorCode = code;
        errorMsg = msg;
        setState(TaskState.KEEP);
    }

    /** True when the card took every APDU, else stops with the first status word it refused. */
    protected boolean succeeded(String[] responses) {
        for (String response : responses) {
            if (!HexUtils.isSuccessStatus(response)) {
                // A null or too-short answer is reported as 6F00; otherwise the last four hex
                // characters are used, so for example 6A82 parses to 27266.
                String sw = response == null || response.length() < 4 ? "6F00" : response.substring(response.length() - 4);
                stopWith(Integer.parseInt(sw, 16), "card answered " + sw);
                return false;
            }
        }
        return true;
    }

    /** Without a request the APDUs are built from the cache. */
    protected void sendRequest(BaseRequest request, final ChannelCallback callback) {
        if (request == null) {
            sendApdus(null, true, callback);
            return;
        }
        // The sequence number is taken before send, so the callback can ignore replies that belong
        // to other requests.
        final long seq = request.generateSeq();
        request.send(new RefundCallback() {
            @Override
            public void onResponse(long originator, int cmd, JceStruct rsp) {
                if (originator == seq) {
                    sendApdus(rsp, false, callback);
                }
            }

            @Override
            public void onError(long originator, int cmd, int code, String msg) {
                if (originator == seq) {
                    fail(callback, code, msg);
                }
            }
        });
    }

    private void sendApdus(JceStruct rsp, boolean fromCache, final ChannelCallback callback) {
        List<String> apdus = new ArrayList<>();
        int ret = buildApdus(rsp, apdus, fromCache);
        if (ret != 0) {
            fail(callback, ret, "no APDUs: " + ret);
        } else if (apdus.isEmpty()) {
            // With nothing to send, the round still completes, with an empty result and without
            // using the card.
            callback.onResult(new String[0]);
        } else {
            head.getOperator().sendAll(apdus, new ChannelCallback() {
                @Override
                public void onResult(String[] result) {
                    callback.onResult(result);
                }

                @Override
                public void onError(int code, String msg) {
                    fail(callback, code, msg);
                }
            });
        }
    }

    private void fail(ChannelCallback callback, int code, String msg) {
        // The error is kept before the callback runs, because subclasses answer onError with
        // setState(KEEP), which reads it.
        errorCode = code;
        errorMsg = msg;
        callback.onError(code, msg);
    }
}
