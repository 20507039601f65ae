/*
 * Handles the confirm button of a connection dialog by restarting RechargeActivity's recharge
 * setup for the activity's current connection type. For NFC, the shared reader must reset first.
 * Cancelling does nothing.
 */
package com.evvonix.rechargelibrary;

import com.evvonix.rechargelibrary.util.LNTReData;
import com.evvonix.rechargelibrary.view.DialogListener;
import com.evvonix.rechargelibrary.impl.RechargeUtil;

class ConnectionDialogListener implements DialogListener {
	final RechargeActivity activity;


	ConnectionDialogListener(RechargeActivity activity){
		this.activity = activity;
	}

	@Override
	public void positive(Object... params) {
		if(activity.connection_type == RechargeUtil.BLUETOOTH){
			activity.rechargeInit();
		}
		else if(activity.connection_type == RechargeUtil.NFC){
			// NFC: close the reader after a successful reset, otherwise show the dialog again
			if(LNTReData.nfc.NfcReset()){
				LNTReData.nfc.nfcClose();
				activity.rechargeInit();
			}
			else
				activity.mDialogView.show();
		}
		else if(activity.connection_type == RechargeUtil.WATCH){
			activity.rechargeInit();
		}else if(activity.connection_type >= RechargeUtil.LINKLOVE){
			activity.rechargeInit();
		}
	}

	@Override
	public void negative() {

	}
}
