/*
 * Contract for a card link: a readiness check, a connect step, and sending one or several APDUs,
 * with results reported through a callback.
 */
package pridavia.channel;

import java.util.List;

public interface CardChannel {
    boolean isReady();

    boolean connect(ChannelCallback callback);

    boolean send(String apdu, ChannelCallback callback);

    boolean sendAll(List<String> apdus, ChannelCallback callback);
}
