/*
 * Adapts RequestExecutor by sending a new GetDoorListCommand on each call and ignoring its boolean
 * result.
 */
package pridavia.dispatch;

import pridavia.remote.CommandCallback;
import pridavia.command.GetDoorListCommand;

public class DoorListExecutor implements RequestExecutor {
    @Override
    public void execute(CommandCallback callback){
        new GetDoorListCommand().execute(callback);
    }
}
