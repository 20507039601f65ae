/*
 * Created by RecordPowerOnRunnable, it reaches the record through that runnable and asks
 * mConnectImplUtil for records, passing record.handler to receive them.
 */
package com.evvonix.rechargelibrary.impl;

import com.evvonix.rechargelibrary.util.LNTReData;

/**
 * Second-stage worker started only after power-on reported true.
 */
class RecordQueryRunnable implements Runnable {
  final RecordPowerOnRunnable task;
  
  RecordQueryRunnable(RecordPowerOnRunnable task) {
    this.task = task;
  }
  
  public void run() {
    LNTReData.LntLog("LINK", "查询记录===== 开始查询");
    // Results are delivered through the record handler as 308 or 309.
    this.task.record.mConnectImplUtil.getRecord(this.task.record.handler);
  }
}
