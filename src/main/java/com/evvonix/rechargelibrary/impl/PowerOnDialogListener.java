/*
 * Handles a yes/no dialog for a Balance query: no rescans with an empty address, and yes connects,
 * stores the found device's address and powers it on.
 */
package com.evvonix.rechargelibrary.impl;

import android.content.Context;

import com.evvonix.rechargelibrary.util.LNTReData;
import com.evvonix.rechargelibrary.util.PowerUtil;
import com.evvonix.rechargelibrary.view.DialogListener;

class PowerOnDialogListener implements DialogListener
{
	private final Balance owner;
	private final Context context;
	PowerOnDialogListener(final Balance owner, final Context context)
	{
		this.owner = owner;
		this.context = context;
	}
	
	public void negative()
	{
		this.owner.findDevice(this.context, "");
	}
	
	public void positive(Object... param)
	{
		this.owner.mDialogWait.setTips("正在查询请稍候...");
		this.owner.connectLinkLove();
		// Needs LNTReData.device to be set; mac is the key queryBalance reads on the BLUETOOTH
		// path.
		LNTReData.MAC = LNTReData.device.getAddress().trim();
		LNTReData.putString("mac", LNTReData.MAC);
		PowerUtil.PowerOn(this.context, this.owner.handler, this.owner.activity);
	}
}
