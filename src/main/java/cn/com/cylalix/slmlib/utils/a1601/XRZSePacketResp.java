/*
 * Checks a received frame, decodes it and reports the outcome through an ICardListener.
 * analyzeResp accepts only frames that start with 0x8A 0xFF and have 0x5E at byte 4. It decodes
 * the whole frame with Julink.decode and routes the decoded bytes by byte 5 of the raw frame.
 * cardResp reads the shared SlmConst.m_nSendData and then sets it to null. isFinish separately
 * tells whether a frame's declared length has arrived.
 */
package cn.com.cylalix.slmlib.utils.a1601;

import android.util.Log;

import cn.com.cylalix.slmlib.consts.SlmConst;
import cn.com.cylalix.slmlib.jni.Julink;
import cn.com.cylalix.slmlib.listeners.ICardListener;

import java.nio.ByteBuffer;
import java.util.Arrays;

public class XRZSePacketResp {
    private static final String TAG="XRZSePacketResp";

    public static void analyzeResp(byte[] recData, ICardListener listener) {
        // The signed literals -118 and -1 are the bytes 0x8A and 0xFF. recData needs at least six
        // bytes, since indexes up to 5 are read.
        byte[] head = {-118, -1};
        byte[] headCheck = new byte[2];
        headCheck[0] = recData[0];
        headCheck[1] = recData[1];
        if (Arrays.equals(head, headCheck)) {
            int i_dataLen = recData[3] & 0x000000ff;
            int i3 = (recData[2] & 0x000000ff) << 8;
            i_dataLen += i3;
            byte b = recData[4];
            if ((b & 0xff) == 0x5E) {
                byte[] decryptedData = Julink.decode(recData, recData.length);
                b = recData[5];
                // Byte 5 is taken from the raw frame, not from decryptedData. Unlisted values end
                // without any callback or log.
                switch (b & 0xff) {
                    case 0xD0:
                        cardResp(decryptedData, listener);
                        break;

                    case 0xD1:
                        cardStatus(decryptedData, listener);
                        break;
                    case 0xDC:
                        listener.onCardRespData(0, decryptedData);
                        break;

                    default:
                        break;
                }

            } else {
                Log.e(TAG, "Data is Error!");
            }


        } else {
            Log.e(TAG, "Data is Error!");
        }

    }
    private static void cardResp(byte[] data,ICardListener listener){
        byte[] International_smoke = {0x6C};
        byte[] China_smoke = {0x61};
        byte[] error6 = {(byte)0x90, 0x00};
        byte[] error7 = {(byte)0x91, 0x00};
        // On a leading 0x00, the bytes after it (cardData) are classified by their last two bytes,
        // so cardData needs at least two. A leading 0x01 passes the whole array on with code 0.
        // Any other leading byte reports nothing.
        if ((data[0] & 0xff) == 0x00) {
            byte[] cardData = Arrays.copyOfRange(data, 1, data.length);
            byte[] checkData = Arrays.copyOfRange(cardData, cardData.length - 2, cardData.length);
            byte[] tmpData1 = Arrays.copyOfRange(cardData, cardData.length - 2, cardData.length - 1);
            // A trailing 90 00 or 91 00 reports cardData with code 1. Otherwise, a second-to-last
            // byte of 0x6C or 0x61 sends a follow-up that carries the last byte, and anything else
            // reports code 0.
            if (Arrays.equals(error6, checkData) || Arrays.equals(error7, checkData)) {
                listener.onCardRespData(1, cardData);
            } else if (Arrays.equals(tmpData1, International_smoke)) {
                byte[] tmpData = Arrays.copyOfRange(cardData, cardData.length - 1, cardData.length);
                // The 0x6C follow-up is the last sent command with its final byte replaced, which
                // requires m_nSendData to be set. Sending 00 B0 00 00 10 and getting a reply
                // ending 6C 08 gives 00 B0 00 00 08.
                byte[] tmpSendData = Arrays.copyOfRange(SlmConst.m_nSendData, 0, SlmConst.m_nSendData.length - 1);
                ByteBuffer readySend = ByteBuffer.allocate(tmpSendData.length + 1);
                readySend.put(tmpSendData);
                readySend.put(tmpData);
                listener.onCardContinueData(readySend.array());
            } else if (Arrays.equals(tmpData1, China_smoke)) {
                byte[] tmpData = Arrays.copyOfRange(cardData, cardData.length - 1, cardData.length);
                byte[] head = {0x00, (byte)0xC0, 0x00, 0x00};
                ByteBuffer readySend = ByteBuffer.allocate(head.length + 1);
                readySend.put(head);
                readySend.put(tmpData);
                listener.onCardContinueData(readySend.array());
            } else {
                listener.onCardRespData(0, cardData);
            }
        } else if (data[0] == 0x01) {
            listener.onCardRespData(0, data);
        }
        SlmConst.m_nSendData = null;
    }

    public static void cardStatus(byte[] data, ICardListener listener){
        if(data != null  && data.length != 0){
            // Only a first byte of 0x01 reports true. Null or empty data reports false.
            if(data[0] == 0x01){
                listener.onCardStatusChange(true);
            }else{
                listener.onCardStatusChange(false);
            }
        }else{
            listener.onCardStatusChange(false);
        }
    }

    public static boolean isFinish( byte[] recData )
    {
        // The expected length is the big-endian value of bytes 2 and 3, so 0x01 0x02 gives 258.
        // recData must hold at least four bytes.
        int i_dataLen = recData[3] & 0x000000ff;
        int i3 = (recData[2] & 0x000000ff) << 8;
        i_dataLen += i3;
        if( recData.length < i_dataLen )
        {
            return false;
        }
        else
        {
            return true;
        }
    }
}
