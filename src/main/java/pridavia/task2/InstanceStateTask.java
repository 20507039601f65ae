/*
 * Passes true to the toggle task for state 1 and false for any other value.
 */
package pridavia.task2;

import pridavia.cardstate.CardSession;

/**
 * Takes an instance out of use (state 0) while it is being synced, and back (state 1).
 */
public class InstanceStateTask extends AppletToggleTask {
    public InstanceStateTask(CardSession card, String cplc, String aid, int state) {
        super(card, cplc, aid, state == 1);
    }
}
