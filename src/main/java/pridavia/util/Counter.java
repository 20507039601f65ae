/*
 * Exposes a process-wide static count that starts at zero and that this class never changes.
 */
package pridavia.util;

public class Counter {
    private static int count = 0;

    public static int getCount() {
        return count;
    }
}
