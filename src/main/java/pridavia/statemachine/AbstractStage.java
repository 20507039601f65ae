package pridavia.statemachine;

public abstract class AbstractStage<STEP> implements Stage<STEP> 
{

    protected abstract void onPhaseChange(STEP step, Phase phase);
    
    /**
     * Check if current stage accepts the stage we want to switch to.
     * 
     * @param stage - stage to switch to.
     * @return true stands for accepted, false stands for rejected.
     */
    protected abstract boolean accepts(Stage<STEP> stage);
    
    /**
     * An inactive stage (never entered, or already quit) rejects every switch without consulting
     * accepts.
     */
    public final boolean delegate(Stage<STEP> stage) 
    {
        return isActive() ? accepts(stage) : false;
    }

    public AbstractStage(STEP step)
    {
        this.step = step;
    }
    
    @Override
    public final void enter() 
    {
        phase = Phase.ENTER;
        onPhaseChange(step, phase);
        
        // Handling starts at once on entry, because the phase is ENTER rather than HANDLE, so the
        // guard in handle passes.
        handle();
    }

    @Override
    public final void quit() 
    {
        phase = Phase.QUIT;
        onPhaseChange(step, phase);
    }

    @Override
    public final STEP getStep() 
    {
        return step;    
    }

    public final void handle() 
    {
        // Repeated calls while in HANDLE do nothing. After keep() the next handle() runs onHandle
        // again.
        if (isActive() && phase != Phase.HANDLE)
        {
            phase = Phase.HANDLE;
            onPhaseChange(step, phase);
            onHandle();
        }
    }

    public final void keep() 
    {
        phase = Phase.KEEP;
        onPhaseChange(step, phase);
    }

    public final boolean isActive() 
    {
        return phase != Phase.QUIT;
        
    }
    
    protected STEP step = null;
    /**
     * Starts as QUIT, so a new stage is inactive until enter() is called.
     */
    protected Phase phase = Phase.QUIT;
}
