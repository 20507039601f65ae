/*
 * Performs the unbind that the user confirmed, reading ConnectionActivity through the
 * UnbindClickListener that created it. The Bluetooth branch stays on screen and resets it to the
 * search state. LinkLove and higher types close their link and finish the activity.
 */
package com.evvonix.rechargelibrary;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.evvonix.rechargelibrary.util.CPResourceUtil;
import com.evvonix.rechargelibrary.util.LNTReData;
import com.evvonix.rechargelibrary.view.DialogListener;
import com.evvonix.rechargelibrary.impl.RechargeUtil;

/**
 * Confirms unbinding; what is cleared depends on connection_type, and other values do nothing.
 */
class UnbindDialogListener implements DialogListener {

	final UnbindClickListener outer;

	UnbindDialogListener(UnbindClickListener outer) {
		this.outer = outer;
	}

	@Override
	public void positive(Object... obj) {
		if (outer.activity.connection_type == RechargeUtil.BLUETOOTH) {
			// The unbind button is hidden and the search layout replaces the button layout,
			// returning the screen to its unbound look.
			outer.activity.relieve_bundle.setVisibility(View.GONE);
			// Clearing both the stored and in-memory MAC makes the next search a fresh scan.
			LNTReData.putString("mac", "");
			outer.activity.MAC = "";
			outer.activity.btn_sh_layout.setVisibility(View.VISIBLE);
			outer.activity.btn_layout.setVisibility(View.GONE);
			outer.activity.text_mac
					.setText(outer.activity.getString(CPResourceUtil
							.getStringId(
									outer.activity
											.getApplicationContext(),
									"lntsdk_connect_reconnect")));

			// The card id and LNTReData.device are cleared so that later steps cannot read the
			// unbound band's data.
			outer.activity.lntsdk_card_id.setText("");
			LNTReData.device = null;
			// The view is looked up by the name sh_img_shouhuan. Its background must be an
			// AnimationDrawable or this cast throws. Stopping it ends the band animation.
			AnimationDrawable animationDrawable = (AnimationDrawable) outer.activity
					.findViewById(
							outer.activity.getResources()
									.getIdentifier(
											"sh_img_shouhuan",
											"id",
											outer.activity
													.getPackageName()))
					.getBackground();
			animationDrawable.stop();
		} else if (outer.activity.connection_type == RechargeUtil.LINKLOVE) {
			LNTReData.putString("linklove_mac", "");
			// Unlike the Bluetooth branch, the link is closed and the screen finished instead of
			// reset.
			outer.activity.mConnectImplUtil
					.closeLinkLoveConnect(outer.activity);
			outer.activity.finish();
		} else if (outer.activity.connection_type > RechargeUtil.LINKLOVE) {
			// Bands above 204 keep their MAC under a key prefixed with the connection type, such
			// as "205_mac".
			LNTReData.putString(outer.activity.connection_type + "_mac", "");
			outer.activity.mConnectImplUtil.closeConnect(
					outer.activity,
					outer.activity.connection_type);
			outer.activity.finish();
		}
	}

	/**
	 * Cancelling leaves the binding, the stored MAC and the screen unchanged.
	 */
	@Override
	public void negative() {

	}
}
