/*
 * Built from a RecordDeviceCallback after a scan error. It turns the shared connect dialog into a
 * reconnect prompt and passes the answer to RecordConnectRetryListener.
 */
package com.evvonix.rechargelibrary.impl;

import android.content.Context;

/**
 * Shown on the UI thread after a scan error.
 */
class RecordConnectTimeoutRunnable implements Runnable {
  final RecordDeviceCallback callback;
  
  private final Context context;
  
  RecordConnectTimeoutRunnable(RecordDeviceCallback callback, Context context) {
    this.callback = callback;
    this.context = context;
  }
  
  public void run() {
    // The wait dialog is dismissed so the retry prompt is visible.
    this.callback.record.mDialogWaitDismiss();
    this.callback.record.mDialogShConnect.setDialogText("连接超时是否重新连接?");
    // The listener is replaced before show, so this prompt's answer reaches the retry path and not
    // an earlier listener.
    this.callback.record.mDialogShConnect.setDialogListener(new RecordConnectRetryListener(this, this.context));
    this.callback.record.mDialogShConnect.show();
  }
}
