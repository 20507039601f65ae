/*
 * Sets command id 304 and a 60000 ms timeout just before the base class sends it, so values set
 * earlier on the object are overridden.
 */
package pridavia.command;

import qrom.component.log.QRomLog;

import pridavia.remote.CommandCallback;
import pridavia.remote.RemoteCommand;

/**
 * Command 304 with a 60 second timeout: the watch has its card service issue the card of the
 * data's instance, paid with the data's token.
 */
public class IssueCardCommand extends RemoteCommand {
    @Override
    public boolean execute(CommandCallback callback) {
        QRomLog.d("IssueCard", "invoke");
        setCommandId(304);
        setTimeout(60000L);
        return super.execute(callback);
    }
}
