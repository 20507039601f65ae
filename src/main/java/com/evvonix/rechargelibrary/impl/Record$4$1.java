package com.evvonix.rechargelibrary.impl;

import com.evvonix.rechargelibrary.view.DialogListener;

/**
 * Reply to the reconnect prompt after a failed typed connection.
 */
class Record$4$1 implements DialogListener {
  final Record$4 callback;
  
  private final int typeCode;
  
  Record$4$1(Record$4 callback, int typeCode) {
    this.callback = callback;
    this.typeCode = typeCode;
  }
  
  public void negative() {
    // Declining reports failure only when a callback is set.
    if (this.callback.record.recordCallback != null) {
      this.callback.record.recordCallback.onFail("连接手环失败");
    }
  }
  
  public void positive(Object... args) {
    // Accepting retries with the same type code.
    this.callback.record.connectBle(this.typeCode);
  }
}
