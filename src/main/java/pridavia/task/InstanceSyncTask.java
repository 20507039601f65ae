/*
 * Synchronises one instance described by a JSON string, after card status has been refreshed
 * remotely (mode 2). It queues a bind step and a token update step. When the instance already maps
 * to an AID, state and tag steps come before these two.
 */
package pridavia.task;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import pridavia.cardstate.CardSession;
import pridavia.task2.InstanceBindTask;
import pridavia.task2.InstanceStateTask;
import pridavia.task2.InstanceTagTask;
import pridavia.task2.InstanceTokenUpdateTask;

public class InstanceSyncTask extends BaseTask
{
    private String instanceId = null;
    private String instanceToken = null;
    private String extraInfo = null;

    public InstanceSyncTask(CardSession session, String instanceJson)
    {
        super(session);
        // Mode 2 makes TaskRunner always run the remote status sync, so the instance lookup in
        // execute happens after that status has been applied.
        setMode(2);

        parseInstanceJson(instanceJson);
    }

    /**
     * optString yields an empty string for absent keys; unparsable JSON leaves all three fields
     * null, and execute then builds nothing.
     */
    private void parseInstanceJson(String instanceJson)
    {
        try
        {
            JSONObject jsonObj = new JSONObject(instanceJson);
            instanceId = jsonObj.optString("instance_id");
            instanceToken = jsonObj.optString("instance_token");
            extraInfo = jsonObj.optString("extra_info");
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    protected boolean execute()
    {
        boolean tbd = false;

        // Without an instance id, no steps are added and false is returned, so no chain runs and
        // the callback is not called.
        if (!TextUtils.isEmpty(instanceId))
        {
            String cplc = session.getState().getCplc();
            String aid = session.getState().findAidByInstance(instanceId);
            if (!TextUtils.isEmpty(aid))
            {
                // InstanceStateTask with 0 and then 1 brackets the tag step; when no AID is found,
                // only the bind and token steps are queued, and the bind step gets that empty or
                // null aid.
                addStep(new InstanceStateTask(session, cplc, aid, 0));
                addStep(new InstanceTagTask(session, aid));
                addStep(new InstanceStateTask(session, cplc, aid, 1));
            }
            addStep(new InstanceBindTask(session, aid, instanceId));
            addStep(new InstanceTokenUpdateTask(session, instanceId, instanceToken, extraInfo));
            tbd = true;
        }

        return tbd;
    }
}
