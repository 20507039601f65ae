package com.evvonix.rechargelibrary.impl;

/**
 * Its run body is empty, so an error changes nothing on the UI.
 */
class BalanceVoidCallbackRunnable2 implements Runnable{

    final BalanceVoidCallback callback;
    BalanceVoidCallbackRunnable2(BalanceVoidCallback callback){
        this.callback = callback;
    }

    @Override
    public void run() {
    }
}
