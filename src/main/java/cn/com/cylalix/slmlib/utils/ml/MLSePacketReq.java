/*
 * Builds request frames for the secure element: single APDUs, batches of commands, and power on or
 * off, with the framing done by A1501.
 */
package cn.com.cylalix.slmlib.utils.ml;

import cn.com.cylalix.slmlib.jni.A1501;

import java.nio.ByteBuffer;
import java.util.List;

public class MLSePacketReq {

    /**
     * Each command takes its length plus one prefix byte, so commands of 5 and 3 bytes give a
     * 10-byte buffer. The prefix keeps only the low eight bits, so each command must be at most
     * 255 bytes.
     */
    public static byte[] setSeBatData(List<byte[]> listData) {
        int len = 0;

        for (int i = 0; i < listData.size(); i++) {
            len += listData.get(i).length + 1;
        }

        ByteBuffer buff = ByteBuffer.allocate(len);

        // each command is prefixed with its one-byte length
        for (int i = 0; i < listData.size(); i++) {
            buff.put((byte) (listData.get(i).length & 0xff));
            buff.put(listData.get(i));
        }

        return A1501.packBatData(buff.array(), len);
    }

    public static byte[] setSeData(byte[] data) {
        return A1501.packSeApdu(data, data.length);
    }

    public static byte[] setSePower(boolean flag) {
        if (flag) {
            return A1501.openCard();
        } else {
            return A1501.closeCard();
        }
    }

    /**
     * Type 1 expects a byte[] APDU and type 3 a List<byte[]>; any other type returns null.
     */
    public byte[] packData(int type, Object data) {
        byte[] packetData = null;
        switch (type) {
            case 1:
                packetData = setSeData((byte[]) data);
                break;

            case 3:
                packetData = setSeBatData((List<byte[]>) data);
                break;

            default:
                break;
        }
        return packetData;
    }
}
