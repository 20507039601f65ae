/*
 * Power-on failure handler for the link connection. It does not read the message. It closes the
 * wait dialog and the link, then reports failure to recordCallback.
 */
package com.evvonix.rechargelibrary.impl;

import android.os.Handler;
import android.os.Message;

import com.evvonix.rechargelibrary.util.LNTReData;

/**
 * Handles power-on failure for the untyped connection path.
 */
class RecordPowerOnFailHandler extends Handler {
  final Record record;
  
  /**
   * The no-argument Handler constructor binds to the creating thread's looper, so handleMessage
   * runs on that thread.
   */
  RecordPowerOnFailHandler(Record record) {
    this.record = record;
  }
  
  public void handleMessage(Message message) {
    LNTReData.LntLog("LINK", "查询记录===== 上电失败");
    this.record.mDialogWaitDismiss();
    // The link is closed before reporting, so the failure callback sees a closed connection.
    this.record.mConnectImplUtil.closeLinkLoveConnect(this.record.context);
    // recordCallback must be non-null here.
    this.record.recordCallback.onFail("上电失败");
  }
}
