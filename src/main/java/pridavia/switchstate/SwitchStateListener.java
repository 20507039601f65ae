/*
 * Listener for a switch being turned on or off.
 */
package pridavia.switchstate;

public interface SwitchStateListener
{
    void onBind();
    void onUnbind();
}
