/*
 * Exchanges APDU commands with the phone's embedded secure element through the SIMalliance Open
 * Mobile API. connect and isOMA bind an SEService asynchronously and store it in
 * LNTReData.mSEService. openCommunication then opens a session and basic channel on a reader whose
 * name starts with "eSE". getBalance, getRecord and sendTransmit send fixed command sequences over
 * that channel and report through Handler messages carrying Const codes; closeCommunication and
 * closeConnect release the resources. The binding callback must have run before any exchange can
 * succeed.
 */
package com.evvonix.rechargelibrary.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;

import org.simalliance.openmobileapi.Reader;
import org.simalliance.openmobileapi.SEService;

public class OMAUtil {

    /**
     * Result sink for isOMA, invoked from the SEService callback rather than on the caller's
     * stack.
     */
    public interface IsOMACallbackInterface {
        public void isSuccess();
        public void isfail();
    }

    // 连接SE服务
    public static void connect(Context context, final Handler handler) {

        if (LNTReData.mSEService == null) {
            new SEService(context, new SEService.CallBack() {
                @Override
                public void serviceConnected(SEService service) {
                    LNTReData.mSEService = service;
                    LNTReData.LntLog("OMAUtil", "连接成功");
                    Message tempMsg = new Message();
                    tempMsg.what = Const.OMA_CONNECT;
                    handler.sendMessage(tempMsg);
                }
            });
        }else {
            Message tempMsg = new Message();
            tempMsg.what = Const.OMA_CONNECT;
            handler.sendMessage(tempMsg);
        }

    }

    // 关闭连接
    public static void closeConnect() {

        // The channel and session are closed before shutdown. The service reference is then
        // cleared so the next connect binds a fresh one.
        if (LNTReData.mSEService != null) {
            closeCommunication();
            LNTReData.mSEService.shutdown();
            LNTReData.mSEService = null;
            LNTReData.LntLog("OMAUtil", "断开连接");
        }else {
            LNTReData.LntLog("OMAUtil", "断开连接");
        }

    }

    // 发送交易指令
    public static void sendTransmit(Handler handler, byte[][] aid) {
        Log.i("OMAUtil", "data length = "+(aid == null ? 0 : aid.length));
        if (aid != null && LNTReData.mChannel != null) {

            LNTReData.tc_log = new String[aid.length];
            for (int i = 0; i < aid.length; i++) {

                try {
                    LNTReData.LntLog("OMAUtil", "send  "+i+"  = "+LNTReData.formatBytes(aid[i]));
                    String  page= LNTReData.formatBytes(LNTReData.mChannel.transmit(aid[i]));
                    // An empty response leaves its tc_log slot null, while an IOException stores
                    // "0000" instead.
                    if (!TextUtils.isEmpty(page)) {
                        LNTReData.LntLog("OMAUtil", "result  "+i+"  = "+page);
                        LNTReData.tc_log[i] = page;
                    }
                } catch (IOException e) {
                    LNTReData.tc_log[i] = "0000";
                }

                // The success message follows the last command even if earlier commands failed. A
                // non-null array of length zero sends neither success nor failure.
                if (i == aid.length-1) {
                    Message tempMsg = new Message();
                    tempMsg.what = Const.WATCH_TRANSMIT_SUCCESS;
                    handler.sendMessage(tempMsg);
                }

            }

        }else {
            Message tempMsg = new Message();
            tempMsg.what = Const.WATCH_TRANSMIT_FAIL;
            handler.sendMessage(tempMsg);
        }

    }

    // 获取卡片余额
    public static void getBalance(final Handler handler, final boolean check)
    {
        // Check mode appends a sixth command, a READ RECORD, whose raw response becomes the result
        // instead of the formatted balance.
        int length = 5;
        if (check) {
            length = 6;
        }
        byte[][] apdu = new byte[length][];

        apdu[0] = new byte[] { (byte) 0x00, (byte) 0xA4, (byte) 0x00, (byte) 0x00, (byte) 0x02, (byte) 0xDD, (byte) 0xF1 };
        apdu[1] = new byte[] { (byte) 0x00, (byte) 0xB0, (byte) 0x95, (byte) 0x08, (byte) 0x08 };
        apdu[2] = new byte[] { (byte) 0x00, (byte) 0xA4, (byte) 0x00, (byte) 0x00, (byte) 0x02, (byte) 0xDD, (byte) 0xF1 };
        apdu[3] = new byte[] { (byte) 0x00, (byte) 0xA4, (byte) 0x00, (byte) 0x00, (byte) 0x02, (byte) 0xAD, (byte) 0xF3 };
        apdu[4] = new byte[] { (byte) 0x80, (byte) 0x5C, (byte) 0x00, (byte) 0x02, (byte) 0x04 };
        if (check) {
            apdu[5] = new byte[] { (byte) 0x00, (byte) 0xB2, (byte) 0x18, (byte) 0x40, (byte) 0x00 };
        }

        try
        {
            openCommunication();
            if (LNTReData.mChannel != null)
            {
                int num = 5;
                if (check) {
                    num = 6;
                }
                for (int i = 0; i < num; i++)
                {
                    String  page = LNTReData.formatBytes(LNTReData.mChannel.transmit(apdu[i]));
                    // The first 16 hex characters (8 bytes) of the second response are kept as the
                    // card id and persisted under "oma_lj_cardid".
                    if (i == 1)
                    {
                        String  code = page.substring(0, 16);
                        LNTReData.oma_ljid = code;
                        LNTReData.putString("oma_lj_cardid", LNTReData.oma_ljid);
                    }
                    //读卡器高级模式
                    if(check)
                    {
                        if (i == 4) {
                            // In check mode the balance is still parsed but its value is
                            // discarded.
                            LNTReData.sh_log_cost(page.substring(0,page.length()-4));
                        }else if(i == 5){
                            closeCommunication();
                            Message msg = new Message();
                            msg.what = Const.WATCH_QUERY_BALANCE_SUCCESS;
                            // The object is "-&" followed by the full hex response to the sixth
                            // command, status word included.
                            msg.obj = "-"+"&"+page;
                            handler.sendMessage(msg);
                        }
                    }
                    else
                    {
                        // 普通模式
                        if (i == 4) {
                            // Dropping the last 4 hex characters removes the status word. For
                            // example "000003E89000" leaves "000003E8", which gives "10.00".
                            String balance = LNTReData.sh_log_cost(page.substring(0,page.length()-4));
                            closeCommunication();
                            Message msg = new Message();
                            msg.what = Const.WATCH_QUERY_BALANCE_SUCCESS;
                            msg.obj = balance;
                            handler.sendMessage(msg);
                        }
                    }
                }
            }
            else
            {
                closeCommunication();
                handler.sendEmptyMessage(Const.WATCH_QUERY_BALANCE_FAIL);
            }
        }
        catch (Exception e)
        {
            closeCommunication();
            handler.sendEmptyMessage(Const.WATCH_QUERY_BALANCE_FAIL);
        }

    }

    // 获取卡片历史交易纪录
    public static void getRecord(final Handler handler) {

        byte[][] apdu = new byte[16][];

        apdu[0] = new byte[] { (byte) 0x00, (byte) 0xA4, (byte) 0x00, (byte) 0x00, (byte) 0x02, (byte) 0xDD, (byte) 0xF1 };
        apdu[1] = new byte[] { (byte) 0x00, (byte) 0xB0, (byte) 0x95, (byte) 0x08, (byte) 0x08 };
        apdu[2] = new byte[] { (byte) 0x00, (byte) 0xA4, (byte) 0x00, (byte) 0x00, (byte) 0x02, (byte) 0xDD, (byte) 0xF1 };
        apdu[3] = new byte[] { (byte) 0x00, (byte) 0xA4, (byte) 0x00, (byte) 0x00, (byte) 0x02, (byte) 0xAD, (byte) 0xF3 };

        // These twelve READ RECORD commands differ only in P1, which counts records 1 to 12. Their
        // responses land at indexes 1 to 12 of the sh_* arrays.
        apdu[4] = new byte[] { (byte) 0x00, (byte) 0xB2, (byte) 0x01, (byte) 0xC4, (byte) 0x00 };
        apdu[5] = new byte[] { (byte) 0x00, (byte) 0xB2, (byte) 0x02, (byte) 0xC4, (byte) 0x00 };
        apdu[6] = new byte[] { (byte) 0x00, (byte) 0xB2, (byte) 0x03, (byte) 0xC4, (byte) 0x00 };
        apdu[7] = new byte[] { (byte) 0x00, (byte) 0xB2, (byte) 0x04, (byte) 0xC4, (byte) 0x00 };
        apdu[8] = new byte[] { (byte) 0x00, (byte) 0xB2, (byte) 0x05, (byte) 0xC4, (byte) 0x00 };
        apdu[9] = new byte[] { (byte) 0x00, (byte) 0xB2, (byte) 0x06, (byte) 0xC4, (byte) 0x00 };
        apdu[10] = new byte[] { (byte) 0x00, (byte) 0xB2, (byte) 0x07, (byte) 0xC4, (byte) 0x00 };
        apdu[11] = new byte[] { (byte) 0x00, (byte) 0xB2, (byte) 0x08, (byte) 0xC4, (byte) 0x00 };
        apdu[12] = new byte[] { (byte) 0x00, (byte) 0xB2, (byte) 0x09, (byte) 0xC4, (byte) 0x00 };
        apdu[13] = new byte[] { (byte) 0x00, (byte) 0xB2, (byte) 0x0A, (byte) 0xC4, (byte) 0x00 };
        apdu[14] = new byte[] { (byte) 0x00, (byte) 0xB2, (byte) 0x0B, (byte) 0xC4, (byte) 0x00 };
        apdu[15] = new byte[] { (byte) 0x00, (byte) 0xB2, (byte) 0x0C, (byte) 0xC4, (byte) 0x00 };

        try
        {
            openCommunication();
            if (LNTReData.mChannel != null)
            {
                for (int i = 0; i < apdu.length; i++)
                {
                    String page = LNTReData.formatBytes(LNTReData.mChannel.transmit(apdu[i]));
                    if (i == 1)
                    {
                        String code = page.substring(0, 16);
                        LNTReData.oma_ljid = code;
                        LNTReData.putString("oma_lj_cardid", LNTReData.oma_ljid);
                    }
                    if ((i > 3) && (i < 16))
                    {
                        LNTReData.sh_cost[(i - 3)] = LNTReData.fxjl(page)[0];
                        LNTReData.sh_type[(i - 3)] = LNTReData.fxjl(page)[1];
                        LNTReData.sh_date[(i - 3)] = LNTReData.fxjl(page)[2];
                        LNTReData.sh_log[(i - 3)] = page;
                    }
                    // The success message carries no object; the caller reads the records from the
                    // LNTReData arrays.
                    if (i == 15)
                    {
                        closeCommunication();
                        Message msg = new Message();
                        msg.what = Const.WATCH_QUERY_RECORD_SUCCESS;
                        handler.sendMessage(msg);
                    }
                }
            }
            else
            {
                    closeCommunication();
                    Message msg = new Message();
                    msg.what = Const.WATCH_QUERY_RECORD_FAIL;
                    handler.sendMessage(msg);
            }
        } catch (Exception e) {
            closeCommunication();
            Message msg = new Message();
            msg.what = Const.WATCH_QUERY_RECORD_FAIL;
            handler.sendMessage(msg);
            return;
        }

    }

    // 打开通道
    public static void openCommunication() {

        // Opens only when a service is bound and no session or channel exists. In every other
        // case, including a null service, it only logs.
        if (LNTReData.mSEService != null && LNTReData.mSession == null && LNTReData.mChannel == null) {
            LNTReData.LntLog("OMAUtil", "getReader开始");
            Reader[] readers = LNTReData.mSEService.getReaders();
            // Every reader whose name starts with "eSE" is opened, so with several matches the
            // last one's session and channel are the ones kept.
            for (Reader reader : readers) {
                if (!TextUtils.isEmpty(reader.getName())) {
                    if (reader.getName().startsWith("eSE"))
                    {
                        LNTReData.mSession = reader.openSession();
                        // AID值未知时,传
                        // new byte[0]
                        // 可获取通道ID等信息
                        LNTReData.mChannel = LNTReData.mSession.openBasicChannel(new byte[]{
                                0x59, 0x43, 0x54, 0x2E, 0x55, 0x53, 0x45, 0x52
                        });
                        LNTReData.LntLog("OMAUtil", "通道已打开");
                    }
                }
            }
        }else  {
            LNTReData.LntLog("OMAUtil", "通道已打开");
        }
    }

    // 关闭通道
    public static void closeCommunication() {

        // Does nothing when no service is bound, so a session or channel left open after a
        // shutdown is not closed here.
        if (LNTReData.mSEService != null) {
            if(LNTReData.mSession!=null){
                LNTReData.mSession.close();
                LNTReData.mSession = null;
            }

            if(LNTReData.mChannel!=null){
                LNTReData.mChannel.close();
                LNTReData.mChannel = null;
            }
            LNTReData.LntLog("OMAUtil", "关闭通道");
        }

    }

    //判断手机是否支持OMA
    public static void isOMA(Context context, final IsOMACallbackInterface callback) {

        try {
            // Binds a new SEService each time, replacing any instance already held in mSEService.
            // The probe runs inside the binding callback.
            new SEService(context,new SEService.CallBack() {
                @Override
                public void serviceConnected(SEService service) {
                    LNTReData.mSEService = service;
                    LNTReData.LntLog("LNT mSEService" , "mSEService 初始化");
                    byte[][] apdu = new byte[2][];

                    apdu[0] = new byte[] { (byte) 0x00, (byte) 0xA4, (byte) 0x00, (byte) 0x00,
                            (byte) 0x02, (byte) 0xDD, (byte) 0xF1 };
                    apdu[1] = new byte[] { (byte) 0x00, (byte) 0xB0, (byte) 0x95, (byte) 0x08,
                            (byte) 0x08 };

                    try {
                        openCommunication();
                        if (LNTReData.mChannel != null) {

                            for (int i = 0; i < apdu.length; i++) {

                                String  page = LNTReData.formatBytes(LNTReData.mChannel.transmit(apdu[i]));

                                if (i == 1) {

                                    // Success depends only on the status word of the second
                                    // response being "9000"; the first response is not checked.
                                    String code = page.substring(page.length()-4, page.length());
                                    if (code.equals("9000")) {
                                        callback.isSuccess();
                                    }else {
                                        callback.isfail();
                                    }

                                }

                            }
                        }else {
                            callback.isfail();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.isfail();
                    }

                }
            });
        } catch (Exception e) {
            callback.isfail();
            e.printStackTrace();
        }

    }

}
