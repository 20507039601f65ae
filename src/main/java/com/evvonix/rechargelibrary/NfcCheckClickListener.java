/*
 * Click listener that checks the card link before a recharge goes on. For NFC it resets and closes
 * the reader and then shows an error toast or queries the pay-control version, depending on
 * cardType. Bluetooth, watch, OMA, LINKLOVE and higher types go straight to that query.
 */
package com.evvonix.rechargelibrary;

import android.view.View;

import com.evvonix.rechargelibrary.util.LNTReData;
import com.evvonix.rechargelibrary.impl.RechargeUtil;

class NfcCheckClickListener implements View.OnClickListener {
	
	private final RechargeActivity activity;
	
	NfcCheckClickListener(final RechargeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View arg0) {
		if (activity.connection_type == RechargeUtil.NFC) {
			if (null != LNTReData.nfc) {
				if (LNTReData.nfc.NfcReset()) {
					LNTReData.nfc.nfcClose();
					// RechargeHandler sets cardType to "00" after a reader message and to "01"
					// when a card number arrives.
					if (LNTReData.cardType.equals("00")) {
						activity.showToast("lntsdk_nfc_error");
					} else {
						activity.queryPayControlVersion();
					}
				} else {
					// A failed reset, like a missing reader, shows mDialogView instead.
					activity.mDialogView.show();
				}
			} else {
				activity.mDialogView.show();
			}
		} else if (activity.connection_type == RechargeUtil.BLUETOOTH 
				|| activity.connection_type == RechargeUtil.WATCH
				|| activity.connection_type == RechargeUtil.OMA
				|| activity.connection_type == RechargeUtil.LINKLOVE 
				|| activity.connection_type > RechargeUtil.LINKLOVE) {
			activity.queryPayControlVersion();
		}
	}
}
