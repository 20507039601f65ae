package com.evvonix.rechargelibrary;

import android.graphics.drawable.AnimationDrawable;

import com.evvonix.rechargelibrary.util.LNTReData;
import com.evvonix.rechargelibrary.view.DialogListener;

class ConnectionActivity$9$1 implements DialogListener {
    final /* synthetic */ ConnectionActivity$9 this$1;

    ConnectionActivity$9$1(ConnectionActivity$9 listener) {
        this.this$1 = listener;
    }

    public void positive(Object... objs) {
        ConnectionActivity.access$38(this.this$1.this$0).setVisibility(8);
        LNTReData.putString("mac", "");
        this.this$1.this$0.setLinkLoveView("");
        ConnectionActivity.access$19(this.this$1.this$0).setVisibility(0);
        ConnectionActivity.access$18(this.this$1.this$0).setVisibility(8);
        ConnectionActivity.access$33(this.this$1.this$0).setText("手环已解除绑定请重新连接");
        ConnectionActivity.access$22(this.this$1.this$0).setText("");
        LNTReData.device = null;
        ((AnimationDrawable) this.this$1.this$0.findViewById(this.this$1.this$0.getResources().getIdentifier("sh_img_shouhuan", "id", this.this$1.this$0.getPackageName())).getBackground()).stop();
    }

    public void negative() {
    }
}
