/*
 * Shows the retry prompt on the record's shared connect dialog after a scan fails, and passes the
 * same Context to RecordScanRetryListener so a retry can search again.
 */
package com.evvonix.rechargelibrary.impl;

import android.content.Context;

/**
 * Shown on the UI thread after a scan error.
 */
class RecordScanErrorRunnable implements Runnable {
  final RecordPowerOnFailHandler handler;
  
  private final Context context;
  
  RecordScanErrorRunnable(RecordPowerOnFailHandler handler, Context context) {
    this.handler = handler;
    this.context = context;
  }
  
  public void run() {
    // The wait dialog is dismissed first so the retry prompt is not hidden behind it.
    this.handler.record.mDialogWaitDismiss();
    this.handler.record.mDialogShConnect.setDialogText("连接超时是否重新连接?");
    // Each run makes a new listener that holds this runnable, which is how the listener reaches
    // the handler's record.
    this.handler.record.mDialogShConnect.setDialogListener(new RecordScanRetryListener(this, this.context));
    this.handler.record.mDialogShConnect.show();
  }
}
