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
        Intent intent = new Intent("com.garbebex.sharkey.aidl.LINGNANTONG");
        intent.putExtra("packageName", "lingnantong");
        // Binding is asynchronous; onServiceConnected fills in service and clientAIDL later,
        // through serviceConnSucc.
        boolean bindRes = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        LNTReData.LntLog("initServicev bind res:{}", bindRes + "");
        synchronized (connLockObject) {
            try {
                // Blocks up to 10 s, so this must not run on the main thread, because the connect
                // callback is delivered there. An early wakeup or interrupt falls through to the
                // null check below.
                connLockObject.wait(10000);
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
        // The stop intent names a different action from the bind intent above.
        Intent intent = new Intent("com.garbebex.sharkey.aidl.WUHANTONG");
        context.stopService(intent);
        service = null;
        connection = null;
        // Clears the singleton so the next getIns builds a new helper and binds again.
        instance = null;
    }

}
