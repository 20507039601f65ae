/*
 * A process-wide singleton that runs all connect work on its own HandlerThread. connection() only
 * posts a message; onMessage then handles requests, timeouts, cancels and every BLEProvider
 * message one at a time, so the pending-connect fields need no locks. A connect scans for the band
 * and falls back to a connect by address when the scan ends without it. It succeeds when the
 * provider reports the link ready for that MAC. It fails on a connect error, a disconnect of this
 * attempt, a newer request or the 45 s timeout.
 */
package com.example.android.bluetoothlegatt;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.evvonix.connectfactorylibrary.ConnectFactoryImpl;
import com.evvonix.connectfactorylibrary.ConnectReturnImpl;
import com.example.android.bluetoothlegatt.exception.BLException;
import com.example.android.bluetoothlegatt.proltrol.LPException;
import com.example.android.bluetoothlegatt.utils.OwnLog;

import java.util.Locale;

/**
 * 领逸手环连接实现类
 * connection() finds and links the band through a BLEProvider (the caller's, or one made on the
 * first connect) and answers on the main thread. powerOn/powerOff/transmit block the
 * calling thread: transmit sends a card APDU as band command 0x0003 in the band's 6-byte header
 * form (CLA INS P1 P2 Lc Le data) and returns the R-APDU with its SW.
 */
public class ConnectBLEFactoryImpl implements ConnectFactoryImpl {
    private static final String TAG = "ConnectBLEFactoryImpl";

    private static final long SCAN_PERIOD = 10000L;
    private static final long CONNECT_TIMEOUT = 45000L;
    /**
     * These codes must differ from the provider codes 18 to 31, since both kinds arrive on
     * mHandler and onMessage tells them apart by what.
     */
    private static final int MSG_CONNECT = 101;
    private static final int MSG_TIMEOUT = 102;
    private static final int MSG_CANCEL = 103;

    private static ConnectBLEFactoryImpl instance;

    private Context mContext;
    private volatile BLEProvider mProvider;
    /**
     * True when this class created the provider and so must release it when it is replaced.
     */
    private boolean mOwnProvider;
    /** The handler a caller's provider had; it still gets every provider message. */
    private Handler mHostHandler;
    private final Handler mHandler;

    // The connect under way; used on mHandler's thread only.
    private boolean mPending;
    private String mPendingMac;
    private ConnectReturnImpl mPendingCallback;
    private boolean mDirectTried;
    /** Set by message 30, so that only a link of this connect failing counts, not an old one. */
    private boolean mLinkStarted;

    private ConnectBLEFactoryImpl() {
        HandlerThread thread = new HandlerThread("LinkLove");
        thread.start();
        mHandler = new Handler(thread.getLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                onMessage(msg);
                return true;
            }
        });
    }

    /**
     * Context and provider may be null: a provider is then made on the first connection() from
     * its context.
     */
    public static synchronized ConnectFactoryImpl getInstance(Context context, BLEProvider provider) {
        if (instance == null) {
            instance = new ConnectBLEFactoryImpl();
        }
        // Only the first non-null context is kept; later calls cannot change it.
        if (context != null && instance.mContext == null) {
            instance.mContext = appContext(context);
        }
        if (provider != null) {
            // A caller's provider is attached without ownership, so it is never released here.
            instance.attach(provider, false);
        }
        return instance;
    }

    private static Context appContext(Context context) {
        return context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    private synchronized void attach(BLEProvider provider, boolean own) {
        // Attaching the same provider again is a no-op. Otherwise getHandler would now return
        // mHandler, and messages would be forwarded back to this handler.
        if (provider == mProvider) {
            return;
        }
        BLEProvider old = mProvider;
        if (old != null) {
            // The old provider gets its original handler back before it is let go. For an owned
            // one mHostHandler is null, so setHandler falls back to its main-looper handler.
            old.setHandler(mHostHandler);
            if (mOwnProvider) {
                old.release();
            }
        }
        // An owned provider was created with mHandler, so there is no host handler to forward to.
        mHostHandler = own ? null : provider.getHandler();
        provider.setHandler(mHandler);
        mProvider = provider;
        mOwnProvider = own;
    }

    private BLEProvider ensureProvider(Context context) {
        if (mProvider != null) {
            return mProvider;
        }
        // The context passed to this connect wins over the stored one.
        Context c = context != null ? appContext(context) : mContext;
        if (c == null) {
            OwnLog.e(TAG, "no context for the band link");
            return null;
        }
        mContext = c;
        try {
            attach(new BLEProvider(c, mHandler), true);
        } catch (BLException e) {
            OwnLog.e(TAG, "Bluetooth LE unavailable: " + e.getMessage());
            return null;
        }
        return mProvider;
    }

    @Override
    public void connection(Context context, String mac, ConnectReturnImpl callback) {
        // Context, MAC and callback are bundled in this order; onMessage unpacks them by index.
        mHandler.obtainMessage(MSG_CONNECT, new Object[] { context, mac, callback }).sendToTarget();
    }

    private void onMessage(Message msg) {
        switch (msg.what) {
        case MSG_CONNECT:
            Object[] args = (Object[]) msg.obj;
            startConnect((Context) args[0], (String) args[1], (ConnectReturnImpl) args[2]);
            return;
        case MSG_TIMEOUT:
            if (mPending) {
                OwnLog.e(TAG, "connect " + mPendingMac + " timed out");
                BLEProvider p = mProvider;
                if (p != null) {
                    p.disconnect();
                    p.close();
                }
                finish(false);
            }
            return;
        case MSG_CANCEL:
            finish(false);
            return;
        default:
            break;
        }
        // Provider messages.
        Handler host = mHostHandler;
        if (host != null) {
            host.sendMessage(Message.obtain(msg));
        }
        switch (msg.what) {
        case BLEProvider.MSG_NOT_FOUND:
            // The first missed scan falls back to a connect by address. A second miss, or a miss
            // with no connect under way, ends the request as failed.
            if (mPending && !mDirectTried) {
                OwnLog.i(TAG, "band not seen, connecting by address");
                connectDirect();
            } else {
                finish(false);
            }
            break;
        case BLEProvider.MSG_CONNECT_FAILED:
            finish(false);
            break;
        case BLEProvider.MSG_DISCONNECTED:
            if (mLinkStarted) {
                finish(false);
            }
            break;
        case BLEProvider.MSG_CONNECTING:
            mLinkStarted = true;
            break;
        case BLEProvider.MSG_LINK_READY:
            BLEProvider p = mProvider;
            // mPending is tested first because mPendingMac is null otherwise. A ready link to
            // another MAC leaves the connect waiting.
            if (mPending && p != null && mPendingMac.equals(p.getCurrentDeviceMac())) {
                finish(true);
            }
            break;
        case BLEProvider.MSG_RSSI:
            OwnLog.d(TAG, "band seen, rssi " + msg.obj);
            break;
        default:
            break;
        }
    }

    /**
     * Scans for the band and, if it is not seen, connects by address. A newer request replaces
     * one under way, which then fails.
     */
    private void startConnect(Context context, String mac, ConnectReturnImpl callback) {
        // A connect still under way is failed first, so its caller still gets an answer.
        finish(false);
        // Null cannot pass the address check below. Trimming and upper-casing matter because
        // checkBluetoothAddress accepts only upper-case hex in the XX:XX:XX:XX:XX:XX form.
        String address = mac == null ? "" : mac.trim().toUpperCase(Locale.US);
        BLEProvider p = ensureProvider(context);
        if (p == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
            OwnLog.e(TAG, "cannot connect to \"" + mac + "\"");
            // The failure reports the MAC as given, not the cleaned address.
            deliver(callback, false, mac);
            return;
        }
        // Already linked to this band: it is answered at once, with no scan and no timeout.
        if (address.equals(p.getCurrentDeviceMac()) && p.isLinkReady()) {
            deliver(callback, true, address);
            return;
        }
        if (p.state == 1 || p.state == 2 || p.state == 4) {
            // Another band, or a link that is not ready yet: start over.
            p.disconnect();
            p.close();
        }
        // The pending fields are set, and the timeout armed, before the scan starts, so the
        // request ends within 45 s whatever the provider reports.
        mPending = true;
        mPendingMac = address;
        mPendingCallback = callback;
        mDirectTried = false;
        mLinkStarted = false;
        mHandler.sendEmptyMessageDelayed(MSG_TIMEOUT, CONNECT_TIMEOUT);
        try {
            p.scanDevice(address, SCAN_PERIOD);
        } catch (BLException e) {
            OwnLog.e(TAG, "scan failed: " + e.getMessage());
            // If the scan cannot start, the connect goes straight to the address path;
            // mDirectTried then makes a later not-found message fail it.
            connectDirect();
        }
    }

    private void connectDirect() {
        mDirectTried = true;
        mProvider.connect(mPendingMac);
    }

    private void finish(boolean ok) {
        if (!mPending) {
            return;
        }
        // The fields are cleared and the timeout removed first, so later provider messages for
        // this attempt are ignored.
        ConnectReturnImpl callback = mPendingCallback;
        String mac = mPendingMac;
        mPending = false;
        mPendingCallback = null;
        mPendingMac = null;
        mHandler.removeMessages(MSG_TIMEOUT);
        OwnLog.i(TAG, "connect " + mac + (ok ? " ok" : " failed"));
        deliver(callback, ok, mac);
    }

    private static void deliver(final ConnectReturnImpl callback, final boolean ok, final String mac) {
        if (callback == null) {
            return;
        }
        // The result always reaches the callback by a post on the main thread, even when it is
        // known at once.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    callback.connectResult(ok, mac);
                } catch (RuntimeException e) {
                    // A throwing callback is only logged, so it cannot break the main loop.
                    OwnLog.e(TAG, "connect callback failed", e);
                }
            }
        });
    }

    @Override
    public Object getConnectState() {
        BLEProvider p = mProvider;
        return Boolean.valueOf(p != null && p.isLinkReady());
    }

    @Override
    public Object powerOn() {
        return cardPower(BLEProvider.CMD_CARD_POWER_ON);
    }

    @Override
    public Object powerOff() {
        return cardPower(BLEProvider.CMD_CARD_POWER_OFF);
    }

    private Boolean cardPower(int cmd) {
        BLEProvider p = mProvider;
        if (p == null || !p.isLinkReady()) {
            OwnLog.e(TAG, "card power " + cmd + ": band not linked");
            return Boolean.FALSE;
        }
        try {
            p.sendCommand(cmd, null);
            return Boolean.TRUE;
        } catch (BLException | LPException e) {
            OwnLog.e(TAG, "card power " + cmd + " failed: " + e.getMessage());
            return Boolean.FALSE;
        }
    }

    /**
     * Throws IllegalStateException (with a message) when the band cannot answer; the R-APDU has
     * at least the 2 SW bytes.
     */
    @Override
    public byte[] transmit(byte[] apdu) {
        BLEProvider p = mProvider;
        if (p == null || !p.isLinkReady()) {
            throw new IllegalStateException("band not linked");
        }
        byte[] rapdu;
        try {
            rapdu = p.sendCommand(BLEProvider.CMD_CARD_APDU, toBandApdu(apdu));
        } catch (BLException | LPException e) {
            throw new IllegalStateException("transmit failed: " + e.getMessage(), e);
        }
        // SW1 SW2 are the last two bytes, so a shorter reply cannot be a valid R-APDU.
        if (rapdu.length < 2) {
            throw new IllegalStateException("reply without SW");
        }
        return rapdu;
    }

    /**
     * ISO short APDU (cases 1 to 4) to the band's form: CLA INS P1 P2 Lc Le data, with 0 for a
     * missing Lc or Le; e.g. 80 5C 00 02 04 gives 80 5C 00 02 00 04.
     */
    static byte[] toBandApdu(byte[] apdu) {
        if (apdu == null || apdu.length < 4) {
            throw new IllegalArgumentException("APDU too short");
        }
        int n = apdu.length;
        int lc = 0;
        int le = 0;
        // Case 2 is CLA INS P1 P2 Le; case 1, with only 4 bytes, keeps both lengths 0.
        if (n == 5) {
            le = apdu[4] & 0xFF;
        } else if (n > 5) {
            // In cases 3 and 4, byte 4 is Lc and the total length tells whether Le follows the
            // data. E.g. 00 A4 04 00 02 3F 00 has n = 7 = Lc + 5, so there is no Le, and it gives
            // 00 A4 04 00 02 00 3F 00.
            lc = apdu[4] & 0xFF;
            if (n == lc + 6) {
                le = apdu[n - 1] & 0xFF;
            } else if (n != lc + 5) {
                throw new IllegalArgumentException("bad APDU length " + n);
            }
        }
        byte[] out = new byte[lc + 6];
        System.arraycopy(apdu, 0, out, 0, 4);
        out[4] = (byte) lc;
        out[5] = (byte) le;
        if (lc > 0) {
            System.arraycopy(apdu, 5, out, 6, lc);
        }
        return out;
    }

    @Override
    public Object closeConnection() {
        // The cancel goes through mHandler so the pending callback is failed on that thread; the
        // provider is dropped at once from the caller's thread.
        mHandler.sendEmptyMessage(MSG_CANCEL);
        BLEProvider p = mProvider;
        if (p != null) {
            p.disconnect();
            p.close();
        }
        return Boolean.TRUE;
    }
}
