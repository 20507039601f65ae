/*
 * Answers the prompt that NfcWatchHandler raises after a watch connection fails, using the
 * handler's activity for the dialogs and the retry.
 */
package com.evvonix.rechargelibrary;

import com.evvonix.rechargelibrary.util.CPResourceUtil;
import com.evvonix.rechargelibrary.util.LNTReData;
import com.evvonix.rechargelibrary.util.WatchUtil;
import com.evvonix.rechargelibrary.view.DialogListener;

/**
 * Dialog callbacks for the failed-watch-connection prompt: positive shows the connecting dialog
 * and retries, negative abandons the session.
 */
class WatchConnectFailDialogListener implements DialogListener {

	final NfcWatchHandler handler;

	@Override
	public void positive(Object... obj) {
		// The connecting dialog is shown before connectWatch so the wait is visible. The retry
		// reports its outcome to activity.mHandler.
		handler.activity.connectTypeDialogShow(handler.activity.getString(
				CPResourceUtil.getStringId(
						handler.activity.getApplicationContext(), "lntsdk_now_connection_sh")));
		WatchUtil.connectWatch(handler.activity,
				handler.activity.mHandler);
	}

	WatchConnectFailDialogListener(NfcWatchHandler handler) {
		this.handler = handler;
	}

	@Override
	public void negative() {
		// Clear the shared business before finishing so no later screen reuses it.
		LNTReData.business = null;
		handler.activity.finish();

	}
}
