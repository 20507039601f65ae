/*
 * Keeps the RecordLedFlashCallback passed at construction in a final field; run changes no state.
 */
package com.evvonix.rechargelibrary.impl;

/**
 * Placeholder Runnable; running it does nothing.
 */
class RecordLedFlashProgressRunnable implements Runnable {
  final RecordLedFlashCallback callback;
  
  RecordLedFlashProgressRunnable(RecordLedFlashCallback callback) {
    this.callback = callback;
  }
  
  public void run() {}
}
