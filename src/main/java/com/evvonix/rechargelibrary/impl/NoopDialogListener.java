/*
 * Dialog listener that ignores both buttons. The supplement it receives is stored but never read
 * by either method.
 */
package com.evvonix.rechargelibrary.impl;

import com.evvonix.rechargelibrary.view.DialogListener;

class NoopDialogListener implements DialogListener {

    final AddRecharge recharge;

    NoopDialogListener(AddRecharge recharge) {
        this.recharge = recharge;
    }

    @Override
    public void negative() {
    }

    @Override
    public void positive(Object... obj) {
    }
}
