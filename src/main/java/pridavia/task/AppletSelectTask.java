/*
 * Builds a step chain that leaves one applet active. It first adds a CardSelectTask with a fixed
 * id and an AID derived from the session's instance list. It then switches off every other
 * recorded instance and finally switches on the requested AID.
 */
package pridavia.task;

import java.util.List;

import pridavia.cardstate.CardSession;
import pridavia.cardstate.InstanceRecord;
import pridavia.task2.AppletToggleTask;
import pridavia.task2.CardSelectTask;
import pridavia.util.ApduBuilder;

public class AppletSelectTask extends BaseTask
{
    private String aid = null;

    public AppletSelectTask(CardSession session, String aid)
    {
        super(session);
        this.aid = aid;
        // Mode 1 bypasses TaskRunner, so the instance list used here is whatever
        // session.loadCardState() provided.
        setMode(1);
    }

    /**
     * With exactly one recorded instance, its id is turned into an AID by ApduBuilder.forAid; with
     * none, several, or a null list, ApduBuilder.defaultAid is used.
     */
    private String resolveAid()
    {
        String rAid = null;
        List<InstanceRecord> records = session.getState().getInstances();
        if (records != null && records.size() == 1)
        {
            rAid = ApduBuilder.forAid(records.get(0).instanceId);
        }
        else
        {
            rAid = ApduBuilder.defaultAid();
        }
        return rAid;
    }
    
    @Override
    protected boolean execute()
    {
        String cplc = "A00000015143525300";
        String appAid = resolveAid();
        addStep(new CardSelectTask(session, cplc, appAid));
        List<InstanceRecord> records = session.getState().getInstances();
        // Instances whose id equals the requested aid, ignoring case, are skipped; e.g. instances
        // X and Y with aid Y give: select, toggle X off, toggle Y on.
        for (InstanceRecord r : records)
        {
            if (!r.instanceId.equalsIgnoreCase(aid))
            {
                addStep(new AppletToggleTask(session, cplc, r.instanceId, false));
            }
        }
        
        addStep(new AppletToggleTask(session, cplc, aid, true));
        return true;
    }
}
