/*
 * Variant of BandDevice that changes only how the serial is read from the device info payload;
 * connection, commands and firmware version are inherited unchanged.
 */
package cn.symenia.quinticble;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

/**
 * A band of types 0x70 to 0x75. Same commands as BandDevice, but its device info carries the
 * serial of its secure element as raw bytes, given here as uppercase hex.
 */
final class HexSerialBandDevice extends BandDevice {
    HexSerialBandDevice(BandLinkManager manager, Context context, BluetoothDevice device) {
        super(manager, context, device);
    }

    @Override
    String serial(byte[] info) {
        StringBuilder serial = new StringBuilder();
        // Example: bytes 0A 1B after the version give 0A1B. Four bytes or fewer give an empty
        // string.
        for (int i = 4; i < info.length; i++) {
            serial.append(String.format("%02X", BandCommands.unsigned(info[i])));
        }
        return serial.toString();
    }
}
