/*
 * Receives Bluetooth LE scan results and looks for one from the provider's current target MAC with
 * the expected scan-record bytes. On a match it stops the scan and posts a ScanConnectRunnable to
 * the main looper. The isRuning flag is shared with that Runnable, which raises it while its
 * connect runs and lowers it afterwards. This callback checks the flag, together with the provider
 * state, so it does not post a second connect for the same device.
 */
package com.example.android.bluetoothlegatt;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;

import com.example.android.bluetoothlegatt.exception.BLException;
import com.example.android.bluetoothlegatt.utils.OwnLog;

// 扫描到设备后，匹配目标设备并发起连接
class DeviceScanCallback implements BluetoothAdapter.LeScanCallback {
    /**
     * Written by ScanConnectRunnable on the main looper and read in onLeScan; it starts false, so
     * the first match can post a connect.
     */
    boolean isRuning;
    final BLEProvider provider;

    DeviceScanCallback(final BLEProvider provider) {
        this.provider = provider;
        isRuning = false;
    }

    /**
     * Connects only to the advertising device whose address equals the current target MAC.
     */
    public void onLeScan(final BluetoothDevice device, final int rssi, final byte[] scanRecord) {
        // With no target MAC every scan result is ignored.
        if ( provider.getCurrentDeviceMac() == null ){
            OwnLog.e(BLEProvider.TAG,"getCurrentDeviceMac() is NULL!!!!!!!!!!!!!!!!!!!!!!!!");
            return ;
        }


        OwnLog.e(BLEProvider.TAG,"【来自扫描】device address.........................." + device.getAddress());
        // Requires bytes 5 and 6 of the scan record to match before comparing addresses; a record
        // shorter than 7 bytes throws here.
        if ( scanRecord[5] == -31 && scanRecord[6] == (byte) 0xFE && device.getAddress().equals(provider.getCurrentDeviceMac())) {
            OwnLog.e(BLEProvider.TAG,"【来自扫描】my device address.........................." + device.getAddress());
            try {
                // The scan is stopped before the state check, so a matching result ends the scan
                // even when no connect is posted.
                provider.mBlEWapper.stopScan();
            } catch (final BLException e) {
                OwnLog.e(BLEProvider.TAG, e.getMessage());
            }
            // Skips the connect while connected, discovered or connecting, or while a posted
            // connect is still running.
            if (provider.state != 1 && provider.state != 2 && provider.state != 4 && !isRuning) {
                // The connect runs on the main looper, not on the scan callback thread.
                new Handler(Looper.getMainLooper()).post(new ScanConnectRunnable(this, rssi, device));
            }
        }
    }
}
