/*
 * Sends a fixed list of APDUs, built in the constructor, through the channel task, with no request
 * struct and no state check. On an accepted answer it keeps the last response, refreshes the card
 * state's activation when reading status, and finishes; a channel error puts the task in KEEP. The
 * result is that last response without its status word.
 */
package pridavia.task2;

import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.List;

import pridavia.cardstate.CardSession;
import pridavia.channel.ChannelCallback;
import pridavia.taskbase.ChannelTask;
import pridavia.util.ApduBuilder;

/**
 * Reads from the card. Given the CRS and an applet, it selects the CRS and takes the applets'
 * activation from its GET STATUS answer. Given a number, it is one of the card info reads,
 * counting down: 2 selects the CRS, 1 the issuer's domain, and 0 reads the CPLC.
 */
public class CardSelectTask extends ChannelTask {
    static final String GET_CPLC = "80CA9F7F00";
    /**
     * Filled once by the constructor and copied into each channel request by buildApdus.
     */
    private final List<String> apdus = new ArrayList<>();
    private final boolean readsStatus;
    private String response = null;

    public CardSelectTask(CardSession card, String crsAid, String appAid) {
        super(card, crsAid, false);
        readsStatus = true;
        apdus.add(ApduBuilder.select(crsAid));
        apdus.add(ApduBuilder.getStatus(appAid));
    }

    public CardSelectTask(CardSession card, String cplc, int which) {
        super(card, cplc, false);
        readsStatus = false;
        // Any number other than 2 or 1, such as 0 or 5, reads the CPLC.
        if (which == 2) {
            apdus.add(ApduBuilder.select(ApduBuilder.CRS_AID));
        } else if (which == 1) {
            apdus.add(ApduBuilder.select(card.getState().getMainAid()));
        } else {
            apdus.add(GET_CPLC);
        }
    }

    @Override
    protected int checkState() {
        // No precondition on the card's state, so the task can always run.
        return 0;
    }

    @Override
    protected int buildApdus(JceStruct rsp, List<String> apdus, boolean fromCache) {
        // The server reply and the cache flag are ignored, so the same APDUs go out every time.
        apdus.addAll(this.apdus);
        return 0;
    }

    @Override
    protected boolean execute() {
        setState(TaskState.WORKING);
        sendRequest(null, new ChannelCallback() {
            @Override
            public void onResult(String[] responses) {
                if (succeeded(responses)) {
                    // Only the last APDU's answer is kept; for the status read that is the GET
                    // STATUS answer, which comes after the select.
                    response = responses[responses.length - 1];
                    if (readsStatus) {
                        cardState.refreshActive(response);
                    }
                    setState(TaskState.FINISH);
                }
            }

            @Override
            public void onError(int code, String msg) {
                setState(TaskState.KEEP);
            }
        });
        return true;
    }

    /** The last answer's data, without its status word. */
    @Override
    protected String getResult() {
        // Drops the last four hex digits, the two-byte status word, so "ABCD9000" gives "ABCD";
        // this needs response to have been set by a successful answer.
        return response.substring(0, response.length() - 4);
    }
}
