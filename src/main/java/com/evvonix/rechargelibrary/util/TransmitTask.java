/*
 * Runnable that sends a caller's sequence of APDU commands over LNTReData.connectFactoryImpl on a
 * background thread. It keeps each formatted response in LNTReData.tc_log and the raw latest one
 * in the static ConnectImplUtil.result, then reports WATCH_TRANSMIT_SUCCESS or WATCH_TRANSMIT_FAIL
 * to the handler.
 */
package com.evvonix.rechargelibrary.util;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

class TransmitTask implements Runnable {
    private final int byteSize;
    private final byte[][] transmitByte;
    /**
     * Obtained once in the constructor and sent at most once: success after the last command, or
     * failure on an exception.
     */
    Message msg;
    private final Handler handler;
    final ConnectImplUtil owner;

    TransmitTask(ConnectImplUtil owner, int byteSize, byte[][] transmitByte, Handler handler) {
        this.owner = owner;
        this.byteSize = byteSize;
        this.transmitByte = transmitByte;
        this.handler = handler;
        msg=Message.obtain();
    }
    @Override
    public void run() {
        try {
            // With byteSize 0 the loop is skipped and no message is sent at all. An index past
            // transmitByte or tc_log throws and is reported as failure.
            for (int i = 0; i < byteSize; i++) {
                LNTReData.LntLog("LINK","send "+i+" ="+LNTReData.formatBytes(transmitByte[i]));
                ConnectImplUtil.result = LNTReData.connectFactoryImpl.transmit(transmitByte[i]);
                if(ConnectImplUtil.result[ConnectImplUtil.result.length-2]==0x61){//数据未接收完，取回剩余数据
                    LNTReData.LntLog("LINK", "数据未接收完");
                    ConnectImplUtil.result = LNTReData.connectFactoryImpl.transmit(new byte[]{0x00, (byte) 0xC0, 0x00 , 0x00 , ConnectImplUtil.result[ConnectImplUtil.result.length-1]});
                }else if(ConnectImplUtil.result[ConnectImplUtil.result.length-2]==0x6c){// 长度不符，按返回的长度重发
                    LNTReData.LntLog("LNT", "数据未接收完");
                    LNTReData.LntLog("LINK", "receive result = "+ LNTReData.formatBytes(ConnectImplUtil.result));
                    // Writes the corrected length into the caller's array, so a reused command
                    // array keeps it.
                    transmitByte[i][4]=ConnectImplUtil.result[ConnectImplUtil.result.length-1];
                    LNTReData.LntLog("LINK","send unfinish cmd = "+ LNTReData.formatBytes(transmitByte[i]));
                    ConnectImplUtil.result = LNTReData.connectFactoryImpl.transmit(transmitByte[i]);
                }
                LNTReData.LntLog("LINK", "result = "+ i +"  "+ ConnectImplUtil.result.toString());
                String jlstr=LNTReData.formatBytes(ConnectImplUtil.result);
                LNTReData.LntLog("LINK", "result = "+ i +"  "+ jlstr);
                // A null or empty formatted response is stored as an empty string, so the slot
                // never keeps an old value.
                if(!TextUtils.isEmpty(jlstr)){
                    LNTReData.tc_log[i] = jlstr;
                }else{
                    LNTReData.tc_log[i] = "";
                }
                if (i == byteSize-1) {
                    msg.what = Const.WATCH_TRANSMIT_SUCCESS;
                    handler.sendMessage(msg);
                }
            }
        } catch (Exception e) {
            Log.i("LINK","error = " + e.getMessage());
            msg.what = Const.WATCH_TRANSMIT_FAIL;
            handler.sendMessage(msg);// 发送异常
        }
    }
}
