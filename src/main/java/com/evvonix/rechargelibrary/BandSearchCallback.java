/*
 * Callback of ConnectionActivity.findDevice's Quintic search. An error leads to
 * SearchTimeoutRunnable and a found device to BandFoundRunnable, both run on the UI thread.
 * activity.activity serves as the liveness check, since onDestroy sets it to null.
 */
package com.evvonix.rechargelibrary;

import cn.symenia.quinticble.QuinticCallback;
import cn.symenia.quinticble.QuinticDevice;
import cn.symenia.quinticble.QuinticException;

import com.evvonix.rechargelibrary.util.LNTReData;

/**
 * Search callback; results arrive off the UI thread, so screen work is posted with runOnUiThread.
 */
class BandSearchCallback extends QuinticCallback<QuinticDevice> {
	
	final ConnectionActivity activity;

	BandSearchCallback(ConnectionActivity connectionActivity) {
		this.activity = connectionActivity;
	}

	@Override
	public void onProgress(int progress) {
		// Only passes progress to the base class; nothing on screen changes.
		super.onProgress(progress);
	}
	
	@Override
	public void onError(QuinticException e) {
		super.onError(e);
		// Skipped when activity.activity is null, so a closed screen gets no dialog.
		if (this.activity.activity != null) {
			this.activity.runOnUiThread(new SearchTimeoutRunnable(this));
		}
	}

	@Override
	public void onComplete(QuinticDevice device) {
		// The base call runs first, whether or not the screen still exists.
		super.onComplete(device);
		if (this.activity.activity != null) {
			// Stored before posting, as the UI step reads LNTReData.device.
			LNTReData.device = device;
			this.activity.runOnUiThread(
					new BandFoundRunnable(this));
		}
	}
}
