/*
 * Dialog listener whose positive button only closes the activity's connection-type dialog, while
 * the negative button does nothing.
 */
package com.evvonix.rechargelibrary;

import com.evvonix.rechargelibrary.view.DialogListener;

class DismissDialogListener implements DialogListener {

	private final RechargeActivity activity;
	
	DismissDialogListener(final RechargeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void positive(Object... objs) {
		activity.connectTypeDialogDismiss();
	}

	@Override
	public void negative() {
	}
}
