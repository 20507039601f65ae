/*
 * Small state machine that prepares card context before a task's steps run. GET_CPLC takes the
 * CPLC from storage or, if none is stored, reads it from the card through the session's operator.
 * SYNC_SERVER uses cached AIDs for that CPLC, or fetches card status remotely when skipCache is
 * set or nothing is cached, and applies it to the session. FINAL reports completion to the
 * listener. Each stage moves on with delegate, which enters the next stage through accepts and
 * setChain; a failure reports onError and calls keep instead of delegating.
 */
package pridavia.task;

import android.text.TextUtils;

import TRom.CardStatusContextRsp;

import com.qq.taf.jce.JceStruct;

import pridavia.callback.RefundCallback;
import pridavia.cardstate.CardSession;
import pridavia.channel.ChannelCallback;
import pridavia.request.SyncRemoteCardStatusRequest;
import pridavia.statemachine.AbstractStage;
import pridavia.statemachine.Stage.Phase;
import pridavia.util.CardStorage;

public class TaskRunner
{
    /**
     * Labels of the three stages, in the order the runner visits them.
     */
    public enum Stage
    {
        GET_CPLC, SYNC_SERVER, FINAL
    }

    CardSession session = null;
    /**
     * The stage that is currently active; setChain replaces it and quits the previous one.
     */
    private pridavia.statemachine.Stage<Stage> currentChain = null;
    private CompletionListener listener = null;

    /**
     * True for mode-2 tasks: the remote sync runs even when AIDs are cached.
     */
    boolean skipCache = false;

    public TaskRunner(CardSession session, boolean skipCache)
    {
        this.session = session;
        this.skipCache = skipCache;
    }

    /**
     * Code 0 means every stage passed and maps to onComplete; any other code goes to onError with
     * the message, which the sync stage passes as null.
     */
    private void notifyResult(int code, String statusInfo)
    {
        if (listener != null)
        {
            if (code == 0)
            {
                listener.onComplete();
            }
            else
            {
                listener.onError(code, statusInfo);
            }
        }
    }

    /**
     * Returns false only for a null stage. A different stage becomes current, and the old one is
     * quit only after currentChain points to the new one; the same stage is never quit. With
     * startNow the current stage is entered, even if it was already active.
     */
    private boolean setChain(pridavia.statemachine.Stage<TaskRunner.Stage> stage, boolean startNow)
    {
        boolean ret = true;
        if (stage == null)
        {
            ret = false;
        }
        else
        {
            if (currentChain != stage)
            {
                pridavia.statemachine.Stage<TaskRunner.Stage> old = currentChain;
                currentChain = stage;
                if (old != null)
                    old.quit();
            }
            if (startNow)
            {
                currentChain.enter();
            }
        }
        return ret;
    }

    /**
     * First stage: a stored CPLC goes straight to the sync stage without touching the card.
     */
    private CallbackStep cplcStep = new CallbackStep(Stage.GET_CPLC)
    {
        @Override
        public void onHandle()
        {
            String cplc = CardStorage.loadCplc();
            if (!TextUtils.isEmpty(cplc))
            {
                delegate(syncStep);
            }
            else
            {
                session.getOperator().connect(new ChannelCallback()
                {
                    @Override
                    public void onResult(String[] barray)
                    {
                        // The first element of the card's result is taken as the CPLC; it is kept
                        // in the session state and in CardStorage, so later runs find it stored.
                        session.getState().setCplc(barray[0]);
                        CardStorage.saveCplc(barray[0]);
                        delegate(syncStep);
                    }

                    @Override
                    public void onError(int code, String msg)
                    {
                        notifyResult(code, msg);
                        // After reporting, keep() is called instead of delegate, so the sync stage
                        // is not entered.
                        keep();
                    }
                });
            }
        }
    };

    CallbackStep syncStep = new CallbackStep(Stage.SYNC_SERVER)
    {
        @Override
        public void onHandle()
        {
            // With skipCache false and AIDs cached for the stored CPLC, the remote call is
            // skipped; e.g. a mode-0 task with cached AIDs goes straight to FINAL.
            if (!skipCache && CardStorage.loadCachedAids(CardStorage.loadCplc()) != null)
            {
                delegate(finalStep);
            }
            else
            {
                SyncRemoteCardStatusRequest request = new SyncRemoteCardStatusRequest(session);
                // The sequence number ties replies to this request; callbacks carrying another
                // originator are ignored.
                final long seq = request.generateSeq();
                request.send(new RefundCallback()
                {
                    @Override
                    public void onError(long originator, int cmd, int code, String msg)
                    {
                        if (seq == originator)
                        {
                            // The remote message is not forwarded; the listener gets the code with
                            // a null message.
                            notifyResult(code, null);
                            keep();
                        }
                    }

                    @Override
                    public void onResponse(long originator, int cmd, JceStruct si)
                    {
                        if (seq == originator)
                        {
                            CardStatusContextRsp rsp = (CardStatusContextRsp) si;
                            // iRet 0 means success: the returned context is applied to the session
                            // before FINAL, so the task's execute sees it; any other iRet becomes
                            // the error code.
                            if (rsp.iRet == 0)
                            {
                                session.updateCardStatus(rsp.context);
                                delegate(finalStep);
                            }
                            else
                            {
                                notifyResult(rsp.iRet, null);
                                keep();
                            }
                        }
                    }
                });
            }

        }

    };

    /**
     * Last stage: code 0 makes notifyResult call onComplete, which in BaseTask runs execute.
     */
    CallbackStep finalStep = new CallbackStep(Stage.FINAL)
    {
        @Override
        public void onHandle()
        {
            notifyResult(0, null);
        }
    };

    /**
     * Common base for the stages: accepting a stage makes it current and enters it at once; phase
     * changes are ignored.
     */
    abstract class CallbackStep extends AbstractStage<Stage>
    {
        public CallbackStep(Stage label)
        {
            super(label);
        }

        @Override
        protected boolean accepts(pridavia.statemachine.Stage<Stage> s)
        {
            return setChain(s, true);
        }

        @Override
        protected void onPhaseChange(Stage current, Phase p)
        {
        }
    }

    /**
     * Stores the listener that every stage reports to and enters GET_CPLC; returns true because
     * that stage field is never null.
     */
    public boolean start(CompletionListener listener)
    {
        this.listener = listener;
        return setChain(cplcStep, true);
    }

    public static interface CompletionListener
    {
        void onComplete();

        void onError(int code, String errorMsg);
    }
}
