/*
 * Listener that RecordDeviceFoundRunnable attaches to the shared connect dialog when the record
 * has no MAC. It reaches the record through the runnable's RecordDeviceCallback. Yes shows the
 * wait dialog, saves the found device's trimmed address and starts power-on. No starts a new
 * search.
 */
package com.evvonix.rechargelibrary.impl;

import android.content.Context;

import com.evvonix.rechargelibrary.util.LNTReData;
import com.evvonix.rechargelibrary.util.PowerUtil;
import com.evvonix.rechargelibrary.view.DialogListener;

/**
 * Answer to the "is your band lit" prompt in the scan flow.
 */
class RecordBandLitListener implements DialogListener {
  final RecordDeviceFoundRunnable task;
  
  private final Context context;
  
  RecordBandLitListener(RecordDeviceFoundRunnable task, Context context) {
    this.task = task;
    this.context = context;
  }
  
  public void negative() {
    // Declining restarts the search with an empty MAC.
    this.task.callback.record.findDevice(this.context, "");
  }
  
  public void positive(Object... args) {
    // The tip text is set before the wait dialog is shown, so it opens with the query message.
    this.task.callback.record.mDialogWait.setTips("正在查询请稍候...");
    // This path shows the wait dialog instead of querying; querying follows power-on.
    this.task.callback.record.mDialogWaitShow();
    // LNTReData.device was set in onComplete before this ran.
    LNTReData.MAC = LNTReData.device.getAddress().trim();
    LNTReData.putString("mac", LNTReData.MAC);
    // record.handler and the activity are passed so power-on can report back to the record.
    PowerUtil.PowerOn(this.context, this.task.callback.record.handler, this.task.callback.record.activity);
  }
}
