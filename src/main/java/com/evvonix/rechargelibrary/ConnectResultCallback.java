/*
 * Relays a LinkLove connect result from the connect library to the connection activity's UI
 * thread, where a ConnectResultRunnable handles it.
 */
package com.evvonix.rechargelibrary;

import android.util.Log;

import com.evvonix.connectfactorylibrary.ConnectReturnImpl;

class ConnectResultCallback implements ConnectReturnImpl {
  final ConnectionActivity connectionActivity;

    ConnectResultCallback(ConnectionActivity o) {
        this.connectionActivity = o;
    }

    @Override
    public void connectResult(final boolean connect, final String mac) {
        Log.i("LNT", "connect = " + connect);
        // The runnable touches views, so it is posted to the UI thread instead of running on the
        // caller's thread.
        connectionActivity.runOnUiThread(new ConnectResultRunnable(this, connect, mac));
    }
}
