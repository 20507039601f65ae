/*
 * Runnable posted on ConnectionActivity.handler. It runs on that handler's thread, not as a thread
 * of its own, and only sends 101, one half of the success-mark blink.
 */
package com.evvonix.rechargelibrary;

class AnimationCancelThread extends Thread {
    final ConnectionActivity activity;

    AnimationCancelThread(ConnectionActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.handler.sendMessage(activity.handler.obtainMessage(101));
        super.run();
    }
}
