package com.evvonix.rechargelibrary.impl;

import android.content.Context;

/**
 * Shown on the UI thread after a scan error.
 */
class Record$5$2 implements Runnable {
  final Record$5 callback;
  
  private final Context context;
  
  Record$5$2(Record$5 callback, Context context) {
    this.callback = callback;
    this.context = context;
  }
  
  public void run() {
    // The wait dialog is dismissed so the retry prompt is visible.
    this.callback.record.mDialogWaitDismiss();
    this.callback.record.mDialogShConnect.setDialogText("连接超时是否重新连接?");
    this.callback.record.mDialogShConnect.setDialogListener(new Record$5$2$1(this, this.context));
    this.callback.record.mDialogShConnect.show();
  }
}
