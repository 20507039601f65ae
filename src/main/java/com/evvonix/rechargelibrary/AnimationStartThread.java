package com.evvonix.rechargelibrary;

class AnimationStartThread extends Thread {
    final /* synthetic */ ConnectionActivity this$0;

    AnimationStartThread(ConnectionActivity activity) {
        this.this$0 = activity;
    }

    public void run() {
        this.this$0.handler.sendMessage(this.this$0.handler.obtainMessage(102));
    }
}
