package pridavia.command;

import com.tencent.tws.framework.common.CommandHandler;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.TwsMsg;

import qrom.component.log.QRomLog;

/**
 * Receives the watch's wallet messages (command 9093), which the host hands on through the
 * handler that WalletApp registers by this class's name.
 */
public class WalletCommandHandler implements CommandHandler {
    private static final String TAG = "WalletCommandHandler";

    @Override
    public boolean doCommand(TwsMsg msg, Device device) {
        QRomLog.d(TAG, "watch message " + msg.cmd() + ", " + (msg.msgByte().length - msg.startPosOfContent())
                + " bytes");
        return true;
    }
}
