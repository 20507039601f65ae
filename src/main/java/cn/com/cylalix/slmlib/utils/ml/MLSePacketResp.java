/*
 * Sorts secure-element response frames by their two-byte header and passes the result to an
 * ICardListener, or for type 4 to MLUpgradeSe. Types 1 and 2 carry a one-byte payload length at
 * byte 2 and the payload from byte 3. isFinish uses the same header and length to decide whether a
 * frame built from several reads is complete.
 */
package cn.com.cylalix.slmlib.utils.ml;

import android.util.Log;

import cn.com.cylalix.slmlib.listeners.ICardListener;
import cn.com.cylalix.slmlib.utils.ConvertUtil;

import java.util.Arrays;

public class MLSePacketResp {
    private static final String TAG = "MLSePacketResp";

    public static void analyzeResp(byte[] data, ICardListener listener) {
        int type = getType(data);
        if (listener == null) {
            Log.e(TAG, "card listener is null");
        } else {
            switch (type) {
                case 1:
                    normalData(data, listener);
                    break;

                case 2:
                    systemData(data, listener);
                    break;

                case 4:
                    MLUpgradeSe.analyzeResp(data);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Type 3 reads a two-byte length from bytes 2–3, while types 1, 2 and 4 read one byte at byte
     * 2.
     */
    private static int getDataLen(int type, byte[] data) {
        int dataLen = 0;
        switch (type) {
            case 3:
                dataLen = ConvertUtil.bytesToInt(Arrays.copyOfRange(data, 2, 4));
                break;

            case 1:
                dataLen = ConvertUtil.bytesToInt(Arrays.copyOfRange(data, 2, 3));
                break;

            case 2:
                dataLen = ConvertUtil.bytesToInt(Arrays.copyOfRange(data, 2, 3));
                break;

            case 4:
                dataLen = ConvertUtil.bytesToInt(Arrays.copyOfRange(data, 2, 3));
                break;
        }
        return dataLen;
    }

    // the two-byte frame header identifies the packet type
    private static int getType(byte[] data) {
        // A header that matches no tag falls back to type 1, so such a frame is parsed as normal
        // data.
        int type = 1;
        byte[] tag1 = new byte[]{(byte) 0xf1, 0x1f};
        byte[] tag2 = new byte[]{(byte) 0xf5, 0x5f};
        byte[] tag3 = new byte[]{(byte) 0xf7, 0x7f};
        byte[] tag4 = new byte[]{(byte) 0xf3, 0x3f};

        byte[] dataTag = Arrays.copyOfRange(data, 0, 2);

        if (Arrays.equals(dataTag, tag1)) {
            type = 1;
        } else if (Arrays.equals(dataTag, tag2)) {
            type = 2;
        } else if (Arrays.equals(dataTag, tag3)) {
            type = 3;
        } else if (Arrays.equals(dataTag, tag4)) {
            type = 4;
        }

        return type;
    }

    /**
     * Overhead around the payload is 6 bytes for type 3 and 5 for the others, so a type 1 frame
     * with payload length 10 is complete at 15 bytes.
     */
    public static boolean isFinish(byte[] data) {
        boolean finish = false;
        int len = 0;
        int type = getType(data);
        switch (type) {
            case 3:
                len = 6 + getDataLen(type, data);
                break;

            case 1:
                len = 5 + getDataLen(type, data);
                break;

            case 2:
                len = 5 + getDataLen(type, data);
                break;

            case 4:
                len = 5 + getDataLen(type, data);
                break;
        }

        if (data.length >= len) {
            finish = true;
        }

        return finish;
    }

    /**
     * The status word is the third- and fourth-last bytes, with two trailing bytes after it. 90 00
     * and 91 00 report code 1, a status starting with 0x61 reports code 2, and anything else
     * reports code 0; every case passes the payload.
     */
    private static void normalData(byte[] data, ICardListener listener) {
        byte[] tag = new byte[]{0x61};
        byte[] norTag1 = new byte[]{(byte) 0x90, 0x00};
        byte[] norTag2 = new byte[]{(byte) 0x91, 0x00};

        int dataLen = getDataLen(1, data);

        byte[] norTag = Arrays.copyOfRange(data, data.length - 4, data.length - 2);
        byte[] realTag = Arrays.copyOfRange(data, data.length - 4, data.length - 3);

        byte[] realData = Arrays.copyOfRange(data, 3, 3 + dataLen);

        if (Arrays.equals(norTag1, norTag) || Arrays.equals(norTag2, norTag)) {
            listener.onCardRespData(1, realData);
        } else if (Arrays.equals(realTag, tag)) {
            listener.onCardRespData(2, realData);
        } else {
            listener.onCardRespData(0, realData);
        }
    }

    /**
     * A payload of exactly A0 01 or A0 00 reports the card as powered on or off. Otherwise, if the
     * first payload byte is A2, the single byte at offset 4 is reported as a hex version string.
     */
    private static void systemData(byte[] data, ICardListener listener) {
        byte[] openTag = new byte[]{(byte) 0xa0, 0x01};
        byte[] closeTag = new byte[]{(byte) 0xa0, 0x00};
        byte[] versionTag = new byte[]{(byte) 0xa2};

        int dataLen = getDataLen(2, data);

        byte[] realData = Arrays.copyOfRange(data, 3, 3 + dataLen);

        byte[] realTag = Arrays.copyOfRange(data, 3, 4);

        if (Arrays.equals(openTag, realData)) {
            listener.onCardStatusChange(true);
        } else if (Arrays.equals(closeTag, realData)) {
            listener.onCardStatusChange(false);
        } else if (Arrays.equals(versionTag, realTag)) {
            listener.onSeVersion(ConvertUtil.bytesToHex(Arrays.copyOfRange(data, 4, 5)));
        }

    }
}
