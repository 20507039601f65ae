/*
 * Click listener that opens ConnectionActivity with the activity's current connection type in the
 * "connection_type" extra and then finishes the recharge screen.
 */
package com.evvonix.rechargelibrary;

import android.content.Intent;
import android.view.View;

class ConnectionClickListener implements View.OnClickListener {

	private final RechargeActivity activity;
	
	ConnectionClickListener(final RechargeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent(activity, ConnectionActivity.class);
        intent.putExtra("connection_type", activity.connection_type);
        activity.startActivity(intent);
        // Finishing here removes the recharge screen from the back stack.
        activity.finish();
	}
}
