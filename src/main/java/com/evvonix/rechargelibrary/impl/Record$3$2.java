package com.evvonix.rechargelibrary.impl;

/**
 * Placeholder Runnable; running it does nothing.
 */
class Record$3$2 implements Runnable {
  final Record$3 handler;
  
  Record$3$2(Record$3 handler) {
    this.handler = handler;
  }
  
  public void run() {}
}
