/*
 * Reads an instance id and a comma-separated tag list from JSON and queues one AidQueryTask with
 * them. Without an instance id, it queues nothing and returns false.
 */
package pridavia.task;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pridavia.cardstate.CardSession;
import pridavia.task2.AidQueryTask;

public class TaggedInstanceTask extends BaseTask
{
    private String instanceId = null;
    private List<String> tags = new ArrayList<String>();

    public TaggedInstanceTask(CardSession session, String instanceJson)
    {
        super(session);

        parseInstanceJson(instanceJson);
    }

    /**
     * Tags are split on commas exactly as given, e.g. "a,b" gives [a, b]; an absent tag key gives
     * an empty string, which split turns into a list holding one empty tag.
     */
    private void parseInstanceJson(String instanceJson)
    {
        try
        {
            JSONObject jsonObj = new JSONObject(instanceJson);
            instanceId = jsonObj.optString("instance_id");
            final String tagString = jsonObj.optString("tag");
            String[] segments = tagString.split(",");
            for (String segment : segments)
            {
                tags.add(segment);
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    protected boolean execute()
    {
        boolean tbd = true;

        // Returning false leaves the chain unstarted, so the caller's callback receives nothing.
        if (TextUtils.isEmpty(instanceId))
        {
            tbd = false;
        }
        else
        {
            addStep(new AidQueryTask(session, instanceId, tags));
        }
        return tbd;
    }

}
