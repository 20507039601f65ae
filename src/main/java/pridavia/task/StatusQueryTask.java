/*
 * Queues one AidStatusTask for the given AID on the session's CPLC, after TaskRunner in the
 * default mode has secured the CPLC and card status.
 */
package pridavia.task;

import pridavia.cardstate.CardSession;
import pridavia.task2.AidStatusTask;

public class StatusQueryTask extends BaseTask
{
    private String aid = null;

    public StatusQueryTask(CardSession session, String aid)
    {
        super(session);
        this.aid = aid;
    }

    @Override
    protected boolean execute()
    {
        String cplc = session.getState().getCplc();
        addStep(new AidStatusTask(session, cplc, aid));
        return true;
    }
}
