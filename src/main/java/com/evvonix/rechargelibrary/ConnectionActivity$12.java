package com.evvonix.rechargelibrary;

import android.view.View;

/**
 * Search button; an empty MAC asks for a fresh scan.
 */
class ConnectionActivity$12 implements View.OnClickListener {

	final ConnectionActivity activity;

	ConnectionActivity$12(ConnectionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.findDevice("");
	}
}
