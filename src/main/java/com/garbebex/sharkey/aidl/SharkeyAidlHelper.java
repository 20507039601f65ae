package com.garbebex.sharkey.aidl;

import android.content.Context;
import android.content.Intent;

import com.evvonix.rechargelibrary.util.LNTReData;

/**
 * 与服务端Service建立连接类
 * （绑定服务，获取ServerAIDL实例对象，初始化ClientAIDLBinder客户端回调对象）
 */
public class SharkeyAidlHelper {
    private Context context;
    private ServerAIDLConnection connection;
    ServerAIDL service;
    ClientAIDLBinder clientAIDL;
    private static SharkeyAidlHelper instance;
    private Object connLockObject = new Object();
    /** Set by serviceConnSucc once the server has the client callback. */
    private boolean connected;
    /**
     * The context is kept for the life of the singleton, so an application context is the safe one
     * to pass.
     */
    public SharkeyAidlHelper(Context context) {
        this.context = context;
    }

    /**
     * The first caller's context wins; later contexts are ignored until releaseService clears the
     * instance.
     */
    public static synchronized SharkeyAidlHelper getIns(Context context) {
        if(instance == null) {
            instance = new SharkeyAidlHelper(context);
        }
        return instance;
    }
    final void serviceConnSucc(){
        synchronized (connLockObject) {
            connected = true;
            connLockObject.notifyAll();
        }
    }

    public ClientAIDLBinder getClientAIDL(){
        return clientAIDL;
    }

    public ServerAIDL getServService(){
        return service;
    }

    public void initService() {
        LNTReData.LntLog("", "initService");
        connection = new ServerAIDLConnection(this);
        synchronized (connLockObject) {
            connected = false;
        }
        Intent intent = serviceIntent();
        intent.putExtra("packageName", "lingnantong");
        // Binding is asynchronous; onServiceConnected fills in service and clientAIDL later,
        // through serviceConnSucc (or already inside bindService).
        boolean bindRes = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        LNTReData.LntLog("initServicev bind res:{}", bindRes + "");
        synchronized (connLockObject) {
            try {
                // Blocks up to 10 s, so this must not run on the main thread, because the connect
                // callback is delivered there. An interrupt falls through to the null check below.
                long end = System.currentTimeMillis() + 10000;
                long left = 10000;
                while (!connected && left > 0) {
                    connLockObject.wait(left);
                    left = end - System.currentTimeMillis();
                }
            } catch (InterruptedException e) {
               LNTReData.LntLog("initServicev ServerAIDL error!", e + "");
            }
        }
        if(service != null && clientAIDL != null){
            LNTReData.LntLog("", "initServicev ServerAIDL SUCC!");
        }else{
            LNTReData.LntLog("", "initServicev ServerAIDL fail!");
            // Throws when the connect callback did not finish within the timeout, leaving the bind
            // in place.
            throw new IllegalStateException("onServiceConnected not exec or init error!");
        }
    }

    public void releaseService() {
        LNTReData.LntLog("", "releaseService");
        context.unbindService(connection);
        context.stopService(serviceIntent());
        service = null;
        connection = null;
        // Clears the singleton so the next getIns builds a new helper and binds again.
        instance = null;
    }

    /**
     * The watch app's service; service intents must be explicit, so the intent names the app.
     */
    private static Intent serviceIntent() {
        Intent intent = new Intent("com.garbebex.sharkey.aidl.LINGNANTONG");
        intent.setPackage("com.garbebex.sharkeyII");
        return intent;
    }

}
