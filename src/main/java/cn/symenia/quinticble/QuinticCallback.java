package cn.symenia.quinticble;

public abstract class QuinticCallback<T> {
    /**
     * Override to receive progress update
     * @param progress
     */
    public void onProgress(int progress) {
    }

    /**
     * Override to receive the result
     * @param result
     */
    public void onComplete(T result) {
        // Subclasses that override this without calling super lose the final progress update of
        // 100.
        onProgress(100);
    }
    public void onError(QuinticException e) {
        // Progress drops back to 0 on failure unless an override skips the super call.
        onProgress(0);
    }
}
