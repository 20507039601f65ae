/*
 * Checked exception for the library's internal errors; it carries only a message text.
 */
package cn.symenia.quinticble;

/**
 * Failure inside the library: Bluetooth off or busy, no band found, a lost link, a refused or
 * unanswered command. Callers see it wrapped in QuinticException.
 */
final class BandException extends Exception {
    BandException(String message) {
        super(message);
    }
}
