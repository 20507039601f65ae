/*
 * Wraps one BalanceBluetoothListener, which it stores once at construction in a final field that
 * is never reassigned.
 */
package com.evvonix.rechargelibrary.impl;

/**
 * Its run body is empty, so scheduling it has no effect.
 */
class BalanceBluetoothSecondNoopRunnable implements Runnable{

    /**
     * Set only by the constructor; run does not read it.
     */
    final BalanceBluetoothListener listener;
    BalanceBluetoothSecondNoopRunnable(BalanceBluetoothListener listener){
        this.listener = listener;
    }

    @Override
    public void run() {
    }
}
