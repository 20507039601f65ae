/*
 * Bundles one card's session objects: a CardStateManager created with the session, plus a result
 * callback and a card channel that stay null until their setters are called. Loading and status
 * updates are passed straight to the state manager.
 */
package pridavia.cardstate;

import TRom.CardStatusContext;

import pridavia.channel.CardChannel;
import pridavia.facade.ResultCallback;

public class CardSession {
    private ResultCallback channel = null;
    private CardChannel operator;
    private CardStateManager state = null;
    private String selectedAid = "";

    public CardSession() {
        state = new CardStateManager();
    }

    public void loadCardState() {
        state.loadCardState();
    }

    /**
     * Passes the card status response to the state manager, which rebuilds its instance records
     * from it and saves them.
     */
    public void updateCardStatus(CardStatusContext rsp) {
        if (state != null) {
            state.updateCardStatus(rsp);
        }
    }

    public void setChannel(ResultCallback channel) {
        this.channel = channel;
    }

    public void setOperator(CardChannel operator) {
        this.operator = operator;
    }

    public ResultCallback getChannel() {
        return channel;
    }

    public CardStateManager getState() {
        return state;
    }

    public CardChannel getOperator() {
        return operator;
    }
}
