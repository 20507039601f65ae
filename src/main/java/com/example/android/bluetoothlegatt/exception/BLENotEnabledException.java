/*
 * Thrown by BLEWapper.init when an adapter exists but is switched off.
 */
package com.example.android.bluetoothlegatt.exception;

/**
 * Bluetooth is switched off.
 */
public class BLENotEnabledException extends BLException {

    public BLENotEnabledException(String message) {
        super(message);
    }
}
