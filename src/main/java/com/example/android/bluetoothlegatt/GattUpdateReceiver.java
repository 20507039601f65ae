/*
 * Turns the wrapper's link broadcasts into provider state changes and handler messages, which is
 * how connect progress reaches the provider's users. Each action writes one state value through
 * setState, and most actions then send an empty message to mHandler when it is set. The connected
 * branch also stops scanning, and the disconnected branch closes the wrapper. The
 * services-discovered branch reads a status and a data flag from the intent and reports readiness
 * only when the flag is false.
 */
package com.example.android.bluetoothlegatt;

import android.bluetooth.BluetoothGatt;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.example.android.bluetoothlegatt.utils.OwnLog;

import java.text.SimpleDateFormat;
import java.util.Date;

// BroadcastReceiver 封装了回调
class GattUpdateReceiver extends BroadcastReceiver
{
    final BLEProvider provider;

    GattUpdateReceiver(final BLEProvider provider) {
        super();
        this.provider = provider;
    }

    /**
     * Maps each GATT broadcast action to a provider state (0 disconnected, 1 connected, 2 services
     * discovered, 3 connect failed, 4 connecting) and, where a handler is set, a handler message.
     */
    public void onReceive(final Context context, final Intent intent) {
        final String action = intent.getAction();
        // Defaults to 0, which equals BluetoothGatt.GATT_SUCCESS, so a discovery broadcast without
        // a status counts as successful.
        final int intExtra = intent.getIntExtra("com.example.bluetooth.le.EXTRA_STATUS", 0);
        // The data flag defaults to true, so a discovery broadcast without it never sends message
        // 22.
        final boolean booleanExtra = intent.getBooleanExtra("com.example.bluetooth.le.EXTRA_DATA", true);
        // Each literal below equals a BLEWapper ACTION_ constant; changing it on one side only
        // means that branch never runs.
        if ("com.example.bluetooth.le.ACTION_GATT_CONNECTED".equals(action)) {
            this.provider.setState(1);
            OwnLog.d(BLEProvider.TAG, ".....................connected(接收到连接成功的广播)......................");
            // Once connected, scanning stops at once with a zero delay.
            this.provider.stopScan(0L);
        }
        else if ("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED".equals(action)) {
            this.provider.setState(0);
            if (this.provider.mHandler != null) {
                this.provider.mHandler.sendEmptyMessage(BLEProvider.MSG_DISCONNECTED);
            }
            // The wrapper is closed after every disconnect, so the next connect has to start from
            // a new connection.
            this.provider.mBlEWapper.close();
            OwnLog.e(BLEProvider.TAG, ".....................disconnected................................" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        }
        else if ("com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED".equals(action)) {
            // Only a zero status counts as a successful discovery; any other status keeps the
            // current state.
            if (intExtra == BluetoothGatt.GATT_SUCCESS) {
                this.provider.setState(2);
                // count is incremented on every successful discovery broadcast, including those
                // that send no message.
                OwnLog.i(BLEProvider.TAG, "..........discovered....rec.." + this.provider.count++ + "..." + booleanExtra);
                if (this.provider.mHandler != null) {
                    // BLEWapper sends the discovery broadcast twice for a good link: first with
                    // the flag true once the characteristics are found, then with false once
                    // replies are switched on. Only the second one sends MSG_LINK_READY, although
                    // both set state 2.
                    if (!booleanExtra) {
                        this.provider.mHandler.sendEmptyMessage(BLEProvider.MSG_LINK_READY);
                        OwnLog.i(BLEProvider.TAG, ".....................discovered................................");
                    }
                }
            }
            else {
                // After a failed discovery the wrapper also sends a connect-failed broadcast, and
                // that sets state 3 in the branch below.
                OwnLog.e(BLEProvider.TAG, "Service discovery failed");
            }
        }
        else if ("com.example.bluetooth.le.ACTION_GATT_CONNECTED_FAILED".equals(action)) {
            // State 3 also arrives when a link is up but has no usable band service or
            // notification. In that case the wrapper then disconnects, and the later disconnected
            // broadcast sets state 0.
            this.provider.setState(3);
            if (this.provider.mHandler != null) {
                this.provider.mHandler.sendEmptyMessage(BLEProvider.MSG_CONNECT_FAILED);
            }
            OwnLog.e(BLEProvider.TAG, ".....................connect failed................................");
        }
        else if ("com.example.bluetooth.le.ACTION_GATT_CONNECTING".equals(action)) {
            // The wrapper sends this as soon as a connect request is accepted, before any other
            // broadcast for that link.
            this.provider.setState(4);
            if (this.provider.mHandler != null) {
                this.provider.mHandler.sendEmptyMessage(BLEProvider.MSG_CONNECTING);
            }
            OwnLog.e(BLEProvider.TAG, ".....................connecting................................");
        }
        else if ("com.example.bluetooth.le.ACTION_DATA_NOTIFY".equals(action)) {}
    }
}
