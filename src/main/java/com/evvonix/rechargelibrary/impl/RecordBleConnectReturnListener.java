/*
 * Listener that RecordBleConnectReturn puts on the shared connect dialog. It keeps that object's
 * type code, so yes reconnects that type and no reports failure.
 */
package com.evvonix.rechargelibrary.impl;

import com.evvonix.rechargelibrary.view.DialogListener;

/**
 * Reply to the reconnect prompt after a failed typed connection.
 */
class RecordBleConnectReturnListener implements DialogListener {
  final RecordBleConnectReturn callback;
  
  private final int typeCode;
  
  RecordBleConnectReturnListener(RecordBleConnectReturn callback, int typeCode) {
    this.callback = callback;
    // Fixed at construction, so every retry from this prompt uses the same type.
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
