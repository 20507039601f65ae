/*
 * Each execute call sets the command id and timeout on the command itself, then passes the
 * callback to RemoteCommand.execute and returns its result unchanged.
 */
package pridavia.command;

import qrom.component.log.QRomLog;

import pridavia.remote.CommandCallback;
import pridavia.remote.RemoteCommand;

/**
 * Command 300 with a 12 second timeout.
 */
public class AddDoorCommand extends RemoteCommand {
    @Override
    public boolean execute(CommandCallback callback) {
        QRomLog.d("AddDoor", "invoke");
        // Both values are set before super.execute is called, so they are already in place when
        // the superclass runs.
        setCommandId(300);
        setTimeout(12000L);
        return super.execute(callback);
    }
}
