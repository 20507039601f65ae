/*
 * Exposes a global device state, starting at the idle value 0, through static getters.
 */
package pridavia.support;

public class DeviceState {

    public static int STATE_IDLE = 0;
    public static int STATE_ACTIVE = 1;

    private static int currentState = STATE_IDLE;

    public static int getCurrentState() {
        return currentState;
    }

    public static int getIdleState() {
        return STATE_IDLE;
    }

}
