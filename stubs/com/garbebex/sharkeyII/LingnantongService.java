/*
 * Stand-in for the watch app's service (com.garbebex.sharkeyII, another app, not rebuilt) that the
 * Sharkey library binds to with the action com.garbebex.sharkey.aidl.LINGNANTONG. The app holds
 * the Bluetooth link to the watch: it keeps the library's callback, opens and closes the channel
 * to the transit card in the watch (transitcard.TransitCard.present()), runs the APDUs it is sent
 * there (type 8), and answers the watch's battery level, its link state and its name. A channel
 * request gets its id at once and its answer later, from the service's own thread, as the watch's
 * reply would come in over Bluetooth; until then the channel is busy (-1).
 */
package com.garbebex.sharkeyII;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.garbebex.sharkey.aidl.ClientAIDL;
import com.garbebex.sharkey.aidl.ServerAIDL;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import transitcard.TransitCard;

public class LingnantongService extends Service {
    private static final int BUSY = -1;
    private static final int APDU = 8;

    /**
     * The name, battery level and link state are fixed here, while the watch app reports the
     * connected watch's own values, so queryBluetoothState always returns true and
     * OnReceiveElectricQuantity always gets 80.
     */
    private final String deviceName = "Sharkey";
    private final int batteryLevel = 80;
    private final boolean linkUp = true;

    /** The link to the watch: one request at a time, in order. */
    private final ExecutorService link = Executors.newSingleThreadExecutor();
    private volatile ClientAIDL client;
    private boolean channelOpen = false;
    private boolean pending = false;
    private int lastId = 0;

    private interface Answer {
        void to(ClientAIDL client) throws RemoteException;
    }

    private final ServerAIDL.Stub binder = new ServerAIDL.Stub() {
        @Override
        public void InitialServerInfor(ClientAIDL callback) {
            client = callback;
        }

        @Override
        public boolean queryChannelState() {
            synchronized (LingnantongService.this) {
                return channelOpen;
            }
        }

        @Override
        public int openChannel() {
            int id = accept();
            if (id != BUSY) {
                link.execute(() -> {
                    setChannel(true);
                    answer(c -> c.OnOpenChannelState(id, true));
                });
            }
            return id;
        }

        @Override
        public int closeChannel() {
            int id = accept();
            if (id != BUSY) {
                link.execute(() -> {
                    setChannel(false);
                    answer(c -> c.OnCloseChannelState(id, true));
                });
            }
            return id;
        }

        @Override
        public int sendTransactionData(int type, byte[] data) {
            int id = accept();
            if (id != BUSY) {
                link.execute(() -> {
                    byte[] reply = run(type, data);
                    answer(c -> c.onTransactionDataResponse(id, reply, reply.length > 0));
                });
            }
            return id;
        }

        @Override
        public void queryElectricQuantity() {
            link.execute(() -> answer(c -> c.OnReceiveElectricQuantity(batteryLevel)));
        }

        @Override
        public void OnStartRecharge() {
            // the watch switches the link to its fast connection
            link.execute(() -> answer(c -> c.onDeviceStateUpdate(true)));
        }

        @Override
        public boolean queryBluetoothState() {
            return linkUp;
        }

        @Override
        public Map getDeviceInformation() {
            Map<String, String> information = new HashMap<>();
            information.put("DeviceName", deviceName);
            return information;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        link.shutdown();
        super.onDestroy();
    }

    /** A new request id, or BUSY while the last channel request is unanswered. */
    private synchronized int accept() {
        if (pending) {
            return BUSY;
        }
        pending = true;
        return ++lastId;
    }

    private synchronized void setChannel(boolean open) {
        channelOpen = open;
        pending = false;
    }

    /** The card's reply, or nothing when the channel is closed or no card is there. */
    private synchronized byte[] run(int type, byte[] apdu) {
        pending = false;
        TransitCard card = TransitCard.present();
        if (!channelOpen || type != APDU || card == null) {
            return new byte[0];
        }
        return card.process(apdu);
    }

    private void answer(Answer answer) {
        ClientAIDL callback = client;
        if (callback == null) {
            return;
        }
        try {
            answer.to(callback);
        } catch (RemoteException e) {
            // the library has gone; nobody waits for the answer
        }
    }
}
