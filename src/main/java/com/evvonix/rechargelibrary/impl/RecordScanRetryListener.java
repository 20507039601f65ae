/*
 * Answers the retry prompt. Declining dismisses the wait dialog and reports failure through the
 * record's callback. Accepting calls findDevice again with the stored MAC and the Context that
 * RecordScanErrorRunnable passed in.
 */
package com.evvonix.rechargelibrary.impl;

import android.content.Context;

import com.evvonix.rechargelibrary.view.DialogListener;

/**
 * Reply to the connection-timeout retry prompt.
 */
class RecordScanRetryListener implements DialogListener {
  /**
   * The record is reached through task.handler.record.
   */
  final RecordScanErrorRunnable task;
  
  private final Context context;
  
  RecordScanRetryListener(RecordScanErrorRunnable task, Context context) {
    this.task = task;
    this.context = context;
  }
  
  public void negative() {
    // Declining ends the flow; recordCallback must be non-null here, unlike in some other
    // handlers.
    this.task.handler.record.mDialogWaitDismiss();
    this.task.handler.record.recordCallback.onFail("手环连接失败");
  }
  
  public void positive(Object... args) {
    // Retrying searches again for the last MAC.
    this.task.handler.record.findDevice(this.context, this.task.handler.record.MAC);
  }
}
