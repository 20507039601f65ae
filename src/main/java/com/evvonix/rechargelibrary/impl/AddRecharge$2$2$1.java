package com.evvonix.rechargelibrary.impl;

import android.content.Context;

import com.evvonix.rechargelibrary.view.DialogListener;

/**
 * Answers the retry prompt shown after a connection timeout.
 */
class AddRecharge$2$2$1 implements DialogListener {
	final AddRecharge$2$2 outer;
	private final Context context;

	AddRecharge$2$2$1(final AddRecharge$2$2 outer, final Context context) {
		this.outer = outer;
		this.context = context;
	}

	@Override
	public void negative() {
		outer.outer.outer.mDialogWaitDismiss();
	}

	@Override
	public void positive(Object... args) {
		// Retry uses the saved MAC rather than a new search.
		outer.outer.outer.findDevice(context,
				outer.outer.outer.MAC);
	}
}
