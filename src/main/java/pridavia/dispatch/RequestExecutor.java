/*
 * Runs one request and reports its outcome only through the given callback.
 */
package pridavia.dispatch;

import pridavia.remote.CommandCallback;

public interface RequestExecutor {
    void execute(CommandCallback callback);
}
