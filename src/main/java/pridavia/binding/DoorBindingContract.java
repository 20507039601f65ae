/*
 * Presenter operations called by the door binding screen; the two documented ones back its main
 * and cancel buttons.
 */
package pridavia.binding;

/**
 * What the door binding screen asks of its presenter.
 */
public interface DoorBindingContract {
    /** The screen's main button: start, retry or finish, by the binding's state. */
    void bindSwitch();

    /** The screen's cancel. */
    void unbindSwitch();

    void startReading();

    void stopReading();

    void cancelPending();

    void finishPage();

    void onReset();
}
