package com.evvonix.rechargelibrary.impl;

/**
 * Its run body is empty, so scheduling it has no effect.
 */
class BalanceBluetoothListenerRunnable2 implements Runnable{

    final BalanceBluetoothListener listener;
    BalanceBluetoothListenerRunnable2(BalanceBluetoothListener listener){
        this.listener = listener;
    }

    @Override
    public void run() {
    }
}
