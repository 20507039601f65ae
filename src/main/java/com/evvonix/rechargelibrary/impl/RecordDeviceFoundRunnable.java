/*
 * Branches on record.MAC. An empty MAC leads to led_show and the lit prompt, whose answer goes to
 * RecordBandLitListener. Otherwise it shows the wait dialog, saves the found address in LNTReData
 * and under the "mac" key, and starts power-on with record.handler.
 */
package com.evvonix.rechargelibrary.impl;

import android.content.Context;
import android.text.TextUtils;

import com.evvonix.rechargelibrary.util.LNTReData;
import com.evvonix.rechargelibrary.util.PowerUtil;

/**
 * Runs on the UI thread after a successful scan.
 */
class RecordDeviceFoundRunnable implements Runnable {
  final RecordDeviceCallback callback;
  
  private final Context context;
  
  RecordDeviceFoundRunnable(RecordDeviceCallback callback, Context context) {
    this.callback = callback;
    this.context = context;
  }
  
  public void run() {
    // With no known MAC the user confirms the band is lit before power-on.
    if (TextUtils.isEmpty(this.callback.record.MAC)) {
      // led_show gets LNTReData.device, which RecordDeviceCallback sets just before posting this
      // task.
      this.callback.record.led_show(this.callback.record.activity, LNTReData.device);
      this.callback.record.mDialogWaitDismiss();
      this.callback.record.mDialogShConnect.setDialogListener(new RecordBandLitListener(this, this.context));
      this.callback.record.mDialogShConnect.setDialogText("您的手环是否已经点亮?");
      this.callback.record.mDialogShConnect.show();
      // Returning here leaves power-on to the yes answer handled by RecordBandLitListener.
      return;
    }
    this.callback.record.mDialogWait.setTips("正在查询请稍候...");
    this.callback.record.mDialogWaitShow();
    // The address is trimmed before it is stored under "mac".
    LNTReData.MAC = LNTReData.device.getAddress().trim();
    LNTReData.putString("mac", LNTReData.MAC);
    PowerUtil.PowerOn(this.context, this.callback.record.handler, this.callback.record.activity);
  }
}
