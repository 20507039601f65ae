/*
 * Queries the given AID for the single key card_number through the inherited query task.
 */
package pridavia.task2;

import java.util.Collections;

import pridavia.cardstate.CardSession;

/**
 * Reads an instance's card number, which its personalisation wrote.
 */
public class InstanceTagTask extends AidQueryTask {
    public InstanceTagTask(CardSession card, String aid) {
        super(card, aid, Collections.singletonList("card_number"));
    }
}
