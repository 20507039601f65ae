package cn.symenia.quinticble;

/**
 * Reported to callbacks when an operation fails; the message says why.
 */
public class QuinticException extends Exception {
    QuinticException(b cause) {
        super(cause.getMessage(), cause);
    }
}
