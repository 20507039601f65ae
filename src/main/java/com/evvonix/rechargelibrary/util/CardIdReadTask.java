/*
 * Reads the card number with the first two commands of ConnectImplUtil.zl_str. It follows up a 61
 * status with GET RESPONSE but, unlike BleCardIdReadTask, does not resend on 6C. The number goes
 * to LNTReData.linklove_ljid and its fixed stored key. The handler receives the one Message
 * obtained in the constructor.
 */
package com.evvonix.rechargelibrary.util;

import android.os.Handler;
import android.os.Message;

/**
 * Sends only the first two zl_str commands to read the card number, and reports 310 with the
 * number or 311 on 6a82.
 */
class CardIdReadTask implements Runnable {
        final ConnectImplUtil owner;

        private final Handler handler;

        CardIdReadTask(ConnectImplUtil owner, Handler handler) {
            this.owner = owner;

            this.handler = handler;
            msg = Message.obtain();
        }

        public void run() {
            // The try covers one command at a time, and the catch breaks the loop so only one
            // failure is posted.
            for (int i = 0; i < 2; i++) {
                try {
                    LNTReData.LntLog("LINK", "send " + i + " =" + LNTReData.formatBytes(ConnectImplUtil.zl_str[i]));
                    byte[] result = LNTReData.connectFactoryImpl.transmit(ConnectImplUtil.zl_str[i]);
                    if (result[result.length - 2] == 0x61) {//需要继续读取返回数据
                        LNTReData.LntLog("LNT", "数据未接收完");
                        result = LNTReData.connectFactoryImpl.transmit(new byte[]{0x00, (byte) 0xC0, 0x00, 0x00, result[result.length - 1]});
                    }
                    String vol = LNTReData.formatBytes(result);
                    LNTReData.LntLog("LINK", "result = " + vol);
                    if (vol.equals("6a82")) {
                        msg.what = Const.WATCH_QUERY_CARDID_FAIL;
                        handler.sendMessage(msg);
                        return;
                    }
                    if (i == 1) {
                        // Keeps the first 16 hex characters, 8 bytes, of the second reply; a
                        // shorter reply throws and ends in the failure path.
                        vol = vol.substring(0, 16);
                        LNTReData.linklove_ljid = vol;
                        LNTReData.putString("linklove_lj_cardid", LNTReData.linklove_ljid);
                        // The card is powered off before 310 is posted; a 6a82 answer leaves it on.
                        LNTReData.connectFactoryImpl.powerOff();
                        msg.what = Const.WATCH_QUERY_CARDID_SUCCESS;
                        msg.obj = vol;
                        handler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    // A failing powerOff is ignored so the failure message still goes out.
                    try {
                        LNTReData.connectFactoryImpl.powerOff();
                    } catch (Exception ignored) {
                    }
                    msg.what = Const.WATCH_QUERY_CARDID_FAIL;
                    handler.sendMessage(msg);
                    break;
                }
            }
        }

        Message msg;
    }
