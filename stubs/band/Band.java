/*
 * Stand-in for the Quintic band (a device, not rebuilt) that cn.symenia.quinticble reaches over
 * BLE, with a transit card (transitcard.TransitCard) inside it. It serves one GATT service with a
 * write and a notify characteristic, joins the command frames written to it (CMD LEN_HI LEN_LO
 * PAYLOAD, in pieces of at most 20 bytes) and answers each with one frame in notifications: device
 * info (type, firmware version, its card's id as serial), card power on and off, an APDU run on
 * its card, and a flash of its LED. A command it cannot do gets CMD|0x80 with an error code: 01 unknown
 * command, 02 card not powered. A phone's link to it is a BluetoothGattCallback put between the
 * phone's GATT and the app's callback; the events reach the app from the band's own thread, as a
 * BLE stack's do.
 */
package band;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;

import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import pridavia.util.HexUtils;
import transitcard.TransitCard;

public class Band {
    private static final UUID SERVICE = UUID.fromString("0000cc01-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY = UUID.fromString("0000cd01-0000-1000-8000-00805f9b34fb");
    private static final UUID WRITE = UUID.fromString("0000cd20-0000-1000-8000-00805f9b34fb");
    private static final UUID CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /** Device type 0x0071 and firmware 1.2, as the device info command answers them. */
    private static final byte[] INFO = {0x00, 0x71, 0x01, 0x02};

    private final TransitCard card;
    private final ExecutorService air = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "band");
        t.setDaemon(true);
        return t;
    });
    private boolean powered;

    public Band(TransitCard card) {
        this.card = card;
    }

    /** The band's service, as it serves it. */
    public static BluetoothGattService service() {
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(WRITE, BluetoothGattCharacteristic.PROPERTY_WRITE,
                BluetoothGattCharacteristic.PERMISSION_WRITE));
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(NOTIFY,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notify);
        return service;
    }

    /**
     * Takes a phone's connection on gatt, whose events went to app: tells app it is connected and
     * returns the callback that the phone's GATT calls from now on.
     */
    public BluetoothGattCallback accept(final BluetoothGatt gatt, final BluetoothGattCallback app) {
        air.execute(() -> app.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED));
        return new BluetoothGattCallback() {
            private byte[] frame = new byte[0];

            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                air.execute(() -> app.onConnectionStateChange(g, status, newState));
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                air.execute(() -> app.onServicesDiscovered(g, status));
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
                air.execute(() -> app.onDescriptorWrite(g, descriptor, status));
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                byte[] piece = c.getValue().clone();
                air.execute(() -> {
                    app.onCharacteristicWrite(g, c, status);
                    frame = Arrays.copyOf(frame, frame.length + piece.length);
                    System.arraycopy(piece, 0, frame, frame.length - piece.length, piece.length);
                    if (frame.length >= 3 && frame.length >= 3 + ((frame[1] & 0xFF) << 8) + (frame[2] & 0xFF)) {
                        byte[] reply = answer(frame[0], Arrays.copyOfRange(frame, 3, frame.length));
                        frame = new byte[0];
                        BluetoothGattCharacteristic notify = c.getService().getCharacteristic(NOTIFY);
                        for (int at = 0; at < reply.length; at += 20) {
                            app.onCharacteristicChanged(g, notify, Arrays.copyOfRange(reply, at, Math.min(reply.length, at + 20)));
                        }
                    }
                });
            }
        };
    }

    /** The reply frame to one command. */
    private byte[] answer(byte command, byte[] payload) {
        byte[] data;
        switch (command) {
            case 0x01:
                byte[] serial = HexUtils.hexToBytes(card.cardId());
                data = Arrays.copyOf(INFO, INFO.length + serial.length);
                System.arraycopy(serial, 0, data, INFO.length, serial.length);
                break;
            case 0x02:
            case 0x03:
                powered = command == 0x02;
                data = new byte[0];
                break;
            case 0x04:
                if (!powered) {
                    return new byte[] {(byte) 0x84, 0x00, 0x01, 0x02};
                }
                data = card.process(payload);
                break;
            case 0x05:
                data = new byte[0];
                break;
            default:
                return new byte[] {(byte) (command | 0x80), 0x00, 0x01, 0x01};
        }
        byte[] reply = new byte[3 + data.length];
        reply[0] = command;
        reply[1] = (byte) (data.length >> 8);
        reply[2] = (byte) data.length;
        System.arraycopy(data, 0, reply, 3, data.length);
        return reply;
    }
}
