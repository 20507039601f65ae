/*
 * Posted by BandSearchCallback.onComplete on the UI thread, after the found device has been stored
 * in LNTReData.device. It branches on ConnectionActivity.MAC, which connect() loaded from
 * preferences. An empty MAC hands the decision to BandFoundDialogListener through the shared
 * mDialogShConnect; otherwise the confirm steps run here at once.
 */
package com.evvonix.rechargelibrary;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;

import com.evvonix.rechargelibrary.util.CPResourceUtil;
import com.evvonix.rechargelibrary.util.LNTReData;
import com.evvonix.rechargelibrary.util.PowerUtil;

/**
 * UI-thread step after a band is found: with no saved MAC the user confirms first, otherwise it
 * powers on directly.
 */
class BandFoundRunnable implements Runnable {
	
	final BandSearchCallback outer;

	BandFoundRunnable(BandSearchCallback outer) {
		this.outer = outer;
	}

	@Override
	public void run() {
		// This checks the activity's MAC field, not LNTReData.MAC, which both branches write.
		if (TextUtils.isEmpty(outer.activity.MAC)) {
			// The LED is lit before the dialog so the user can tell which band was found.
			PowerUtil.led_show(outer.activity.activity,
					LNTReData.device);
			// The searching dialog opened by findDevice is dismissed so the confirm dialog is not
			// left under it.
			outer.activity.connectTypeDialogDismiss();
			// The listener has to be set before show, because mDialogShConnect is shared by
			// several flows and keeps the last listener set.
			outer.activity.mDialogShConnect
					.setDialogListener(new BandFoundDialogListener(this));
			String hint = outer.activity.getResources()
					.getString(
							CPResourceUtil.getStringId(outer.activity,
									"lntsdk_connection_hint"));
			outer.activity.mDialogShConnect.setDialogText(hint);
			outer.activity.mDialogShConnect.show();
		} else {
			AnimationDrawable animationDrawable2 = (AnimationDrawable) outer.activity
					.findViewById(
							outer.activity
									.getResources()
									.getIdentifier(
											"sh_img_shouhuan",
											"id",
											outer.activity
													.getPackageName()))
					.getBackground();
			// The background must be an AnimationDrawable, as in BandFoundDialogListener.
			animationDrawable2.start();
			outer.activity.btn_layout.setVisibility(View.VISIBLE);
			outer.activity.btn_sh_layout.setVisibility(View.GONE);
			outer.activity.relieve_bundle
					.setVisibility(View.VISIBLE);
			// With a known MAC the device address is stored again, keeping the saved value equal
			// to the connected band.
			LNTReData.MAC = LNTReData.device.getAddress().trim();
			outer.activity.text_mac.setText("MAC: "
					+ LNTReData.MAC);
			LNTReData.putString("mac", LNTReData.MAC);
			String power_on = outer.activity.getResources()
					.getString(
							CPResourceUtil.getStringId(outer.activity,
									"lntsdk_now_loading"));
			// The loading dialog stays up while PowerOn works; its replies go to mHandler, the
			// band power and query handler.
			outer.activity.connectTypeDialogShow(power_on);
			PowerUtil.PowerOn(outer.activity,
					outer.activity.mHandler,
					outer.activity.activity);
		}
	}
}
