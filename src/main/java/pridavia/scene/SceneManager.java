/*
 * Keeps at most one listener per scene type. runScene posts the scene's work to MainHandler's
 * thread, so scenes queue behind each other and behind any other job posted there. Once the work
 * is done, it calls the listener found for that type.
 */
package pridavia.scene;

import java.util.EnumMap;
import java.util.Map;

import pridavia.order.RefundManager;
import pridavia.product.ProductManager;
import pridavia.support.MainHandler;

/**
 * Runs the scenes one after another on the wallet's work thread and tells the page registered for
 * each scene when it has finished, on that thread.
 */
public class SceneManager {
    private static final SceneManager instance = new SceneManager();

    private final Map<SceneContract.SceneType, SceneContract.SceneListener> listeners =
            new EnumMap<SceneContract.SceneType, SceneContract.SceneListener>(SceneContract.SceneType.class);

    public static SceneManager getInstance() {
        return instance;
    }

    /**
     * A second registration for the same type replaces the first.
     */
    public synchronized void register(String key, SceneContract.SceneType type, SceneContract.SceneListener listener) {
        listeners.put(type, listener);
    }

    public synchronized void unregister(SceneContract.SceneType type) {
        listeners.remove(type);
    }

    public void runScene(final SceneContract.SceneType type) {
        MainHandler.getHandler().post(new Runnable() {
            @Override
            public void run() {
                int state;
                if (type == SceneContract.SceneType.SCENE_SYNCALL) {
                    state = ProductManager.getInstance().sync();
                    // The orders sync even when the card sync failed; the card sync's error wins,
                    // otherwise the orders' code is used.
                    int orders = RefundManager.getInstance().sync();
                    state = state != 0 ? state : orders;
                } else {
                    state = ProductManager.getInstance().syncActivation();
                }
                SceneContract.SceneListener listener;
                // The listener is looked up after the work, under the same lock that register and
                // unregister take, so a page that has left in the meantime gets no call.
                synchronized (SceneManager.this) {
                    listener = listeners.get(type);
                }
                if (listener != null) {
                    // rateLimit is always false here.
                    listener.onSceneFinished(new SceneContract.Request(type), state, false);
                }
            }
        });
    }
}
