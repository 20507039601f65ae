/*
 * Forwards taps on the search button to the owning ConnectionActivity, and always passes an empty
 * MAC to findDevice.
 */
package com.evvonix.rechargelibrary;

import android.view.View;

/**
 * Search button; an empty MAC asks for a fresh scan.
 */
class SearchClickListener implements View.OnClickListener {

	final ConnectionActivity activity;

	SearchClickListener(ConnectionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.findDevice("");
	}
}
