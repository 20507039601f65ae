/*
 * Subclasses supply the request struct, given a head made of this device's Bluetooth address and
 * model and the session's CPLC, and an empty reply struct to read into. send numbers the request
 * and encodes it at once. It then posts the bytes over HTTP on a shared thread pool and decodes
 * the reply there. The callback gets onResponse or onError with the sequence number and command
 * id.
 */
package pridavia.request;

import android.os.Build;

import TRom.CardBaseInfo;
import TRom.DeviceBaseInfo;
import TRom.TSMHead;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

import pridavia.callback.RefundCallback;
import pridavia.cardstate.CardSession;
import pridavia.support.BluetoothDeviceUtil;

/**
 * A request to the card server: the request struct, headed by the device and the card's CPLC,
 * is posted as JCE bytes to the server's address plus the function name, and the reply struct
 * comes back to the callback with this request's sequence number, off the main thread. The
 * server's address is the system property {@value #SERVER_PROPERTY}.
 */
public abstract class BaseRequest {
    public static final String SERVER_PROPERTY = "pridavia.card.server";
    public static final int ERROR_NETWORK = -100;
    /**
     * Shared by every request, so sequence numbers are unique across request types.
     */
    private static final AtomicLong lastSeq = new AtomicLong();
    /**
     * A cached pool, so each send can get its own thread and replies may come back in any order.
     */
    private static final ExecutorService network = Executors.newCachedThreadPool();

    protected final CardSession session;
    private final String funcName;
    private final int cmdId;
    private long seq = 0;

    public BaseRequest(CardSession session, String funcName, int cmdId) {
        this.session = session;
        this.funcName = funcName;
        this.cmdId = cmdId;
    }

    protected abstract JceStruct buildRequest(TSMHead head);

    public abstract JceStruct createResponse();

    /** The card server session this request belongs to; none is opened here. */
    protected String getSessionInfo() {
        return "";
    }

    /**
     * A caller can take the number before send to match the coming reply, and send then reuses it;
     * a second call gives the request a new number.
     */
    public long generateSeq() {
        seq = lastSeq.incrementAndGet();
        return seq;
    }

    public boolean send(final RefundCallback callback) {
        if (seq == 0) {
            generateSeq();
        }
        // Copied to a final local, so the network job reports the number the request had when it
        // was sent.
        final long requestSeq = seq;
        DeviceBaseInfo device = new DeviceBaseInfo(BluetoothDeviceUtil.getDeviceAddress(), Build.MODEL);
        JceOutputStream out = new JceOutputStream();
        // The request is built and encoded on the caller's thread, with the CPLC read now rather
        // than when the network job runs.
        buildRequest(new TSMHead(device, new CardBaseInfo(session.getState().getCplc()))).writeTo(out);
        final byte[] body = out.toByteArray();
        network.execute(new Runnable() {
            @Override
            public void run() {
                JceStruct rsp = createResponse();
                try {
                    rsp.readFrom(new JceInputStream(post(body)));
                } catch (IOException | RuntimeException e) {
                    callback.onError(requestSeq, cmdId, ERROR_NETWORK, e.toString());
                    return;
                }
                callback.onResponse(requestSeq, cmdId, rsp);
            }
        });
        // Always true: failures come only through the callback.
        return true;
    }

    private byte[] post(byte[] body) throws IOException {
        // The function name is appended as it is, so the configured address must end with a slash
        // for the name to become the last path segment.
        String server = System.getProperty(SERVER_PROPERTY, "http://localhost:8420/");
        HttpURLConnection connection = (HttpURLConnection) new URL(server + funcName).openConnection();
        try {
            connection.setDoOutput(true);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            try (OutputStream os = connection.getOutputStream()) {
                os.write(body);
            }
            // Any status other than 200 is a failure, with the code in the message.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("card server answered " + connection.getResponseCode());
            }
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            try (InputStream is = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = is.read(buffer)) > 0; ) {
                    reply.write(buffer, 0, n);
                }
            }
            return reply.toByteArray();
        } finally {
            // Disconnected even when writing or reading failed.
            connection.disconnect();
        }
    }
}
