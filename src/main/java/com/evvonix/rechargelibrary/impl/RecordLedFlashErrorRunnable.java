/*
 * Keeps the RecordLedFlashCallback passed at construction in a final field; run changes no state.
 */
package com.evvonix.rechargelibrary.impl;

/**
 * Placeholder Runnable; running it does nothing.
 */
class RecordLedFlashErrorRunnable implements Runnable {
  final RecordLedFlashCallback callback;
  
  RecordLedFlashErrorRunnable(RecordLedFlashCallback callback) {
    this.callback = callback;
  }
  
  public void run() {}
}
