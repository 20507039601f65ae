package pridavia.command;

import qrom.component.log.QRomLog;

import pridavia.remote.CommandCallback;
import pridavia.remote.RemoteCommand;

/**
 * Sends command 300, the same id as AddDoorCommand, so the watch cannot tell these two requests
 * apart.
 */
public class LegacySetDoorIdCommand extends RemoteCommand {
    @Override
    public boolean execute(CommandCallback callback) {
        QRomLog.d("SetDoorID", "invoke");
        // The id and timeout must be set before super.execute, which sends the request.
        setCommandId(300);
        setTimeout(12000L);
        return super.execute(callback);
    }
}
