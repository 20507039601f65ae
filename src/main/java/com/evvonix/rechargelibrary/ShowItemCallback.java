/*
 * Global callback that, when onGlobal fires, passes the stored checkId to the activity list
 * adapter's onClickBCItem.
 */
package com.evvonix.rechargelibrary;

import com.evvonix.rechargelibrary.impl.GlobalCallBackLNT;

class ShowItemCallback implements GlobalCallBackLNT {

	private final RechargeActivity activity;
	/**
	 * Item id captured at construction and replayed each time onGlobal runs.
	 */
	private final int checkId;
	ShowItemCallback(final RechargeActivity activity, int checkId) {
		this.activity = activity;
		this.checkId = checkId;
	}
	
	@Override
	public void onGlobal() {
		activity.listViewAdapter.onClickBCItem(checkId);
	}

}
