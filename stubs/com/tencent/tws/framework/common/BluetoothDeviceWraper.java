/*
 * Stand-in for the host app's framework: a watch linked over Bluetooth.
 */
package com.tencent.tws.framework.common;

public class BluetoothDeviceWraper extends Device {
    private final Object device;

    public BluetoothDeviceWraper(Object device, CommandHandler link) {
        super(link);
        this.device = device;
    }

    /** The android.bluetooth.BluetoothDevice of the watch. */
    public Object deviceObj() {
        return device;
    }
}
