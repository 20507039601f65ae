/*
 * Each command takes the next number from a process-wide counter when it is created, so numbers
 * start at 1 and do not repeat within a run. execute registers the callback with
 * WalletCommandHandler, arms the timeout on the main looper, then writes the JCE message and hands
 * it to the host's sender. Whichever of the reply or the timeout removes the callback first is the
 * one that calls it.
 */
package pridavia.remote;

import android.os.Handler;
import android.os.Looper;

import com.qq.taf.jce.JceOutputStream;
import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.MsgSender;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicLong;

import pridavia.command.WalletCommandHandler;

/**
 * A command to the connected watch, sent through the host as a wallet message: its sequence
 * number (tag 0), command id (1) and data (the one string at 2). The watch's reply, matched by sequence number in
 * WalletCommandHandler, or else the timeout, calls back once.
 */
public class RemoteCommand {
    public static final int ERROR_TIMEOUT = -1;
    private static final AtomicLong lastSeq = new AtomicLong();

    private final long seq = lastSeq.incrementAndGet();
    private int commandId;
    private long timeout;
    private String data;

    public void setCommandId(int commandId) {
        this.commandId = commandId;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public void setData(String data) {
        this.data = data;
    }

    public long getSeq() {
        return seq;
    }

    /** False when no watch is linked; the callback then gets the timeout. */
    public boolean execute(final CommandCallback callback) {
        // Registered before sending, so a reply that comes back at once already finds its
        // callback.
        WalletCommandHandler.expectReply(seq, callback);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // A non-null result means no reply has claimed the callback yet, so the timeout
                // reports it and the callback runs only once.
                if (WalletCommandHandler.dropReply(seq) != null) {
                    callback.onException(seq, ERROR_TIMEOUT);
                }
            }
        }, timeout);
        JceOutputStream out = new JceOutputStream();
        out.write(seq, 0);
        out.write(commandId, 1);
        // Without data, tag 2 is left out of the message.
        if (data != null) {
            out.write(Collections.singletonList(data), 2);
        }
        return MsgSender.getInstance().sendCmd(DevMgr.getInstance().connectedDev(),
                WalletCommandHandler.WALLET_MESSAGE, out.toByteArray());
    }
}
