/*
 * Stand-in for the LinkLove band (a device, not rebuilt), which the bluetoothlegatt library links
 * over Bluetooth LE. The band advertises the service 0xFEE1 and serves it with a characteristic
 * the phone writes and one that notifies (with its client config descriptor). A request comes in
 * as length(2, big-endian) + payload cut into 20-byte writes; the band answers the same way in
 * notifications, from its own thread as the reply would come over the air. A payload is a band
 * command: cmd(2) + data, answered cmd(2) + status(1) + data (status 0 ok, 1 unknown command,
 * 2 bad format, 3 card not powered, 4 card no answer): 0001 powers the card on, 0002 off, 0003
 * runs a card APDU given as CLA INS P1 P2 Lc Le data on the transit card in the band
 * (transitcard.TransitCard.present()) and answers its R-APDU.
 */
package linklove;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import transitcard.TransitCard;

public class LinkLoveBand {
    public static final UUID SERVICE = UUID.fromString("0000fee1-0000-1000-8000-00805f9b34fb");
    private static final UUID REQUEST = UUID.fromString("0000fee2-0000-1000-8000-00805f9b34fb");
    private static final UUID REPLY = UUID.fromString("0000fee3-0000-1000-8000-00805f9b34fb");
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /** What the band advertises: flags, then the 16-bit service UUID 0xFEE1. */
    public static final byte[] ADVERTISEMENT = {2, 1, 6, 3, 3, (byte) 0xE1, (byte) 0xFE};

    private final BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
    private final BluetoothGattCharacteristic request = new BluetoothGattCharacteristic(REQUEST,
            BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
    private final BluetoothGattCharacteristic reply = new BluetoothGattCharacteristic(REPLY,
            BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
    private final ExecutorService air = Executors.newSingleThreadExecutor();
    private final ByteArrayOutputStream frame = new ByteArrayOutputStream();
    private boolean powered = false;

    public LinkLoveBand() {
        reply.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(request);
        service.addCharacteristic(reply);
    }

    public BluetoothGattService service() {
        return service;
    }

    public BluetoothGattCharacteristic replies() {
        return reply;
    }

    /**
     * The phone's link to the band: what the phone's stack tells the app's callback, the band
     * taking in each write and answering on the app's callback.
     */
    public BluetoothGattCallback link(final BluetoothGattCallback app) {
        return new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                app.onConnectionStateChange(gatt, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                app.onServicesDiscovered(gatt, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
                app.onDescriptorWrite(gatt, descriptor, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic written, int status) {
                byte[] chunk = written.getValue();
                app.onCharacteristicWrite(gatt, written, status);
                if (REQUEST.equals(written.getUuid())) {
                    air.execute(() -> receive(gatt, app, chunk));
                }
            }
        };
    }

    private void receive(BluetoothGatt gatt, BluetoothGattCallback app, byte[] chunk) {
        frame.write(chunk, 0, chunk.length);
        byte[] got = frame.toByteArray();
        int length = got.length < 2 ? -1 : ((got[0] & 0xFF) << 8) | (got[1] & 0xFF);
        if (length < 0 || got.length < length + 2) {
            return;
        }
        frame.reset();
        byte[] answer = answer(Arrays.copyOfRange(got, 2, length + 2));
        byte[] out = new byte[answer.length + 2];
        out[0] = (byte) (answer.length >> 8);
        out[1] = (byte) answer.length;
        System.arraycopy(answer, 0, out, 2, answer.length);
        for (int off = 0; off < out.length; off += 20) {
            app.onCharacteristicChanged(gatt, reply, Arrays.copyOfRange(out, off, Math.min(out.length, off + 20)));
        }
    }

    private byte[] answer(byte[] command) {
        if (command.length < 2) {
            return new byte[] {0, 0, 2};
        }
        int cmd = ((command[0] & 0xFF) << 8) | (command[1] & 0xFF);
        byte[] data = new byte[0];
        int status = 0;
        TransitCard card = TransitCard.present();
        if (cmd == 1 || cmd == 2) {
            powered = cmd == 1;
        } else if (cmd != 3) {
            status = 1;
        } else if (command.length < 8 || command.length != 8 + (command[6] & 0xFF)) {
            status = 2;
        } else if (!powered) {
            status = 3;
        } else if (card == null) {
            status = 4;
        } else {
            data = card.process(isoApdu(Arrays.copyOfRange(command, 2, command.length)));
        }
        byte[] out = Arrays.copyOf(new byte[] {command[0], command[1], (byte) status}, 3 + data.length);
        System.arraycopy(data, 0, out, 3, data.length);
        return out;
    }

    /** CLA INS P1 P2 Lc Le data back to a short ISO APDU: header Lc data [Le], or header Le. */
    private static byte[] isoApdu(byte[] band) {
        int lc = band[4] & 0xFF;
        int le = band[5] & 0xFF;
        if (lc == 0) {
            byte[] iso = Arrays.copyOf(band, 5);
            iso[4] = (byte) le;
            return iso;
        }
        byte[] iso = new byte[5 + lc + (le == 0 ? 0 : 1)];
        System.arraycopy(band, 0, iso, 0, 4);
        iso[4] = (byte) lc;
        System.arraycopy(band, 6, iso, 5, lc);
        if (le != 0) {
            iso[iso.length - 1] = (byte) le;
        }
        return iso;
    }
}
