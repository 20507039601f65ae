/*
 * Completes a header pull-to-refresh, then reconnects according to connection_type. Type 200
 * searches for the device at MAC and stops the connecting animation. Type 202 reconnects the watch
 * only if setBluetooth returns true. Any other type only completes the refresh.
 */
package com.evvonix.rechargelibrary;

import android.graphics.drawable.AnimationDrawable;

import com.evvonix.rechargelibrary.util.WatchUtil;

class PullRefreshRunnable implements Runnable {
  final ConnectionActivity connectionActivity;

    PullRefreshRunnable(ConnectionActivity o) {
        this.connectionActivity = o;
    }

    @Override
    public void run() {
        // The header is completed before either branch runs, so it stops whichever branch is
        // taken.
        connectionActivity.lntsdk_pull_refresh_view.onHeaderRefreshComplete();
        if (200 == connectionActivity.connection_type) {
            connectionActivity.findDevice(connectionActivity.MAC);
            // 连接中动画
            AnimationDrawable start = (AnimationDrawable) connectionActivity.findViewById(connectionActivity.getResources().getIdentifier("sh_img_shouhuan", "id", connectionActivity.getPackageName())).getBackground();
            start.stop();
        } else if (202 == connectionActivity.connection_type) {
            if (connectionActivity.setBluetooth()) {
                WatchUtil.connectWatch(connectionActivity, connectionActivity.mHandler);
            }
        }
    }
}
