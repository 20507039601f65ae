/*
 * Reports whether a click came within 500 ms of the previous call; every call resets the reference
 * time, so steady tapping keeps counting as rapid.
 */
package pridavia.support;

public class ClickThrottle {

    private static long lastClickTime = 0;

    public static boolean isRapidClick() {
        long currentTime = System.currentTimeMillis();
        boolean isRapid;
        if (currentTime - lastClickTime > 500) {
            isRapid = false;
            lastClickTime = currentTime;
        } else {
            isRapid = true;
            lastClickTime = currentTime;
        }
        return isRapid;
    }
}
