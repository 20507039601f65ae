/*
 * Contract for one step of a flow, typed by its phase P: three lifecycle calls, plus accessors for
 * the phase, whether the step ever started, and the last action it reported.
 */
package pridavia.flow;

/**
 * One step of a flow, bound to one phase: started, stopped, or run again where it stopped.
 */
public interface FlowStep<P> {

    /** What a step is doing, as it reports it. */
    enum Action {
        /** The step has started its work. */
        ENTER,
        /** The step runs its work again. */
        HANDLE,
        /** The step has failed and stays where it is. */
        KEEP,
        /** The step has been left. */
        QUIT
    }

    /** The flows that are reported as a whole. */
    enum Flow {
        /**
         * SYNC is the only flow listed.
         */
        SYNC
    }

    void start();

    void stop();

    void resume();

    /** True once the step has been started, whether or not it is still running. */
    boolean isEntered();

    P getPhase();

    /** The last action of the step; null before it starts. */
    Action getAction();
}
