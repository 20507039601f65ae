/*
 * Runs the whole BLE exchange with a band as a state machine held in stage. Public calls change
 * stage under the object's lock, and then GATT events in Link and timer expiries in Wait move it
 * on. Each of those first checks that it still belongs to the current connection or to the armed
 * wait, so late events are dropped. Every path that ends an operation goes through stop, which
 * drops everything, or done, which keeps the link, and the LinkCallback to notify is called after
 * the lock is released. Plain scans share the scan fields but leave stage alone.
 */
package cn.symenia.quinticble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import java.util.Arrays;
import java.util.Locale;
import java.util.UUID;

/**
 * BLE link to a band: LE scan for its service, GATT connection, notifications on the notify
 * characteristic, and command frames (framing in CommandFrame) written to the write
 * characteristic.
 *
 * It holds one link and one command at a time. A search, connection or command still running
 * makes further calls throw BandException ("Band is busy"); each of them ends within its
 * Timeout. Events go to the LinkCallback given to the search or connect call, outside the lock.
 * A link that drops while idle is forgotten silently; the next connect call opens it again.
 */
final class BandLinkManager {
    /**
     * Bounds for a scan, a connection setup and one reply, each passed to Wait as its millis
     * value.
     */
    private static final int SCAN_TIME = 10000;
    private static final int CONNECT_TIME = 15000;
    private static final int REPLY_TIME = 5000;
    /**
     * Bytes per write, the payload of one ATT packet at the default MTU.
     */
    private static final int PIECE = 20;
    /**
     * Client Characteristic Configuration descriptor from the Bluetooth GATT standard; writing it
     * turns notifications on at the band.
     */
    private static final UUID CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * Only READY accepts a command. SEARCHING, CONNECTING and WAITING make busy throw.
     */
    private static final int IDLE = 0;
    private static final int SEARCHING = 1;
    private static final int CONNECTING = 2;
    private static final int READY = 3;
    private static final int WAITING = 4;

    private final Context context;
    private final UUID service;
    private final UUID write;
    private final UUID notify;
    private final BluetoothAdapter adapter;

    /**
     * Guarded by this object's lock, as are all the fields below it.
     */
    private int stage = IDLE;
    /**
     * Callback of the running search or link. stop clears it and returns it only while an
     * operation is still pending.
     */
    private LinkCallback link;
    /**
     * Callback of the current connection; events of older connections are ignored.
     */
    private Link current;
    /**
     * Set by connect once connectGatt returns, or by the first Link event if that comes sooner.
     */
    private BluetoothGatt gatt;
    /**
     * Write characteristic found during service discovery; writePiece writes every piece to it.
     */
    private BluetoothGattCharacteristic writer;
    /**
     * Identity of the running LE scan. found ignores results delivered to any other callback
     * instance.
     */
    private BluetoothAdapter.LeScanCallback scan;
    /**
     * Set while a plain scan (startScanDevice) runs rather than a search.
     */
    private QuinticScanCallback scanResults;
    /**
     * scanWait bounds the scan; linkWait bounds the connection setup or the pending reply.
     * Replacing or cancelling a wait turns its late expiry into a no-op.
     */
    private Wait scanWait;
    private Wait linkWait;
    /**
     * Code of the command in flight, matched against the first byte of the reply.
     */
    private byte command;
    /**
     * frame is the whole outgoing frame, written counts its bytes acknowledged so far, piece is
     * the size of the write in flight, and reply gathers notification bytes until a full frame is
     * in.
     */
    private byte[] frame;
    private int written;
    private int piece;
    private byte[] reply;

    BandLinkManager(Context context, String serviceUuid, String writeUuid, String notifyUuid) throws BandException {
        this.context = context;
        service = UUID.fromString(serviceUuid);
        write = UUID.fromString(writeUuid);
        notify = UUID.fromString(notifyUuid);
        // UUID.fromString above throws IllegalArgumentException for a malformed string before any
        // Bluetooth lookup.
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        adapter = manager == null ? null : manager.getAdapter();
        if (adapter == null) {
            throw new BandException("Bluetooth is not supported");
        }
    }

    /**
     * Abort scan: a search reports "Search aborted", a plain scan gets onStop.
     */
    void abortScan() throws BandException {
        check();
        QuinticScanCallback results;
        LinkCallback pending = null;
        // During a search, stop ends both the scan and the link, so the stopScan after it finds
        // nothing. Outside a search only a plain scan is stopped, and if nothing is running no
        // callback is made.
        synchronized (this) {
            if (stage == SEARCHING) {
                pending = stop();
            }
            results = stopScan();
        }
        // Callbacks run after the lock is released so they may call back into the manager.
        if (results != null) {
            results.onStop();
        }
        if (pending != null) {
            pending.onError(new BandException("Search aborted"));
        }
    }

    /**
     * Scan then connect: the first band seen advertising the service is connected. Drops a link
     * that is up.
     */
    void search(LinkCallback callback) throws BandException {
        check();
        synchronized (this) {
            // busy rules out SEARCHING, CONNECTING and WAITING, so the stop below has no waiting
            // callback to return; it only drops a READY link.
            busy();
            // A plain scan blocks a search, because both would use the same scan field.
            if (scan != null) {
                throw new BandException("A scan is running");
            }
            stop();
            link = callback;
            stage = SEARCHING;
            try {
                scan();
            } catch (BandException e) {
                // stop returns the search's callback, but the caller learns of the failure from
                // the thrown exception instead.
                stop();
                throw e;
            }
        }
    }

    /**
     * Connect by address. If the link to that band is already up, callback hears at once that
     * it is connected.
     */
    void connect(String mac, LinkCallback callback) throws BandException {
        check();
        // checkBluetoothAddress accepts only uppercase hex with colons, so the address is trimmed
        // and uppercased first. Null becomes the empty string and fails the check.
        String address = mac == null ? "" : mac.trim().toUpperCase(Locale.US);
        if (!BluetoothAdapter.checkBluetoothAddress(address)) {
            throw new BandException("Invalid address " + mac);
        }
        BluetoothDevice device;
        synchronized (this) {
            busy();
            // gatt is never null while stage is READY, because ready sets both together.
            if (stage != READY || !gatt.getDevice().getAddress().equals(address)) {
                // A READY link to another band is dropped here. As in search, busy leaves no
                // pending callback for stop to return.
                stop();
                link = callback;
                try {
                    connect(adapter.getRemoteDevice(address));
                } catch (BandException e) {
                    stop();
                    throw e;
                }
                return;
            }
            // Reusing the link only swaps in the new callback. onConnected then runs outside the
            // lock on the caller's thread.
            link = callback;
            device = gatt.getDevice();
        }
        callback.onConnected(device);
    }

    /**
     * Send a command over the link that is up; its reply frame goes to the link's LinkCallback.
     */
    void send(CommandFrame cmd) throws BandException {
        check();
        synchronized (this) {
            // WAITING means a command already awaits its reply. Any other stage that is not READY
            // means there is no usable link.
            if (stage != READY) {
                throw new BandException(stage == WAITING ? "Band is busy" : "Band is not connected");
            }
            command = cmd.code;
            frame = cmd.toBytes();
            written = 0;
            reply = null;
            // onCharacteristicWrite and received act only in WAITING, so the stage must be set
            // before the first write.
            stage = WAITING;
            linkWait = new Wait(REPLY_TIME);
            // Only the first piece is written here; each later piece follows from
            // onCharacteristicWrite. On failure, done returns to READY and the link is kept.
            if (!writePiece()) {
                done();
                throw new BandException("Write failed");
            }
        }
    }

    /**
     * Start a plain scan: every band seen goes to onScan, and onStop ends it.
     */
    void startScan(QuinticScanCallback callback) throws BandException {
        check();
        synchronized (this) {
            // Only one scan of either kind can run. A plain scan leaves stage untouched, so it may
            // run alongside a READY link.
            if (scan != null) {
                throw new BandException("A scan is running");
            }
            scanResults = callback;
            try {
                scan();
            } catch (BandException e) {
                scanResults = null;
                throw e;
            }
        }
    }

    /**
     * Release the link and any search; one still waiting hears "Link released". A plain scan
     * goes on.
     */
    void release() {
        LinkCallback pending;
        synchronized (this) {
            // stop ends a scan only during a search, so a plain scan keeps running.
            pending = stop();
        }
        if (pending != null) {
            pending.onError(new BandException("Link released"));
        }
    }

    private void check() throws BandException {
        // Every public operation except release calls this before it takes the lock.
        if (!adapter.isEnabled()) {
            throw new BandException("Bluetooth is off");
        }
    }

    private void busy() throws BandException {
        // IDLE and READY let a new search or connect through, and each of those drops the current
        // link first.
        if (stage == SEARCHING || stage == CONNECTING || stage == WAITING) {
            throw new BandException("Band is busy");
        }
    }

    private void scan() throws BandException {
        BluetoothAdapter.LeScanCallback callback = new BluetoothAdapter.LeScanCallback() {
            @Override
            public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
                found(this, device, rssi, scanRecord);
            }
        };
        // scan is set before startLeScan, so results delivered at once already match it in found.
        scan = callback;
        boolean started;
        try {
            // Filters on the band's service UUID. A SecurityException, for example from a missing
            // permission, counts as a failed start.
            started = adapter.startLeScan(new UUID[]{service}, callback);
        } catch (SecurityException e) {
            started = false;
        }
        if (!started) {
            scan = null;
            throw new BandException("Scan failed to start");
        }
        // The wait is armed only after a successful start, and its expiry goes to expired.
        scanWait = new Wait(SCAN_TIME);
    }

    private void found(BluetoothAdapter.LeScanCallback callback, BluetoothDevice device, int rssi, byte[] scanRecord) {
        QuinticScanCallback results;
        LinkCallback pending = null;
        BandException error = null;
        synchronized (this) {
            // Results of a stopped or replaced scan can still arrive; this check drops them.
            if (callback != scan) {
                return;
            }
            results = scanResults;
            // With no plain scan callback, this is a search: the first matching band ends the scan
            // and is connected.
            if (results == null) {
                stopScan();
                try {
                    connect(device);
                } catch (BandException e) {
                    error = e;
                    // stop returns the search's callback here, because connect has already set
                    // stage to CONNECTING.
                    pending = stop();
                }
            }
        }
        if (results != null) {
            QuinticScanResult result = new QuinticScanResult();
            result.setDeviceAddress(device.getAddress());
            result.setRssi(rssi);
            result.setAdvertiseData(scanRecord);
            // Every advertisement is reported, so the same band can appear many times.
            results.onScan(result);
        }
        if (pending != null) {
            pending.onError(error);
        }
    }

    private void connect(BluetoothDevice device) throws BandException {
        stage = CONNECTING;
        linkWait = new Wait(CONNECT_TIME);
        // A fresh Link becomes current, so the identity checks in Link ignore the events of any
        // earlier connection.
        Link callback = new Link();
        current = callback;
        BluetoothGatt bluetoothGatt;
        try {
            // autoConnect false asks for a direct connection attempt, which the CONNECT_TIME wait
            // bounds.
            bluetoothGatt = device.connectGatt(context, false, callback);
        } catch (SecurityException e) {
            bluetoothGatt = null;
        }
        if (bluetoothGatt == null) {
            throw new BandException("Connection failed");
        }
        // The callback may already have run, on this thread.
        if (current == callback && gatt == null) {
            // If that early callback failed, stop has already cleared current and gatt must stay
            // null. If it succeeded, gatt already holds this same object.
            gatt = bluetoothGatt;
        }
    }

    /**
     * Stops the running scan; returns the plain scan callback that must hear onStop, if any.
     */
    private QuinticScanCallback stopScan() {
        // Harmless with no scan running: it then only clears the fields and returns the plain scan
        // callback, if any.
        QuinticScanCallback results = scanResults;
        if (scan != null) {
            try {
                adapter.stopLeScan(scan);
            } catch (SecurityException e) {
            }
        }
        scan = null;
        scanResults = null;
        scanWait = cancel(scanWait);
        return results;
    }

    /**
     * Ends the search, link and command; returns the LinkCallback still waiting on them, if any.
     */
    private LinkCallback stop() {
        // Only an operation still in progress has a callback waiting; a READY or IDLE link is
        // dropped without one.
        LinkCallback pending = stage == SEARCHING || stage == CONNECTING || stage == WAITING ? link : null;
        if (stage == SEARCHING) {
            stopScan();
        }
        // Cleared first: closing may call the old callback back at once.
        BluetoothGatt old = gatt;
        gatt = null;
        current = null;
        writer = null;
        link = null;
        frame = null;
        reply = null;
        linkWait = cancel(linkWait);
        stage = IDLE;
        if (old != null) {
            try {
                // disconnect then close releases the GATT client. A SecurityException is ignored
                // so the teardown still completes.
                old.disconnect();
                old.close();
            } catch (SecurityException e) {
            }
        }
        return pending;
    }

    /**
     * Ends the command; the link stays up.
     */
    private void done() {
        // Unlike stop, this keeps gatt, writer and link, so the next send can use the same link.
        stage = READY;
        frame = null;
        reply = null;
        linkWait = cancel(linkWait);
    }

    private boolean writePiece() {
        // Example: a 45-byte frame goes out as pieces of 20, 20 and 5. A frame is never shorter
        // than its 3-byte header, so the first piece is never empty.
        piece = Math.min(PIECE, frame.length - written);
        // The default write type asks for a write response, and onCharacteristicWrite uses that
        // response to send the next piece.
        writer.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        writer.setValue(Arrays.copyOfRange(frame, written, written + piece));
        try {
            return gatt.writeCharacteristic(writer);
        } catch (SecurityException e) {
            return false;
        }
    }

    private void expired(Wait wait) {
        QuinticScanCallback results = null;
        LinkCallback pending = null;
        String why = null;
        synchronized (this) {
            // Identity comparison: a wait that was cancelled or replaced no longer matches, so its
            // late expiry does nothing.
            if (wait == scanWait) {
                if (stage == SEARCHING) {
                    why = "No band found";
                    pending = stop();
                } else {
                    results = stopScan();
                }
            } else if (wait == linkWait) {
                // A reply timeout ends only the command; the link stays READY for the next one.
                if (stage == WAITING) {
                    why = "No reply from band";
                    pending = link;
                    done();
                } else if (stage == CONNECTING) {
                    why = "Connection timed out";
                    pending = stop();
                }
            }
        }
        if (results != null) {
            results.onStop();
        }
        if (pending != null) {
            pending.onError(new BandException(why));
        }
    }

    private static Wait cancel(Wait wait) {
        if (wait != null) {
            // Returns null so callers can clear the field in the same statement.
            wait.timeout.cancel();
        }
        return null;
    }

    /**
     * One bounded wait; it counts only if it is still the armed one when its time is up.
     */
    private final class Wait implements Timeout.TimeoutCallback {
        final Timeout timeout;

        Wait(int millis) {
            // Starts counting at once; a new Wait is created each time a bound begins.
            timeout = new Timeout(millis, this);
            timeout.restart();
        }

        @Override
        public void onTimeout() {
            expired(this);
        }
    }

    /**
     * Callback of one connection: connected, services found, notifications on, then frames.
     */
    private final class Link extends BluetoothGattCallback {
        @Override
        public void onConnectionStateChange(BluetoothGatt bluetoothGatt, int status, int newState) {
            BandException error = null;
            LinkCallback pending = null;
            synchronized (BandLinkManager.this) {
                // Events from a connection that stop has dropped, or that a newer connect has
                // replaced, are ignored.
                if (this != current) {
                    return;
                }
                // Recorded now so that a stop below closes this GATT even if connectGatt has not
                // yet returned.
                gatt = bluetoothGatt;
                if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                    // Discovery runs only during setup; a repeated connected event on a READY link
                    // does nothing.
                    if (stage == CONNECTING && !bluetoothGatt.discoverServices()) {
                        error = new BandException("Service discovery failed");
                    }
                } else {
                    // Any failed status or any other state ends the link. While READY, stop
                    // returns no callback, so the drop is silent.
                    error = new BandException("Connection lost");
                }
                if (error != null) {
                    pending = stop();
                }
            }
            if (pending != null) {
                pending.onError(error);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt bluetoothGatt, int status) {
            BandException error = null;
            LinkCallback pending = null;
            LinkCallback connected = null;
            synchronized (BandLinkManager.this) {
                if (this != current || stage != CONNECTING) {
                    return;
                }
                // Both characteristics must exist on the band's service. A failed discovery status
                // is treated as a missing service.
                BluetoothGattService bandService = status == BluetoothGatt.GATT_SUCCESS ? bluetoothGatt.getService(service) : null;
                BluetoothGattCharacteristic notifier = bandService == null ? null : bandService.getCharacteristic(notify);
                writer = bandService == null ? null : bandService.getCharacteristic(write);
                if (notifier == null || writer == null) {
                    error = new BandException("Band service not found");
                } else if (!bluetoothGatt.setCharacteristicNotification(notifier, true)) {
                    error = new BandException("Notifications refused");
                } else {
                    BluetoothGattDescriptor config = notifier.getDescriptor(CONFIG);
                    if (config == null) {
                        // Without the descriptor the link counts as ready now. With it, readiness
                        // waits for onDescriptorWrite.
                        connected = ready(bluetoothGatt);
                    } else {
                        config.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                        if (!bluetoothGatt.writeDescriptor(config)) {
                            error = new BandException("Notifications refused");
                        }
                    }
                }
                if (error != null) {
                    pending = stop();
                }
            }
            if (pending != null) {
                pending.onError(error);
            }
            if (connected != null) {
                // Runs after the lock is released, so the callback can call send straight away.
                connected.onConnected(bluetoothGatt.getDevice());
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt bluetoothGatt, BluetoothGattDescriptor descriptor, int status) {
            LinkCallback pending = null;
            LinkCallback connected = null;
            synchronized (BandLinkManager.this) {
                if (this != current || stage != CONNECTING) {
                    return;
                }
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    connected = ready(bluetoothGatt);
                } else {
                    // A failed descriptor write aborts the setup and reports to the waiting
                    // callback.
                    pending = stop();
                }
            }
            if (pending != null) {
                pending.onError(new BandException("Notifications refused"));
            }
            if (connected != null) {
                connected.onConnected(bluetoothGatt.getDevice());
            }
        }

        /**
         * Cancels the connection timeout and returns the callback to notify, which the caller
         * calls outside the lock.
         */
        private LinkCallback ready(BluetoothGatt bluetoothGatt) {
            gatt = bluetoothGatt;
            stage = READY;
            linkWait = cancel(linkWait);
            return link;
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic characteristic, int status) {
            LinkCallback pending = null;
            synchronized (BandLinkManager.this) {
                // frame is null once done or stop has ended the command, so a late write
                // acknowledgement is ignored.
                if (this != current || stage != WAITING || frame == null) {
                    return;
                }
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    // Example for a 45-byte frame: written goes 20, 40, 45. At 45 the whole frame
                    // is sent, and the stage stays WAITING for the reply notifications.
                    written += piece;
                    if (written >= frame.length || writePiece()) {
                        return;
                    }
                }
                // A failed status or a failed next write ends the command but keeps the link.
                pending = link;
                done();
            }
            pending.onError(new BandException("Write failed"));
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic characteristic, byte[] value) {
            received(characteristic, value);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic characteristic) {
            received(characteristic, characteristic.getValue());
        }

        /**
         * Joins notifications into one reply frame and hands it on.
         */
        private void received(BluetoothGattCharacteristic characteristic, byte[] value) {
            // Notifications of other characteristics, and null values, are ignored.
            if (!notify.equals(characteristic.getUuid()) || value == null) {
                return;
            }
            LinkCallback target;
            byte sent;
            byte[] whole;
            synchronized (BandLinkManager.this) {
                // Notifications that arrive while no command is waiting are dropped.
                if (this != current || stage != WAITING) {
                    return;
                }
                // Appends the value to the bytes gathered so far. Once three bytes are in, the
                // header's LEN gives the full size.
                int had = reply == null ? 0 : reply.length;
                reply = reply == null ? new byte[value.length] : Arrays.copyOf(reply, had + value.length);
                System.arraycopy(value, 0, reply, had, value.length);
                // Example: after 04 00 02 90 the size is 3 + 2 = 5 but only four bytes are in, so
                // it waits, and the next 00 completes the frame. With fewer than three bytes the
                // size is unknown, and MAX_VALUE keeps it waiting.
                int size = reply.length < 3 ? Integer.MAX_VALUE : 3 + (BandCommands.unsigned(reply[1]) << 8) + BandCommands.unsigned(reply[2]);
                if (reply.length < size) {
                    return;
                }
                // Bytes beyond the announced size are dropped.
                whole = Arrays.copyOf(reply, size);
                sent = command;
                target = link;
                // The command ends before the callback runs, so the callback may send the next
                // command at once.
                done();
            }
            // Example: for sent 04, a reply starting 04 is data, 84 00 01 02 is a refusal with
            // error 02, and anything else is unexpected.
            if (whole[0] == sent) {
                target.onReply(whole);
            } else if (whole[0] == (byte) (sent | 0x80)) {
                target.onError(new BandException(String.format(Locale.US, "Band refused command %02X, error %02X",
                        sent, whole.length > 3 ? BandCommands.unsigned(whole[3]) : 0)));
            } else {
                target.onError(new BandException(String.format(Locale.US, "Unexpected reply %02X", whole[0])));
            }
        }
    }
}
