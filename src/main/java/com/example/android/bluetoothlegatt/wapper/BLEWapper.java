/*
 * Owns the adapter, the single BluetoothGatt and the two characteristics of the band service, and
 * turns GATT callbacks into broadcasts and a blocking send. Calls must come in order: init stores
 * the context and adapter, and connect opens the link. The callbacks then discover the service,
 * pick the characteristics and enable replies; only after that does isReady turn true and send
 * work. The object monitor guards the link fields and the link callbacks. mIoLock guards the reply
 * buffer, the write status and the lost flag that send waits on, and mSendLock lets only one send
 * run at a time.
 */
package com.example.android.bluetoothlegatt.wapper;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothStatusCodes;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;

import com.example.android.bluetoothlegatt.exception.BLENotEnabledException;
import com.example.android.bluetoothlegatt.exception.BLENotSupportException;
import com.example.android.bluetoothlegatt.exception.BLException;
import com.example.android.bluetoothlegatt.utils.OwnLog;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.UUID;

/**
 * One GATT link to the band. Link events go out as the com.example.bluetooth.le.* broadcasts that
 * BLEProvider listens to. send() is a blocking request/reply on the band service 0xFEE1: the
 * first characteristic that can be written carries the request, the first that notifies (or
 * indicates) carries the reply. The band's framing is not known, so a plain one is used: each
 * way a frame is length(2 bytes, big-endian) + payload, cut into 20-byte writes/notifications.
 */
public class BLEWapper implements BLEInterface {
    private static final String TAG = "BLEWapper";

    public static final String ACTION_GATT_CONNECTED = "com.example.bluetooth.le.ACTION_GATT_CONNECTED";
    public static final String ACTION_GATT_DISCONNECTED = "com.example.bluetooth.le.ACTION_GATT_DISCONNECTED";
    public static final String ACTION_GATT_SERVICES_DISCOVERED = "com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED";
    public static final String ACTION_GATT_CONNECTED_FAILED = "com.example.bluetooth.le.ACTION_GATT_CONNECTED_FAILED";
    public static final String ACTION_GATT_CONNECTING = "com.example.bluetooth.le.ACTION_GATT_CONNECTING";
    public static final String ACTION_DATA_NOTIFY = "com.example.bluetooth.le.ACTION_DATA_NOTIFY";
    /** int, a BluetoothGatt status (0 = success). */
    public static final String EXTRA_STATUS = "com.example.bluetooth.le.EXTRA_STATUS";
    /**
     * boolean, on ACTION_GATT_SERVICES_DISCOVERED: true when the services are found, false once
     * the reply notifications are on too, i.e. the link is ready for send().
     */
    public static final String EXTRA_DATA = "com.example.bluetooth.le.EXTRA_DATA";
    /** byte[], on ACTION_DATA_NOTIFY: a notification that no send() was waiting for. */
    public static final String EXTRA_VALUE = "com.example.bluetooth.le.EXTRA_VALUE";

    /** The band advertises and serves the 16-bit UUID 0xFEE1. */
    public static final UUID SERVICE_UUID = UUID.fromString("0000fee1-0000-1000-8000-00805f9b34fb");
    /**
     * Client characteristic configuration descriptor, written to switch replies on.
     */
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /** ATT payload with the default MTU. */
    private static final int CHUNK = 20;
    /**
     * Longest wait for one write callback, in uptime milliseconds.
     */
    private static final long WRITE_TIMEOUT = 5000L;
    /**
     * Longest wait for a whole reply frame, counted from after the last chunk is written.
     */
    private static final long REPLY_TIMEOUT = 10000L;

    private Context mContext;
    private BluetoothAdapter mAdapter;
    private BluetoothGatt mGatt;
    /**
     * Set only in onServicesDiscovered and cleared by closeGatt; send reads it under the object
     * lock.
     */
    private BluetoothGattCharacteristic mWriteChar;
    /**
     * Volatile because onNotify reads it on the callback thread without the object lock.
     */
    private volatile BluetoothGattCharacteristic mNotifyChar;
    /**
     * True once this link has reported connected; it tells a later drop apart from a connect that
     * never came up.
     */
    private boolean mConnected;
    /**
     * Turns true only after reply notifications are enabled; send refuses until then.
     */
    private volatile boolean mReady;
    /**
     * The callback actually registered with the adapter, which may be the handler wrapper; it is
     * kept so stopScan passes the same object.
     */
    private BluetoothAdapter.LeScanCallback mScanCallback;

    /**
     * Held for the whole of one send, so requests and replies never interleave.
     */
    private final Object mSendLock = new Object();
    /**
     * Guards mReply, mWriteStatus and mLinkLost; send waits on it and the GATT callbacks notify
     * it.
     */
    private final Object mIoLock = new Object();
    /** Collects the reply while a send() waits; null otherwise. */
    private ByteArrayOutputStream mReply;
    /**
     * -1 while a write is pending, then the GATT status from onCharacteristicWrite.
     */
    private int mWriteStatus;
    /**
     * Set by failIo when the link closes or drops, and cleared at the start of each send.
     */
    private boolean mLinkLost;

    @Override
    public boolean init(Context context) throws BLENotEnabledException, BLENotSupportException {
        if (context == null) {
            throw new BLENotSupportException("no context");
        }
        // Keeping the application context means no activity is held for the life of the wrapper;
        // the given context is used when that is null.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (!app.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            throw new BLENotSupportException("no Bluetooth LE");
        }
        BluetoothManager manager = (BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        if (adapter == null) {
            throw new BLENotSupportException("no Bluetooth adapter");
        }
        // Context and adapter are stored before the enabled check, so later calls work once
        // Bluetooth is switched on, even though init threw.
        mContext = app;
        mAdapter = adapter;
        if (!adapter.isEnabled()) {
            throw new BLENotEnabledException("Bluetooth is off");
        }
        return true;
    }

    @Override
    public boolean release() {
        try {
            // A failure to stop is only logged, so the link is still closed.
            stopScan();
        } catch (BLException e) {
            OwnLog.e(TAG, e.getMessage());
        }
        close();
        return true;
    }

    /**
     * Scan results are passed on through the handler's thread (or the binder thread when it is
     * null). A running scan is stopped first.
     */
    @Override
    public synchronized void scan(final Handler mHandler, final BluetoothAdapter.LeScanCallback mLeScanCallback) throws BLException {
        checkAdapter();
        // Stopping first keeps at most one callback registered, the one held in mScanCallback.
        stopScan();
        BluetoothAdapter.LeScanCallback callback = mLeScanCallback;
        if (mHandler != null) {
            // The wrapper posts each result, so the caller's callback runs on the handler's
            // looper.
            callback = new BluetoothAdapter.LeScanCallback() {
                @Override
                public void onLeScan(final BluetoothDevice device, final int rssi, final byte[] scanRecord) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mLeScanCallback.onLeScan(device, rssi, scanRecord);
                        }
                    });
                }
            };
        }
        try {
            if (!mAdapter.startLeScan(callback)) {
                throw new BLException("scan refused");
            }
        } catch (SecurityException e) {
            throw new BLException("no Bluetooth scan permission", e);
        }
        // Stored only after the adapter accepted it, so a refused or failed start leaves nothing
        // for stopScan to stop.
        mScanCallback = callback;
    }

    @Override
    public synchronized void stopScan() throws BLException {
        BluetoothAdapter.LeScanCallback callback = mScanCallback;
        // Cleared before stopping, so a failed stop is not tried again on the next call.
        mScanCallback = null;
        if (callback == null || mAdapter == null) {
            return;
        }
        try {
            mAdapter.stopLeScan(callback);
        } catch (SecurityException e) {
            throw new BLException("no Bluetooth scan permission", e);
        }
    }

    /**
     * Starts a link to the address (any former link is closed). False when the stack refuses;
     * otherwise the outcome comes later as a broadcast.
     */
    @Override
    public synchronized boolean connect(String address) throws BLException {
        checkAdapter();
        // checkBluetoothAddress accepts only the upper-case colon form, such as AA:BB:CC:DD:EE:FF;
        // the same address in lower case is rejected.
        if (address == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
            throw new BLException("bad address " + address);
        }
        // Closing the old link first also fails any send still waiting on it.
        closeGatt();
        BluetoothDevice device = mAdapter.getRemoteDevice(address);
        BluetoothGatt gatt;
        try {
            // From API 23 the LE transport is requested explicitly; autoConnect false makes this a
            // direct connect attempt.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                gatt = device.connectGatt(mContext, false, mGattCallback, BluetoothDevice.TRANSPORT_LE);
            } else {
                gatt = device.connectGatt(mContext, false, mGattCallback);
            }
        } catch (SecurityException e) {
            throw new BLException("no Bluetooth connect permission", e);
        }
        if (gatt == null) {
            return false;
        }
        // From here on, callbacks compare against mGatt, so events for any earlier GATT object are
        // ignored.
        mGatt = gatt;
        // Sent under the lock, so it is queued before any broadcast from the new link's callbacks.
        broadcast(ACTION_GATT_CONNECTING, BluetoothGatt.GATT_SUCCESS);
        return true;
    }

    @Override
    public synchronized void disconnect() {
        // Only asks the stack to disconnect. The resulting disconnected broadcast leads
        // GattUpdateReceiver to call close, which frees the GATT object.
        if (mGatt != null) {
            try {
                mGatt.disconnect();
            } catch (SecurityException e) {
                OwnLog.e(TAG, "disconnect: " + e.getMessage());
            }
        }
    }

    /**
     * Frees the link; a send() waiting on it fails.
     */
    public synchronized void close() {
        closeGatt();
    }

    public boolean isReady() {
        return mReady;
    }

    /**
     * Sends data[0..length) as one frame and waits for the reply frame; returns its payload.
     */
    @Override
    public byte[] send(byte[] data, int length) throws BLException {
        // The length must fit the two-byte header, so it can be at most 65535; a zero length sends
        // just the two header bytes.
        if (data == null || length < 0 || length > data.length || length > 0xFFFF) {
            throw new BLException("bad data");
        }
        synchronized (mSendLock) {
            BluetoothGatt gatt;
            BluetoothGattCharacteristic characteristic;
            // The link fields are copied under the object lock and then used without it, so the
            // GATT callbacks, which take that lock, can run while this send waits.
            synchronized (this) {
                gatt = mGatt;
                characteristic = mWriteChar;
            }
            if (!mReady || gatt == null || characteristic == null) {
                throw new BLException("link not ready");
            }
            // For a length of 300 the header is 0x01 0x2C and the frame is 302 bytes. It is
            // written as 16 chunks: 15 of 20 bytes and one of 2.
            byte[] frame = new byte[length + 2];
            frame[0] = (byte) (length >> 8);
            frame[1] = (byte) length;
            System.arraycopy(data, 0, frame, 2, length);
            synchronized (mIoLock) {
                // A fresh buffer makes onNotify route notifications to this send instead of
                // broadcasting them. Clearing mLinkLost stops a loss during an earlier send from
                // failing this one.
                mReply = new ByteArrayOutputStream();
                mLinkLost = false;
            }
            try {
                // Each chunk waits for its write callback before the next one starts, since the
                // Android stack runs one GATT operation at a time.
                for (int off = 0; off < frame.length; off += CHUNK) {
                    writeChunk(gatt, characteristic, Arrays.copyOfRange(frame, off, Math.min(frame.length, off + CHUNK)));
                }
                return awaitReply();
            } catch (InterruptedException e) {
                // Restores the interrupt flag that wait cleared, so the caller can still see it.
                Thread.currentThread().interrupt();
                throw new BLException("send interrupted", e);
            } finally {
                synchronized (mIoLock) {
                    // Clearing the buffer in finally sends later notifications back to the
                    // broadcast path, even after a failure.
                    mReply = null;
                }
            }
        }
    }

    private void writeChunk(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] chunk)
            throws BLException, InterruptedException {
        // Uses acknowledged writes when the characteristic allows them and write-without-response
        // otherwise; the loop below waits for onCharacteristicWrite in both cases.
        int type = (characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE) != 0
                ? BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT : BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE;
        synchronized (mIoLock) {
            // Reset before the write is started, so a callback that arrives quickly is never
            // overwritten.
            mWriteStatus = -1;
        }
        boolean started;
        try {
            // From API 33 the value is passed in the call; older levels set it on the shared
            // characteristic object first.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                started = gatt.writeCharacteristic(characteristic, chunk, type) == BluetoothStatusCodes.SUCCESS;
            } else {
                characteristic.setWriteType(type);
                characteristic.setValue(chunk);
                started = gatt.writeCharacteristic(characteristic);
            }
        } catch (SecurityException e) {
            throw new BLException("no Bluetooth connect permission", e);
        }
        if (!started) {
            throw new BLException("write refused");
        }
        synchronized (mIoLock) {
            // The deadline is fixed once, so a spurious wake-up only shortens the remaining wait
            // and never extends it.
            long end = SystemClock.uptimeMillis() + WRITE_TIMEOUT;
            while (mWriteStatus == -1 && !mLinkLost) {
                long left = end - SystemClock.uptimeMillis();
                if (left <= 0) {
                    throw new BLException("write timeout");
                }
                mIoLock.wait(left);
            }
            // A lost link takes precedence over a status that may have arrived at the same time.
            if (mLinkLost) {
                throw new BLException("link lost");
            }
            if (mWriteStatus != BluetoothGatt.GATT_SUCCESS) {
                throw new BLException("write failed, status " + mWriteStatus);
            }
        }
    }

    private byte[] awaitReply() throws BLException, InterruptedException {
        synchronized (mIoLock) {
            long end = SystemClock.uptimeMillis() + REPLY_TIMEOUT;
            // Each wake-up rechecks the whole buffer: the first two bytes give the payload length,
            // and the reply is complete once that many bytes follow. For example, after
            // notifications of 20 and 5 bytes starting 0x00 0x17, 25 bytes are held and 25 are
            // needed, so the 23-byte payload is returned; any bytes beyond that are dropped.
            while (true) {
                if (mLinkLost) {
                    throw new BLException("link lost");
                }
                byte[] got = mReply.toByteArray();
                if (got.length >= 2) {
                    int len = ((got[0] & 0xFF) << 8) | (got[1] & 0xFF);
                    if (got.length >= len + 2) {
                        return Arrays.copyOfRange(got, 2, len + 2);
                    }
                }
                long left = end - SystemClock.uptimeMillis();
                if (left <= 0) {
                    throw new BLException("reply timeout");
                }
                mIoLock.wait(left);
            }
        }
    }

    /**
     * Every adapter operation starts here, so init must have stored an adapter and Bluetooth must
     * be on.
     */
    private void checkAdapter() throws BLException {
        if (mAdapter == null) {
            throw new BLException("not initialised");
        }
        if (!mAdapter.isEnabled()) {
            throw new BLException("Bluetooth is off");
        }
    }

    /**
     * Resets all link state, closes the GATT object and wakes any waiting send with the lost flag;
     * all callers already hold the object lock.
     */
    private void closeGatt() {
        // mReady goes false first, so a send starting now is refused.
        mReady = false;
        mConnected = false;
        mWriteChar = null;
        mNotifyChar = null;
        if (mGatt != null) {
            try {
                mGatt.close();
            } catch (SecurityException e) {
                OwnLog.e(TAG, "close: " + e.getMessage());
            }
            mGatt = null;
        }
        failIo();
    }

    /**
     * Sets the lost flag under mIoLock and wakes both the write wait and the reply wait, which
     * then throw "link lost".
     */
    private void failIo() {
        synchronized (mIoLock) {
            mLinkLost = true;
            mIoLock.notifyAll();
        }
    }

    /**
     * Gives up a link that is up but unusable: reported as a failed connect, then dropped.
     */
    private void failLink(BluetoothGatt gatt, String why) {
        OwnLog.e(TAG, "link failed: " + why);
        // The failed-connect broadcast goes out before the disconnect. The disconnect callback
        // then finds mConnected true and sends the disconnected broadcast as well.
        mReady = false;
        broadcast(ACTION_GATT_CONNECTED_FAILED, BluetoothGatt.GATT_FAILURE);
        try {
            gatt.disconnect();
        } catch (SecurityException e) {
            OwnLog.e(TAG, "disconnect: " + e.getMessage());
        }
    }

    /**
     * setPackage limits delivery to receivers in this app.
     */
    private void broadcast(String action, int status) {
        Intent intent = new Intent(action);
        intent.setPackage(mContext.getPackageName());
        intent.putExtra(EXTRA_STATUS, status);
        mContext.sendBroadcast(intent);
    }

    /**
     * Sent twice for a good link: with data true when the characteristics are found, and false
     * once replies are on. A failed discovery sends it once, with true and the failing status.
     */
    private void broadcastDiscovered(int status, boolean data) {
        Intent intent = new Intent(ACTION_GATT_SERVICES_DISCOVERED);
        intent.setPackage(mContext.getPackageName());
        intent.putExtra(EXTRA_STATUS, status);
        intent.putExtra(EXTRA_DATA, data);
        mContext.sendBroadcast(intent);
    }

    /**
     * Only values from the characteristic chosen for replies are accepted, compared by UUID;
     * everything else is ignored.
     */
    private void onNotify(BluetoothGattCharacteristic characteristic, byte[] value) {
        BluetoothGattCharacteristic notify = mNotifyChar;
        if (value == null || notify == null || !notify.getUuid().equals(characteristic.getUuid())) {
            return;
        }
        // While a send waits, the bytes go into its buffer and are never broadcast. Otherwise they
        // go out as ACTION_DATA_NOTIFY, and that broadcast is sent outside mIoLock.
        synchronized (mIoLock) {
            if (mReply != null) {
                mReply.write(value, 0, value.length);
                mIoLock.notifyAll();
                return;
            }
        }
        Intent intent = new Intent(ACTION_DATA_NOTIFY);
        intent.setPackage(mContext.getPackageName());
        intent.putExtra(EXTRA_VALUE, value);
        mContext.sendBroadcast(intent);
    }

    /**
     * Runs on the stack's callback thread. The link callbacks take the object lock and first check
     * that the event belongs to the current mGatt, while write results and notifications take only
     * mIoLock.
     */
    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            synchronized (BLEWapper.this) {
                if (gatt != mGatt) {
                    return;
                }
                if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                    mConnected = true;
                    broadcast(ACTION_GATT_CONNECTED, status);
                    // Discovery starts straight away, and its result arrives in
                    // onServicesDiscovered.
                    if (!gatt.discoverServices()) {
                        failLink(gatt, "service discovery refused");
                    }
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    boolean wasConnected = mConnected;
                    mConnected = false;
                    mReady = false;
                    failIo();
                    // A drop after connecting leaves the close to GattUpdateReceiver. A drop
                    // before ever connecting counts as a failed connect, so the wrapper closes the
                    // GATT object itself, because the failed-connect branch of the receiver does
                    // not close it.
                    if (wasConnected) {
                        // BLEProvider closes the link on this broadcast.
                        broadcast(ACTION_GATT_DISCONNECTED, status);
                    } else {
                        closeGatt();
                        broadcast(ACTION_GATT_CONNECTED_FAILED, status);
                    }
                }
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            synchronized (BLEWapper.this) {
                if (gatt != mGatt) {
                    return;
                }
                // The found broadcast with the failing status goes first, so GattUpdateReceiver
                // logs the failure; the failed-connect broadcast from failLink follows.
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    broadcastDiscovered(status, true);
                    failLink(gatt, "service discovery status " + status);
                    return;
                }
                BluetoothGattService service = gatt.getService(SERVICE_UUID);
                BluetoothGattCharacteristic write = null;
                BluetoothGattCharacteristic notify = null;
                if (service != null) {
                    // Takes the first characteristic with a write property and the first with
                    // notify or indicate, in the order the stack lists them; one characteristic
                    // may fill both roles.
                    for (BluetoothGattCharacteristic c : service.getCharacteristics()) {
                        int p = c.getProperties();
                        if (write == null && (p & (BluetoothGattCharacteristic.PROPERTY_WRITE
                                | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) != 0) {
                            write = c;
                        }
                        if (notify == null && (p & (BluetoothGattCharacteristic.PROPERTY_NOTIFY
                                | BluetoothGattCharacteristic.PROPERTY_INDICATE)) != 0) {
                            notify = c;
                        }
                    }
                }
                if (write == null || notify == null) {
                    failLink(gatt, "no band service");
                    return;
                }
                mWriteChar = write;
                mNotifyChar = notify;
                // The first discovery broadcast, with data true, goes out before notifications are
                // switched on.
                broadcastDiscovered(status, true);
                // This only enables local delivery; the band starts sending once the descriptor
                // write below succeeds.
                if (!gatt.setCharacteristicNotification(notify, true)) {
                    failLink(gatt, "notification refused");
                    return;
                }
                BluetoothGattDescriptor config = notify.getDescriptor(CLIENT_CONFIG);
                if (config == null) {
                    // Nothing to switch on; the band notifies anyway.
                    mReady = true;
                    broadcastDiscovered(status, false);
                    return;
                }
                // Notification is chosen when the characteristic offers both kinds.
                byte[] value = (notify.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0
                        ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE : BluetoothGattDescriptor.ENABLE_INDICATION_VALUE;
                boolean started;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    started = gatt.writeDescriptor(config, value) == BluetoothStatusCodes.SUCCESS;
                } else {
                    config.setValue(value);
                    started = gatt.writeDescriptor(config);
                }
                if (!started) {
                    failLink(gatt, "descriptor write refused");
                }
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            synchronized (BLEWapper.this) {
                // Only the configuration write on the reply characteristic of the current link
                // counts.
                if (gatt != mGatt || descriptor.getCharacteristic() != mNotifyChar
                        || !CLIENT_CONFIG.equals(descriptor.getUuid())) {
                    return;
                }
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    mReady = true;
                    broadcastDiscovered(status, false);
                } else {
                    failLink(gatt, "descriptor write status " + status);
                }
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // The result is taken from any characteristic; since send holds mSendLock, only one
            // write is pending at a time.
            synchronized (mIoLock) {
                mWriteStatus = status;
                mIoLock.notifyAll();
            }
        }

        // From API 33 the stack passes the value as a parameter.
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
            onNotify(characteristic, value);
        }

        /** Before API 33 only this form is called. */
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            onNotify(characteristic, characteristic.getValue());
        }
    };
}
