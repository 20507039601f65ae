/*
 * Stand-in for the watch (a device, not rebuilt): what its wallet does with the phone's wallet
 * messages, which come through the host stand-in. It keeps the door cards bound on it, as the
 * JSON objects the phone sends, and answers each command from them: 303 the list as a JSON array
 * in result[0], 300 adds the door it is sent, 301 removes the door with the card id it is sent
 * (code 1 when it did). 200 opens its secure element and answers its CPLC; 201 runs the APDUs
 * in its data (a JSON array) there and answers the responses. 304 issues and 305 tops up the
 * card of the data's instance_id with its token and extra_info: the watch asks the phone's card
 * service (syncInstance, updateToken) and answers with that answer's code, and on an error
 * {"code": code} as result[0]. A command carries its sequence
 * number (tag 0), id (1) and data (the one string at 2). A reply carries the command's sequence
 * number, a code (1) and the result strings (2), and goes back through the host as message 9093.
 * The watch also asks the phone's card service: a request carries its sequence number, argument
 * (the one string at 2) and function (3), and the phone's answer has the reply's form with the
 * function at tag 3.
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Watch implements CommandHandler {
    public static final int WALLET_MESSAGE = 9093;

    private final JSONArray doors = new JSONArray();
    private final SecureElement secureElement;
    private final Map<Long, String[]> answers = new ConcurrentHashMap<>();
    private final Map<Long, Long> forwarded = new ConcurrentHashMap<>();
    private final AtomicLong lastSeq = new AtomicLong();
    private final Device device;

    /** The watch's secure element has a CPLC of its own, made from the watch's address. */
    public Watch(String bluetoothAddress) {
        // "4790" plus the 12 hex digits of the address gives 16 characters, padded with zeros to
        // 84 hex digits, the 42 bytes of a CPLC. A real secure element's CPLC is written when the
        // chip is made, not taken from the address.
        secureElement = new SecureElement(String.format("%-84s", "4790" + bluetoothAddress.replace(":", "")).replace(' ', '0'));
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

    public SecureElement secureElement() {
        return secureElement;
    }

    /** The door cards on the watch. */
    public JSONArray doors() {
        return doors;
    }

    /** Asks the phone's card service to run a WalletManager function; the answer comes later. */
    public long request(String function, String argument) {
        long seq = lastSeq.incrementAndGet();
        JceOutputStream out = new JceOutputStream();
        out.write(seq, 0);
        if (argument != null) {
            out.write(Collections.singletonList(argument), 2);
        }
        out.write(function, 3);
        MsgDispatcher.getInstance().dispatch(new TwsMsg(WALLET_MESSAGE, out.toByteArray(), 0), device);
        return seq;
    }

    /** The phone's answer to a request, its code and result, or null while there is none. */
    public String[] answer(long seq) {
        return answers.get(seq);
    }

    @Override
    public boolean doCommand(TwsMsg msg, Device from) {
        byte[] bytes = msg.msgByte();
        JceInputStream in = new JceInputStream(Arrays.copyOfRange(bytes, msg.startPosOfContent(), bytes.length));
        long seq = in.read(0L, 0, true);
        int command = in.read(0, 1, true);
        @SuppressWarnings("unchecked")
        List<String> strings = (List<String>) in.read(Collections.singletonList(""), 2, false);
        String data = strings == null ? null : strings.get(0);
        if (in.readString(3, false) != null) {
            Long phoneSeq = forwarded.remove(seq);
            if (phoneSeq == null) {
                answers.put(seq, new String[] {String.valueOf(command), data});
            } else {
                reply(phoneSeq, command, command == 0 ? null
                        : Collections.singletonList("{\"code\":\"" + command + "\"}"));
            }
            return true;
        }
        try {
            switch (command) {
                case 200:
                    reply(seq, 0, Collections.singletonList(secureElement.cplc()));
                    break;
                case 201:
                    JSONArray apdus = new JSONArray(data);
                    List<String> responses = new ArrayList<>();
                    for (int i = 0; i < apdus.length(); i++) {
                        responses.add(secureElement.transmit(apdus.getString(i)));
                    }
                    reply(seq, 0, responses);
                    break;
                case 303:
                    reply(seq, 0, Collections.singletonList(doors.toString()));
                    break;
                case 304:
                case 305:
                    JSONObject order = new JSONObject(data);
                    JSONObject argument = new JSONObject();
                    argument.put("instance_id", order.getString("instance_id"));
                    argument.put("instance_token", order.getString("token"));
                    argument.put("extra_info", order.optString("extra_info"));
                    // the card service answers through the host's link, later, on this thread
                    forwarded.put(request(command == 304 ? "syncInstance" : "updateToken", argument.toString()), seq);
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

    private void reply(long seq, int code, List<String> result) {
        JceOutputStream out = new JceOutputStream();
        out.write(seq, 0);
        out.write(code, 1);
        if (result != null) {
            out.write(result, 2);
        }
        MsgDispatcher.getInstance().dispatch(new TwsMsg(WALLET_MESSAGE, out.toByteArray(), 0), device);
    }
}
