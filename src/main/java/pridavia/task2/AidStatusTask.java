/*
 * Selects the CRS and asks it for this applet's status through CardSelectTask, which refreshes the
 * activation in the card state. The result is a JSON object with instance_id, instance_install and
 * instance_active, built from the card state's instance records; these are the keys ProductManager
 * reads.
 */
package pridavia.task2;

import org.json.JSONException;
import org.json.JSONObject;

import pridavia.cardstate.CardSession;
import pridavia.cardstate.InstanceRecord;
import pridavia.util.ApduBuilder;

/**
 * An applet's status: its install state from the card server's last sync, and its activation
 * as the card's CRS reports it.
 */
public class AidStatusTask extends CardSelectTask {
    private final String aid;

    public AidStatusTask(CardSession card, String cplc, String aid) {
        super(card, ApduBuilder.CRS_AID, ApduBuilder.forAid(aid));
        this.aid = aid;
    }

    /** The card lists no applet that the server has not installed: the status is "not installed". */
    @Override
    protected boolean succeeded(String[] responses) {
        String last = responses[responses.length - 1];
        // For example, an answer ending in 6A88 for an AID with no instance record still counts as
        // success, and getResult then reports 0 and 0.
        return (cardState.findAidByInstance(aid).isEmpty() && last != null && last.endsWith("6A88"))
                || super.succeeded(responses);
    }

    @Override
    protected String getResult() {
        JSONObject status = new JSONObject();
        try {
            // With no matching record the defaults of 0 and 0 stand; when several records match,
            // the last one wins.
            status.put("instance_id", aid).put("instance_install", 0).put("instance_active", 0);
            for (InstanceRecord rec : cardState.getInstances()) {
                if (rec.instanceId.equalsIgnoreCase(aid)) {
                    status.put("instance_install", rec.installState).put("instance_active", rec.active ? 1 : 0);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return status.toString();
    }
}
