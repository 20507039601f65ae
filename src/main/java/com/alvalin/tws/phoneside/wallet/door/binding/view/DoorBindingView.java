/*
 * Callbacks the door binding presenter uses to move the screen between searching, binding, success
 * and failure states.
 */
package com.alvalin.tws.phoneside.wallet.door.binding.view;

/**
 * The door binding screen's states, as the presenter moves through them.
 */
public interface DoorBindingView {
    void showSearching();

    void hideSearching();

    void showBinding();

    void showBindSuccess();

    void showTimeout();

    void showSendTimeout();

    void showUnsupportedCard();
}
