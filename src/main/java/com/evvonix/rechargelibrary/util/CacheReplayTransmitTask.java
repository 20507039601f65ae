/*
 * Replays a batch of card commands, reusing the responses that RecordingTransmitTask stored in
 * owner.mCpuList. Each command's hex text is looked up with getCpuBeanBySend, and only misses go
 * to the card, with the same 61 and 6C follow-ups. Every response ends up in
 * ConnectImplUtil.result and, as hex, in LNTReData.tc_log at the command's index. The handler gets
 * one WATCH_TRANSMIT_SUCCESS after the last command, or WATCH_TRANSMIT_FAIL if anything throws.
 */
package com.evvonix.rechargelibrary.util;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.evvonix.rechargelibrary.bean.apiParam.CpuBean;

/**
 * 是否执行缓存
 */
class CacheReplayTransmitTask implements Runnable {
        final ConnectImplUtil owner;
        /**
         * The commands run are transmitByte[0] through transmitByte[byteSize - 1], so byteSize
         * must not exceed that array's length or tc_log's.
         */
        private final int byteSize;
        private final Handler handler;
        private final byte[][] transmitByte;

        /**
         * The message is obtained once and sent once, either on completion or on error.
         */
        CacheReplayTransmitTask(ConnectImplUtil owner, int byteSize, byte[][] transmitByte, Handler handler) {
            this.owner = owner;
            this.byteSize = byteSize;
            this.transmitByte = transmitByte;
            this.handler = handler;
            msg = Message.obtain();
        }

        /**
         * Same as the uncached batch, except a command already in mCpuList returns its stored
         * response with no card exchange.
         */
        public void run() {
            try {
                for (int i = 0; i < byteSize; i++) {
                    String strSend = LNTReData.formatBytes(transmitByte[i]);
                    LNTReData.LntLog("LINK", "send " + i + " =" + strSend);

                    //先判断下是否有缓存
                    CpuBean cpuBean = owner.getCpuBeanBySend(strSend);
                    if (cpuBean == null) {
                        ConnectImplUtil.result = LNTReData.connectFactoryImpl.transmit(transmitByte[i]);
                        if (ConnectImplUtil.result[ConnectImplUtil.result.length - 2] == 0x61) {//需要继续读取返回数据
                            LNTReData.LntLog("LINK", "数据未接收完");
                            ConnectImplUtil.result = LNTReData.connectFactoryImpl.transmit(new byte[]{0x00, (byte) 0xC0, 0x00, 0x00, ConnectImplUtil.result[ConnectImplUtil.result.length - 1]});
                        } else if (ConnectImplUtil.result[ConnectImplUtil.result.length - 2] == 0x6C) {//需要按给出的长度重新发送
                            LNTReData.LntLog("LNT", "数据未接收完");
                            LNTReData.LntLog("LINK", "receive result = " + LNTReData.formatBytes(ConnectImplUtil.result));
                            // This changes the caller's array in place, as RecordingTransmitTask
                            // does.
                            transmitByte[i][4] = ConnectImplUtil.result[ConnectImplUtil.result.length - 1];
                            LNTReData.LntLog("LINK", "send unfinish cmd = " + LNTReData.formatBytes(transmitByte[i]));
                            ConnectImplUtil.result = LNTReData.connectFactoryImpl.transmit(transmitByte[i]);
                        }
                    } else {
                        // A cached response is reused as it is; no 0x61 or 0x6C follow-up is
                        // applied to it.
                        ConnectImplUtil.result = cpuBean.getResult();
                    }
                    // ConnectImplUtil.result is a shared static, so after the batch it holds the
                    // last response.
                    LNTReData.LntLog("LINK", "result = " + i + "  " + ConnectImplUtil.result.toString());
                    String strResult = LNTReData.formatBytes(ConnectImplUtil.result);
                    LNTReData.LntLog("LINK", "result = " + i + "  " + strResult);
                    if (!TextUtils.isEmpty(strResult)) {
                        LNTReData.tc_log[i] = strResult;
                    } else {
                        LNTReData.tc_log[i] = "";
                    }
                    // Sends 304 once, after the last command; an empty batch sends no message.
                    if (i == byteSize - 1) {
                        msg.what = Const.WATCH_TRANSMIT_SUCCESS;
                        handler.sendMessage(msg);
                    }
                }
            } catch (Exception e) {
                // Any exception stops the batch, including a card response shorter than two bytes;
                // commands already run keep their tc_log entries.
                Log.i("LINK", "error = " + e.getMessage());
                msg.what = Const.WATCH_TRANSMIT_FAIL;
                handler.sendMessage(msg);
            }
        }

        Message msg;
    }
