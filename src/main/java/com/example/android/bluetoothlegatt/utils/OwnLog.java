/*
 * Wraps android.util.Log so that one static flag can silence all output. String.valueOf turns a
 * null message into the text "null" before it reaches Log.
 */
package com.example.android.bluetoothlegatt.utils;

import android.util.Log;

/**
 * Log switch of the BLE link library.
 */
public class OwnLog {

    /**
     * Checked on every call, so a change takes effect for later calls.
     */
    public static boolean isOpen = true;

    public static void d(String tag, String msg) {
        if (isOpen) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (isOpen) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (isOpen) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (isOpen) {
            Log.e(tag, String.valueOf(msg), tr);
        }
    }
}
