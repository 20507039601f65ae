/*
 * Holds the BalanceVoidCallback passed in at construction in a final field that stays fixed for
 * the object's lifetime.
 */
package com.evvonix.rechargelibrary.impl;

/**
 * Its run body is empty, so progress changes nothing on the UI.
 */
class BalanceLedFlashProgressRunnable implements Runnable{

    /**
     * Assigned once by the constructor and never changed.
     */
    final BalanceVoidCallback callback;
    BalanceLedFlashProgressRunnable(BalanceVoidCallback callback){
        this.callback = callback;
    }

    @Override
    public void run() {
    }
}
