/*
 * Switches one card instance on or off and records the new flag. checkState gives 1 when the
 * stored flag already equals the target and 0 otherwise. buildApdus adds a single activate or
 * deactivate APDU. execute sends with no server request and, on a response, saves the new flag
 * through CardStateManager before finishing. On an error the state is set to KEEP, and the stored
 * flag is left unchanged.
 */
package pridavia.task2;

import com.qq.taf.jce.JceStruct;

import java.util.List;

import pridavia.cardstate.CardSession;
import pridavia.channel.ChannelCallback;
import pridavia.taskbase.ChannelTask;
import pridavia.util.ApduBuilder;

public class AppletToggleTask extends ChannelTask {
    private String aid = null;
    private boolean active = false;

    public AppletToggleTask(CardSession card, String aid, String instanceId, boolean active) {
        super(card, aid, false);
        // The base task gets the applet AID, while this field holds the instance id, so every
        // later step works on the instance id.
        this.aid = instanceId;
        this.active = active;
    }

    @Override
    protected int checkState() {
        boolean state = cardState.isInstanceActive(aid);
        return active == state ? 1 : 0;
    }

    @Override
    protected int buildApdus(JceStruct rsp, List<String> apdus, boolean fromCache) {
        // toggle
        if (active) {
            apdus.add(ApduBuilder.buildActivateApdu(aid));
        } else {
            apdus.add(ApduBuilder.buildDeactivateApdu(aid));
        }
        return 0;
    }

    /**
     * @brief execute task
     * @return true, finished flag
     */
    @Override
    protected boolean execute() {
        setState(TaskState.WORKING);

        // A null request sends only the APDUs from buildApdus.
        sendRequest(null, new ChannelCallback() {
            @Override
            public void onResult(String[] responses) {
                // update status
                if (active) {
                    cardState.activateInstance(aid);
                } else {
                    cardState.deactivateInstance(aid);
                }
                setState(TaskState.FINISH);
            }
            @Override
            public void onError(int code, String msg) {
                setState(TaskState.KEEP);
            }
        });
        return true;
    }
}
