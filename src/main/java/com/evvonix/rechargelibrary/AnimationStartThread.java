/*
 * Runnable posted on ConnectionActivity.handler that sends 102, the blink step that alternates
 * with 101.
 */
package com.evvonix.rechargelibrary;

class AnimationStartThread extends Thread {
    final ConnectionActivity activity;

    AnimationStartThread(ConnectionActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.handler.sendMessage(activity.handler.obtainMessage(102));
    }
}
