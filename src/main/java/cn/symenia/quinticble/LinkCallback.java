/*
 * Base class that BandLinkManager calls back into; BandDevice subclasses it anonymously for each
 * command.
 */
package cn.symenia.quinticble;

import android.bluetooth.BluetoothDevice;

/**
 * Receives the events of one search or link of the manager: connected, an error, and each reply
 * frame (header included, see CommandFrame). The methods do nothing here; subclasses override
 * what they need. They are called on Bluetooth or timer threads.
 */
abstract class LinkCallback {
    void onConnected(BluetoothDevice device) {
    }

    void onError(BandException error) {
    }

    void onReply(byte[] reply) {
    }
}
