/*
 * Works like the issue command but with id 305; the id and the 60000 ms timeout are set inside
 * execute, overriding any set beforehand, and then the base class sends it.
 */
package pridavia.command;

import qrom.component.log.QRomLog;

import pridavia.remote.CommandCallback;
import pridavia.remote.RemoteCommand;

/**
 * Command 305 with a 60 second timeout: the watch has its card service top up the card of the
 * data's instance by the amount paid with the data's token.
 */
public class TopupCommand extends RemoteCommand {
    @Override
    public boolean execute(CommandCallback callback) {
        QRomLog.d("Topup", "invoke");
        setCommandId(305);
        setTimeout(60000L);
        return super.execute(callback);
    }
}
