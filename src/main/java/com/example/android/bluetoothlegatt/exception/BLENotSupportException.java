/*
 * Thrown by BLEWapper.init when there is no context, no LE feature or no adapter.
 */
package com.example.android.bluetoothlegatt.exception;

/**
 * The phone has no Bluetooth LE.
 */
public class BLENotSupportException extends BLException {

    public BLENotSupportException(String message) {
        super(message);
    }
}
