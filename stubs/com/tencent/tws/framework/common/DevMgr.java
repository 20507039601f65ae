/*
 * Stand-in for the host app's framework: the host's record of the watch. A watch that has once
 * connected stays the last connected (bound) one after its link drops.
 */
package com.tencent.tws.framework.common;

public class DevMgr {
    private static final DevMgr INSTANCE = new DevMgr();

    private volatile Device connected;
    private volatile Device lastConnected;

    public static DevMgr getInstance() {
        return INSTANCE;
    }

    /** The watch linked now, or null. */
    public Device connectedDev() {
        return connected;
    }

    /** The watch linked now or last, or null when none has ever connected. */
    public Device lastConnectedDev() {
        return lastConnected;
    }

    /** Called by the host's link when a watch connects. */
    public void onConnected(Device device) {
        connected = device;
        lastConnected = device;
    }

    /** Called by the host's link when the watch's link drops. */
    public void onDisconnected() {
        connected = null;
    }
}
