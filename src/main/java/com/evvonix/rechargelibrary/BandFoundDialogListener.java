/*
 * Listener of the confirm dialog that BandFoundRunnable shows when no MAC was saved. positive
 * performs the same steps as the known-MAC branch there: start the band animation, swap the button
 * rows, record and persist the MAC, show the loading dialog and power on. PowerUtil reports back
 * through ConnectionActivity.mHandler. negative restarts an open scan.
 */
package com.evvonix.rechargelibrary;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.evvonix.rechargelibrary.util.CPResourceUtil;
import com.evvonix.rechargelibrary.util.LNTReData;
import com.evvonix.rechargelibrary.util.PowerUtil;
import com.evvonix.rechargelibrary.view.DialogListener;

/**
 * Positive confirms the newly found band: starts the animation, saves its MAC and powers it on;
 * negative scans again.
 */
class BandFoundDialogListener implements DialogListener {
	
	final BandFoundRunnable parent;

	BandFoundDialogListener(BandFoundRunnable outer) {
		this.parent = outer;
	}

	@Override
	public void positive(Object... obj) {
		// The view id is looked up by name at runtime, and its background must be an
		// AnimationDrawable or the cast fails.
		AnimationDrawable animationDrawable2 = (AnimationDrawable) parent.outer.activity
				.findViewById(
						parent.outer.activity.getResources()
								.getIdentifier(
										"sh_img_shouhuan",
										"id",
										parent.outer.activity
												.getPackageName()))
				.getBackground();
		animationDrawable2.start();
		// Shows the recharge row and the unbind button (relieve_bundle, handled by
		// UnbindClickListener) in place of the search row.
		parent.outer.activity.btn_layout.setVisibility(View.VISIBLE);
		parent.outer.activity.btn_sh_layout.setVisibility(View.GONE);
		parent.outer.activity.relieve_bundle
				.setVisibility(View.VISIBLE);
		// Depends on device having been set in onComplete before this dialog was shown.
		LNTReData.MAC = LNTReData.device.getAddress().trim();
		parent.outer.activity.text_mac.setText("MAC: "
				+ LNTReData.MAC);
		// Persisted under "mac" so the next search can target this band directly.
		LNTReData.putString("mac", LNTReData.MAC);
		// The loading text is shown through connectTypeDialogShow, which appends the please-wait
		// suffix for device transports.
		String connection_hint = parent.outer.activity
				.getResources()
				.getString(CPResourceUtil.getStringId(
						parent.outer.activity, "lntsdk_now_loading"));
		parent.outer.activity.connectTypeDialogShow(connection_hint);
		PowerUtil.PowerOn(parent.outer.activity, parent.outer.activity.mHandler,
				parent.outer.activity.activity);
	}

	@Override
	public void negative() {
		// An empty MAC makes findDevice scan for any band instead of a given address.
		parent.outer.activity.findDevice("");
	}
}
