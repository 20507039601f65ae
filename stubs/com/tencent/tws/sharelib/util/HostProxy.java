/*
 * Stand-in for the host app's share library: the host's Application. The plug-in runs in the
 * host's process, so that is the process's application.
 */
package com.tencent.tws.sharelib.util;

import android.app.ActivityThread;
import android.app.Application;

public class HostProxy {
    public static Application getApplication() {
        return ActivityThread.currentApplication();
    }
}
