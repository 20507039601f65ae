/*
 * Holds the scene types, the record of a finished scene that is handed to listeners, and the
 * listener interface that SceneManager calls.
 */
package pridavia.scene;

/**
 * The background jobs a page can run and wait for: the full sync of the cards and orders, and
 * the default-card switch.
 */
public class SceneContract {

    public enum SceneType {
        SCENE_SYNCALL, SCENE_SWITCHCARD
    }

    /** The scene run that finished. */
    public static class Request {
        public final SceneType type;

        /**
         * Package-private, so only the scene package creates these records.
         */
        Request(SceneType type) {
            this.type = type;
        }
    }

    public interface SceneListener {
        /** state is 0 when the scene's work succeeded, else the error code of its first failure. */
        void onSceneFinished(SceneContract.Request order, int state, boolean rateLimit);
    }
}
