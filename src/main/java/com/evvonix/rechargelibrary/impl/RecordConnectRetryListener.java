/*
 * Listener that RecordConnectTimeoutRunnable puts on the shared connect dialog. It reaches the
 * record through that runnable's RecordDeviceCallback.
 */
package com.evvonix.rechargelibrary.impl;

import android.content.Context;

import com.evvonix.rechargelibrary.view.DialogListener;

/**
 * Reply to the scan-timeout retry prompt.
 */
class RecordConnectRetryListener implements DialogListener {
  final RecordConnectTimeoutRunnable task;
  
  private final Context context;
  
  RecordConnectRetryListener(RecordConnectTimeoutRunnable task, Context context) {
    this.task = task;
    this.context = context;
  }
  
  public void negative() {
    // Declining ends the flow; recordCallback must be non-null here.
    this.task.callback.record.mDialogWaitDismiss();
    this.task.callback.record.recordCallback.onFail("手环连接失败");
  }
  
  public void positive(Object... args) {
    // Retrying searches again for the last MAC.
    this.task.callback.record.findDevice(this.context, this.task.callback.record.MAC);
  }
}
