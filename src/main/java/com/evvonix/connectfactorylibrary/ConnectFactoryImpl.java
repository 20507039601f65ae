/*
 * Describes the card-reader link that the connect factories return. connection reports through
 * ConnectReturnImpl, while the other calls return directly.
 */
package com.evvonix.connectfactorylibrary;

import android.content.Context;

/**
 * A link to a card reader device: connect to it by address, power its card on and off, and
 * exchange APDUs with the card. Results are Objects, Boolean for the state and power calls.
 */
public interface ConnectFactoryImpl {
    void connection(Context context, String mac, ConnectReturnImpl callback);

    Object getConnectState();

    Object powerOn();

    Object powerOff();

    /**
     * Sends one APDU and returns the card's response bytes.
     */
    byte[] transmit(byte[] apdu);

    Object closeConnection();
}
