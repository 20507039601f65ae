/*
 * Dialog listener whose positive and negative callbacks both ignore the press and its arguments.
 */
package com.evvonix.rechargelibrary;

import com.evvonix.rechargelibrary.view.DialogListener;

class EmptyDialogListener implements DialogListener {

	@Override
	public void positive(Object... objs) {
	}

	@Override
	public void negative() {
	}
}
