/*
 * The single callback for the outcome of ConnectFactoryImpl.connection.
 */
package com.evvonix.connectfactorylibrary;

/**
 * Whether the link to the device at the address came up.
 */
public interface ConnectReturnImpl {
    void connectResult(boolean connected, String mac);
}
