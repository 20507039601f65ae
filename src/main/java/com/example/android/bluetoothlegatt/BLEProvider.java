/*
 * Owns one BLEWapper link and the broadcast receiver registered in the constructor, so every
 * instance must end with release() to unregister it. Fields such as state, mBluetoothDevice,
 * isScaning and mCurrentMac are shared by caller threads, the main looper and the helper classes
 * in this package, hence volatile. A scan is started by scanDevice and ended by the single pending
 * stop task. sendCommand runs synchronously on the caller's thread, and runIndexProess builds
 * firmware transfers on top of it.
 */
package com.example.android.bluetoothlegatt;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.example.android.bluetoothlegatt.exception.BLENotEnabledException;
import com.example.android.bluetoothlegatt.exception.BLENotSupportException;
import com.example.android.bluetoothlegatt.exception.BLException;
import com.example.android.bluetoothlegatt.proltrol.LPErrCode;
import com.example.android.bluetoothlegatt.proltrol.LPException;
import com.example.android.bluetoothlegatt.utils.OwnLog;
import com.example.android.bluetoothlegatt.wapper.BLEWapper;

import java.util.Arrays;
import java.util.Locale;

/**
 * 手环蓝牙连接
 * Finds the band (advertised UUID 0xFEE1 and the wanted MAC), links it through BLEWapper, follows
 * the link broadcasts in state and reports to mHandler: 18 scan ended without the band, 20 connect
 * failed, 21 disconnected, 22 link ready, 30 connecting, 31 band seen (obj = Integer rssi).
 * Connects run on the main looper. Also sends band commands (sendCommand) and firmware images.
 * No inner classes here: the receiver, the scan callback and the runnables are the classes beside
 * this one (GattUpdateReceiver, DeviceScanCallback, the *Runnable classes).
 */
public class BLEProvider {
    static final String TAG = "BLEProvider";

    public static final int MSG_NOT_FOUND = 18;
    public static final int MSG_CONNECT_FAILED = 20;
    public static final int MSG_DISCONNECTED = 21;
    public static final int MSG_LINK_READY = 22;
    public static final int MSG_CONNECTING = 30;
    public static final int MSG_RSSI = 31;

    /** Band command ids, the first 2 bytes of a command frame (see sendCommand). */
    public static final int CMD_CARD_POWER_ON = 0x0001;
    public static final int CMD_CARD_POWER_OFF = 0x0002;
    public static final int CMD_CARD_APDU = 0x0003;
    /** Firmware image commands of the two upgrade threads (0x100D, 0x1010). */
    public static final int CMD_IMAGE_A = 4109;
    public static final int CMD_IMAGE_B = 4112;
    /**
     * Firmware bytes per chunk command; each chunk frame has 5 header bytes plus up to this many.
     */
    private static final int IMAGE_CHUNK = 128;

    private final Context mContext;
    /** Never null: without a caller's handler the messages go to an idle main-looper handler. */
    Handler mHandler;
    final BLEWapper mBlEWapper = new BLEWapper();
    /**
     * close and release reset this to 0, and isLinkReady requires 2.
     */
    volatile int state = 0;
    int count = 0;
    volatile BluetoothDevice mBluetoothDevice;
    volatile boolean isScaning = false;
    private volatile String mCurrentMac;
    /**
     * Runs scan stops and connects on the main looper; it also stands in as mHandler when no
     * handler is given.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private Runnable mStopScanTask;
    private final BroadcastReceiver mGattUpdateReceiver = new GattUpdateReceiver(this);
    private final BluetoothAdapter.LeScanCallback mLeScanCallback = new DeviceScanCallback(this);

    public BLEProvider(Context context, Handler handler) throws BLENotEnabledException, BLENotSupportException {
        mBlEWapper.init(context);
        // The receiver is registered on this context and must be unregistered from the same one;
        // the application context outlives any activity passed in.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        setHandler(handler);
        IntentFilter filter = new IntentFilter();
        filter.addAction(BLEWapper.ACTION_GATT_CONNECTED);
        filter.addAction(BLEWapper.ACTION_GATT_DISCONNECTED);
        filter.addAction(BLEWapper.ACTION_GATT_SERVICES_DISCOVERED);
        filter.addAction(BLEWapper.ACTION_GATT_CONNECTED_FAILED);
        filter.addAction(BLEWapper.ACTION_GATT_CONNECTING);
        filter.addAction(BLEWapper.ACTION_DATA_NOTIFY);
        // On API 33 and above the receiver is registered as not exported, so only broadcasts from
        // this app reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(mGattUpdateReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mContext.registerReceiver(mGattUpdateReceiver, filter);
        }
    }

    public void setHandler(Handler handler) {
        mHandler = handler != null ? handler : mMainHandler;
    }

    public Handler getHandler() {
        return mHandler;
    }

    void setState(int state) {
        OwnLog.d(TAG, "state " + this.state + " -> " + state);
        this.state = state;
    }

    public String getCurrentDeviceMac() {
        return mCurrentMac;
    }

    /**
     * Linked, services found and reply notifications on.
     */
    public boolean isLinkReady() {
        return state == 2 && mBlEWapper.isReady();
    }

    /**
     * Scans for the band with this MAC for at most period ms; when seen it is connected.
     */
    public void scanDevice(String mac, long period) throws BLException {
        // The MAC is upper-cased with a fixed locale so that comparisons with device addresses do
        // not depend on the device language.
        mCurrentMac = mac == null ? null : mac.toUpperCase(Locale.US);
        // Cleared so that reConnect cannot pick up a band from an earlier scan while this one
        // runs.
        mBluetoothDevice = null;
        isScaning = true;
        try {
            mBlEWapper.scan(mHandler, mLeScanCallback);
        } catch (BLException e) {
            // The flag is cleared before rethrowing, and no stop task is posted, because stopScan
            // below is never reached.
            isScaning = false;
            throw e;
        }
        stopScan(period);
    }

    /**
     * Stops the scan after delay ms; replaces a stop already pending.
     */
    public void stopScan(long delay) {
        Runnable task = new StopScanRunnable(this, delay);
        // A pending stop is removed before the new one is recorded, so an earlier and shorter
        // delay cannot end the new scan.
        synchronized (this) {
            if (mStopScanTask != null) {
                mMainHandler.removeCallbacks(mStopScanTask);
            }
            mStopScanTask = task;
        }
        mMainHandler.postDelayed(task, delay);
    }

    /**
     * Throws only when the wrapper refuses to start the link. Returning means the attempt started;
     * the outcome arrives later through the receiver and mHandler.
     */
    public void connect(BluetoothDevice device) throws BLException {
        if (device == null) {
            throw new BLException("no device");
        }
        // Recorded before the attempt, so getCurrentDeviceMac and reConnect refer to this band
        // even when it fails.
        mCurrentMac = device.getAddress();
        mBluetoothDevice = device;
        if (!mBlEWapper.connect(device.getAddress())) {
            throw new BLException("connect " + device.getAddress() + " refused");
        }
    }

    /**
     * Connects a device found by the caller's own scan.
     */
    public void connectDevice(BluetoothDevice device) {
        mMainHandler.post(new ConnectDeviceRunnable(this, device));
    }

    /**
     * Connects the last band again after delay ms; false when there was none.
     */
    public boolean reConnect(long delay) {
        // Read once into a local because a new scan may clear the volatile field meanwhile.
        BluetoothDevice device = mBluetoothDevice;
        if (device == null) {
            return false;
        }
        mMainHandler.postDelayed(new ReconnectRunnable(this, device), delay);
        return true;
    }

    /**
     * Connects by address without scanning, e.g. a band that no longer advertises because the
     * host app is linked to it.
     */
    public void connect(String mac) {
        mCurrentMac = mac == null ? null : mac.toUpperCase(Locale.US);
        mMainHandler.post(new MacConnectRunnable(this, mCurrentMac));
    }

    public void disconnect() {
        // A pending scan stop is cancelled first so it cannot fire into a later scan.
        synchronized (this) {
            if (mStopScanTask != null) {
                mMainHandler.removeCallbacks(mStopScanTask);
                mStopScanTask = null;
            }
        }
        try {
            mBlEWapper.stopScan();
        } catch (BLException e) {
            // A failing scan stop is only logged, so the link is still disconnected.
            OwnLog.e(TAG, e.getMessage());
        }
        isScaning = false;
        mBlEWapper.disconnect();
    }

    /**
     * Frees the link at once, without waiting for the disconnect broadcast.
     */
    public void close() {
        mBlEWapper.close();
        setState(0);
    }

    public void release() {
        disconnect();
        try {
            // unregisterReceiver throws IllegalArgumentException when the receiver is not
            // registered, e.g. on a second release; that is logged and ignored.
            mContext.unregisterReceiver(mGattUpdateReceiver);
        } catch (IllegalArgumentException e) {
            OwnLog.e(TAG, "receiver not registered");
        }
        mBlEWapper.release();
        setState(0);
    }

    /**
     * Sends one band command and returns the data of its reply. Frames (inside the link frame of
     * BLEWapper; a plain design, the band's own format is not known): request = cmd(2) + data,
     * reply = cmd(2) + status(1) + data, status 0 = ok, other values see LPErrCode.
     */
    public byte[] sendCommand(int cmd, byte[] data) throws BLException, LPException {
        // Command 0x0003 with data AA BB gives the frame 00 03 AA BB; null data sends only the 2
        // command bytes.
        int n = data == null ? 0 : data.length;
        byte[] frame = new byte[n + 2];
        frame[0] = (byte) (cmd >> 8);
        frame[1] = (byte) cmd;
        if (n > 0) {
            System.arraycopy(data, 0, frame, 2, n);
        }
        byte[] reply = mBlEWapper.send(frame, frame.length);
        // A reply must echo the request's command in its first two bytes and carry a status byte.
        // A null reply, a shorter one or one for another command is a bad reply; only the low 16
        // bits of cmd are compared, as only those were sent.
        if (reply == null || reply.length < 3 || (((reply[0] & 0xFF) << 8) | (reply[1] & 0xFF)) != (cmd & 0xFFFF)) {
            LPException e = new LPException(LPErrCode.BAD_REPLY);
            e.addMsg("cmd", Integer.toHexString(cmd));
            throw e;
        }
        int status = reply[2] & 0xFF;
        if (status != 0) {
            LPException e = new LPException(status);
            e.addMsg("cmd", Integer.toHexString(cmd));
            throw e;
        }
        // The command and status bytes are stripped; a 3-byte reply gives an empty array.
        return Arrays.copyOfRange(reply, 3, reply.length);
    }

    /**
     * 升级手环固件(A 区), on a thread of its own.
     */
    public void updateImageA(Context context, byte[] image) {
        new Thread(new UpdateImageARunnable(this, context, image), "OADDevice").start();
    }

    /**
     * 升级手环固件(B 区), on a thread of its own.
     */
    public void updateImageB(Context context, byte[] image) {
        new Thread(new UpdateImageBRunnable(this, context, image), "OADDevice").start();
    }

    /**
     * Sends a firmware image with command code (a plain design): start = 00 + size(4) + byte
     * sum(2), then 01 + offset(4) + up to 128 bytes each, then end = 02; all big-endian. Progress
     * goes to mHandler as what = code, arg1 = percent, or arg1 = -1 on failure. The context is
     * not needed by the transfer.
     */
    void runIndexProess(Context context, int code, byte[] image) {
        // With no image or no ready link it reports arg1 = -1 at once and sends nothing.
        if (image == null || image.length == 0 || !isLinkReady()) {
            OwnLog.e(TAG, "image " + code + ": no image or no link");
            mHandler.obtainMessage(code, -1, 0).sendToTarget();
            return;
        }
        try {
            // The checksum sums unsigned bytes, and only its low 16 bits are sent: bytes FF and 02
            // give 0x0101.
            int sum = 0;
            for (byte b : image) {
                sum += b & 0xFF;
            }
            int size = image.length;
            // Start frame: a 300-byte image gives 00 00 00 01 2C, then the 2 sum bytes.
            sendCommand(code, new byte[] { 0x00, (byte) (size >> 24), (byte) (size >> 16), (byte) (size >> 8),
                    (byte) size, (byte) (sum >> 8), (byte) sum });
            int last = -1;
            for (int off = 0; off < size; off += IMAGE_CHUNK) {
                int n = Math.min(IMAGE_CHUNK, size - off);
                byte[] data = new byte[n + 5];
                data[0] = 0x01;
                data[1] = (byte) (off >> 24);
                data[2] = (byte) (off >> 16);
                data[3] = (byte) (off >> 8);
                data[4] = (byte) off;
                System.arraycopy(image, off, data, 5, n);
                sendCommand(code, data);
                // Progress is scaled to 99 so that 100 is sent only after the end frame is
                // answered; a 300-byte image reports 42, 84, 99.
                int percent = (int) ((off + n) * 99L / size);
                // A message goes out only when the whole percent changes, so large images do not
                // flood the handler.
                if (percent != last) {
                    last = percent;
                    mHandler.obtainMessage(code, percent, 0).sendToTarget();
                }
            }
            sendCommand(code, new byte[] { 0x02 });
            mHandler.obtainMessage(code, 100, 0).sendToTarget();
            OwnLog.i(TAG, "image " + code + " sent, " + size + " bytes");
        } catch (BLException | LPException e) {
            OwnLog.e(TAG, "image " + code + " failed: " + e.getMessage());
            mHandler.obtainMessage(code, -1, 0).sendToTarget();
        }
    }
}
