/*
 * Sets id 303 and a 2000 timeout, which is two seconds on the same scale where 12000 means 12
 * seconds, then delegates to RemoteCommand.execute.
 */
package pridavia.command;

import qrom.component.log.QRomLog;

import pridavia.remote.CommandCallback;
import pridavia.remote.RemoteCommand;

public class GetDoorListCommand extends RemoteCommand {
    @Override
    public boolean execute(CommandCallback callback) {
        QRomLog.d("GetDoorList", "invoke");
        setCommandId(303);
        setTimeout(2000L);
        return super.execute(callback);
    }
}
