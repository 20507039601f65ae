/*
 * Runs a batch of APDU commands on the card through LNTReData.connectFactoryImpl. Responses are
 * recorded in three places: the shared ConnectImplUtil.result, LNTReData.tc_log by index, and
 * owner.mCpuList as CpuBean pairs that CacheReplayTransmitTask later replays. The handler gets one
 * Message, obtained in the constructor: WATCH_TRANSMIT_SUCCESS after the last command, or
 * WATCH_TRANSMIT_FAIL when something throws. The cache only grows here; nothing in this task
 * clears or deduplicates it.
 */
package com.evvonix.rechargelibrary.util;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.evvonix.rechargelibrary.bean.apiParam.CpuBean;

/**
 * Runs a batch of APDU commands in order and records each response; posts 304 after the last one,
 * or 305 if any step throws.
 */
class RecordingTransmitTask implements Runnable {
        final ConnectImplUtil owner;
        /**
         * The commands run are transmitByte[0] through transmitByte[byteSize - 1].
         */
        private final int byteSize;
        private final Handler handler;
        private final byte[][] transmitByte;

        RecordingTransmitTask(ConnectImplUtil owner, int byteSize, byte[][] transmitByte, Handler handler) {
            this.owner = owner;
            this.byteSize = byteSize;
            this.transmitByte = transmitByte;
            this.handler = handler;
            msg = Message.obtain();
        }

        public void run() {
            try {
                for (int i = 0; i < byteSize; i++) {

                    // The hex is taken before any 6C correction, so the cache key is the command
                    // as first sent.
                    String strSend = LNTReData.formatBytes(transmitByte[i]);
                    LNTReData.LntLog("LINK", "send " + i + " =" + strSend);
                    ConnectImplUtil.result = LNTReData.connectFactoryImpl.transmit(transmitByte[i]);
                    // Status byte 0x61 means more response data waits; a GET RESPONSE (00 C0 00 00
                    // Le) is sent with the length from the final byte, e.g. 61 1C requests 0x1C
                    // bytes.
                    if (ConnectImplUtil.result[ConnectImplUtil.result.length - 2] == 0x61) {//需要继续读取返回数据
                        LNTReData.LntLog("LINK", "数据未接收完");
                        ConnectImplUtil.result = LNTReData.connectFactoryImpl.transmit(new byte[]{0x00, (byte) 0xC0, 0x00, 0x00, ConnectImplUtil.result[ConnectImplUtil.result.length - 1]});
                    } else if (ConnectImplUtil.result[ConnectImplUtil.result.length - 2] == 0x6C) {//需要按给出的长度重新发送
                        LNTReData.LntLog("LNT", "数据未接收完");
                        LNTReData.LntLog("LINK", "receive result = " + LNTReData.formatBytes(ConnectImplUtil.result));
                        // This writes into the caller's array, so the corrected length stays in
                        // place if the same array is sent again.
                        transmitByte[i][4] = ConnectImplUtil.result[ConnectImplUtil.result.length - 1];
                        LNTReData.LntLog("LINK", "send unfinish cmd = " + LNTReData.formatBytes(transmitByte[i]));
                        ConnectImplUtil.result = LNTReData.connectFactoryImpl.transmit(transmitByte[i]);
                    }
                    String strResult;
                    // This logs the array's identity string, not its contents; the hex is logged
                    // further down.
                    LNTReData.LntLog("LINK", "result = " + i + "  " + ConnectImplUtil.result.toString());
                    strResult = LNTReData.formatBytes(ConnectImplUtil.result);
                    // A blank send string is never cached.
                    if (!StringUtilLNT.isEmpty(strSend)) {
                        // Commands starting with 0084 are not stored in the cache, so they are
                        // always sent to the card again.
                        if (!strSend.startsWith("0084")) {
                            // Each cached entry pairs the sent hex with its response, which
                            // CacheReplayTransmitTask looks up later.
                            owner.mCpuList.add(new CpuBean(strSend, strResult, transmitByte[i], ConnectImplUtil.result));
                        }
                    }
                    LNTReData.LntLog("LINK", "result = " + i + "  " + strResult);
                    if (!TextUtils.isEmpty(strResult)) {
                        // tc_log is indexed by command position, so it must hold at least byteSize
                        // entries.
                        LNTReData.tc_log[i] = strResult;
                    } else {
                        LNTReData.tc_log[i] = "";
                    }
                    // Success is signalled only once, after the last command; a zero byteSize
                    // sends no message at all.
                    if (i == byteSize - 1) {
                        msg.what = Const.WATCH_TRANSMIT_SUCCESS;
                        handler.sendMessage(msg);
                    }
                }
            } catch (Exception e) {
                // getMessage() can be null, and then the concatenation logs it as "null".
                Log.i("LINK", "error = " + e.getMessage());
                // Commands that succeeded before the failure keep their tc_log and cache entries.
                msg.what = Const.WATCH_TRANSMIT_FAIL;
                handler.sendMessage(msg);
            }
        }

        Message msg;
    }
