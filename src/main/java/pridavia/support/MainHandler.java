/*
 * The work thread is created on the first getHandler call, under the class lock, and lives for the
 * rest of the process; every later call returns the same handler.
 */
package pridavia.support;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.Locale;

/**
 * The wallet's work thread, which runs posted jobs one after another (callers hop to the UI
 * thread themselves), and the display of amounts.
 */
public class MainHandler {
    private static Handler handler = null;

    public static synchronized Handler getHandler() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("wallet-work");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }

    /** An amount in fen as yuan with two decimals: 1234 is "12.34". */
    public static String formatAmount(long fen) {
        // Locale.ROOT keeps the decimal point a dot whatever the phone's language; a negative
        // amount keeps its sign, so -5 gives "-0.05".
        return String.format(Locale.ROOT, "%.2f", fen / 100.0);
    }

    /** The city a Lingnantong card is issued for, by its area code: Guangzhou, as the wallet has no city choice. */
    public static String getCityCode() {
        return "020";
    }
}
