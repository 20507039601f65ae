package com.evvonix.rechargelibrary.impl;

import android.app.Activity;

import cn.symenia.quinticble.QuinticCallback;
import cn.symenia.quinticble.QuinticException;

/**
 * Callback whose completion, error and progress each post a Runnable that does nothing.
 */
class Record$6 extends QuinticCallback<Void> {
  final Record record;
  
  private final Activity activity;
  
  Record$6(Record record, Activity activity) {
    this.record = record;
    this.activity = activity;
  }
  
  public void onComplete(Void result) {
    super.onComplete(result);
    // Requires a non-null activity, unlike the null-checked scan callback.
    this.activity.runOnUiThread(new Record$6$1(this));
  }
  
  public void onError(QuinticException exception) {
    super.onError(exception);
    this.activity.runOnUiThread(new Record$6$2(this));
  }
  
  public void onProgress(int progress) {
    super.onProgress(progress);
    // Posts one empty task per progress update.
    this.activity.runOnUiThread(new Record$6$3(this));
  }
}
