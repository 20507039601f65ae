/*
 * Stand-in for the host ROM's log component: writes to the platform log.
 */
package tws.component.log;

import android.util.Log;

public class TwsLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
