/*
 * Lets a caller supply only dismiss and backListener, because both DialogListener buttons default
 * to dismiss; RechargeFlowHandler uses it for its card-mismatch return dialogs.
 */
package com.evvonix.rechargelibrary;

import com.evvonix.rechargelibrary.view.DialogListener;

/**
 * Listener of a dialog that only closes; either button reports dismiss().
 */
interface OnDialogListener extends DialogListener {
	void dismiss();

	boolean backListener();

	@Override
	default void positive(Object... params) {
		dismiss();
	}

	@Override
	default void negative() {
		dismiss();
	}
}
