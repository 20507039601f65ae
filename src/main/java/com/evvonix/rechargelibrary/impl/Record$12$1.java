package com.evvonix.rechargelibrary.impl;

import com.evvonix.rechargelibrary.util.LNTReData;

/**
 * Second-stage worker started only after power-on reported true.
 */
class Record$12$1 implements Runnable {
  final Record$12 task;
  
  private final int typeCode;
  
  Record$12$1(Record$12 task, int typeCode) {
    this.task = task;
    this.typeCode = typeCode;
  }
  
  public void run() {
    LNTReData.LntLog("LINK", "查询记录===== 开始查询");
    // Results are delivered through the record handler, tagged with the same type code.
    this.task.record.mConnectImplUtil.getBleRecord(this.task.record.handler, this.typeCode);
  }
}
