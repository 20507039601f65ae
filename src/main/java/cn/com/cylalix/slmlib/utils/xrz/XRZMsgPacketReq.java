/*
 * Builds request frames for the wearable. Each method passes a two-byte command to A1601.encode
 * together with an optional parameter block, and uses null and 0 when there is no parameter. The
 * command is 0xC7 plus a sub-command, or FC C3 for the connection confirm. The sub-commands are
 * the ones XRZMsgPacketResp dispatches on, and that class calls getSportData and getSleepData to
 * ask for the next packet of a multi-packet reply. No method keeps state between calls.
 */
package cn.com.cylalix.slmlib.utils.xrz;

import cn.com.cylalix.slmlib.entities.NotifySwtichEntity;
import cn.com.cylalix.slmlib.jni.A1601;
import cn.com.cylalix.slmlib.utils.ConvertUtil;

import java.nio.ByteBuffer;

public class XRZMsgPacketReq {
    public static byte[] await() {
        ByteBuffer buffCmd = ByteBuffer.allocate(2);
        buffCmd.put((byte) 0xc7);
        buffCmd.put((byte) 0x25);
        return A1601.encode(buffCmd.array(), buffCmd.array().length, null, 0);
    }

    public static byte[] connConfirm() {
        ByteBuffer buffCmd = ByteBuffer.allocate(2);
        buffCmd.put((byte) 0xfc);
        buffCmd.put((byte) 0xc3);
        return A1601.encode(buffCmd.array(), buffCmd.array().length, null, 0);
    }

    public static byte[] getNotifySwith(){
        ByteBuffer buffCmd = ByteBuffer.allocate(2);
        buffCmd.put((byte) 0xc7);
        buffCmd.put((byte) 0x12);
        return A1601.encode(buffCmd.array(), buffCmd.array().length, null, 0);
    }

    /**
     * Only the low 8 bits of days are sent, so 256 becomes 0; XRZMsgPacketResp.sleepData calls
     * this with 1 to fetch the second sleep packet.
     */
    public static byte[] getSleepData(int days){
        ByteBuffer buffCmd = ByteBuffer.allocate(2);
        buffCmd.put((byte) 0xc7);
        buffCmd.put((byte) 0x0b);

        ByteBuffer buffParam = ByteBuffer.allocate(1);
        buffParam.put((byte) (days & 0xff));

        return A1601.encode(buffCmd.array(), buffCmd.array().length, buffParam.array(), buffParam.array().length);
    }

    /**
     * The parameter is one byte and wraps above 255; XRZMsgPacketResp.healthData passes the index
     * of the packet it just received plus one to request the next sport packet.
     */
    public static byte[] getSportData(int day){
        ByteBuffer buffCmd = ByteBuffer.allocate(2);
        buffCmd.put((byte) 0xc7);
        buffCmd.put((byte) 0x0a);

        ByteBuffer buffParam = ByteBuffer.allocate(1);
        buffParam.put((byte) (day & 0xff));
        return A1601.encode(buffCmd.array(), buffCmd.array().length, buffParam.array(), buffParam.array().length);
    }

    /**
     * Sub-command 0x17 is answered through healthDataForHour in XRZMsgPacketResp; hour is cut to
     * its low byte.
     */
    public static byte[] getSportDataForHour(int hour){
        ByteBuffer buffCmd = ByteBuffer.allocate(2);
        buffCmd.put((byte) 0xc7);
        buffCmd.put((byte) 0x17);

        ByteBuffer buffParam = ByteBuffer.allocate(1);
        buffParam.put((byte) (hour & 0xff));
        return A1601.encode(buffCmd.array(), buffCmd.array().length, buffParam.array(), buffParam.array().length);
    }

    public static byte[] reset(){
        ByteBuffer buffCmd = ByteBuffer.allocate(2);
        buffCmd.put((byte) 0xc7);
        buffCmd.put((byte) 0x19);
        return A1601.encode(buffCmd.array(), buffCmd.array().length, null, 0);
    }

    public static byte[] setCallState(String callNumber, String callState){
        ByteBuffer buffCmd = ByteBuffer.allocate(2);
        buffCmd.put((byte) 0xc7);
        buffCmd.put((byte) 0x13);

        int nState = 0;
        // Only an exact match on the string 来电呼入 gives state 1 with the number attached; any other
        // state sends just a 0 byte, and a null callState throws NullPointerException.
        if(callState.equals("来电呼入")) {
            nState = 1;
        } else {
            nState = 0;
        }
        ByteBuffer buffParam = null;
        if(nState == 1){
            byte[] strUtf8 = ConvertUtil.strToBytes(ConvertUtil.toUnicode(callNumber));
            // The number bytes are capped at 24, so the parameter is state, length, then up to 24
            // bytes: a 30-byte number sends 26 parameter bytes with length 24, and a 10-byte one
            // sends 12.
            int nLenTemp = 24;
            if(strUtf8.length <= nLenTemp){
                nLenTemp = strUtf8.length;
            }
            buffParam = ByteBuffer.allocate(nLenTemp + 2);
            buffParam.put((byte) (nState & 0xff));
            buffParam.put((byte)(nLenTemp & 0xff));
            buffParam.put(strUtf8, 0, nLenTemp);
            return A1601.encode(buffCmd.array(), buffCmd.array().length, buffParam.array(), buffParam.array().length);

        } else {
            buffParam = ByteBuffer.allocate(1);
            buffParam.put((byte) (nState & 0xff));
            return A1601.encode(buffCmd.array(), buffCmd.array().length, buffParam.array(), buffParam.array().length);
        }
    }

    public static byte[] setDuf(){
        ByteBuffer buffCmd = ByteBuffer.allocate(2);
        buffCmd.put((byte) 0xc7);
        buffCmd.put((byte) 0x14);
        return A1601.encode(buffCmd.array(), buffCmd.array().length, null, 0);
    }

    public static byte[] setFindDevice(){
        ByteBuffer buffCmd = ByteBuffer.allocate(2);
        buffCmd.put((byte) 0xc7);
        buffCmd.put((byte) 0x15);
        return A1601.encode(buffCmd.array(), buffCmd.array().length, null, 0);
    }

    /**
     * The six one-byte flags go in a fixed order (call, SMS, notify, connection, wrist, key
     * motor), which is the same order XRZMsgPacketResp.notifySwitch reads them back in.
     */
    public static byte[] setNotifySwitch(NotifySwtichEntity entity){
        ByteBuffer buffCmd = ByteBuffer.allocate(2);
        buffCmd.put((byte) 0xc7);
        buffCmd.put((byte) 0x11);

        ByteBuffer buffParam = ByteBuffer.allocate(6);
        if(entity.isCallOn()){
            buffParam.put((byte)0x01);
        } else {
            buffParam.put((byte)0x00);
        }

        if(entity.isSmsOn()){
            buffParam.put((byte)0x01);
        } else {
            buffParam.put((byte)0x00);
        }

        if(entity.isNotifyOn()){
            buffParam.put((byte)0x01);
        } else {
            buffParam.put((byte)0x00);
        }

        if(entity.isConnOn()){
            buffParam.put((byte)0x01);
        } else {
            buffParam.put((byte)0x00);
        }

        if(entity.isWristOn()){
            buffParam.put((byte)0x01);
        } else {
            buffParam.put((byte)0x00);
        }

        if(entity.isKeyMotor()){
            buffParam.put((byte)0x01);
        } else {
            buffParam.put((byte)0x00);
        }
        return A1601.encode(buffCmd.array(), buffCmd.array().length, buffParam.array(), buffParam.array().length);

    }

    public static byte[] setReceivedNotify(String strNotify){
        ByteBuffer buffCmd = ByteBuffer.allocate(2);
        buffCmd.put((byte) 0xc7);
        buffCmd.put((byte) 0x18);

        byte[] strUtf8 = ConvertUtil.strToBytes(ConvertUtil.toUnicode(strNotify));
        // Same 24-byte cap as setCallState, with a fixed leading 0x01 in place of the state byte
        // before the length byte.
        int nLenTemp = 24;
        if(strUtf8.length <= nLenTemp){
            nLenTemp = strUtf8.length;
        }
        byte[] buffUtf8 = new byte[nLenTemp];
        System.arraycopy(strUtf8, 0, buffUtf8, 0, nLenTemp);

        ByteBuffer buffParam = ByteBuffer.allocate(nLenTemp + 2);
        buffParam.put((byte)0x01);
        buffParam.put((byte)(nLenTemp & 0xff));
        buffParam.put(buffUtf8);

        return A1601.encode(buffCmd.array(), buffCmd.array().length, buffParam.array(), buffParam.array().length);
    }

    /**
     * Uses sub-command 0x18 like setReceivedNotify, but its whole parameter is a single on/off
     * byte.
     */
    public static byte[] setVibrateSwitch(boolean isOn){
        ByteBuffer buffCmd = ByteBuffer.allocate(2);
        buffCmd.put((byte) 0xc7);
        buffCmd.put((byte) 0x18);

        ByteBuffer buffParam = ByteBuffer.allocate(1);
        if(isOn) {
            buffParam.put((byte)0x01);
        } else {
            buffParam.put((byte)0x00);
        }

        return A1601.encode(buffCmd.array(), buffCmd.array().length, buffParam.array(), buffParam.array().length);
    }
}
