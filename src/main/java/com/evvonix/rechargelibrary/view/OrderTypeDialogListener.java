/*
 * Five callbacks with no arguments or results, for implementers to receive events.
 */
package com.evvonix.rechargelibrary.view;

public interface OrderTypeDialogListener {
    void linkLove();

    void watch();

    void oma();

    void rechargeSuccess();

    void orderPaySuccess();
}
