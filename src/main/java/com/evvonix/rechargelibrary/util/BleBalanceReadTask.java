/*
 * Reads the card number and a cost from the fixed commands in ConnectImplUtil.zl_str, like
 * BalanceReadTask. It also answers a 6C status by resending with the length the card asks for. The
 * card number goes into ble_ljid and sh_ljid and is stored under a key built from typeCode. The
 * result reaches the Handler as WATCH_QUERY_BALANCE_SUCCESS with the cost, or as
 * WATCH_QUERY_BALANCE_FAIL on 6a82 or on any exception.
 */
package com.evvonix.rechargelibrary.util;

import android.os.Handler;
import android.os.Message;
import com.evvonix.rechargelibrary.impl.RechargeUtil;

/**
 * Same as BalanceReadTask but also handles 0x6C and stores the card number per typeCode.
 */
class BleBalanceReadTask implements Runnable {
        final ConnectImplUtil owner;
        private final boolean flag;
        private final Handler handler;
        /**
         * Builds the storage key for the card number as typeCode followed by _lj_cardid; for
         * example, 5 gives 5_lj_cardid.
         */
        private final int typeCode;

        BleBalanceReadTask(ConnectImplUtil owner, boolean flag, int typeCode, Handler handler) {
            this.owner = owner;
            this.flag = flag;
            this.typeCode = typeCode;
            this.handler = handler;
            msg = Message.obtain();
        }

        public void run() {
            try {
                int count = flag ? 6 : 5;
                String cost = "-";
                for (int i = 0; i < count; i++) {
                    LNTReData.LntLog("LINK", "send " + i + " =" + LNTReData.formatBytes(ConnectImplUtil.zl_str[i]));
                    byte[] result;
                    result = LNTReData.connectFactoryImpl.transmit(ConnectImplUtil.zl_str[i]);
                    if (result[result.length - 2] == 0x61) {//需要继续读取返回数据
                        LNTReData.LntLog("LNT", "数据未接收完");
                        result = LNTReData.connectFactoryImpl.transmit(new byte[]{0x00, (byte) 0xC0, 0x00, 0x00, result[result.length - 1]});
                    } else if (result[result.length - 2] == 0x6C) {//需要按给出的长度重新发送
                        LNTReData.LntLog("LNT", "数据未接收完");
                        LNTReData.LntLog("LINK", "receive result = " + LNTReData.formatBytes(result));
                        // This overwrites the Le byte in the shared static zl_str, so the change
                        // lasts for later runs.
                        ConnectImplUtil.zl_str[i][4] = result[result.length - 1];
                        LNTReData.LntLog("LINK", "send unfinish cmd = " + LNTReData.formatBytes(ConnectImplUtil.zl_str[i]));
                        result = LNTReData.connectFactoryImpl.transmit(ConnectImplUtil.zl_str[i]);
                    }
                    // formatBytes gives hex text at two characters per byte, which the substring
                    // calls below depend on.
                    String vol = LNTReData.formatBytes(result);
                    LNTReData.LntLog("LINK", "result = " + vol);
                    if (vol.equals("6a82")) {
                        msg.what = Const.WATCH_QUERY_BALANCE_FAIL;
                        handler.sendMessage(msg);
                        return;
                    }
                    if (i == 1) {
                        vol = vol.substring(0, 16);
                        LNTReData.ble_ljid = vol;
                        // The card number is saved under a key built from typeCode and kept as
                        // sh_ljid too.
                        LNTReData.putString(typeCode + "_lj_cardid", LNTReData.ble_ljid);
                        // sh_ljid is overwritten whatever typeCode is.
                        LNTReData.sh_ljid = LNTReData.ble_ljid;
                        // Type 204 also updates the linklove card number.
                        if (typeCode == RechargeUtil.LINKLOVE) {
                            LNTReData.linklove_ljid = vol;
                            LNTReData.putString("linklove_lj_cardid", LNTReData.linklove_ljid);
                        }
                    }
                    if (flag) {
                        if (i == 4) {
                            cost = LNTReData.sh_log_cost(vol.substring(0, vol.length() - 4));
                        }
                        if (i == 5) {
                            // The card is powered off before the success message, so it is already
                            // off when the handler sees success.
                            LNTReData.connectFactoryImpl.powerOff();
                            msg.what = Const.WATCH_QUERY_BALANCE_SUCCESS;
                            msg.obj = cost + "&" + vol;
                            handler.sendMessage(msg);
                        }
                    } else {
                        // Without flag the card is not powered off here, and obj holds only the
                        // cost.
                        if (i == 4) {
                            cost = LNTReData.sh_log_cost(vol.substring(0, vol.length() - 4));
                            msg.what = Const.WATCH_QUERY_BALANCE_SUCCESS;
                            msg.obj = cost;
                            handler.sendMessage(msg);
                        }
                    }
                }
            } catch (Exception e) {
                // Unlike BalanceReadTask, this path sends a new empty message and logs nothing;
                // the obtained msg is left unsent.
                handler.sendEmptyMessage(Const.WATCH_QUERY_BALANCE_FAIL);
            }
        }

        Message msg;
    }
