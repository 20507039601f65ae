package pridavia.statemachine;

/**
 * A state in the FSM bound to one STEP value. enter and quit bracket the handling of that step,
 * and getStep reports which step the stage stands for.
 */
public interface Stage<STEP> 
{
    /** Parts of the FSM, for coordinating state transitions. */
    public static enum Phase
    {
        /** Entering this step. */
        ENTER,
        
        /** Handling this step's work. */
        HANDLE,
        
        /** Staying at this step. */
        KEEP,
        
        /** Quitting this step. */
        QUIT,
    }
    
    /**
     * Execute core logics on each step in the state machine.
     */
    public void onHandle();
    
    /**
     * Enter a state.
     */
    public void enter();
    
    /**
     * Quit a state.
     */
    public void quit();
    
    /**
     * Get current step this stage is doing.
     * 
     * @return current step this stage is doing.
     */
    public STEP getStep();
}
