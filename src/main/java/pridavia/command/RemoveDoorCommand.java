/*
 * Sets id 301 and a 12000 timeout, the same timeout the add and set-id commands use, then returns
 * whatever RemoteCommand.execute returns for the callback.
 */
package pridavia.command;

import qrom.component.log.QRomLog;

import pridavia.remote.CommandCallback;
import pridavia.remote.RemoteCommand;

public class RemoveDoorCommand extends RemoteCommand {
    @Override
    public boolean execute(CommandCallback callback) {
        QRomLog.d("RemoveDoor", "invoke");
        setCommandId(301);
        setTimeout(12000L);
        return super.execute(callback);
    }
}
