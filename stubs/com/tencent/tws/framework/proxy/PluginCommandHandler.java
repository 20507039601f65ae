/*
 * Stand-in for the host app's framework: the host's side of a plug-in's command handler. It
 * loads the named class with the plug-in's class loader on the first message, takes its
 * static getInstance() or else a new instance, and hands every message on to it.
 */
package com.tencent.tws.framework.proxy;

import android.content.Context;

import com.tencent.tws.framework.common.CommandHandler;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.TwsMsg;

import java.lang.reflect.Method;

public class PluginCommandHandler implements CommandHandler {
    private final Context context;
    private final String className;
    private CommandHandler target;

    public PluginCommandHandler(Context context, String className) {
        this.context = context;
        this.className = className;
    }

    @Override
    public boolean doCommand(TwsMsg msg, Device device) {
        try {
            return load().doCommand(msg, device);
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new IllegalStateException("plug-in handler " + className + " cannot be loaded", e);
        }
    }

    private synchronized CommandHandler load() throws ReflectiveOperationException {
        if (target == null) {
            Class<?> clazz = context.getClassLoader().loadClass(className);
            Object instance;
            try {
                Method getInstance = clazz.getMethod("getInstance");
                instance = getInstance.invoke(null);
            } catch (NoSuchMethodException e) {
                instance = clazz.getDeclaredConstructor().newInstance();
            }
            target = (CommandHandler) instance;
        }
        return target;
    }
}
