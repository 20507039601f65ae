/*
 * Finds the Bluetooth device of the current or last connection through the device manager and
 * exposes its name and address, which are empty strings when nothing is connected.
 */
package pridavia.support;

import android.bluetooth.BluetoothDevice;

import com.tencent.tws.framework.common.BluetoothDeviceWraper;
import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.Device;

public class BluetoothDeviceUtil {

    public static BluetoothDevice getConnectedDevice(boolean isLinked) {
        Device dev;
        if (isLinked) {
            dev = DevMgr.getInstance().lastConnectedDev();
        } else {
            dev = DevMgr.getInstance().connectedDev();
        }

        if (dev == null) {
            return null;
        }
        // The manager's device must be a wrapper holding an Android BluetoothDevice; any other
        // type throws ClassCastException.
        return (BluetoothDevice)((BluetoothDeviceWraper) dev).deviceObj();
    }

    public static String getDeviceName() {
        String deviceName = "";
        BluetoothDevice btDevice = getConnectedDevice(false);
        if (btDevice != null) {
            // BluetoothDevice.getName can return null, so callers may still receive null here.
            deviceName = btDevice.getName();
        }
        return deviceName;
    }

    public static String getDeviceAddress() {
        String deviceAddress = "";
        BluetoothDevice btDevice = getConnectedDevice(false);
        if (btDevice != null) {
            deviceAddress = btDevice.getAddress();
        }
        return deviceAddress;
    }
}
