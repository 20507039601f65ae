/*
 * Quintic scan callback that moves results onto the UI thread. A found device is stored in
 * LNTReData.device and RecordDeviceFoundRunnable is posted. An error posts
 * RecordConnectTimeoutRunnable. Both posted tasks reach the record and context through this
 * object.
 */
package com.evvonix.rechargelibrary.impl;

import android.content.Context;

import cn.symenia.quinticble.QuinticCallback;
import cn.symenia.quinticble.QuinticDevice;
import cn.symenia.quinticble.QuinticException;

import com.evvonix.rechargelibrary.util.LNTReData;

/**
 * Scan callback; it may arrive off the UI thread, so dialog work is posted to the activity.
 */
class RecordDeviceCallback extends QuinticCallback<QuinticDevice> {
  final Record record;
  
  private final Context context;
  
  RecordDeviceCallback(Record record, Context context) {
    this.record = record;
    this.context = context;
  }
  
  public void onComplete(QuinticDevice device) {
    // The superclass hook runs before anything is stored or posted.
    super.onComplete(device);
    // With no activity the result is dropped, and LNTReData.device stays unchanged.
    if (this.record.activity != null)
    {
      // Set before posting so that the posted Runnable reads this device.
      LNTReData.device = device;
      // runOnUiThread runs the task at once if already on the UI thread; otherwise it queues the
      // task.
      this.record.activity.runOnUiThread(new RecordDeviceFoundRunnable(this, this.context));
    }
  }
  
  public void onError(QuinticException exception) {
    super.onError(exception);
    // Errors are also ignored when there is no activity.
    if (this.record.activity != null) {
      this.record.activity.runOnUiThread(new RecordConnectTimeoutRunnable(this, this.context));
    }
  }
}
