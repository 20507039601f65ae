/*
 * Listener of the unbind confirmation opened from NfcAddRechargeClickListener. positive forgets
 * the band and puts the screen back in its search state; negative changes nothing.
 */
package com.evvonix.rechargelibrary;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.evvonix.rechargelibrary.util.LNTReData;
import com.evvonix.rechargelibrary.view.DialogListener;

class BandUnbindDialogListener implements DialogListener {
    final NfcAddRechargeClickListener outer;

    BandUnbindDialogListener(NfcAddRechargeClickListener outer) {
        this.outer = outer;
    }

    public void positive(Object... objs) {
        outer.activity.relieve_bundle.setVisibility(View.GONE);
        // An empty "mac" preference makes the next connect() scan for any band.
        LNTReData.putString("mac", "");
        // setLinkLoveView("") clears linklove_ljid and the card number and hides the top-up
        // button, because hasOrder is false for an empty id. It also shows btn_layout and hides
        // btn_sh_layout, so the two lines after it must come after it to restore the search row.
        outer.activity.setLinkLoveView("");
        outer.activity.btn_sh_layout.setVisibility(View.VISIBLE);
        outer.activity.btn_layout.setVisibility(View.GONE);
        outer.activity.text_mac.setText("手环已解除绑定请重新连接");
        outer.activity.lntsdk_card_id.setText("");
        // Clearing the device makes later band steps start from a fresh search result.
        LNTReData.device = null;
        ((AnimationDrawable) outer.activity.findViewById(outer.activity.getResources().getIdentifier("sh_img_shouhuan", "id", outer.activity.getPackageName())).getBackground()).stop();
    }

    /**
     * Cancel keeps the binding and the current view as they are.
     */
    public void negative() {
    }
}
