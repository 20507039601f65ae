/*
 * Runs a batch of card commands like RecordingTransmitTask, with the same 61 and 6C follow-ups and
 * tc_log records but no caching. It also watches for the command that writes the recharge: key is
 * a hex prefix, and a command starting with it whose reply ends in 9000 marks the write as done.
 * The single Message posted to the handler is WATCH_TRANSMIT_SUCCESS after the last command or
 * WATCH_TRANSMIT_FAIL on an exception. In either case, obj is set to true once the write has been
 * seen.
 */
package com.evvonix.rechargelibrary.util;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

/**
 * Runs a batch like TransmitTask but also reports whether the recharge write went through, by
 * setting obj to true on the message.
 */
class TransmitByKeyTask implements Runnable {
        final ConnectImplUtil owner;
        private final int byteSize;
        private final Handler handler;
        /**
         * This is compared with the command's hex text from formatBytes, so it must use the same
         * letter case.
         */
        private final String key;

        private final byte[][] transmitByte;

        TransmitByKeyTask(ConnectImplUtil owner, int byteSize, byte[][] transmitByte, String key, Handler handler) {
            this.owner = owner;
            this.byteSize = byteSize;
            this.transmitByte = transmitByte;
            this.key = key;
            this.handler = handler;
            msg = Message.obtain();
        }

        public void run() {
            // Declared outside the try block so the catch can still report a write that succeeded
            // before a later command failed.
            boolean isSuccess = false;
            try {
                for (int i = 0; i < byteSize; i++) {

                    // Taken before any 6C correction, so key is matched against the command as
                    // first sent.
                    String strSend = LNTReData.formatBytes(transmitByte[i]);
                    LNTReData.LntLog("LINK", "send " + i + " =" + strSend);
                    ConnectImplUtil.result = LNTReData.connectFactoryImpl.transmit(transmitByte[i]);
                    if (ConnectImplUtil.result[ConnectImplUtil.result.length - 2] == 0x61) {//需要继续读取返回数据
                        LNTReData.LntLog("LINK", "数据未接收完");
                        ConnectImplUtil.result = LNTReData.connectFactoryImpl.transmit(new byte[]{0x00, (byte) 0xC0, 0x00, 0x00, ConnectImplUtil.result[ConnectImplUtil.result.length - 1]});
                    } else if (ConnectImplUtil.result[ConnectImplUtil.result.length - 2] == 0x6C) {//需要按给出的长度重新发送
                        LNTReData.LntLog("LNT", "数据未接收完");
                        LNTReData.LntLog("LINK", "receive result = " + LNTReData.formatBytes(ConnectImplUtil.result));
                        // This changes the caller's array in place, so the corrected length stays
                        // if the same array is sent again.
                        transmitByte[i][4] = ConnectImplUtil.result[ConnectImplUtil.result.length - 1];
                        LNTReData.LntLog("LINK", "send unfinish cmd = " + LNTReData.formatBytes(transmitByte[i]));
                        ConnectImplUtil.result = LNTReData.connectFactoryImpl.transmit(transmitByte[i]);
                    }
                    LNTReData.LntLog("LINK", "result = " + i + "  " + ConnectImplUtil.result.toString());
                    String strResult = LNTReData.formatBytes(ConnectImplUtil.result);

                    LNTReData.LntLog("LINK", "result = " + i + "  " + strResult);
                    // A write counts as successful when the command's hex starts with key and the
                    // card answers with status 9000.
                    if (strSend != null && strSend.startsWith(key) && strResult.endsWith("9000")) {
                        LNTReData.LntLog("LINK", "写充值已成功");
                        // Once set, it stays true; a later command with the same prefix that fails
                        // does not clear it.
                        isSuccess = true;
                    }
                    if (!TextUtils.isEmpty(strResult)) {
                        LNTReData.tc_log[i] = strResult;
                    } else {
                        LNTReData.tc_log[i] = "";
                    }
                    if (i == byteSize - 1) {
                        msg.what = Const.WATCH_TRANSMIT_SUCCESS;
                        // When the write did not succeed, obj stays null rather than false, so
                        // receivers must handle null.
                        if (isSuccess) {
                            //写充值成功
                            msg.obj = true;
                        }
                        handler.sendMessage(msg);
                    }
                }
            } catch (Exception e) {
                // getMessage() can be null, so it is concatenated without calling toString().
                Log.i("LINK", "error = " + e.getMessage());
                msg.what = Const.WATCH_TRANSMIT_FAIL;
                // A 305 error can still carry obj true, because the write may have finished before
                // a later command failed.
                if (isSuccess) {
                    //写充值成功
                    msg.obj = true;
                }
                handler.sendMessage(msg);
            }
        }

        Message msg;
    }
