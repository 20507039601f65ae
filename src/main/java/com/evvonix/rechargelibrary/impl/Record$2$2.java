package com.evvonix.rechargelibrary.impl;

import android.content.Context;

/**
 * Shown on the UI thread after a scan error.
 */
class Record$2$2 implements Runnable {
  final Record$2 handler;
  
  private final Context context;
  
  Record$2$2(Record$2 handler, Context context) {
    this.handler = handler;
    this.context = context;
  }
  
  public void run() {
    // The wait dialog is dismissed first so the retry prompt is not hidden behind it.
    this.handler.record.mDialogWaitDismiss();
    this.handler.record.mDialogShConnect.setDialogText("连接超时是否重新连接?");
    this.handler.record.mDialogShConnect.setDialogListener(new Record$2$2$1(this, this.context));
    this.handler.record.mDialogShConnect.show();
  }
}
