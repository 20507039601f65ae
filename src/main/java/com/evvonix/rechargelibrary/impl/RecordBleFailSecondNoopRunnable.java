/*
 * Keeps the RecordBlePowerOnFailHandler given at construction in a final field; run changes no
 * state.
 */
package com.evvonix.rechargelibrary.impl;

/**
 * Placeholder Runnable; running it does nothing.
 */
class RecordBleFailSecondNoopRunnable implements Runnable {
  final RecordBlePowerOnFailHandler handler;
  
  RecordBleFailSecondNoopRunnable(RecordBlePowerOnFailHandler handler) {
    this.handler = handler;
  }
  
  public void run() {}
}
