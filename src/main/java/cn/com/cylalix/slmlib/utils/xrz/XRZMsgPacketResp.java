/*
 * Parses response frames from the wearable and reports them through IHealthListener codes.
 * analyzeResp checks the 8A FF header, the big-endian length at bytes 2-3 and a status byte two
 * bytes before that length, then decodes the frame with A1601.decode. For command 0xC7 it
 * dispatches on the sub-command at byte 5 to a helper that reads fields from the decoded bytes at
 * fixed offsets. Multi-packet sport and sleep replies continue by handing the listener the next
 * request built by XRZMsgPacketReq. Sleep packets are paired through the static m_buffCurrSleep,
 * so packet 0 must be handled before packet 1.
 */
package cn.com.cylalix.slmlib.utils.xrz;

import android.util.Log;

import cn.com.cylalix.slmlib.entities.AlarmEntity;
import cn.com.cylalix.slmlib.entities.DeviceInfoEntity;
import cn.com.cylalix.slmlib.entities.HealthInfoEntity;
import cn.com.cylalix.slmlib.entities.NotifySwtichEntity;
import cn.com.cylalix.slmlib.jni.A1601;
import cn.com.cylalix.slmlib.listeners.IHealthListener;
import cn.com.cylalix.slmlib.utils.ConvertUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class XRZMsgPacketResp {
    /**
     * Holds packet 0 of a sleep reply until the next packet is combined with it; being static, it
     * is shared by every caller.
     */
    private static byte[] m_buffCurrSleep = null;
    private static final String TAG = "XRZMsgPacketResp";

    private static void addSleepData(byte[] buffSleep, IHealthListener lsnHealth){
        // Both buffers need 30 bytes, so a packet 1 arriving when no packet 0 has been stored is
        // dropped here.
        if(buffSleep == null || buffSleep.length < 30 || m_buffCurrSleep == null || m_buffCurrSleep.length < 30){
            Log.e(TAG,"Data is Error!");
            return;
        }
        // The 60-byte result puts the new packet first and the stored packet 0 second; for a
        // single-packet reply, the 0xFF bytes from sleepData therefore come before the real data.
        byte[] buffData = new byte[60];
        System.arraycopy(buffSleep, 0, buffData, 0, 30);
        System.arraycopy(m_buffCurrSleep,0,buffData, 30, 30);
        lsnHealth.onHealthRespData(10,buffData);
    }

    private static void alarmData(byte[] buffData, IHealthListener lsnHealth){
        if(buffData == null || buffData.length < 12){
            Log.e(TAG,"Data is Error!");
            return;
        }
        Log.e("alarmData", "获取到闹钟:" + ConvertUtil.bytesToHex(buffData));
        // Reads three 4-byte records of status, hour, minute and week; a status byte other than 0
        // or 1 leaves setStatus uncalled for that alarm.
        AlarmEntity[] entitys = new AlarmEntity[3];
        entitys[0] = new AlarmEntity();
        if(buffData[0] == 0){
            entitys[0].setStatus(false);
        } else if (buffData[0]==1 ){
            entitys[0].setStatus(true);
        }
        entitys[0].setHour(buffData[1]&0xff);
        entitys[0].setMinute(buffData[2]&0xff);
        entitys[0].setWeek(buffData[3]&0xff);

        entitys[1] = new AlarmEntity();
        if(buffData[4] == 0){
            entitys[1].setStatus(false);
        } else if (buffData[4]==1 ){
            entitys[1].setStatus(true);
        }
        entitys[1].setHour(buffData[5]&0xff);
        entitys[1].setMinute(buffData[6]&0xff);
        entitys[1].setWeek(buffData[7]&0xff);

        entitys[2] = new AlarmEntity();
        if(buffData[8] == 0){
            entitys[2].setStatus(false);
        } else if (buffData[8]==1 ){
            entitys[2].setStatus(true);
        }
        entitys[2].setHour(buffData[9]&0xff);
        entitys[2].setMinute(buffData[10]&0xff);
        entitys[2].setWeek(buffData[11]&0xff);

        lsnHealth.onDeviceRespData(9,entitys);
    }
    public static void analyzeResp(byte[] buffResp, IHealthListener lsnHealth) {
        if(buffResp == null || buffResp.length < 6){
            Log.e(TAG,"Data is Error!");
            return;
        }
        byte[] buffHead = {(byte) 0x8a,(byte) 0xff};
        byte[] buffHead2 = {buffResp[0],buffResp[1]};
        if(!Arrays.equals(buffHead,buffHead2)){
            Log.e(TAG,"Data is Error!");

        } else {
            // The length is big-endian: bytes 00 08 give 8, and the status byte is then read at
            // index 6.
            int nLen = (buffResp[3]&0xff) + ((buffResp[2]&0xff)<<8);
            int nCmd = (buffResp[4]&0xff);
            // These bounds keep nLen-2 inside the buffer, so a frame shorter than its declared
            // length is rejected rather than decoded; isFinish lets a caller check for that first.
            if(nLen < 2 || nLen > buffResp.length){
                Log.e(TAG,"Data is Error!");
                return;
            }
            int nState = buffResp[nLen-2]&0xff;
            if(nState != 0){
                Log.e(TAG,"state is "+(buffResp[nLen-2]&0xff));
                return;
            } else {
                byte[] buffData = A1601.decode(buffResp, buffResp.length);
                Log.e(TAG,"data:"+ConvertUtil.bytesToHex(buffData));
                // Only command 0xC7 is handled, and a sub-command missing from the switch produces
                // no callback.
                if(nCmd == 0xC7){
                    int nChildCmd = (buffResp[5]&0xff);
                    switch(nChildCmd){
                        case 0x03:
                            lsnHealth.onDeviceRespData(1,null);
                            break;
                        case 0x04:
                            deviceInfo(buffData, lsnHealth);
                            break;
                        case 0x05:
                            batteryData(buffData, lsnHealth);
                            break;
                        case 0x0a:
                            healthData(buffData, lsnHealth);
                            break;
                        case 0x0b:
                            sleepData(buffData,lsnHealth);
                            break;
                        case 0x08:
                            Log.e(TAG,"运动目标成功");
                            lsnHealth.onHealthRespData(0x05,null);
                            break;
                        case 0x0e:
                            lsnHealth.onDeviceRespData(0x08,null);
                            break;
                        case 0x0f:
                            alarmData(buffData, lsnHealth);
                            break;
                        case 0x12:
                            notifySwitch(buffData, lsnHealth);
                            break;
                        case 0x13:
                            Log.e(TAG,"来电！");
                            lsnHealth.onDeviceRespData(0x0f,null);
                            break;
                        case 0x14:
                            Log.e(TAG,"DUF");
                            lsnHealth.onDeviceRespData(0x10,null);
                            break;
                        case 0x16:
                            Log.e(TAG,"呼叫手机");
                            lsnHealth.onDeviceRespData(0x11,null);
                            break;
                        case 0x09:
                            // Sub-command 0x09 reports ConvertUtil.toInt of the decoded bytes as
                            // health code 6.
                            int result = ConvertUtil.toInt(buffData);
                            lsnHealth.onHealthRespData(0x06,result);
                            break;
                        case 0x17:
                            healthDataForHour(buffData, lsnHealth);
                            break;
                        case 0x11:
                            lsnHealth.onDeviceRespData(0x0d,null);
                            break;
                    }
                } else {
                    Log.e(TAG,"Data is Error!");
                }
            }

        }

    }

    private static void batteryData(byte[] buffData, IHealthListener lsnHealth){
        if(buffData == null || buffData.length < 1){
            Log.e(TAG,"Data is Error!");
            return;
        }
        int nBattery = buffData[0]&0xff;
        lsnHealth.onDeviceRespData(3,nBattery);
    }

    private static void deviceInfo(byte[] buffData,IHealthListener lsnHealth){
        if(buffData == null || buffData.length < 6){
            Log.e(TAG,"Data is Error!");
            return;
        }
        int nBattery = buffData[0]&0xff;
        // Version and time are built without zero padding: bytes 1 2 3 and 9 5 give "1.2.3" and
        // "9:5".
        String strSysVer = (buffData[1]&0xff)+"."+(buffData[2]&0xff)+"."+(buffData[3]&0xff);
        String strSetTime = (buffData[4]&0xff)+":"+(buffData[5]&0xff);
        DeviceInfoEntity entity = new DeviceInfoEntity();
        entity.setBattery(nBattery);
        entity.setVersion(strSysVer);
        entity.setTime(strSetTime);
        lsnHealth.onDeviceRespData(2,entity);
    }

    private static void healthData(byte[] buffData,IHealthListener lsnHealth){
        HealthInfoEntity entity = new HealthInfoEntity();
        String strDay = null;
        byte nCurrent = 0;
        byte nTotal = 0;
        // Under 28 bytes the entity becomes null and nCurrent stays 0, so the listener still
        // receives code 7, with null.
        if(buffData == null || buffData.length < 28){
            entity = null;
        } else {
            // Counts are split into a big-endian low half and a high half stored later. For steps,
            // bytes 0-1 hold the low half and bytes 22-23 the high half, with byte 23 most
            // significant. So [0]=01, [1]=02, [22]=01, [23]=00 gives 65536+258=65794.
            int nStep = ((buffData[1]&0xff) + ((buffData[0]&0xff)<<8));
            if(buffData.length > 23){
                nStep += ((buffData[23]&0xff) <<24) + ((buffData[22]&0xff)<<16);
            }

            int nDistance = ((buffData[3]&0xff) + ((buffData[2]&0xff)<<8));
            if(buffData.length > 25){
                nDistance += ((buffData[25]&0xff) <<24) + ((buffData[24]&0xff)<<16);
            }

            // Calories and the five durations have only the 16-bit low part.
            int nCal = ((buffData[5]&0xff) + ((buffData[4]&0xff)<<8));

            int nSleepTime = ((buffData[7]&0xff) + ((buffData[6]&0xff)<<8));
            int nWalkTime =  ((buffData[9]&0xff) + ((buffData[8]&0xff)<<8));
            int nJogTime = ((buffData[11]&0xff) + ((buffData[10]&0xff)<<8));
            int nRunTime = ((buffData[13]&0xff) + ((buffData[12]&0xff)<<8));
            int nResetTime = ((buffData[15]&0xff) + ((buffData[14]&0xff)<<8));

            int nWalk = ((buffData[17]&0xff) + ((buffData[16]&0xff)<<8));
            if(buffData.length > 26){
                nWalk += ((buffData[27]&0xff) <<24) + ((buffData[26]&0xff)<<16);
            }
            int nJog =  ((buffData[19]&0xff) + ((buffData[18]&0xff)<<8));
            // The jog and run high halves are read only when the packet is long enough: a 28-byte
            // packet reports both as 16-bit values, and a 30-byte one does so only for run.
            if(buffData.length > 29){
                nJog += ((buffData[29]&0xff) <<24) + ((buffData[28]&0xff)<<16);
            }
            int nRun =  ((buffData[21]&0xff) + ((buffData[20]&0xff)<<8));
            if(buffData.length > 31){
                nRun += ((buffData[31]&0xff) <<24) + ((buffData[30]&0xff)<<16);
            }

            // Date, packet index and total exist only in packets of 38 bytes or more; otherwise
            // the date is null and index and total stay 0, read as signed bytes.
            if(buffData.length > 37){
                int nYear = ((buffData[33]&0xff) + ((buffData[32]&0xff)<<8));
                int nMonth = buffData[34]&0xff;
                int nDay = buffData[35]&0xff;
                strDay = String.format("%04d-%02d-%02d",nYear,nMonth,nDay);
                nCurrent = buffData[36];
                nTotal = buffData[37];
            }

            Log.v(TAG, strDay+"-----"+nCurrent+"----"+nTotal);
            entity.setDate(strDay);
            entity.setCal(nCal);
            entity.setStep(nStep);
            entity.setDistance(nDistance);
            entity.setSleepTime(nSleepTime);
            entity.setWalkTime(nWalkTime);
            entity.setJogTime(nJogTime);
            entity.setRunTime(nRunTime);
            entity.setResetTime(nResetTime);
            entity.setWalk(nWalk);
            entity.setJog(nJog);
            entity.setRun(nRun);
            entity.setIndex(nCurrent);
            entity.setTotal(nTotal);
            // Asks for the next packet while the index is below the total: with a total of 2,
            // packets 0, 1 and 2 are fetched before it stops.
            if(nCurrent<nTotal){
                lsnHealth.onHealthContinueData(XRZMsgPacketReq.getSportData(nCurrent+1));
            }
        }
        if(lsnHealth != null){
            // Packet 0 is reported as code 7 and every later packet as code 8.
            if(nCurrent == 0){
                lsnHealth.onHealthRespData(7,entity);
            } else{
                lsnHealth.onHealthRespData(8,entity);
            }
        }

    }

    /**
     * 获取小时数据
     */
    private static void healthDataForHour(byte[] buffData,IHealthListener lsnHealth){
        if(buffData == null || buffData.length < 54){
            Log.e(TAG,"Data is Error!");
            return;
        }
        Log.e("healthDataForHour", ConvertUtil.bytesToHex(buffData));
        List<Integer> dataList = new ArrayList<Integer>();
        // Every byte pair becomes one big-endian value, including the date and index bytes 48-53,
        // so 54 bytes give 27 values and an odd trailing byte is skipped.
        for(int i=0; i+1<buffData.length; i+=2){
            int value = ((buffData[i+1]&0xff) + ((buffData[i]&0xff)<<8));
            dataList.add(value);
        }
        // The date and bytes 52-53 are only logged, not passed to the listener.
        int nYear = ((buffData[49]&0xff) + ((buffData[48]&0xff)<<8));
        int nMonth = buffData[50]&0xff;
        int nDay = buffData[51]&0xff;
        String strDate = String.format("%04d-%02d-%02d",nYear,nMonth,nDay);
        Log.v(TAG, strDate+"-----"+buffData[52]+"----"+buffData[53]);
        lsnHealth.onHealthRespData(9,dataList);
    }

    /**
     * Needs at least 4 bytes to read the length, and returns true once the buffer holds the
     * declared length, e.g. 8 or more bytes for a length of 8.
     */
    public static boolean isFinish(byte[] buffResp){
        int nLen = (buffResp[3]&0xff) + ((buffResp[2]&0xff)<<8);
        if(buffResp.length < nLen) {
            return false;
        }
        return true;
    }
    private static void notifySwitch(byte[] buffData, IHealthListener lsnHealth){
        if(buffData == null || buffData.length < 6){
            Log.e(TAG,"Data is Error!");
            return;
        }
        Log.e("notifySwitch", ConvertUtil.bytesToHex(buffData));
        NotifySwtichEntity entity = new NotifySwtichEntity();
        // A flag counts as on only when its byte is exactly 1; the order matches setNotifySwitch.
        entity.setCallOn((buffData[0]==1)?true:false);
        entity.setSmsOn((buffData[1]==1)?true:false);
        entity.setNotifyOn((buffData[2]==1)?true:false);
        entity.setConnOn((buffData[3]==1)?true:false);
        entity.setWristOn((buffData[4]==1)?true:false);
        entity.setKeyMotor((buffData[5]==1)?true:false);
        lsnHealth.onDeviceRespData(0x0e,entity);
    }


    private static void sleepData(byte[] buffSleep, IHealthListener lsnHealth) {
        // With a null listener the packet is ignored and m_buffCurrSleep is left as it is.
        if (lsnHealth != null) {
            if (buffSleep == null || buffSleep.length < 2) {
                Log.e(TAG,"Data is Error!");
                return;
            }
            // The last two bytes are the packet index and total, read as signed bytes; indexes
            // other than 0 and 1 are ignored.
            int nCurrent = buffSleep[buffSleep.length - 2];
            int nTotal = buffSleep[buffSleep.length - 1];
            if (nCurrent == 1) {
                addSleepData(buffSleep,lsnHealth);
            } else if(nCurrent == 0){
                m_buffCurrSleep = new byte[30];
                // The whole packet is kept, index bytes included, and the 30-byte array allocated
                // on the line before is replaced at once.
                m_buffCurrSleep = Arrays.copyOfRange(buffSleep, 0, buffSleep.length);
                // With more than one packet, the second is requested; otherwise 30 bytes of 0xFF
                // take its place and the pair is reported right away.
                if(nTotal>1){
                    lsnHealth.onHealthContinueData(XRZMsgPacketReq.getSleepData(nCurrent+1));
                } else{
                    byte[] buffData = new byte[30];
                    for(int i=0; i<buffData.length; i++){
                        buffData[i] = (byte)0xFF;
                    }
                    addSleepData(buffData,lsnHealth);
                }
            }
        }
    }
}
