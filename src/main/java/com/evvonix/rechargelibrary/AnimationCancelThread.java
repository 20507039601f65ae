package com.evvonix.rechargelibrary;

class AnimationCancelThread extends Thread {
    final /* synthetic */ ConnectionActivity this$0;

    AnimationCancelThread(ConnectionActivity activity) {
        this.this$0 = activity;
    }

    public void run() {
        this.this$0.handler.sendMessage(this.this$0.handler.obtainMessage(101));
        super.run();
    }
}
