/*
 * Keeps the RecordBlePowerOnFailHandler given at construction in a final field; run changes no
 * state.
 */
package com.evvonix.rechargelibrary.impl;

/**
 * Placeholder Runnable; running it does nothing.
 */
class RecordBleFailThirdNoopRunnable implements Runnable {
  final RecordBlePowerOnFailHandler handler;
  
  RecordBleFailThirdNoopRunnable(RecordBlePowerOnFailHandler handler) {
    this.handler = handler;
  }
  
  public void run() {}
}
