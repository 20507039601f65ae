/*
 * Stand-in for the host ROM's log component: writes to the platform log.
 */
package qrom.component.log;

import android.util.Log;

public class QRomLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
