/*
 * Receives the bind result for SharkeyAidlHelper. On connect it stores the server proxy, registers
 * the single ClientAIDLBinder with the server, then signals the helper; on disconnect it clears
 * the proxy.
 */
package com.garbebex.sharkey.aidl;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.evvonix.rechargelibrary.util.LNTReData;

/**
 * 服务端Service连接类
 */
class ServerAIDLConnection implements ServiceConnection {

    final SharkeyAidlHelper helper;
    ServerAIDLConnection(SharkeyAidlHelper helper){
        this.helper = helper;
    }

    @Override
    public void onServiceConnected(ComponentName className, IBinder boundService) {
        helper.service = ServerAIDL.Stub.asInterface(boundService);
        LNTReData.LntLog("", "ServerAIDLConnection connected!");
        try {
            LNTReData.LntLog("", "set ClientAIDLBinder");
            helper.clientAIDL = ClientAIDLBinder.getSingleIns();
            helper.service.InitialServerInfor(helper.clientAIDL);
            // Reached only if registration succeeds; after a RemoteException the helper is not
            // signalled, and initService waits out its timeout.
            helper.serviceConnSucc();
        } catch (RemoteException e) {
            LNTReData.LntLog("ServerAIDLConnection  InitialServerInfor exp!", "" + e);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName className) {
        helper.service = null;
        LNTReData.LntLog("", "ServerAIDLConnection disconnected!");
    }

}
