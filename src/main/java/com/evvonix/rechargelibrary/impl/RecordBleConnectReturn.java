/*
 * Receives the outcome of a connection attempt for one type code. On success it saves the MAC
 * under a per-type key and starts the record query for that type. On failure it asks the user
 * whether to reconnect. The type code is passed on to RecordBleConnectReturnListener, so a retry
 * targets the same type.
 */
package com.evvonix.rechargelibrary.impl;

import android.util.Log;

import com.evvonix.connectfactorylibrary.ConnectReturnImpl;
import com.evvonix.rechargelibrary.util.LNTReData;

/**
 * Result of a typed connection attempt.
 */
class RecordBleConnectReturn implements ConnectReturnImpl {
  final Record record;
  
  private final int typeCode;
  
  RecordBleConnectReturn(Record record, int typeCode) {
    this.record = record;
    this.typeCode = typeCode;
  }
  
  public void connectResult(boolean connected, String mac) {
    if (connected) {
      // Log only; it has no effect on the flow.
      Log.i("LINK", "=======查询记录  手环连接成功========");
      // The MAC is stored under a per-type key; for type code 3 the key is "3_mac".
      LNTReData.putString(this.typeCode + "_mac", mac);
      // Querying starts directly on success, without another dialog, for the same type.
      this.record.queryBleRecord(this.typeCode);
      return;
    }
    // On failure the wait dialog is closed before the reconnect prompt appears.
    this.record.mDialogWaitDismiss();
    this.record.mDialogShConnect.setDialogText("手环连接失败是否重连");
    // The listener gets the same type code this object was built with.
    this.record.mDialogShConnect.setDialogListener(new RecordBleConnectReturnListener(this, this.typeCode));
    this.record.mDialogShConnect.show();
  }
}
