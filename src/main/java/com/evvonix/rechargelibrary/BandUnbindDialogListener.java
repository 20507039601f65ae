package com.evvonix.rechargelibrary;

import android.graphics.drawable.AnimationDrawable;

import com.evvonix.rechargelibrary.util.LNTReData;
import com.evvonix.rechargelibrary.view.DialogListener;

class BandUnbindDialogListener implements DialogListener {
    final /* synthetic */ NfcAddRechargeClickListener this$1;

    BandUnbindDialogListener(NfcAddRechargeClickListener listener) {
        this.this$1 = listener;
    }

    public void positive(Object... objs) {
        this.this$1.this$0.relieve_bundle.setVisibility(8);
        LNTReData.putString("mac", "");
        this.this$1.this$0.setLinkLoveView("");
        this.this$1.this$0.btn_sh_layout.setVisibility(0);
        this.this$1.this$0.btn_layout.setVisibility(8);
        this.this$1.this$0.text_mac.setText("手环已解除绑定请重新连接");
        this.this$1.this$0.lntsdk_card_id.setText("");
        LNTReData.device = null;
        ((AnimationDrawable) this.this$1.this$0.findViewById(this.this$1.this$0.getResources().getIdentifier("sh_img_shouhuan", "id", this.this$1.this$0.getPackageName())).getBackground()).stop();
    }

    public void negative() {
    }
}
