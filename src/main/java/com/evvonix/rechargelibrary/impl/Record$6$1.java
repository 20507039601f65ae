package com.evvonix.rechargelibrary.impl;

/**
 * Placeholder Runnable; running it does nothing.
 */
class Record$6$1 implements Runnable {
  final Record$6 callback;
  
  Record$6$1(Record$6 callback) {
    this.callback = callback;
  }
  
  public void run() {}
}
