/*
 * Handles a power-on failure on the typed path. The message's what field holds a type code. It
 * closes the wait dialog, closes the connection for that type, then reports the failure to
 * recordCallback.
 */
package com.evvonix.rechargelibrary.impl;

import android.os.Handler;
import android.os.Message;

import com.evvonix.rechargelibrary.util.LNTReData;

/**
 * Power-on failure handler for the typed path.
 */
class RecordBlePowerOnFailHandler extends Handler {
  final Record record;
  
  /**
   * The no-argument Handler constructor binds to the creating thread's looper, so handleMessage
   * runs on that thread.
   */
  RecordBlePowerOnFailHandler(Record record) {
    this.record = record;
  }
  
  public void handleMessage(Message message) {
    LNTReData.LntLog("LINK", "查询记录===== 上电失败");
    this.record.mDialogWaitDismiss();
    // message.what carries the type code selecting which connection to close.
    this.record.mConnectImplUtil.closeConnect(this.record.context, message.what);
    // A null callback is tolerated here; the failure is then not reported.
    if (this.record.recordCallback != null) {
      this.record.recordCallback.onFail("上电失败");
    }
  }
}
