/*
 * Runs the failure steps of a card transmission: log the error, show a long toast, power the card
 * off through PowerUtil.PowerOff and send TRANSMISSION_FAIL to the handler.
 */
package com.evvonix.rechargelibrary.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.symenia.quinticble.QuinticException;

class PowerUtilErrorRunnable implements Runnable {
	private final QuinticException ex;
	private final Activity activity;
	private final Context context;
	private final Handler handler;

	PowerUtilErrorRunnable(QuinticException ex,
						   Activity activity, Context context, Handler handler) {
		this.ex = ex;
		this.activity = activity;
		this.context = context;
		this.handler = handler;
	}

	/**
	 * Toast needs a thread with a Looper, so this runs on the UI thread, as Transmission's own
	 * error path does.
	 */
	public void run() {
		LNTReData.LntLog("LNT", "send error " + this.ex.getMessage());
		Toast.makeText(this.activity, "#2 过程失败" + this.ex.getMessage(),
				Toast.LENGTH_LONG).show();
		PowerUtil.PowerOff(this.context, this.handler, this.activity);
		Message localMessage = new Message();
		localMessage.what = Const.TRANSMISSION_FAIL;
		this.handler.sendMessage(localMessage);
	}
}
