/*
 * Keeps the RecordBlePowerOnFailHandler given at construction in a final field; run changes no
 * state.
 */
package com.evvonix.rechargelibrary.impl;

/**
 * Placeholder Runnable; running it does nothing.
 */
class RecordBleFailFirstNoopRunnable implements Runnable {
  final RecordBlePowerOnFailHandler handler;
  
  RecordBleFailFirstNoopRunnable(RecordBlePowerOnFailHandler handler) {
    this.handler = handler;
  }
  
  public void run() {}
}
