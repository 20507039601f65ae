/*
 * Answers a card-info request with the cached CPLC when one exists and a callback is set,
 * reporting it at once and building no chain. Otherwise it queues three CardSelectTask steps on
 * the session's CPLC, with the arguments 2, 1 and 0 in that order.
 */
package pridavia.task;

import android.text.TextUtils;

import pridavia.cardstate.CardSession;
import pridavia.facade.ResultCallback;
import pridavia.task2.CardSelectTask;

public class CardInfoTask extends BaseTask
{
    public CardInfoTask(CardSession session)
    {
        super(session);
    }
    
    private String cachedCplc()
    {
        return session.getState().getCachedCplc();
    }
    
    @Override
    protected boolean execute()
    {
        boolean tbd = false;
        
        String cplc = cachedCplc();
        if (!TextUtils.isEmpty(cplc))
        {
            ResultCallback channel = session.getChannel();
            if (channel != null)
            {
                channel.onSuccess(cplc);
                // Returning false keeps BaseTask from starting a chain, since the answer has
                // already been delivered.
                return tbd;
            }
        }
        String cplc2 = session.getState().getCplc();
        addStep(new CardSelectTask(session, cplc2, 2));
        addStep(new CardSelectTask(session, cplc2, 1));
        addStep(new CardSelectTask(session, cplc2, 0));
        return true;
    }
}
