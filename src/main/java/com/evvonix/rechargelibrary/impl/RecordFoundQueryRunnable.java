/*
 * Reached through a RecordPowerOnFailHandler, it makes the same empty-MAC choice as
 * RecordDeviceFoundRunnable but calls queryRecord where that class shows the wait dialog. The lit
 * prompt's answer goes to RecordFoundQueryLitListener, whose yes repeats this class's non-empty
 * branch.
 */
package com.evvonix.rechargelibrary.impl;

import android.content.Context;
import android.text.TextUtils;

import com.evvonix.rechargelibrary.util.LNTReData;
import com.evvonix.rechargelibrary.util.PowerUtil;

/**
 * Runs on the UI thread because it touches dialogs.
 */
class RecordFoundQueryRunnable implements Runnable {
  final RecordPowerOnFailHandler handler;
  
  private final Context context;
  
  RecordFoundQueryRunnable(RecordPowerOnFailHandler handler, Context context) {
    this.handler = handler;
    this.context = context;
  }
  
  public void run() {
    // An empty MAC means the device was not previously known, so the user confirms the band is lit
    // before continuing.
    if (TextUtils.isEmpty(this.handler.record.MAC)) {
      // led_show receives LNTReData.device, so the device must be stored before this runs.
      this.handler.record.led_show(this.handler.record.activity, LNTReData.device);
      this.handler.record.mDialogWaitDismiss();
      this.handler.record.mDialogShConnect.setDialogListener(new RecordFoundQueryLitListener(this, this.context));
      this.handler.record.mDialogShConnect.setDialogText("您的手环是否已经点亮?");
      this.handler.record.mDialogShConnect.show();
      // Returning leaves the query and power-on to the listener's yes answer.
      return;
    }
    this.handler.record.mDialogWait.setTips("正在查询请稍候...");
    this.handler.record.queryRecord();
    // Requires LNTReData.device to be non-null here.
    LNTReData.MAC = LNTReData.device.getAddress().trim();
    LNTReData.putString("mac", LNTReData.MAC);
    // Power-on gets record.handler and the activity to report through.
    PowerUtil.PowerOn(this.context, this.handler.record.handler, this.handler.record.activity);
  }
}
