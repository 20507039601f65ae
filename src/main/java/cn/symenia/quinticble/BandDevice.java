/*
 * Turns each public band operation into one CommandFrame and hands it to BandLinkManager, which
 * connects if needed, writes the frame and answers through an anonymous LinkCallback. The reply's
 * 3-byte header is stripped, and result converts the rest according to a kind constant chosen by
 * the public method. This is how the serial and the firmware version both come from the same
 * device info command. Every failure, whether from the manager or from the band, reaches the
 * QuinticCallback through onError as a wrapped BandException.
 */
package cn.symenia.quinticble;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * A band found by the factory. Each call connects through the shared manager if the link to
 * this band is not up, sends one command and reports its reply; the link then stays up for the
 * next call until a search or a link to another band drops it. A call made while another is
 * running fails with "Band is busy". Without a manager every call fails.
 */
class BandDevice implements QuinticDevice {
    /**
     * Kind of result to build from a reply payload. NONE yields null, for the Void callbacks.
     */
    private static final int NONE = 0;
    private static final int SERIAL = 1;
    private static final int VERSION = 2;
    private static final int APDU = 3;

    private final BandLinkManager manager;
    private final BluetoothDevice device;

    /**
     * The context is not kept: the manager has its own.
     */
    BandDevice(BandLinkManager manager, Context context, BluetoothDevice device) {
        this.manager = manager;
        this.device = device;
    }

    @Override
    public String getAddress() {
        return device.getAddress();
    }

    @Override
    public void getSerial(QuinticCallback<String> callback) {
        send(new CommandFrame(BandCommands.DEVICE_INFO), callback, SERIAL);
    }

    @Override
    public void getFirmwareVersion(QuinticCallback<Integer> callback) {
        // Same command as getSerial; only the part of the reply taken differs.
        send(new CommandFrame(BandCommands.DEVICE_INFO), callback, VERSION);
    }

    @Override
    public void smartCardPowerOn(QuinticCallback<Void> callback) {
        send(new CommandFrame(BandCommands.CARD_POWER_ON), callback, NONE);
    }

    @Override
    public void smartCardPowerOff(QuinticCallback<Void> callback) {
        send(new CommandFrame(BandCommands.CARD_POWER_OFF), callback, NONE);
    }

    @Override
    public void smartCardTransmission(byte[] cmd, QuinticCallback<byte[]> callback) {
        send(new CommandFrame(BandCommands.APDU, cmd), callback, APDU);
    }

    @Override
    public void flashLed(QuinticCallback<Void> callback) {
        send(new CommandFrame(BandCommands.FLASH_LED), callback, NONE);
    }

    /**
     * Firmware version from the device info payload: bytes 2-3, big-endian.
     */
    int firmwareVersion(byte[] info) {
        // Example: info 00 01 02 0A gives (2 << 8) + 10 = 522. Fewer than four bytes gives 0.
        return info.length < 4 ? 0 : (BandCommands.unsigned(info[2]) << 8) + BandCommands.unsigned(info[3]);
    }

    /**
     * Serial from the device info payload: the bytes after the version, as ASCII.
     */
    String serial(byte[] info) {
        // Example: info 00 01 02 0A 41 42 gives the two characters after the version. Fewer than
        // four bytes gives the empty string.
        return info.length < 4 ? "" : new String(info, 4, info.length - 4, StandardCharsets.US_ASCII);
    }

    private <T> void send(final CommandFrame cmd, final QuinticCallback<T> callback, final int kind) {
        if (manager == null) {
            callback.onError(new QuinticException(new BandException("Bluetooth is not available")));
            return;
        }
        try {
            // When the link to this band is already up, connect calls onConnected at once on this
            // thread, so the command goes out before connect returns.
            manager.connect(device.getAddress(), new LinkCallback() {
                @Override
                void onConnected(BluetoothDevice device) {
                    super.onConnected(device);
                    try {
                        // A busy or unconnected link makes send throw. That error is passed to the
                        // caller's callback rather than thrown out of onConnected.
                        manager.send(cmd);
                    } catch (BandException e) {
                        callback.onError(new QuinticException(e));
                    }
                }

                @Override
                void onError(BandException e) {
                    super.onError(e);
                    callback.onError(new QuinticException(e));
                }

                @Override
                void onReply(byte[] reply) {
                    super.onReply(reply);
                    // The reply always holds at least its 3-byte header, because the manager waits
                    // for the header before it measures the frame. For example, 04 00 02 90 00
                    // leaves the payload 90 00.
                    callback.onComplete(BandDevice.this.<T>result(kind, Arrays.copyOfRange(reply, 3, reply.length)));
                }
            });
        } catch (BandException e) {
            // Reached when Bluetooth is off, the address is invalid, the band is busy or the
            // connection cannot start.
            callback.onError(new QuinticException(e));
        }
    }

    @SuppressWarnings("unchecked")
    private <T> T result(int kind, byte[] payload) {
        // The cast is unchecked. Each public method pairs its kind with a callback of the matching
        // type: SERIAL goes with String, VERSION with Integer and APDU with byte[].
        switch (kind) {
            case SERIAL:
                return (T) serial(payload);
            case VERSION:
                return (T) Integer.valueOf(firmwareVersion(payload));
            case APDU:
                return (T) payload;
            default:
                return null;
        }
    }
}
