/*
 * Builds QuinticDevice objects over Bluetooth LE through one shared BandLinkManager. The factory
 * is a process-wide singleton that keeps the first context it receives and creates the manager
 * lazily on first use. Both findDevice forms report progress 10, open a link either by searching
 * or by connecting to a given mac, report 60 once connected, then send a DEVICE_INFO command
 * frame. Bytes 3 and 4 of the reply give a device type that createDevice turns into a device
 * class, after which the manager is released and onComplete is called. Every BandException is
 * wrapped in a QuinticException and passed to onError.
 */
package cn.symenia.quinticble;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

public class QuinticDeviceFactory {
    /**
     * Single shared instance, created on the first getInstance call.
     */
    private static QuinticDeviceFactory instance;
    private Context context;
    /**
     * Package-visible and shared with every device createDevice builds; stays null until
     * getManager first needs it.
     */
    BandLinkManager manager;

    private QuinticDeviceFactory(Context context) {
        this.context = context;
    }

    /**
     * Only the first call's context is stored; later calls return the same factory and ignore
     * their argument.
     */
    public static QuinticDeviceFactory getInstance(Context context) {
        if (instance == null) {
            instance = new QuinticDeviceFactory(context);
        }
        return instance;
    }

    /**
     * 停止搜索，消耗资源，搜索到elements 停
     */
    public void abort() {
        try {
            // Creating the manager can itself throw, so a failure here is only printed and the
            // caller is not told.
            getManager().abortScan();
        } catch (BandException e) {
            e.printStackTrace();
        }
    }

    /**
     * Find device,including scanning and connect.
     *
     * @param callback Will receive progress update and the result, the result has two situations:
     *                 one is not an IDENTIFIED device in its bonded devices.
     *                 The other is whatever the result, you must disconnect the connection before
     *                 sending another command.
     */
    public void findDevice(final QuinticCallback<QuinticDevice> callback) {
        try {
            // Progress is reported before the manager is obtained, so a caller sees 10 even when
            // getManager fails right after.
            callback.onProgress(10);
            final BandLinkManager manager = getManager();
            // The anonymous callback keeps the connected device between onConnected and onReply,
            // so each lookup needs its own listener instance.
            manager.search(new LinkCallback() {
                private BluetoothDevice device;
                private QuinticDevice result;

                @Override
                public final void onConnected(BluetoothDevice device) {
                    super.onConnected(device);
                    callback.onProgress(60);
                    // Saved so onReply, which only receives bytes, can pass the connected device
                    // to createDevice.
                    this.device = device;
                    // A send failure is reported through onError instead of being thrown out of
                    // the link callback.
                    try {
                        //连接成功，发送获取设备信息命令
                        manager.send(new CommandFrame(BandCommands.DEVICE_INFO));
                    } catch (BandException e) {
                        callback.onError(new QuinticException(e));
                    }
                }

                @Override
                public final void onError(BandException e) {
                    super.onError(e);
                    // Link errors during search or connect are rewrapped so the caller only has to
                    // handle QuinticException.
                    callback.onError(new QuinticException(e));
                }

                @Override
                public final void onReply(byte[] bytes) {
                    super.onReply(bytes);
                    // Bytes 3 and 4 form a big-endian 16-bit type: each goes through
                    // BandCommands.unsigned and the first is shifted left by 8. For example, if
                    // they give 0x00 and 0x72, the type is 0 * 256 + 114 = 114, which createDevice
                    // maps to HexSerialBandDevice. A reply shorter than five bytes throws
                    // ArrayIndexOutOfBoundsException here.
                    int deviceType = (BandCommands.unsigned(bytes[3]) << 8) + BandCommands.unsigned(bytes[4]);
                    result = createDevice(device, deviceType);
                    // Release comes before onComplete, so the caller receives its device after the
                    // manager has been released.
                    manager.release();
                    callback.onComplete(result);
                }
            });
        } catch (BandException e) {
            // Reached when getManager fails, before any link callback has been registered.
            callback.onError(new QuinticException(e));
        }
    }

    /**
     * Find device, but not scan.
     *
     * @param mac Mac address of you want to connect.
     * @param callback Will receive progress update result, the result has two situations:
     *                 one is not an IDENTIFIED device in its bonded devices.
     *                 The other is whatever the result, you must disconnect the connection before
     *                 sending another command.
     */
    public void findDevice(String mac, final QuinticCallback<QuinticDevice> callback) {
        try {
            callback.onProgress(10);
            final BandLinkManager manager = getManager();
            // Same flow as the scanning form, except the link is opened straight to the given mac.
            manager.connect(mac, new LinkCallback() {
                private BluetoothDevice device;
                private QuinticDevice result;

                @Override
                public final void onConnected(BluetoothDevice device) {
                    super.onConnected(device);
                    callback.onProgress(60);
                    this.device = device;
                    try {
                        //连接成功，发送获取设备信息命令
                        manager.send(new CommandFrame(BandCommands.DEVICE_INFO));
                    } catch (BandException e) {
                        callback.onError(new QuinticException(e));
                    }
                }

                @Override
                public final void onError(BandException e) {
                    super.onError(e);
                    callback.onError(new QuinticException(e));
                }

                @Override
                public final void onReply(byte[] bytes) {
                    super.onReply(bytes);
                    // Same decoding as in the scanning form: bytes 3 and 4 give the type.
                    int deviceType = (BandCommands.unsigned(bytes[3]) << 8) + BandCommands.unsigned(bytes[4]);
                    result = createDevice(device, deviceType);
                    manager.release();
                    callback.onComplete(result);
                }
            });
        } catch (BandException e) {
            callback.onError(new QuinticException(e));
        }
    }

    /**
     * Scan present around device
     * @param callback Callback to receive the result
     */
    public void startScanDevice(QuinticScanCallback callback) {
        try {
            // Scan results and the stop notice go straight to the caller's QuinticScanCallback; a
            // BandException from creating the manager or starting the scan is reported here via
            // onError.
            getManager().startScan(callback);
        } catch (BandException e) {
            callback.onError(new QuinticException(e));
        }
    }

    /**
     * Types 112 to 117 (0x70 to 0x75) map to HexSerialBandDevice, and any other value maps to
     * BandDevice.
     */
    final QuinticDevice createDevice(BluetoothDevice device, int deviceType) {
        QuinticDevice result;
        switch (deviceType) {
            case 112:   // 0x70
                try {
                    // All six hex-serial cases do the same thing; if the manager cannot be created
                    // the device is still built, with a null manager.
                    result = new HexSerialBandDevice(getManager(), context, device);
                } catch (BandException e) {
                    result = new HexSerialBandDevice(null, context, device);
                }
                break;
            case 113:    // 0x71
                try {
                    result = new HexSerialBandDevice(getManager(), context, device);
                } catch (BandException e) {
                    result = new HexSerialBandDevice(null, context, device);
                }
                break;
            case 114:    // 0x72
                try {
                    result = new HexSerialBandDevice(getManager(), context, device);
                } catch (BandException e) {
                    result = new HexSerialBandDevice(null, context, device);
                }
                break;
            case 115:    //0x73
                try {
                    result = new HexSerialBandDevice(getManager(), context, device);
                } catch (BandException e) {
                    result = new HexSerialBandDevice(null, context, device);
                }
                break;
            case 116:    //0x74
                try {
                    result = new HexSerialBandDevice(getManager(), context, device);
                } catch (BandException e) {
                    result = new HexSerialBandDevice(null, context, device);
                }
                break;
            case 117:    //0x75
                try {
                    result = new HexSerialBandDevice(getManager(), context, device);
                } catch (BandException e) {
                    result = new HexSerialBandDevice(null, context, device);
                }
                break;

            default:
                try {
                    // Same null-manager fallback as the hex-serial cases.
                    result = new BandDevice(getManager(), context, device);
                } catch (BandException e) {
                    result = new BandDevice(null, context, device);
                }
                break;
        }
        // Every branch assigns result, so this never returns null.
        return result;

    }
    private BandLinkManager getManager() throws BandException {
        // Created once with three fixed UUID strings, then reused by every scan, connect and
        // created device.
        if (manager == null) {
            manager = new BandLinkManager(context, "0000cc01-0000-1000-8000-00805f9b34fb", "0000cd20-0000-1000-8000-00805f9b34fb",
                    "0000cd01-0000-1000-8000-00805f9b34fb");
        }
        return manager;
    }
}
