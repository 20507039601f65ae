/*
 * Sets id 302 and a 12000 timeout, then delegates to RemoteCommand.execute. It logs under the same
 * "SetDoorID" tag as SetDoorIdCommand, so their log lines look alike.
 */
package pridavia.command;

import qrom.component.log.QRomLog;

import pridavia.remote.CommandCallback;
import pridavia.remote.RemoteCommand;

/**
 * Command 302 with a 12 second timeout, as SetDoorIdCommand sends.
 */
public class LegacySetDoorIdCommand extends RemoteCommand {
    @Override
    public boolean execute(CommandCallback callback) {
        QRomLog.d("SetDoorID", "invoke");
        setCommandId(302);
        setTimeout(12000L);
        return super.execute(callback);
    }
}
