/*
 * Dialog listener whose positive button posts an EmptyActivityEvent on the shared LNTEventBus and
 * then finishes the RechargeActivity; the negative button does nothing.
 */
package com.evvonix.rechargelibrary;

import com.evvonix.rechargelibrary.event.LNTEvent.EmptyActivityEvent;
import com.evvonix.rechargelibrary.event.LNTEventBus;
import com.evvonix.rechargelibrary.view.DialogListener;

class ExitDialogListener implements DialogListener {

	private final RechargeActivity activity;

	ExitDialogListener(final RechargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void negative() {
	}

	@Override
	public void positive(Object... objs) {
		LNTEventBus.getInstatnce().post(new EmptyActivityEvent());
		activity.finish();
	}
}
