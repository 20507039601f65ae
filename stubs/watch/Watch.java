/*
 * Stand-in for the watch (a device, not rebuilt): what its wallet does with the phone's wallet
 * messages, which come through the host stand-in. It keeps the door cards bound on it, as the
 * JSON objects the phone sends, and answers each command from them: 303 the list as a JSON array
 * in result[0], 300 adds the door it is sent, 301 removes the door with the card id it is sent
 * (code 1 when it did). A reply carries the command's sequence number (tag 0), a code (1) and
 * the result strings (2), and goes back through the host as message 9093.
 */
package watch;

import android.bluetooth.BluetoothAdapter;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.tencent.tws.framework.common.BluetoothDeviceWraper;
import com.tencent.tws.framework.common.CommandHandler;
import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.MsgDispatcher;
import com.tencent.tws.framework.common.TwsMsg;

import java.util.Arrays;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Watch implements CommandHandler {
    public static final int WALLET_MESSAGE = 9093;

    private final JSONArray doors = new JSONArray();
    private final Device device;

    public Watch(String bluetoothAddress) {
        device = new BluetoothDeviceWraper(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(bluetoothAddress), this);
    }

    /** The watch's link to the phone comes up: the host records it as the connected watch. */
    public void connect() {
        DevMgr.getInstance().onConnected(device);
    }

    /** The link drops; the watch stays bound. */
    public void disconnect() {
        DevMgr.getInstance().onDisconnected();
    }

    /** The door cards on the watch. */
    public JSONArray doors() {
        return doors;
    }

    @Override
    public boolean doCommand(TwsMsg msg, Device from) {
        byte[] bytes = msg.msgByte();
        JceInputStream in = new JceInputStream(Arrays.copyOfRange(bytes, msg.startPosOfContent(), bytes.length));
        long seq = in.read(0L, 0, true);
        int command = in.read(0, 1, true);
        String data = in.readString(2, false);
        try {
            switch (command) {
                case 303:
                    reply(seq, 0, doors.toString());
                    break;
                case 300:
                    doors.put(new JSONObject(data));
                    reply(seq, 1, null);
                    break;
                case 301:
                    String cardId = new JSONObject(data).getString("cardId");
                    int removed = 0;
                    for (int i = doors.length() - 1; i >= 0; i--) {
                        if (cardId.equals(doors.getJSONObject(i).optString("cardId"))) {
                            doors.remove(i);
                            removed = 1;
                        }
                    }
                    reply(seq, removed, null);
                    break;
                default:
                    reply(seq, -1, null);
                    break;
            }
        } catch (JSONException e) {
            reply(seq, -2, null);
        }
        return true;
    }

    private void reply(long seq, int code, String result) {
        JceOutputStream out = new JceOutputStream();
        out.write(seq, 0);
        out.write(code, 1);
        if (result != null) {
            out.write(Collections.singletonList(result), 2);
        }
        MsgDispatcher.getInstance().dispatch(new TwsMsg(WALLET_MESSAGE, out.toByteArray(), 0), device);
    }
}
