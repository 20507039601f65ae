/*
 * Reads both answers from the host's device manager on each call and keeps no state: bound means a
 * watch has connected before, and active means one is connected now.
 */
package pridavia.status;

import com.tencent.tws.framework.common.DevMgr;

/**
 * The watch's state as the host keeps it: bound once a watch has connected, active while its
 * link is up.
 */
public class StatusManager {
    private static final StatusManager instance = new StatusManager();

    public static StatusManager getInstance() {
        return instance;
    }

    public boolean isBound() {
        return DevMgr.getInstance().lastConnectedDev() != null;
    }

    public boolean isActive() {
        return DevMgr.getInstance().connectedDev() != null;
    }
}
