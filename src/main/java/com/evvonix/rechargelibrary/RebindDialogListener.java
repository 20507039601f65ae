/*
 * Answers the dialog that offers a band found by a scan, reaching the connection activity through
 * the creating UnbindDialogListener's outer reference. The positive path runs in a fixed order:
 * show the bound layout, record the band's address in LNTReData.MAC and in storage, show the
 * loading dialog, then power on, whose result goes to the activity's mHandler.
 */
package com.evvonix.rechargelibrary;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.evvonix.rechargelibrary.util.CPResourceUtil;
import com.evvonix.rechargelibrary.util.LNTReData;
import com.evvonix.rechargelibrary.util.PowerUtil;
import com.evvonix.rechargelibrary.view.DialogListener;

/**
 * Positive confirms the found band: starts the animation, stores its MAC and powers it on;
 * negative searches again with no MAC.
 */
class RebindDialogListener implements DialogListener {
	
	final UnbindDialogListener parent;

	RebindDialogListener(UnbindDialogListener outer) {
		this.parent = outer;
	}

	@Override
	public void positive(Object... obj) {
		// The image view is found by the resource name sh_img_shouhuan at run time. Its background
		// is cast to AnimationDrawable so the band animation plays while power-on runs.
		AnimationDrawable animationDrawable2 = (AnimationDrawable) parent.outer.activity
				.findViewById(
						parent.outer.activity.getResources().getIdentifier(
								"sh_img_shouhuan", "id",
								parent.outer.activity.getPackageName()))
				.getBackground();
		animationDrawable2.start();
		// The button layout and relieve_bundle are shown and btn_sh_layout is hidden before the
		// address is read.
		parent.outer.activity.btn_layout.setVisibility(View.VISIBLE);
		parent.outer.activity.relieve_bundle
				.setVisibility(View.VISIBLE);
		parent.outer.activity.btn_sh_layout.setVisibility(View.GONE);
		// Assumes LNTReData.device was set by the scan callback; null here throws.
		LNTReData.MAC = LNTReData.device.getAddress().trim();
		parent.outer.activity.text_mac.setText("MAC: "
				+ LNTReData.MAC);
		// Persisting the MAC lets a later search target this band directly.
		LNTReData.putString("mac", LNTReData.MAC);
		String power_on = parent.outer.activity.getResources()
				.getString(
						CPResourceUtil.getStringId(parent.outer.activity,
								"lntsdk_now_loading"));
		parent.outer.activity.connectTypeDialogShow(power_on);
		// This is the same PowerUtil.PowerOn call that RechargeFlowHandler makes, here with the
		// connection activity, its mHandler and its activity field.
		PowerUtil.PowerOn(parent.outer.activity,
				parent.outer.activity.mHandler,
				parent.outer.activity.activity);
	}

	@Override
	public void negative() {
		//重新连接手环的按钮操作
		parent.outer.activity.findDevice("");
	}
}
