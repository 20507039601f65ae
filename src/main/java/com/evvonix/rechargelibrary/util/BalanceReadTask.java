/*
 * Runs on a worker thread and sends the fixed commands in ConnectImplUtil.zl_str through
 * LNTReData.connectFactoryImpl. It saves the card number from the second reply and parses a cost
 * from the fifth. The outcome goes back to the caller's Handler as the one Message obtained in the
 * constructor: WATCH_QUERY_BALANCE_SUCCESS with the cost, or WATCH_QUERY_BALANCE_FAIL on a 6a82
 * reply or any exception. The card number is kept in LNTReData.linklove_ljid and also stored under
 * a fixed key.
 */
package com.evvonix.rechargelibrary.util;

import android.os.Handler;
import android.os.Message;

/**
 * 获取卡号
 */
class BalanceReadTask implements Runnable {
        /**
         * Runs the fixed zl_str sequence to read the card number and then a cost value.
         */
        final ConnectImplUtil owner;
        /**
         * When true, a sixth command is sent, the card is powered off, and the sixth reply is
         * appended to the result.
         */
        private final boolean flag;
        private final Handler handler;

        BalanceReadTask(ConnectImplUtil owner, boolean flag, Handler handler) {
            this.owner = owner;
            this.flag = flag;
            this.handler = handler;
            msg = Message.obtain();
        }

        public void run() {
            try {
                // Six commands with flag set, five without; zl_str must hold at least that many
                // entries.
                int count = flag ? 6 : 5;
                String cost = "-";
                for (int i = 0; i < count; i++) {
                    LNTReData.LntLog("LINK", "send " + i + " =" + LNTReData.formatBytes(ConnectImplUtil.zl_str[i]));
                    byte[] result;
                    result = LNTReData.connectFactoryImpl.transmit(ConnectImplUtil.zl_str[i]);
                    // Status 61 xx means xx more bytes are waiting, so GET RESPONSE 00 C0 00 00 xx
                    // fetches them; for example, a reply ending 61 10 asks for 0x10 bytes. The
                    // follow-up reply replaces the first one completely.
                    if (result[result.length - 2] == 0x61) {//需要继续读取返回数据
                        LNTReData.LntLog("LNT", "数据未接收完");
                        result = LNTReData.connectFactoryImpl.transmit(new byte[]{0x00, (byte) 0xC0, 0x00, 0x00, result[result.length - 1]});
                    }
                    // The checks below treat this as hex text at two characters per byte.
                    String vol = LNTReData.formatBytes(result);
                    LNTReData.LntLog("LINK", "result = " + vol);
                    // A response of exactly 6a82 stops the sequence and reports 307.
                    if (vol.equals("6a82")) {
                        msg.what = Const.WATCH_QUERY_BALANCE_FAIL;
                        handler.sendMessage(msg);
                        return;
                    }
                    if (i == 1) {
                        // The card number is the first 16 hex characters of the second response,
                        // i.e. 8 bytes.
                        vol = vol.substring(0, 16);
                        // This overwrites a shared static, so any other reader sees the newest
                        // card number.
                        LNTReData.linklove_ljid = vol;
                        LNTReData.putString("linklove_lj_cardid", LNTReData.linklove_ljid);
                    }
                    if (flag) {
                        if (i == 4) {
                            // Cuts the 4-character status word off before parsing the cost.
                            cost = LNTReData.sh_log_cost(vol.substring(0, vol.length() - 4));
                        }
                        if (i == 5) {
                            LNTReData.connectFactoryImpl.powerOff();
                            msg.what = Const.WATCH_QUERY_BALANCE_SUCCESS;
                            // With flag set, the card is powered off and obj carries the cost,
                            // then &, then the sixth response.
                            msg.obj = cost + "&" + vol;
                            handler.sendMessage(msg);
                        }
                    } else {
                        if (i == 4) {
                            // Same cost parsing as with flag set, but the message is sent at once
                            // and the card is not powered off.
                            cost = LNTReData.sh_log_cost(vol.substring(0, vol.length() - 4));
                            msg.what = Const.WATCH_QUERY_BALANCE_SUCCESS;
                            msg.obj = cost;
                            handler.sendMessage(msg);
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception ends the read with WATCH_QUERY_BALANCE_FAIL, including a reply too
                // short to index or cut.
                LNTReData.LntLog("LINK", "read failed: " + e);
                msg.what = Const.WATCH_QUERY_BALANCE_FAIL;
                handler.sendMessage(msg);
            }
        }

        /**
         * Obtained in the constructor and shared by every exit path of run.
         */
        Message msg;
    }
