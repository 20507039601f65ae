/*
 * Holds the BalanceVoidCallback passed in at construction in a final field that stays fixed for
 * the object's lifetime.
 */
package com.evvonix.rechargelibrary.impl;

/**
 * Its run body is empty, so an error changes nothing on the UI.
 */
class BalanceLedFlashErrorRunnable implements Runnable{

    /**
     * Assigned once by the constructor and never changed.
     */
    final BalanceVoidCallback callback;
    BalanceLedFlashErrorRunnable(BalanceVoidCallback callback){
        this.callback = callback;
    }

    @Override
    public void run() {
    }
}
