/*
 * Receives either the response strings of a channel request or an error code and message.
 */
package pridavia.channel;

public interface ChannelCallback {
    void onResult(String[] result);

    void onError(int errorCode, String message);
}
