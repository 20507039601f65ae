/*
 * onResult carries the watch's reply for sequence number seq; onException carries the failure
 * code, such as the timeout.
 */
package pridavia.remote;

/**
 * Outcome of one command to the watch, called once: the watch's reply or the failure.
 */
public interface CommandCallback {
    void onResult(long seq, int code, String[] result, Integer[] status, byte[] attach);

    void onException(long seq, int errorCode);
}
