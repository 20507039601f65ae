/*
 * Quintic callback for an operation with no result value. Each event runs the superclass hook
 * first, then posts an empty Runnable to the UI thread of the activity given at construction. That
 * stored activity is used, not record.activity.
 */
package com.evvonix.rechargelibrary.impl;

import android.app.Activity;

import cn.symenia.quinticble.QuinticCallback;
import cn.symenia.quinticble.QuinticException;

/**
 * Callback whose completion, error and progress each post a Runnable that does nothing.
 */
class RecordLedFlashCallback extends QuinticCallback<Void> {
  final Record record;
  
  private final Activity activity;
  
  RecordLedFlashCallback(Record record, Activity activity) {
    this.record = record;
    this.activity = activity;
  }
  
  public void onComplete(Void result) {
    super.onComplete(result);
    // Requires a non-null activity, unlike the null-checked scan callback.
    this.activity.runOnUiThread(new RecordLedFlashCompleteRunnable(this));
  }
  
  public void onError(QuinticException exception) {
    super.onError(exception);
    // Errors are neither shown nor reported to recordCallback.
    this.activity.runOnUiThread(new RecordLedFlashErrorRunnable(this));
  }
  
  public void onProgress(int progress) {
    super.onProgress(progress);
    // Posts one empty task per progress update.
    this.activity.runOnUiThread(new RecordLedFlashProgressRunnable(this));
  }
}
