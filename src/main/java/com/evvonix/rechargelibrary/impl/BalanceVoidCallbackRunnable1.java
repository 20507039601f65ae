package com.evvonix.rechargelibrary.impl;

/**
 * Its run body is empty, so completion changes nothing on the UI.
 */
class BalanceVoidCallbackRunnable1 implements Runnable{

    final BalanceVoidCallback callback;
    BalanceVoidCallbackRunnable1(BalanceVoidCallback callback){
        this.callback = callback;
    }

    @Override
    public void run() {
    }
}
