/*
 * Stand-in for the host app's framework: sends a plug-in's message to a linked watch. Like the
 * host's link, it delivers the message later, on the host's main thread.
 */
package com.tencent.tws.framework.common;

import android.os.Handler;
import android.os.Looper;

public class MsgSender {
    private static final MsgSender INSTANCE = new MsgSender();

    public static MsgSender getInstance() {
        return INSTANCE;
    }

    /** False when there is no linked watch to send to. */
    public boolean sendCmd(final Device device, final int cmd, final byte[] content) {
        if (device == null || device.link() == null || device != DevMgr.getInstance().connectedDev()) {
            return false;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                device.link().doCommand(new TwsMsg(cmd, content, 0), device);
            }
        });
        return true;
    }
}
