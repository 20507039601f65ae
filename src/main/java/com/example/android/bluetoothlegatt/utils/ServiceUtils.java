/*
 * Sends one of two plain broadcasts naming this package, with one private helper doing the work
 * for both public methods. Nothing waits for a receiver, so the caller gets no sign that the other
 * side acted.
 */
package com.example.android.bluetoothlegatt.utils;

import android.content.Context;
import android.content.Intent;

/**
 * Asks the host app, which normally holds the BLE link to the band, to release it (before this
 * library connects) or to take it back (after this library has disconnected). Both are plain
 * broadcasts: the host registers a receiver for the two actions; EXTRA_PACKAGE names the asker.
 */
public class ServiceUtils {

    private static final String TAG = "ServiceUtils";

    public static final String ACTION_CLOSE_LINK_BLE = "com.example.android.bluetoothlegatt.action.CLOSE_LINK_BLE";
    public static final String ACTION_OPEN_LINK_BLE = "com.example.android.bluetoothlegatt.action.OPEN_LINK_BLE";
    public static final String EXTRA_PACKAGE = "com.example.android.bluetoothlegatt.extra.PACKAGE";

    /**
     * 请宿主断开它与手环的蓝牙连接
     */
    public static void CLOSE_LINK_BLE(Context context) {
        send(context, ACTION_CLOSE_LINK_BLE);
    }

    /**
     * 请宿主重新连接手环
     */
    public static void OPEN_LINK_BLE(Context context) {
        send(context, ACTION_OPEN_LINK_BLE);
    }

    /**
     * A null context is logged and the method returns, so callers need no null check. The intent
     * sets no package, so every receiver registered for the action gets it.
     */
    private static void send(Context context, String action) {
        if (context == null) {
            OwnLog.e(TAG, "no context, " + action + " not sent");
            return;
        }
        Intent intent = new Intent(action);
        intent.putExtra(EXTRA_PACKAGE, context.getPackageName());
        context.sendBroadcast(intent);
        OwnLog.i(TAG, "sent " + action);
    }
}
