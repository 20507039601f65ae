package pridavia.command;

import com.qq.taf.jce.JceInputStream;
import com.tencent.tws.framework.common.CommandHandler;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.TwsMsg;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import qrom.component.log.QRomLog;

import pridavia.remote.CommandCallback;

/**
 * Receives the watch's wallet messages (command 9093), which the host hands on through the
 * handler that WalletApp registers by this class's name. A message is the reply to a command:
 * its sequence number (tag 0), code (1) and result strings (2), handed to the command's callback.
 */
public class WalletCommandHandler implements CommandHandler {
    public static final int WALLET_MESSAGE = 9093;
    private static final String TAG = "WalletCommandHandler";
    private static final Map<Long, CommandCallback> pending = new ConcurrentHashMap<>();

    /** Holds the callback until the reply with this sequence number arrives. */
    public static void expectReply(long seq, CommandCallback callback) {
        pending.put(seq, callback);
    }

    /** Stops waiting; the callback that was waiting, or null when the reply came first. */
    public static CommandCallback dropReply(long seq) {
        return pending.remove(seq);
    }

    @Override
    public boolean doCommand(TwsMsg msg, Device device) {
        byte[] bytes = msg.msgByte();
        QRomLog.d(TAG, "watch message " + msg.cmd() + ", " + (bytes.length - msg.startPosOfContent()) + " bytes");
        try {
            JceInputStream in = new JceInputStream(Arrays.copyOfRange(bytes, msg.startPosOfContent(), bytes.length));
            long seq = in.read(0L, 0, true);
            CommandCallback callback = dropReply(seq);
            if (callback == null) {
                QRomLog.w(TAG, "no command waits for " + seq);
                return true;
            }
            int code = in.read(0, 1, true);
            @SuppressWarnings("unchecked")
            ArrayList<String> result = (ArrayList<String>) in.read(Collections.singletonList(""), 2, false);
            callback.onResult(seq, code, result == null ? null : result.toArray(new String[0]), null, null);
        } catch (RuntimeException e) {
            QRomLog.e(TAG, "bad watch message: " + e);
        }
        return true;
    }
}
