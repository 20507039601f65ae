/*
 * Steps form a singly linked chain through link. start stores the listener and runs the step; done
 * passes the same listener to the next step or, at the end, reports getResult to it. failed
 * reports at once and starts nothing after it. A step must be started before it calls done or
 * failed, because both use the stored listener.
 */
package pridavia.step;

/**
 * One step of a task's chain. A step runs when started, and once done starts the step linked
 * after it; the last one hands its result to the chain's listener. A failed step ends the chain.
 */
public abstract class Step {
    public interface Listener {
        void onSuccess(String result);

        void onError(int code, String msg);
    }

    private Step next = null;
    private Listener listener = null;
    private boolean done = false;

    public void link(Step next) {
        this.next = next;
    }

    public boolean isDone() {
        return done;
    }

    public void start(Listener listener) {
        this.listener = listener;
        run();
    }

    protected abstract void run();

    /** The value the chain reports when this is its last step. */
    protected String getResult() {
        return "";
    }

    protected void done() {
        done = true;
        if (next != null) {
            next.start(listener);
        } else {
            listener.onSuccess(getResult());
        }
    }

    protected void failed(int code, String msg) {
        listener.onError(code, msg);
    }
}
