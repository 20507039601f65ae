/*
 * Reads only the card number. It sends zl_str[0] and zl_str[1], follows up 61 and 6C statuses, and
 * takes the first 16 hex characters of the second reply. That number goes to LNTReData.ble_ljid
 * and to the typeCode-based key, then the card is powered off and WATCH_QUERY_CARDID_SUCCESS is
 * posted with it. A 6a82 reply posts WATCH_QUERY_CARDID_FAIL and returns without powering off. Any
 * exception powers the card off and posts the same failure.
 */
package com.evvonix.rechargelibrary.util;

import android.os.Handler;
import android.os.Message;

/**
 * Two-command card-number read as in CardIdReadTask, with 0x6C retry, saving the number under
 * typeCode.
 */
class BleCardIdReadTask implements Runnable {
        final ConnectImplUtil owner;

        private final Handler handler;
        private final int typeCode;

        BleCardIdReadTask(ConnectImplUtil owner, int typeCode, Handler handler) {
            this.owner = owner;
            this.typeCode = typeCode;
            this.handler = handler;
            msg = Message.obtain();
        }

        public void run() {
            // The try sits inside the loop, so the catch must break to stop after the first
            // failure.
            for (int i = 0; i < 2; i++) {
                try {
                    LNTReData.LntLog("LINK", "send " + i + " =" + LNTReData.formatBytes(ConnectImplUtil.zl_str[i]));
                    byte[] result = LNTReData.connectFactoryImpl.transmit(ConnectImplUtil.zl_str[i]);
                    if (result[result.length - 2] == 0x61) {//需要继续读取返回数据
                        LNTReData.LntLog("LNT", "数据未接收完");
                        result = LNTReData.connectFactoryImpl.transmit(new byte[]{0x00, (byte) 0xC0, 0x00, 0x00, result[result.length - 1]});
                    } else if (result[result.length - 2] == 0x6C) {//需要按给出的长度重新发送
                        LNTReData.LntLog("LNT", "数据未接收完");
                        LNTReData.LntLog("LINK", "receive result = " + LNTReData.formatBytes(result));
                        // The corrected Le byte is kept in the static zl_str, so later commands
                        // use the new length too.
                        ConnectImplUtil.zl_str[i][4] = result[result.length - 1];
                        LNTReData.LntLog("LINK", "send unfinish cmd = " + LNTReData.formatBytes(ConnectImplUtil.zl_str[i]));
                        result = LNTReData.connectFactoryImpl.transmit(ConnectImplUtil.zl_str[i]);
                    }
                    String vol = LNTReData.formatBytes(result);
                    LNTReData.LntLog("LINK", "result = " + vol);
                    if (vol.equals("6a82")) {
                        msg.what = Const.WATCH_QUERY_CARDID_FAIL;
                        handler.sendMessage(msg);
                        return;
                    }
                    // Unlike BleBalanceReadTask, this leaves sh_ljid and the linklove number
                    // untouched.
                    if (i == 1) {
                        vol = vol.substring(0, 16);
                        LNTReData.ble_ljid = vol;
                        LNTReData.putString(typeCode + "_lj_cardid", LNTReData.ble_ljid);
                        LNTReData.connectFactoryImpl.powerOff();
                        msg.what = Const.WATCH_QUERY_CARDID_SUCCESS;
                        msg.obj = vol;
                        handler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    // A failing powerOff is swallowed so the failure message is still sent.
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
