/*
 * Reads an instance id, token and extra info from JSON and queues a single InstanceDataTask with
 * them. It keeps the default mode, so TaskRunner secures a CPLC and card status before the step
 * runs.
 */
package pridavia.task;

import org.json.JSONException;
import org.json.JSONObject;

import pridavia.cardstate.CardSession;
import pridavia.task2.InstanceDataTask;

public class InstanceTokenTask extends BaseTask
{
    private String instanceId = null;
    private String instanceToken = null;
    private String extraInfo = null;
    
    public InstanceTokenTask(CardSession session, String instanceJson)
    {
        super(session);
        parseInstanceJson(instanceJson);
    }
    
    /**
     * Absent keys become empty strings through optString; unparsable JSON leaves all three fields
     * null, and execute still queues the step with those values.
     */
    private void parseInstanceJson(String instanceJson)
    {
        try
        {
            JSONObject jsonObj = new JSONObject(instanceJson);
            instanceId = jsonObj.optString("instance_id");
            instanceToken = jsonObj.optString("instance_token");
            extraInfo = jsonObj.optString("extra_info");
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
    
    @Override
    protected boolean execute()
    {
        addStep(new InstanceDataTask(session, instanceId, instanceToken, extraInfo));
        
        return true;
    }

    
}
