/*
 * Started by RecordBluetoothListener after it asks the adapter to enable Bluetooth. It loops on
 * isEnabled on its own thread. Once Bluetooth is on, it sends a BLUETOOTH_ISOPEN message to the
 * record's handler, so work continues on that handler's thread.
 */
package com.evvonix.rechargelibrary.impl;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Message;

import com.evvonix.rechargelibrary.util.Const;
import com.evvonix.rechargelibrary.util.LNTReData;

/**
 * Runs on its own thread because it blocks until Bluetooth is on.
 */
class RecordBluetoothEnableWaiter implements Runnable {
  final RecordBluetoothListener listener;
  
  private final Activity activity;
  
  RecordBluetoothEnableWaiter(RecordBluetoothListener listener, Activity activity) {
    this.listener = listener;
    this.activity = activity;
  }
  
  public void run() {
    // Requires the device to provide a Bluetooth adapter, or this throws.
    BluetoothAdapter bluetoothAdapter = ((BluetoothManager)this.activity.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    // Poll until Bluetooth has been switched on
    do
    {
      // The loop has no sleep and no timeout. It logs on every pass until isEnabled turns true and
      // never exits if Bluetooth stays off.
      LNTReData.LntLog("LNT", "isopen = " + bluetoothAdapter.isEnabled());
      LNTReData.LntLog("LNT", "isOpen = " + false);
    } while (!bluetoothAdapter.isEnabled());
    LNTReData.LntLog("LNT", "msg.what = 202");
    // The message carries only its what code, with no payload.
    Message message = new Message();
    // Code 209 is posted to the record handler once Bluetooth is enabled.
    message.what = Const.BLUETOOTH_ISOPEN;
    this.listener.record.handler.sendMessage(message);
  }
}
