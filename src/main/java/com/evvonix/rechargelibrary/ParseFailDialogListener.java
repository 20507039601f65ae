package com.evvonix.rechargelibrary;

import com.evvonix.rechargelibrary.view.DialogListener;

/**
 * No-op listener, subclassed anonymously in RechargeHandler for the card-mismatch dialog.
 */
class ParseFailDialogListener implements DialogListener{

	@Override
	public void positive(Object... objs) {
		
	}

	@Override
	public void negative() {
	}
}
