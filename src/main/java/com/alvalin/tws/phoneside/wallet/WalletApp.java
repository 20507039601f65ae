/*
 * Sets up the wallet plugin's application when it is created. attachBaseContext records the
 * package name, and onCreate caches the application context, registers a command handler for
 * message id 9093 with the shared MsgDispatcher, and then starts the plugin. The cached context is
 * a static field, so getCachedContext returns null until onCreate has run.
 */
package com.alvalin.tws.phoneside.wallet;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.util.SparseArray;

import com.tencent.tws.framework.common.CommandHandler;
import com.tencent.tws.framework.common.MsgDispatcher;
import com.tencent.tws.framework.proxy.PluginCommandHandler;
import com.tencent.tws.sharelib.util.HostProxy;

import java.util.List;

import tws.component.log.TwsLog;

import pridavia.command.WalletCommandHandler;
import pridavia.plugin.PluginStarter;

public class WalletApp extends Application {
    private static Context appContext = null;
    private String packageName;
    public static int loadCount = 0;

    /**
     * Returns the host application's context through HostProxy, not this class's cached context.
     */
    public static Context getHostContext() {
        return HostProxy.getApplication().getApplicationContext();
    }

    public static Context getCachedContext() {
        return appContext;
    }

    private void initPlugin() {
    }

    private void registerCommandHandlers() {
        SparseArray<CommandHandler> cmds = this.createCommandHandlers();
        MsgDispatcher dispatcher = MsgDispatcher.getInstance();
        dispatcher.appendPluginRecvMsg(cmds);
    }

    private SparseArray<CommandHandler> createCommandHandlers() {
        SparseArray<CommandHandler> cmds = new SparseArray();
        // Wallet command id handled by the plugin's command handler
        cmds.put(9093, new PluginCommandHandler(appContext, WalletCommandHandler.class.getName()));

        return cmds;
    }

    /**
     * Scans the running processes for the one with the current pid and returns true only if its
     * name equals the package name; if no entry matches, it returns false.
     */
    private boolean isMainProcess() {
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        for (RunningAppProcessInfo info: processInfos){
            if(info.pid == android.os.Process.myPid()
                    && info.processName.equals(packageName)){
                return true;
            }
        }
        return false;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Stored here, before onCreate runs, so that isMainProcess has a name to compare against.
        packageName = getPackageName();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Context context = this.getApplicationContext();
        Log.d("xx", context + "");
        // The result only decides whether a debug message is logged; setup continues either way.
        if(isMainProcess()){
            TwsLog.d("dev_Pring:PluginTestApplication","api欺骗成功，让插件以为自己在主进程运行");
        }

        // Must come before registerCommandHandlers, because createCommandHandlers passes
        // appContext into the PluginCommandHandler, which would otherwise receive null.
        appContext = context;

        registerCommandHandlers();

        PluginStarter.start();
        initPlugin();
    }
}
