/*
 * Stand-in for the host app's framework: hands each message from the watch to the handler that
 * a plug-in registered for its command id. Handlers are appended, never replaced, while the host's
 * process lives; a message goes to every handler registered for its id.
 */
package com.tencent.tws.framework.common;

import android.app.Application;
import android.util.SparseArray;

import com.tencent.tws.sharelib.util.HostProxy;

import java.util.ArrayList;
import java.util.List;

public class MsgDispatcher {
    private static final MsgDispatcher INSTANCE = new MsgDispatcher();

    private final List<SparseArray<CommandHandler>> pluginHandlers = new ArrayList<>();
    private Application process;

    public static MsgDispatcher getInstance() {
        return INSTANCE;
    }

    public synchronized void appendPluginRecvMsg(SparseArray<CommandHandler> handlers) {
        Application application = HostProxy.getApplication();
        if (application != process) {
            // a new host process: the handlers of the one before are gone
            pluginHandlers.clear();
            process = application;
        }
        pluginHandlers.add(handlers);
    }

    /** Called by the host's link when a message arrives; true when a handler took it. */
    public boolean dispatch(TwsMsg msg, Device device) {
        List<CommandHandler> handlers = new ArrayList<>();
        synchronized (this) {
            for (SparseArray<CommandHandler> registered : pluginHandlers) {
                CommandHandler handler = registered.get(msg.cmd());
                if (handler != null) {
                    handlers.add(handler);
                }
            }
        }
        boolean handled = false;
        for (CommandHandler handler : handlers) {
            handled |= handler.doCommand(msg, device);
        }
        return handled;
    }
}
