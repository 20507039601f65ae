/*
 * Declares start, init and destroy hooks, the last two receiving an Android Context.
 */
package pridavia.lifecycle;

import android.content.Context;

public interface PluginLifecycle {
    void start();
    void init(Context context);
    void destroy(Context context);
}
