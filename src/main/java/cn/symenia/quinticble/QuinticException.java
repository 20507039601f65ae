/*
 * Wraps a BandException as a checked exception, keeping its message and cause.
 */
package cn.symenia.quinticble;

/**
 * Reported to callbacks when an operation fails; the message says why.
 */
public class QuinticException extends Exception {
    QuinticException(BandException cause) {
        super(cause.getMessage(), cause);
    }
}
