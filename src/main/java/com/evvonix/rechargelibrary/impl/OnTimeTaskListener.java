/*
 * Listener for a timer: one method when it is cancelled, one when it fires with a recharge code.
 */
package com.evvonix.rechargelibrary.impl;

public interface OnTimeTaskListener {
    void onCancelTimerListener();

    void onTimerListener(int rechargeCode);
}
