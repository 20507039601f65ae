package com.evvonix.rechargelibrary.impl;

import android.content.Context;

import com.evvonix.rechargelibrary.view.DialogListener;

/**
 * Reply to the scan-timeout retry prompt.
 */
class Record$5$2$1 implements DialogListener {
  final Record$5$2 task;
  
  private final Context context;
  
  Record$5$2$1(Record$5$2 task, Context context) {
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
