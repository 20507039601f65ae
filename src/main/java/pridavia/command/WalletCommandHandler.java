/*
 * Decodes each wallet message from the watch as a JCE struct and sorts it by tag 3. Without a
 * function name it is a reply, handed with its code and result strings to the callback stored
 * under its sequence number. With one it is a request, dispatched to WalletManager, whose answer
 * is encoded and sent back as message 9093. The static pending map ties a command sent elsewhere
 * to its reply here, so expectReply has to run before the reply arrives.
 */
package pridavia.command;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.tencent.tws.framework.common.CommandHandler;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.MsgSender;
import com.tencent.tws.framework.common.TwsMsg;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import qrom.component.log.QRomLog;

import pridavia.facade.ResultCallback;
import pridavia.facade.WalletManager;
import pridavia.remote.CommandCallback;

/**
 * Receives the watch's wallet messages (command 9093), which the host hands on through the
 * handler that WalletApp registers by this class's name. A message is the reply to a command:
 * its sequence number (tag 0), code (1) and result strings (2), handed to the command's callback.
 * Or it is the watch's request to the card service: its sequence number (0), argument (the one
 * string at 2) and the WalletManager function it calls (3). The answer goes back to the watch in the reply's form,
 * code 0 with the result or the error's code and message, with the function at tag 3.
 */
public class WalletCommandHandler implements CommandHandler {
    public static final int WALLET_MESSAGE = 9093;
    public static final int ERROR_UNKNOWN_FUNCTION = -2;
    private static final String TAG = "WalletCommandHandler";
    /**
     * A concurrent map, so registering a command and taking out its reply can happen on different
     * threads without extra locking.
     */
    private static final Map<Long, CommandCallback> pending = new ConcurrentHashMap<>();

    /** Holds the callback until the reply with this sequence number arrives. */
    public static void expectReply(long seq, CommandCallback callback) {
        pending.put(seq, callback);
    }

    /** Stops waiting; the callback that was waiting, or null when the reply came first. */
    public static CommandCallback dropReply(long seq) {
        // Removing rather than reading means a reply is delivered at most once; a duplicate reply
        // with the same number then finds nothing and is only logged.
        return pending.remove(seq);
    }

    @Override
    public boolean doCommand(TwsMsg msg, Device device) {
        byte[] bytes = msg.msgByte();
        QRomLog.d(TAG, "watch message " + msg.cmd() + ", " + (bytes.length - msg.startPosOfContent()) + " bytes");
        try {
            // Bytes before startPosOfContent are not part of the struct; copying from there makes
            // tag 0 the first field the stream reads.
            JceInputStream in = new JceInputStream(Arrays.copyOfRange(bytes, msg.startPosOfContent(), bytes.length));
            long seq = in.read(0L, 0, true);
            // The sequence number is required; code and result are optional, so a missing code
            // reads as 0 and a missing result as null.
            int code = in.read(0, 1, false);
            @SuppressWarnings("unchecked")
            ArrayList<String> result = (ArrayList<String>) in.read(Collections.singletonList(""), 2, false);
            String function = in.readString(3, false);
            if (function != null) {
                // Only the first result string is used, as the request's argument.
                serve(seq, function, result == null ? null : result.get(0), device);
                return true;
            }
            CommandCallback callback = dropReply(seq);
            if (callback == null) {
                QRomLog.w(TAG, "no command waits for " + seq);
                return true;
            }
            // A reply carries no status or attachment, so those arguments are null.
            callback.onResult(seq, code, result == null ? null : result.toArray(new String[0]), null, null);
        } catch (RuntimeException e) {
            QRomLog.e(TAG, "bad watch message: " + e);
        }
        return true;
    }

    private void serve(final long seq, final String function, String argument, final Device device) {
        // Both outcomes go back under the request's own sequence number and function, so the watch
        // can match the answer; success is sent as code 0 with the status JSON.
        ResultCallback answer = new ResultCallback() {
            @Override
            public void onError(int code, String msg) {
                answer(device, seq, function, code, msg);
            }

            @Override
            public void onSuccess(String statusJson) {
                answer(device, seq, function, 0, statusJson);
            }
        };
        WalletManager wallet = WalletManager.getInstance();
        switch (function) {
            case "appletQuery":
                wallet.appletQuery(argument, answer);
                break;
            case "appletSelect":
                wallet.appletSelect(argument, answer);
                break;
            case "syncInstance":
                wallet.syncInstance(argument, answer);
                break;
            case "loadInstanceTags":
                wallet.loadInstanceTags(argument, answer);
                break;
            case "updateToken":
                wallet.updateToken(argument, answer);
                break;
            case "queryCardInfo":
                wallet.queryCardInfo(answer);
                break;
            case "appletReset":
                wallet.appletReset(argument, answer);
                break;
            default:
                // An unknown name still gets an answer: code -2, with the name itself as the
                // message.
                answer.onError(ERROR_UNKNOWN_FUNCTION, function);
                break;
        }
    }

    private static void answer(Device device, long seq, String function, int code, String result) {
        JceOutputStream out = new JceOutputStream();
        out.write(seq, 0);
        out.write(code, 1);
        // String.valueOf turns a null result or message into the text "null", so tag 2 always
        // holds exactly one string.
        out.write(Collections.singletonList(String.valueOf(result)), 2);
        out.write(function, 3);
        MsgSender.getInstance().sendCmd(device, WALLET_MESSAGE, out.toByteArray());
    }
}
