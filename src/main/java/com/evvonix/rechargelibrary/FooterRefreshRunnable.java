/*
 * Tells the pull-to-refresh view that its footer refresh is complete when the activity posts this
 * runnable.
 */
package com.evvonix.rechargelibrary;

class FooterRefreshRunnable implements Runnable {
  final ConnectionActivity connectionActivity;

    FooterRefreshRunnable(ConnectionActivity o) {
        this.connectionActivity = o;
    }

    @Override
    public void run() {
        connectionActivity.lntsdk_pull_refresh_view.onFooterRefreshComplete();
    }
}
