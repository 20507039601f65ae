/*
 * Single shared holder of one debug integer; it is volatile so other threads see new values, and
 * it reads 0 until set.
 */
package pridavia.debug;

/**
 * The debug value typed on the main screen's hidden debug field.
 */
public class DebugConfig {
    private static final DebugConfig INSTANCE = new DebugConfig();

    private volatile int debugValue;

    public static DebugConfig getInstance() {
        return INSTANCE;
    }

    public void setDebugValue(int debugValue) {
        this.debugValue = debugValue;
    }

    public int getDebugValue() {
        return debugValue;
    }
}
