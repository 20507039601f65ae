/*
 * Reaches the record through the RecordBlePowerOnRunnable that created it, then asks
 * mConnectImplUtil for the records of the type code that runnable passed on.
 */
package com.evvonix.rechargelibrary.impl;

import com.evvonix.rechargelibrary.util.LNTReData;

/**
 * Second-stage worker started only after power-on reported true.
 */
class RecordBleQueryRunnable implements Runnable {
  final RecordBlePowerOnRunnable task;
  
  private final int typeCode;
  
  RecordBleQueryRunnable(RecordBlePowerOnRunnable task, int typeCode) {
    this.task = task;
    this.typeCode = typeCode;
  }
  
  public void run() {
    // Log only, written before the blocking record request.
    LNTReData.LntLog("LINK", "查询记录===== 开始查询");
    // Results are delivered through the record handler, tagged with the same type code.
    this.task.record.mConnectImplUtil.getBleRecord(this.task.record.handler, this.typeCode);
  }
}
