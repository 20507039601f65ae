/*
 * Hands out the bench page's card-reader link, which it gets from
 * ConnectBLEFactoryImpl.getInstance with the given context and a null second argument.
 */
package com.alvalin.lntconnect;

import android.content.Context;

import com.evvonix.connectfactorylibrary.ConnectFactoryImpl;
import com.example.android.bluetoothlegatt.ConnectBLEFactoryImpl;

/**
 * Connect factory of the bench page: the LinkLove band link, with a BLE provider of its own.
 */
class BenchConnectFactory {
    static ConnectFactoryImpl get(Context context) {
        return ConnectBLEFactoryImpl.getInstance(context, null);
    }
}
