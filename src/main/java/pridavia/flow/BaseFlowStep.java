/*
 * Keeps the step's phase and last action, and routes every state change through setAction, which
 * stores the action and then reports it with the phase. start and resume both run the subclass's
 * work: start after reporting ENTER, resume after reporting HANDLE. stop only reports QUIT.
 */
package pridavia.flow;

/**
 * A flow step that reports each of its actions and runs its work on start and on resume. A step
 * moves its flow on by switching to the next step, or fails and stays.
 */
public abstract class BaseFlowStep<P> implements FlowStep<P> {
    private final P phase;
    private Action action = null;
    private boolean entered = false;

    public BaseFlowStep(P phase) {
        this.phase = phase;
    }

    /** The step's work. */
    public abstract void run();

    /** Hears each action of the step. */
    protected void reportStep(P phase, FlowStep.Action action) {
    }

    /** Hands the flow on to the next step; true when it was taken. */
    protected boolean switchStep(FlowStep<P> next) {
        return false;
    }

    protected void moveTo(FlowStep<P> next) {
        switchStep(next);
    }

    /**
     * Failing only records and reports KEEP; it does not stop the step or run anything.
     */
    protected void fail() {
        setAction(Action.KEEP);
    }

    private void setAction(Action action) {
        this.action = action;
        reportStep(phase, action);
    }

    @Override
    public void start() {
        // Set before ENTER is reported, so a report handler already sees the step as entered.
        entered = true;
        setAction(Action.ENTER);
        run();
    }

    @Override
    public void stop() {
        setAction(Action.QUIT);
    }

    @Override
    public void resume() {
        setAction(Action.HANDLE);
        run();
    }

    @Override
    public boolean isEntered() {
        return entered;
    }

    @Override
    public P getPhase() {
        return phase;
    }

    @Override
    public Action getAction() {
        return action;
    }
}
