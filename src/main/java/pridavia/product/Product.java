/*
 * Holds one card type's fixed look, taken from its CardType, beside the state the sync writes. The
 * state fields are package-private so that ProductManager sets them directly; only the issue state
 * also has a public setter. They start as a card that is not issued, not active, unavailable and
 * not syncing, with no balance or number. The extra info is a JSON object that putExtraInfo builds
 * up and getExtraInfo reads back as text, both under the object's lock.
 */
package pridavia.product;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A transit card that the wallet offers, and what the last sync learnt of it on the watch: whether
 * it is issued (personalised) and active, its balance and card number, and whether it could be
 * read. The card's instance id is its applet AID.
 */
public class Product {

    public enum IssueStatus {
        NONE, INSTALLED, PERSONAL
    }

    public enum ActivationStatus {
        ACTIVATED, DEACTIVATED
    }

    protected int iconRes;
    protected String name;
    private final ProductConstants.CardType type;
    IssueStatus issueStatus = IssueStatus.NONE;
    ActivationStatus activationStatus = ActivationStatus.DEACTIVATED;
    boolean available = false;
    boolean syncing = false;
    String errorMessage = null;
    int balance = -1;
    String cardNumber = null;
    private final JSONObject extraInfo = new JSONObject();

    public Product(ProductConstants.CardType type, String name) {
        this.type = type;
        // The icon starts as the card type's but is protected, so a subclass can replace it; the
        // card faces always come from the type.
        this.iconRes = type.iconRes;
        this.name = name;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getName() {
        return name;
    }

    public String getAid() {
        return type.mAID;
    }

    public String getInstanceId() {
        // Same value as getAid: a card type has one instance, and its id is the applet AID.
        return type.mAID;
    }

    public int getNormalFaceRes() {
        return type.normalFaceRes;
    }

    public int getAbnormalFaceRes() {
        return type.abnormalFaceRes;
    }

    public IssueStatus getIssueStatus() {
        return issueStatus;
    }

    public ActivationStatus getActivationStatus() {
        return activationStatus;
    }

    /** False when the last sync could not read the card on the watch. */
    public boolean isAvailable() {
        return available;
    }

    public boolean isSyncing() {
        return syncing;
    }

    /** What the card service answered when the card could not be read; null when the watch did not answer. */
    public String getErrorMessage() {
        return errorMessage;
    }

    /** The balance in fen, or -1 when it is not known. */
    public int getBalance() {
        return balance;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setIssueStatus(IssueStatus issueStatus) {
        this.issueStatus = issueStatus;
    }

    /** The card face shown when an order for the card succeeded. */
    public int getSuccessIconRes() {
        return type.normalFaceRes;
    }

    public int getFailedIconRes() {
        return type.abnormalFaceRes;
    }

    /** What the watch is told with an order for this card, as a JSON object; empty when nothing is. */
    public synchronized String getExtraInfo() {
        // An empty object gives an empty string rather than "{}", so callers can test for no extra
        // info; after one put of k and v the text is {"k":"v"}.
        return extraInfo.length() == 0 ? "" : extraInfo.toString();
    }

    public synchronized void putExtraInfo(String key, String value) {
        try {
            extraInfo.put(key, value);
        } catch (JSONException e) {
            // A JSONException from put is rethrown unchecked, so callers need not declare it.
            throw new IllegalArgumentException(e);
        }
    }
}
