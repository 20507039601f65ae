/*
 * Runs a firmware upgrade as a state machine kept entirely in static fields. upgradeSe checksums
 * the image, splits it into 128-byte chunks and sends a start command through the listener. Each
 * later device reply goes to analyzeResp, which matches the two-byte reply body against the
 * acknowledgement expected in the current state. It answers with the next chunk, an end command
 * carrying the checksum, or a progress callback. Because the fields are shared, upgradeSe must run
 * before analyzeResp, and two overlapping upgrades would overwrite each other's data.
 */
package cn.com.cylalix.slmlib.utils.ml;

import cn.com.cylalix.slmlib.jni.A1501;
import cn.com.cylalix.slmlib.listeners.IUpgradeListener;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MLUpgradeSe {
    private static int MAX_DATA_LEN = 128;
    private static List<byte[]> m_lstData = null;
    private static int m_nCheck = 0;
    private static int m_nIndex = 0;
    private static int m_nDataLen = 0;
    private static IUpgradeListener m_lsnUpgrade = null;
    /**
     * State 1 waits for the start ack, 2 streams chunks, 3 waits for the end-command result and 4
     * waits for the final data ack; getStartCmd and getEndCmd set 1 and 3.
     */
    private static int m_nState = 1;

    public static void analyzeResp(byte[] buffRespData){
        // At least 5 bytes keeps copyOfRange valid after it drops a 3-byte head and a 2-byte tail,
        // so a 7-byte reply leaves the 2-byte body at indexes 3 and 4. A reply that matches
        // nothing for the current state is ignored and the state stays.
        if(buffRespData == null || buffRespData.length < 5) {
            return;
        }
        byte[] buffData = Arrays.copyOfRange(buffRespData,3,buffRespData.length-2);
        byte[] ACK_SE_UPGRADE = {(byte)0x01,(byte)0x61};
        byte[] ACK_SE_UPGRADE_FAIL = {(byte)0x01,(byte)0x33};
        byte[] ACK_SE_UPGRADE_OK = {(byte)0x01,(byte)0x34};
        byte[] ACK_SE_DATA_OK = {(byte)0x00,(byte)0x65};
        byte[] ACK_SE_DATA = {(byte)0x00,(byte)0x66};
        switch(m_nState){
            case 1:
                if(Arrays.equals(ACK_SE_UPGRADE,buffData)) {
                    m_nState = 2;
                    sendUpgradeData(m_lsnUpgrade);
                }
                break;
            case 2:
                // Each 00 66 ack sends the next chunk; once the list is empty sendUpgradeData
                // sends the end command instead, which moves the state to 3.
                if(Arrays.equals(ACK_SE_DATA,buffData)) {
                    m_nState = 2;
                    sendUpgradeData(m_lsnUpgrade);
                }
                break;
            case 3:
                if(Arrays.equals(ACK_SE_UPGRADE_OK,buffData)) {
                    m_nState = 4;
                    m_lsnUpgrade.onUpgradeProgress(2,100);
                } else if(Arrays.equals(ACK_SE_UPGRADE_FAIL, buffData)){
                    m_lsnUpgrade.onUpgradeProgress(-1, 2002);
                }
                break;
            case 4:
                if(Arrays.equals(ACK_SE_DATA_OK, buffData)) {
                    m_lsnUpgrade.onUpgradeProgress(0,100);
                }
                break;
        }
    }

    private static byte[] getEndCmd() {
        m_nState = 3;
        // Only the low byte of the checksum from upgradeSe is sent, and the state is set to 3
        // first so the next reply is read as the end-command result.
        byte[] buffCmd = {(byte)01,(byte)0x31,(byte)(m_nCheck & 0xff)};
        return A1501.packUpgradeData(buffCmd,buffCmd.length);
    }

    /**
     * Splits into MAX_DATA_LEN pieces plus one shorter tail: 300 bytes give 128, 128 and 44, an
     * exact multiple gives no tail, and an empty array gives an empty list.
     */
    public static List<byte[]> getSendData(byte[] buffData){
        List<byte[]> dataList = new ArrayList<byte[]>();
        for(int i=0; i<(buffData.length/MAX_DATA_LEN); i++){
            byte[] buff = new byte[MAX_DATA_LEN];
            System.arraycopy(buffData,i*MAX_DATA_LEN, buff,0, MAX_DATA_LEN);
            dataList.add(buff);
        }
        int nLeftLen = buffData.length%MAX_DATA_LEN;
        if(nLeftLen > 0) {
            byte[] buff = new byte[nLeftLen];
            System.arraycopy(buffData,buffData.length-nLeftLen, buff,0, nLeftLen);
            dataList.add(buff);
        }
        return dataList;
    }

    private static byte[] getStartCmd() {
        m_nState = 1;
        byte[] buffCmd = {(byte)0x01,(byte)0x73};
        return A1501.packUpgradeData(buffCmd,buffCmd.length);
    }

    // Frame: F3 3F, length, 00, payload, F4 4F
    private static byte[] packData(byte[] data){
        if (data == null)
            return null;

        ByteBuffer buff = ByteBuffer.allocate(6 + data.length);
        buff.put((byte) 0xF3);
        buff.put((byte) 0x3f);
        // The length byte counts the 00 byte plus the payload and is cut to 8 bits, so a full
        // 128-byte chunk gives 129 (0x81) in a 134-byte frame.
        buff.put((byte) (1 + data.length));
        buff.put((byte) 0x00);
        buff.put(data);
        buff.put((byte) 0xF4);
        buff.put((byte) 0x4F);
        return buff.array();
    }

    private static void sendUpgradeData(IUpgradeListener lsnUpgrade){
        if(m_lstData.size() > 0) {
            lsnUpgrade.onUpgradeContinueSe(packData(m_lstData.get(0)));
            // The denominator is m_nDataLen+1 so the end command counts as one step: with 3 chunks
            // and m_nIndex at 0, the three sends report 25, 75 and 100.
            int nProgress = (m_nIndex+1)*100/(m_nDataLen+1);
            lsnUpgrade.onUpgradeProgress(1,nProgress);
            m_lstData.remove(0);
        } else {
            lsnUpgrade.onUpgradeContinueSe(getEndCmd());
        }
        // Recomputed after removal as chunks sent plus one, so it reaches m_nDataLen+1 once the
        // end command has gone out.
        m_nIndex = m_nDataLen-m_lstData.size() +1;
    }

    public static void upgradeSe(byte[] buffData, IUpgradeListener lsnUpgrade){
        // The checksum covers the whole image and is only sent later by getEndCmd; the start
        // command sets state 1, so the next reply must be 01 61.
        m_nCheck = A1501.getCheck(buffData,buffData.length);
        m_lstData = getSendData(buffData);
        m_nDataLen = m_lstData.size();
        m_lsnUpgrade = lsnUpgrade;
        m_lsnUpgrade.onUpgradeContinueSe(getStartCmd());
    }

}
