/*
 * Calls powerOn on the shared connect factory. True starts RecordQueryRunnable on a new thread.
 * False sends an empty message to record.powerOn.
 */
package com.evvonix.rechargelibrary.impl;

import android.os.Message;

import com.evvonix.rechargelibrary.util.LNTReData;

/**
 * Runs on a worker thread, so the blocking power-on call stays off the UI thread.
 */
class RecordPowerOnRunnable implements Runnable {
  final Record record;
  
  RecordPowerOnRunnable(Record record) {
    this.record = record;
  }
  
  public void run() {
    // powerOn returns an Object, so null, true and false are three separate outcomes.
    Object result = LNTReData.connectFactoryImpl.powerOn();
    LNTReData.LntLog("LINK", "查询记录 上电是否成功：" + result);
    // A null result sends nothing, so no callback fires for this attempt.
    if (result != null) {
      if (((Boolean)result).booleanValue()) {
        // The query runs on its own thread, and this thread ends after starting it.
        new Thread(new RecordQueryRunnable(this)).start();
      } else {
        // A false result goes to the power-on failure handler; the message carries no code.
        Message message = new Message();
        this.record.powerOn.sendMessage(message);
      }
    }
  }
}
