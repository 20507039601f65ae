/*
 * Keeps one Product per card type and fills them in by asking the card service on the watch,
 * through WalletManager. sync first queries each card's instance, then reads the balance and
 * number of the issued cards, and writes the results straight into the products' fields;
 * syncActivation repeats only the activation query. Every call goes through call, which holds one
 * static lock and waits on a latch for the callback. These methods therefore block, and return
 * only once each answer or its timeout has come.
 */
package pridavia.product;

import com.alvalin.tws.phoneside.wallet.WalletApp;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import pridavia.facade.ResultCallback;
import pridavia.facade.WalletManager;
import pridavia.paymethod.PayMethodManager;
import pridavia.remote.RemoteCommand;
import pridavia.request.BaseRequest;
import pridavia.scene.SceneContract;
import pridavia.scene.SceneManager;
import pridavia.support.MainHandler;

/**
 * The transit cards and their state on the watch, read through the card service: which card
 * instances the secure element holds, which one is active, and each issued card's balance and
 * number. The sync and the default-card switch block their thread, so they run on the scene
 * thread (SceneManager), one card service call after another.
 */
public class ProductManager {
    /**
     * Seconds each card service call is waited for before it counts as failed with -1.
     */
    private static final long CALL_TIMEOUT = 60;
    /**
     * Static lock that lets only one card service call run at a time, across every thread.
     */
    private static final Object CALLS = new Object();
    private static ProductManager instance = null;

    private final List<Product> products = new ArrayList<Product>();
    /**
     * Volatile, so a reader on another thread sees the work thread's writes.
     */
    private volatile boolean syncing = false;

    private ProductManager() {
        // One product per card type, in the enum's order, named through the cached app context.
        // The list never changes after this, so the loops below need no lock.
        for (ProductConstants.CardType type : ProductConstants.CardType.values()) {
            products.add(new Product(type, WalletApp.getCachedContext().getString(type.nameRes)));
        }
    }

    /**
     * Created lazily under the class lock, so the app context must be ready by the first call.
     */
    public static synchronized ProductManager getInstance() {
        if (instance == null) {
            instance = new ProductManager();
        }
        return instance;
    }

    /** Marks the products as being synced until the next sync has read them; 0 is every product. */
    public void refreshProducts(int which) {
        for (Product product : products) {
            // sync sets each flag back to false as it finishes that product.
            product.syncing = true;
        }
    }

    /** The product of a card type's AID (which is also its card's instance id), or null. */
    public Product getProduct(String aid) {
        for (Product product : products) {
            // Case is ignored, so an AID in lower-case hex still matches; a null aid matches
            // nothing and gives null.
            if (product.getAid().equalsIgnoreCase(aid)) {
                return product;
            }
        }
        return null;
    }

    /** The products in this issue state; null gives every product. */
    public List<Product> getProducts(Product.IssueStatus status) {
        // A new list on every call, so callers may change it without touching the manager's
        // products.
        List<Product> found = new ArrayList<Product>();
        for (Product product : products) {
            if (status == null || product.getIssueStatus() == status) {
                found.add(product);
            }
        }
        return found;
    }

    /** The issued cards. */
    public Product[] getCards() {
        return getProducts(Product.IssueStatus.PERSONAL).toArray(new Product[0]);
    }

    public boolean isSyncing() {
        return syncing;
    }

    /** Whether the user has a way to pay for a card. */
    public boolean hasPayAccount() {
        return !PayMethodManager.getInstance().getPayMethods().isEmpty();
    }

    /** Makes the card of this AID the active one on the watch; the switch scene then reports. */
    public void setDefaultCard(final String aid) {
        // The switch is posted to the work thread before runScene posts the switch scene there.
        // That thread runs jobs in order, so the appletSelect call finishes before syncActivation
        // reads the cards back.
        MainHandler.getHandler().post(new Runnable() {
            @Override
            public void run() {
                call(new Call() {
                    @Override
                    public void run(ResultCallback callback) {
                        WalletManager.getInstance().appletSelect(aid, callback);
                    }
                });
            }
        });
        SceneManager.getInstance().runScene(SceneContract.SceneType.SCENE_SWITCHCARD);
    }

    /**
     * Reads every card type's state on the watch and, for the issued cards, their balance and
     * number. Returns 0, or the error code of the first failed call. A card the watch does not
     * answer for is unavailable; one the card service fails on also keeps the service's message.
     * When only the server cannot be reached, a card keeps what is known of it.
     */
    public int sync() {
        syncing = true;
        int result = 0;
        try {
            for (final Product product : products) {
                Answer status = readStatus(product);
                // When the query fails, the card keeps its last known issue and activation state.
                if (status.code == 0) {
                    // instance_install 2 is issued (PERSONAL), 1 is installed, and any other value
                    // or a missing key is NONE. For example, {"instance_install":1} gives
                    // INSTALLED, and readCard then asks the service nothing more.
                    int install = new JSONObject(status.value).optInt("instance_install");
                    product.issueStatus = install == 2 ? Product.IssueStatus.PERSONAL
                            : install == 1 ? Product.IssueStatus.INSTALLED : Product.IssueStatus.NONE;
                    // From here status stands for the whole card: the query's answer when the card
                    // is not issued, otherwise the tag read's answer.
                    status = readCard(product);
                }
                // A network failure leaves availability and message as they were. Any other
                // failure marks the card unavailable; a -1, the code for a timed-out or unanswered
                // call, clears the message instead of keeping the service's text.
                if (status.code != 0 && status.code != BaseRequest.ERROR_NETWORK) {
                    product.available = false;
                    product.errorMessage = status.code == RemoteCommand.ERROR_TIMEOUT ? null : status.value;
                }
                // Only the first failure's code is kept and the loop goes on, so one unreadable
                // card does not stop the others from syncing.
                if (result == 0) {
                    result = status.code;
                }
                product.syncing = false;
            }
        } catch (JSONException e) {
            // A reply that is not JSON ends the whole sync with -1.
            result = -1;
        } finally {
            // Cleared in finally, so isSyncing goes false however the loop ends.
            syncing = false;
        }
        return result;
    }

    /** Reads the active state of the issued cards again, after a switch. */
    public int syncActivation() {
        int result = 0;
        try {
            // Only issued cards are read again, and readStatus changes only their activation.
            for (Product product : getCards()) {
                Answer status = readStatus(product);
                if (status.code != 0 && result == 0) {
                    result = status.code;
                }
            }
        } catch (JSONException e) {
            result = -1;
        }
        return result;
    }

    /** The card instance's state on the watch (appletQuery); its activation is kept at once. */
    private Answer readStatus(final Product product) throws JSONException {
        Answer status = call(new Call() {
            @Override
            public void run(ResultCallback callback) {
                WalletManager.getInstance().appletQuery(product.getAid(), callback);
            }
        });
        if (status.code == 0) {
            // instance_active 1 means active; 0, any other value or a missing key means inactive.
            product.activationStatus = new JSONObject(status.value).optInt("instance_active") == 1
                    ? Product.ActivationStatus.ACTIVATED : Product.ActivationStatus.DEACTIVATED;
        }
        return status;
    }

    private Answer readCard(final Product product) throws JSONException {
        // A card that is not issued has no balance or number to read, so it counts as read and
        // available at once, with code 0.
        if (product.issueStatus != Product.IssueStatus.PERSONAL) {
            product.available = true;
            product.errorMessage = null;
            return new Answer();
        }
        final String query = new JSONObject().put("instance_id", product.getAid())
                .put("tag", "amount,card_number").toString();
        Answer tags = call(new Call() {
            @Override
            public void run(ResultCallback callback) {
                WalletManager.getInstance().loadInstanceTags(query, callback);
            }
        });
        if (tags.code == 0) {
            JSONObject values = new JSONObject(tags.value);
            // A missing tag gives -1 or null, meaning not known. When the read fails, the balance
            // and number from the last good read stay.
            product.balance = values.optInt("amount", -1);
            product.cardNumber = values.optString("card_number", null);
            product.available = true;
            product.errorMessage = null;
        }
        return tags;
    }

    /**
     * One card service call to make, given the callback it must answer through.
     */
    private interface Call {
        void run(ResultCallback callback);
    }

    /**
     * Code 0, with the reply JSON as the value, means success. Any other code carries the
     * service's message, or null when nothing answered.
     */
    private static class Answer {
        int code = 0;
        String value = null;
    }

    /** One card service call, waited for: the service keeps one callback, so calls go one at a time. */
    private static Answer call(Call call) {
        // The wait happens inside the lock, so a slow call holds up every other call for up to
        // CALL_TIMEOUT seconds.
        synchronized (CALLS) {
            return callAlone(call);
        }
    }

    private static Answer callAlone(Call call) {
        final Answer answer = new Answer();
        final CountDownLatch done = new CountDownLatch(1);
        call.run(new ResultCallback() {
            @Override
            public void onError(int code, String msg) {
                // An error reported with code 0 becomes -1, so it cannot pass for success.
                answer.code = code == 0 ? -1 : code;
                answer.value = msg;
                done.countDown();
            }

            @Override
            public void onSuccess(String statusJson) {
                answer.value = statusJson;
                done.countDown();
            }
        });
        try {
            // On a timeout or an interrupt the code becomes -1 and the value stays null, which
            // sync treats as the watch not answering.
            if (!done.await(CALL_TIMEOUT, TimeUnit.SECONDS)) {
                answer.code = -1;
            }
        } catch (InterruptedException e) {
            answer.code = -1;
        }
        return answer;
    }
}
