/*
 * Implements the card channel by sending numbered commands to the watch through RemoteCommand,
 * then turning each answer into a result array or an error for the caller's ChannelCallback. Every
 * call is asynchronous: the boolean returned is whatever RemoteCommand.execute reports, and the
 * answer arrives later on the callback.
 */
package pridavia.channel;

import java.util.Collections;
import java.util.List;

import org.json.JSONArray;

import pridavia.remote.CommandCallback;
import pridavia.remote.RemoteCommand;
import pridavia.status.StatusManager;

/**
 * The secure element of the connected watch, reached with commands through the host: 200 opens
 * it and answers its CPLC in result[0]; 201 sends the APDUs in its data (a JSON array of hex
 * strings) and answers the card's responses in order. A code other than 0 is the card's error.
 */
public class RemoteCardChannel implements CardChannel {
    public static final int OPEN = 200;
    public static final int TRANSMIT = 201;
    /**
     * Every command is given 12000 ms, that is 12 seconds, as its timeout.
     */
    private static final long TIMEOUT = 12000L;

    @Override
    public boolean isReady() {
        return StatusManager.getInstance().isActive();
    }

    @Override
    public boolean connect(ChannelCallback callback) {
        return execute(OPEN, null, callback);
    }

    @Override
    public boolean send(String apdu, ChannelCallback callback) {
        // One APDU goes as a one-element array, so the watch sees a single transmit format: "00A4"
        // is sent as ["00A4"].
        return sendAll(Collections.singletonList(apdu), callback);
    }

    @Override
    public boolean sendAll(List<String> apdus, ChannelCallback callback) {
        return execute(TRANSMIT, new JSONArray(apdus).toString(), callback);
    }

    private boolean execute(int commandId, String data, final ChannelCallback callback) {
        RemoteCommand command = new RemoteCommand();
        command.setCommandId(commandId);
        command.setTimeout(TIMEOUT);
        command.setData(data);
        return command.execute(new CommandCallback() {
            @Override
            public void onResult(long seq, int code, String[] result, Integer[] status, byte[] attach) {
                // A zero code with no result is treated as an error too, and is reported with code
                // 0.
                if (code == 0 && result != null) {
                    callback.onResult(result);
                } else {
                    callback.onError(code, "secure element error " + code);
                }
            }

            @Override
            public void onException(long seq, int errorCode) {
                callback.onError(errorCode, "the watch did not answer");
            }
        });
    }
}
