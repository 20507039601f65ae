/*
 * Turns each wallet request into a task that runs on one shared CardSession. Call init first,
 * because it gives the session the card channel. Each request method then passes its callback to
 * the session with setChannel and starts a task, and the tasks read the callback back with
 * getChannel. Every request method returns 0 as soon as the task is started; success or failure
 * arrives only through the callback.
 */
package pridavia.facade;

import android.content.Context;

import pridavia.cardstate.CardSession;
import pridavia.channel.CardChannel;
import pridavia.task.AppletSelectTask;
import pridavia.task.CardInfoTask;
import pridavia.task.InstanceSyncTask;
import pridavia.task.InstanceTokenTask;
import pridavia.task.ResetTask;
import pridavia.task.StatusQueryTask;
import pridavia.task.TaggedInstanceTask;

public class WalletManager
{
    private static WalletManager instance = null;

    private Context context = null;
    private CardSession session = null;

    private WalletManager()
    {
        session = new CardSession();
    }

    /**
     * Creates the shared manager on the first call; later calls return the same object.
     */
    public static WalletManager getInstance()
    {
        if (instance == null)
        {
            synchronized (WalletManager.class)
            {
                instance = new WalletManager();
            }
        }
        return instance;
    }

    /**
     * Call before any request method: the card channel given here becomes the session's operator,
     * which TaskRunner uses to read the CPLC from the card.
     */
    public void init(Context ctx, CardChannel cardChannel)
    {
        this.context = ctx;
        session.setOperator(cardChannel);
    }

    /**
     * StatusQueryTask keeps the default mode 0, so the CPLC and card status are settled by
     * TaskRunner before its step runs.
     */
    public int appletQuery(String aid, ResultCallback notify)
    {
        session.setChannel(notify);
        new StatusQueryTask(session, aid).start();
        return 0;
    }

    /**
     * AppletSelectTask sets mode 1, so its steps run at once without TaskRunner's CPLC and status
     * stages.
     */
    public int appletSelect(String aid, ResultCallback notify)
    {
        session.setChannel(notify);
        new AppletSelectTask(session, aid).start();
        return 0;
    }

    /**
     * InstanceSyncTask sets mode 2, so card status is always fetched remotely before its steps
     * run.
     */
    public int syncInstance(String instanceJson, ResultCallback notify)
    {
        session.setChannel(notify);
        new InstanceSyncTask(session, instanceJson).start();
        return 0;
    }

    public int loadInstanceTags(String instanceJson, ResultCallback notify)
    {
        session.setChannel(notify);
        new TaggedInstanceTask(session, instanceJson).start();
        return 0;
    }

    public int updateToken(String instanceJson, ResultCallback notify)
    {
        session.setChannel(notify);
        new InstanceTokenTask(session, instanceJson).start();
        return 0;
    }

    public int queryCardInfo(ResultCallback notify)
    {
        session.setChannel(notify);
        new CardInfoTask(session).start();
        return 0;
    }

    public int appletReset(String aid, ResultCallback notify)
    {
        session.setChannel(notify);
        new ResetTask(session, aid).start();
        return 0;
    }
}
