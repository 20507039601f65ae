/*
 * Listener set by RecordFoundQueryRunnable, reaching the record through that runnable's
 * RecordPowerOnFailHandler. Yes sets the wait tip, calls queryRecord, saves the device address and
 * starts power-on. No searches again.
 */
package com.evvonix.rechargelibrary.impl;

import android.content.Context;

import com.evvonix.rechargelibrary.util.LNTReData;
import com.evvonix.rechargelibrary.util.PowerUtil;
import com.evvonix.rechargelibrary.view.DialogListener;

/**
 * Answer to the "is your band lit" prompt shown when no MAC is known yet.
 */
class RecordFoundQueryLitListener implements DialogListener {
  final RecordFoundQueryRunnable task;
  
  private final Context context;
  
  RecordFoundQueryLitListener(RecordFoundQueryRunnable task, Context context) {
    this.task = task;
    this.context = context;
  }
  
  public void negative() {
    // Declining restarts the device search with an empty MAC.
    this.task.handler.record.findDevice(this.context, "");
  }
  
  public void positive(Object... args) {
    this.task.handler.record.mDialogWait.setTips("正在查询请稍候...");
    // This path calls queryRecord where RecordBandLitListener calls mDialogWaitShow.
    this.task.handler.record.queryRecord();
    // Requires LNTReData.device to be set beforehand, or getAddress throws.
    LNTReData.MAC = LNTReData.device.getAddress().trim();
    // The trimmed address is persisted under "mac" for later lookups.
    LNTReData.putString("mac", LNTReData.MAC);
    // Power-on gets record.handler and the activity to report through.
    PowerUtil.PowerOn(this.context, this.task.handler.record.handler, this.task.handler.record.activity);
  }
}
