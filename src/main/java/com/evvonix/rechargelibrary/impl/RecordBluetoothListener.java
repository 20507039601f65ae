package com.evvonix.rechargelibrary.impl;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;

import com.evvonix.rechargelibrary.view.DialogListener;

/**
 * Reply to the prompt asking to turn Bluetooth on.
 */
class RecordBluetoothListener implements DialogListener {
  final Record record;
  
  private final Activity activity;
  
  private final BluetoothAdapter bluetoothAdapter;
  
  RecordBluetoothListener(Record record, BluetoothAdapter bluetoothAdapter, Activity activity) {
    this.record = record;
    this.bluetoothAdapter = bluetoothAdapter;
    this.activity = activity;
  }
  
  public void negative() {
    this.record.recordCallback.onFail("手环连接失败");
  }
  
  public void positive(Object... args) {
    this.record.mDialogWait.setTips("正在开启蓝牙...");
    this.record.mDialogWaitShow();
    // enable() only starts the switch-on, so the thread below waits for it; a refused switch-on
    // fails as the declined prompt does.
    if (!this.bluetoothAdapter.enable()) {
      this.record.mDialogWaitDismiss();
      negative();
      return;
    }
    // Polling is kept off the UI thread.
    new Thread(new RecordBluetoothEnableWaiter(this, this.activity)).start();
  }
}
