package com.evvonix.rechargelibrary.impl;

/**
 * Its run body is empty, so progress changes nothing on the UI.
 */
class BalanceVoidCallbackRunnable3 implements Runnable{

    final BalanceVoidCallback callback;
    BalanceVoidCallbackRunnable3(BalanceVoidCallback callback){
        this.callback = callback;
    }

    @Override
    public void run() {
    }
}
