/*
 * Runs on a worker thread and calls powerOn on the shared connect factory. True starts
 * RecordBleQueryRunnable on another new thread. False sends a message to record.powerOnHandler.
 * The type code given at construction reaches both branches.
 */
package com.evvonix.rechargelibrary.impl;

import android.os.Message;

import com.evvonix.rechargelibrary.util.LNTReData;

/**
 * Power-on worker for a typed device; the type code travels on to the query or the failure
 * message.
 */
class RecordBlePowerOnRunnable implements Runnable {
  final Record record;
  
  private final int typeCode;
  
  RecordBlePowerOnRunnable(Record record, int typeCode) {
    this.record = record;
    this.typeCode = typeCode;
  }
  
  public void run() {
    // powerOn returns an Object, so null, true and false are three separate outcomes here.
    Object result = LNTReData.connectFactoryImpl.powerOn();
    LNTReData.LntLog("LINK", "查询记录 上电是否成功：" + result);
    // A null result sends nothing, so no callback fires for this attempt.
    if (result != null) {
      if (((Boolean)result).booleanValue()) {
        // The query gets a thread of its own, and this thread ends right after starting it.
        new Thread(new RecordBleQueryRunnable(this, this.typeCode)).start();
      } else {
        Message message = new Message();
        // The failure handler reads what to know which connection to close.
        message.what = this.typeCode;
        this.record.powerOnHandler.sendMessage(message);
      }
    }
  }
}
