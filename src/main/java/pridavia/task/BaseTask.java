/*
 * Base for card tasks: a subclass's execute builds a linked chain of steps with addStep, and start
 * decides when execute runs. start first loads card state into the session. In mode 1 it calls
 * execute at once; otherwise a TaskRunner first secures a CPLC and card status, and execute runs
 * only when the runner completes. When execute returns true, the head step is started and the
 * chain's result goes to the session's callback; runner failures go to that callback's onError.
 */
package pridavia.task;

import pridavia.cardstate.CardSession;
import pridavia.facade.ResultCallback;
import pridavia.step.Step;

public abstract class BaseTask
{
    
    /**
     * Singly linked list kept by head and tail so append needs no walk; count starts at 1 for the
     * head, and only the head is ever started.
     */
    final class StepChain
    {
        Step head = null;
        Step tail = null;
        int count = 0;
        
        StepChain(Step head)
        {
            this.head = head;
            this.tail = head;
            this.count++;
        }
        
        void append(Step step)
        {
            tail.link(step);
            tail = step;
            count++;
        }
    }
    
    protected CardSession session = null;
    // 1: run the steps directly; 2: always sync card status with the server first
    protected int mode = 0;
    private StepChain chain;
    
    public BaseTask(CardSession session)
    {
        this.session = session;
    }
    
    /**
     * Forwards a TaskRunner failure to the session's callback as onError; with no callback set,
     * the error is dropped.
     */
    private void reportResult(int code, String status)
    {
        ResultCallback channel = session.getChannel();
        if (channel != null)
        {
            channel.onError(code, status);
        }
    }
    
    protected abstract boolean execute();
    
    public static interface ProgressListener
    {
        public void onError(int code, String msg);
    }
    
    /**
     * Returns false when there is no chain or no head, otherwise whatever the head step reports
     * through isDone.
     */
    private boolean isChainDone()
    {
        if (chain != null && chain.head != null)
            return chain.head.isDone();
        return false;
    }
    
    /**
     * A false return from execute means the task answered on its own or had nothing to run;
     * otherwise the chain runs and its last step's result goes to the callback.
     */
    private void finishIfReady()
    {
        if (execute())
        {
            if (!isChainDone())
            {
                // The callback is read once here and captured, so the chain reports to the
                // callback held when the chain was started.
                final ResultCallback channel = session.getChannel();
                chain.head.start(new Step.Listener()
                {
                    @Override
                    public void onSuccess(String result)
                    {
                        if (channel != null)
                        {
                            channel.onSuccess(result);
                        }
                    }

                    @Override
                    public void onError(int code, String msg)
                    {
                        if (channel != null)
                        {
                            channel.onError(code, msg);
                        }
                    }
                });
            }
        }
    }
    
    protected void setMode(int mode)
    {
        this.mode = mode;
    }
    
    /**
     * The first step becomes both head and tail; each later step is linked after the current tail,
     * so steps are chained in the order they are added.
     */
    protected void addStep(Step step)
    {
        if (chain == null)
        {
            chain = new StepChain(step);
        }
        else
        {
            chain.append(step);
        }
    }
    
    /**
     * Returns true in mode 1; otherwise returns TaskRunner.start's result, which is false only for
     * a null first stage.
     */
    public boolean start()
    {
        boolean started = true;
        // Card state is loaded before execute or the runner, so subclasses reading
        // session.getState() see it.
        session.loadCardState();
        if (mode == 1)
        {
            finishIfReady();
        }
        else
        {
            // Mode 0 lets the runner skip the remote sync when AIDs are cached for the stored
            // CPLC; mode 2 forces the sync.
            boolean skipCache = mode == 2;
            TaskRunner runner = new TaskRunner(session, skipCache);
            started = runner.start(new TaskRunner.CompletionListener()
            {
                @Override
                public void onComplete()
                {
                    finishIfReady();
                }
                
                @Override
                public void onError(int code, String msg)
                {
                    reportResult(code, msg);
                }
            });
        }
        
        return started;
    }
}
