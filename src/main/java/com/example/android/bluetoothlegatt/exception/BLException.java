/*
 * Base of the link exceptions; when a Bluetooth permission is missing, the wrapper puts the
 * SecurityException in as the cause.
 */
package com.example.android.bluetoothlegatt.exception;

/**
 * A failed operation on the Bluetooth LE link (scan, connect or send); the message says which.
 */
public class BLException extends Exception {

    public BLException(String message) {
        super(message);
    }

    public BLException(String message, Throwable cause) {
        super(message, cause);
    }
}
