/*
 * Runs a one-shot delay on a background thread and calls the callback when it elapses, unless
 * cancelled first.
 */
package cn.symenia.quinticble;

final class Timeout {
    int timeout;
    TimeoutCallback callback;
    private Thread thread;

    public Timeout(int timeout, TimeoutCallback callback) {
        this.timeout = timeout;
        this.callback = callback;
        // The thread is only created here; nothing fires until restart starts it.
        thread = createThread();
    }

    private Thread createThread() {
        return new Thread(new Runnable() {
            @Override
            public final void run() {
                try {
                    // Interrupting this sleep ends the thread silently, so cancel suppresses
                    // onTimeout.
                    Thread.sleep(timeout);
                    callback.onTimeout();
                } catch (InterruptedException e) {
                }
            }
        });
    }

    public final void cancel() {
        if (thread.isAlive())
            thread.interrupt();
    }

    public final void setTimeout(int timeout) {
        // A new value applies from the next restart; a sleep already running keeps its length.
        this.timeout = timeout;
    }

    public final void restart() {
        cancel();
        thread = createThread();
        if (!thread.isAlive())
            thread.start();
    }

    public static interface TimeoutCallback {
        void onTimeout();
    }
}
