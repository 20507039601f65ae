/*
 * Answers the reconnect prompt. Confirming searches for the device again, and declining only
 * closes the wait dialog.
 */
package com.evvonix.rechargelibrary.impl;

import android.content.Context;

import com.evvonix.rechargelibrary.view.DialogListener;

class RetryConnectListener implements DialogListener {

    final ConnectErrorRunnable parent;
    private final Context context;

    RetryConnectListener(ConnectErrorRunnable parent, Context context) {
        this.parent = parent;
        this.context = context;
    }

    @Override
    public void negative() {
        parent.callback.recharge.mDialogWaitDismiss();
    }

    @Override
    public void positive(Object... obj) {
        // findDevice gets the MAC as it stands, which can be empty, since ConnectSuccessRunnable
        // has a separate branch for an empty MAC.
        parent.callback.recharge.findDevice(context, parent.callback.recharge.MAC);
    }
}
