/*
 * Static state and helpers shared by a transit-card recharge library. Card responses arrive as
 * byte arrays, are turned into hex strings by formatBytes, and are split by fxjl into amount, type
 * and date strings held in the sh_* arrays. Server results sit in parallel String arrays that
 * getListItems and getComplaintListItems turn into row maps. The secure-element service, session
 * and channel that OMAUtil opens and closes are also kept here. mShared must be assigned before
 * putString or sms_input run, because both write through it with no null check.
 */
package com.evvonix.rechargelibrary.util;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.symenia.quinticble.QuinticDevice;
import cn.symenia.quinticble.QuinticDeviceFactory;

import com.evvonix.connectfactorylibrary.ConnectFactoryImpl;
import com.evvonix.rechargelibrary.entity.LntPayHeader;
import com.garbebex.sharkey.business.Business;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simalliance.openmobileapi.Channel;
import org.simalliance.openmobileapi.SEService;
import org.simalliance.openmobileapi.Session;

public class LNTReData {
    public static LntNfc nfc;
    public static Business business;
    public static SharedPreferences mShared;
    public static ConnectFactoryImpl connectFactoryImpl;
    public static QuinticDeviceFactory quinticDeviceFactory;
    public static QuinticDevice device;

    public static boolean closeConnect = true;
    public static int connect_type = 0;

    public static boolean isFirst = true;
    public static String MAC = ""; // 设备蓝牙地址
    public static int tc_byte_tab = 0;
    public static int cz_cost = 0;
    /**
     * Read by LntLog; when false, every message routed through LntLog is dropped.
     */
    public static boolean log_isOpen = true; // 控制日志输出
    public static boolean nfc_isOpen = true; // 初始化离线
    public static String[] post_input = new String[16];
    public static String cardType = "";
    public static LntPayHeader header_param = new LntPayHeader();

    /**
     * Rounds to two decimals with a forced leading zero, e.g. 3.456 gives "3.46" and 0.5 gives
     * "0.50".
     */
    public static String m2(double count)
    {
        //df.format(count)保留2位小数
        DecimalFormat df = new DecimalFormat("0.00");
        String money = df.format(count);
        return  money;
    }

    public static void LntLog(String type, String msg){
        if (log_isOpen){
            Log.i(type, msg);
        }
    }

    /**
     * Reads two hex characters per byte, so an odd trailing character is ignored, e.g. "FF0" gives
     * one byte. Input shorter than two characters, or null, returns null. A non-hex pair throws
     * NumberFormatException to the caller.
     */
    public static byte[] StrToBytes(String hexString){
        if ((hexString == null) || (hexString.length()/2<1)) {
            return null;
        }else {
            byte[] bytes = new byte[hexString.length()/2];
            for(int i=0;i<hexString.length()/2;++i){
                int j= Integer.parseInt(hexString.substring(i*2, i*2+2), 16);
                // Maps 128..255 into the signed byte range, e.g. "FF" gives 255, then -1, stored
                // as 0xFF.
                if (j>=128) j=j-256;
                bytes[i]=(byte)j;
            }
            return bytes;
        }
    }

    /**
     * Compares the last two bytes against the ISO 7816 success status word 0x9000. The array must
     * hold at least two bytes.
     */
    public static boolean checkApduResponce(byte[] apduRes) {
        // 0x9000
        final byte OPERATION_SUCCEEDED_1 = (byte) 0x90;
        final byte OPERATION_SUCCEEDED_2 = (byte) 0x00;
        return apduRes[apduRes.length - 2] == OPERATION_SUCCEEDED_1 && apduRes[apduRes.length - 1] == OPERATION_SUCCEEDED_2;
    }

    public static String formatBytes(byte[] data) {
        // A null array gives null rather than an empty string, so callers that call substring on
        // the result fail on null input.
        return data != null ? formatBytes(data, data.length, "") : null;
    }

    public static String formatBytes(byte[] data, int length, String separator) {
        StringBuffer sb = new StringBuffer();

        for (int i = 0; i < length; ++i) {
            // Bytes are signed in Java, so (byte)0x90 reads as -112, and adding 256 restores 144,
            // which prints as "90".
            int hex = data[i];
            if (hex < 0) {
                hex = 256 + hex;
            }

            String strHex = Integer.toHexString(hex);
            // Pads single-digit values so each byte takes two characters, e.g. 0x05 becomes "05"
            // and not "5".
            if (strHex.length() == 1) {
                sb.append("0");
                sb.append(separator);
            }

            sb.append(strHex);
        }

        return sb.toString();
    }

    /**
     * The arrays from here on are parallel: index i of each one describes the same complaint
     * record, and they are read together by getComplaintListItems.
     */
    public static String[] norderid = null;// 投诉记录订单编号
    public static String[] type = null; // 投诉类型
    public static String[] customername = null;// 姓名
    public static String[] phone = null;// 联系电话
    public static String[] complaintorig = null;// 投诉来源
    public static String[] descripts = null;// 描述
    public static String[] cardnum = null;// 卡号
    public static String[] logiccardnum = null;// 卡片逻辑编号
    public static String[] chargetime = null;// 充值时间
    public static String[] chargeamt = null;// 充值金额
    public static String[] handletype = null; // 处理类型
    public static String[] destcardnum = null; // TAC码
    public static String[] rectime = null; // 投诉记录发生时间
    public static String[] status = null;// 处理状态
    public static String[] handlemsg = null; // 处理回复
    public static String[] tc_log = null; // 存储TC返回的帧
    public static String[] physicscardnum = null; // 物理编号

    /**
     * Index 0 is left unfilled: sms_input and OMAUtil.getRecord write records 1 to 12 at index i -
     * 3 for frame indexes 4 to 15.
     */
    public static String[] sh_log = new String[32]; // 充值、消费记录
    public static String[] sh_cost = new String[13]; // 充值、消费记录
    public static String[] sh_type = new String[13]; // 充值、消费类型
    public static String[] sh_date = new String[13]; // 充值、消费记录日期

    public static boolean order_pay_view = false;

    /**
     * Takes one card response frame by its position in the exchange. Frame 1 carries the card id
     * in its first 16 hex characters. Frames 4 to 15 are transaction records. Other indexes are
     * ignored.
     */
    public static void sms_input(byte[] arg0, int i, Handler handler){

        if(i==1){
            String str = LNTReData.formatBytes(arg0);
            // If the hex form has 16 characters or fewer, sh_ljid keeps its previous value, and
            // that previous value is what gets persisted.
            if(str!=null&&str.length()>16){
                sh_ljid = LNTReData.formatBytes(arg0).substring(0, 16);
            }
            LNTReData.putString("sh_lj_cardid", sh_ljid);
            //判断是否存在订单号
            String str_Cardid = LNTReData.mShared.getString("sh_orderCount", null);
            if(str_Cardid==null||str_Cardid.isEmpty()||str_Cardid.length()<=16){
                Message msg = new Message();
                msg.what = Const.ORDER_PAY_GONE;
                handler.sendMessage(msg);
                LNTReData.order_pay_view = false;
            }else{
                String cardid = str_Cardid.substring(0, 16);
                String sh_a = str_Cardid.substring(16,str_Cardid.length());
                // Throws NumberFormatException out of the method if the text after the card id is
                // not a decimal integer.
                if(cardid.equalsIgnoreCase(sh_ljid)&&Integer.parseInt(sh_a)>0){
                    // 支付页面可见
                    Message msg = new Message();
                    msg.what = Const.ORDER_PAY_VISIBLE;
                    handler.sendMessage(msg);
                    LNTReData.order_pay_view = true;
                }else{
                    Message msg = new Message();
                    msg.what = Const.ORDER_PAY_GONE;
                    handler.sendMessage(msg);
                    LNTReData.order_pay_view = false;
                }
            }

            LNTReData.LntLog("LNT", "sh_ljid = "+sh_ljid);
        }else if(i>3&&i<16){
            // fxjl runs three times on the same frame. Each call produces the same triple, of
            // which only one field is kept.
            sh_cost[i-3] = fxjl(LNTReData.formatBytes(arg0))[0];
            sh_type[i-3] = fxjl(LNTReData.formatBytes(arg0))[1];
            sh_date[i-3] = fxjl(LNTReData.formatBytes(arg0))[2];
            sh_log[i-3] = LNTReData.formatBytes(arg0);
        }
    }

    public static String[] orderseq = null;// 订单号
    public static String[] amount = null;// 金额
    public static String[] operate = null;// 操作
    public static String[] payway = null;// 支付方式
    public static String[] orderstep = null; // 订单处理步骤
    public static String[] ordertime = null; // 创建时间
    public static String[] paytime = null; // 支付时间

    public static String userid; // 充值返回用户Id
    public static String packagename;// 包名
    public static String appversioncode; // 版本号
    public static String appmd5; // MD5编码
    public static boolean app_register = false;// app注册
    public static String platform = "2";
    public static String apptype = "2";
    public static String versionCode = "2";

    public static String expect;
    public static String expect_next;
    public static String[] expect_return;

    public static String app_login_serial;// 登录serial

    public static String order_ljid; // 订单桩ljid

    public static String bcOrderNumber; // 追加充值订单号

    public static String createAutoLoadOrder_order; // 创建订单返回桩ljid

    public static String nfc_ljid; // NFC桩ljid

    public static String wq_ljid; // 桩ljid

    public static String oma_ljid; // 手机卡桩ljid

    public static String linklove_ljid; // 桩ljid

    public static String ble_ljid; // 蓝牙桩ljid

    public static String LINKLOVE_MAC; // 物理地址

    public static String sh_ljid; // 桩ljid

    public static String sh_wlid; // 桩物理编号

    public static String sh_balance; // 桩余额

    public static String app_login_pki; // 公钥

    public static String sign; // 标记

    public static String connecttype;
    public static String manufacturer;
    public static String terminalno; // 固件编号
    public static String terminalmodel; // 硬件编号
    public static String terminalver; // 固件版本

    public static String paycontrol_version; // SymeNiaControl版本号

    // 解析日志记录：充值金额、充值类型、日期
    public static String[] fxjl(String page){
        String temp[] = {"","",""};

        if(page.length()>=46){
            temp[0] = page.substring(10, 18);
            temp[1] = page.substring(18, 20);
            temp[2] = page.substring(32, 46);
            temp[0] = sh_log_cost(temp[0]);
            temp[1] = sh_log_type(temp[1]);
            temp[2] = sh_log_date(temp[2]);

        }
        return temp;
    }

    /**
     * Reads the 8 hex digits as cents, e.g. "000003E8" gives 1000, then "10.00". A value above
     * 7FFFFFFF, non-hex text, or a length other than 8 gives "0".
     */
    public static String sh_log_cost(String cost){
        String page_cost = "0";
        try {
            if(cost.length()==8){
                // 充值、消费金额
                int cost_int = Integer.parseInt(cost,16);
                //df.format(count)保留2位小数
                DecimalFormat df = new DecimalFormat("######0.00");
                page_cost = df.format(cost_int/100.0);
            }
        } catch (Exception e) {
        }
        return page_cost;
    }

    /**
     * Keeps only month, day, hour and minute, as "MM-dd  HH:mm" with two spaces. The year and
     * seconds are dropped, and any length other than 14 gives "".
     */
    public static String sh_log_date(String date){
        String page_date = "";
        if(date.length()==14){
            // 充值、消费日期、时间
            String[] arr = {date.substring(0, 4),
                    date.substring(4, 6),
                    date.substring(6, 8),
                    date.substring(8, 10),
                    date.substring(10, 12),
                    date.substring(12, 14)};
            page_date = arr[1]+"-"+arr[2]+"  "+arr[3]+":"+arr[4];
        }
        return page_date;
    }

    /**
     * "02" maps to recharge, and both "06" and "09" map to consumption. Any other code yields an
     * empty label.
     */
    public static String sh_log_type(String type){
        String page_type = "";
        if (type.equals("02")){
            //充值
            page_type = "充值";
        }else if (type.equals("06")){
            //消费
            page_type = "消费";
        }else if (type.equals("09")){
            //消费
            page_type = "消费";
        }
        return page_type;
    }


    /**
     * Builds one map per complaint, skipping rows whose card number is null or empty. If another
     * parallel array is shorter and indexing throws, that row is silently dropped. viewState
     * starts at "0" for every row.
     */
    public static List<Map<String, Object>> getComplaintListItems()
    {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        if (cardnum != null)
        {
            for (int i = 0; i < cardnum.length; i++)
            {
                try
                {
                    if ((cardnum[i] != null) && (!cardnum[i].equals("")))
                    {
                        Map<String, Object> map = new HashMap<String, Object>();
                        map.put("type", type[i]);
                        map.put("complaintorig", complaintorig[i]);
                        map.put("descripts", descripts[i]);
                        map.put("cardnum", cardnum[i]);
                        map.put("chargetime", chargetime[i]);
                        map.put("chargeamt", chargeamt[i]);
                        map.put("handletype", handletype[i]);
                        map.put("destcardnum", destcardnum[i]);
                        map.put("customername", customername[i]);
                        map.put("phone", phone[i]);
                        map.put("rectime", rectime[i]);
                        map.put("status", status[i]);
                        map.put("handlemsg", handlemsg[i]);
                        map.put("norderid", norderid[i]);
                        map.put("viewState", "0");
                        list.add(map);
                    }

                } catch (Exception e) {}
            }
        }
        return list;
    }

    public static List<Map<String, Object>> getListItems()
    {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        if (orderseq != null)
        {
            Log.i("NFC", "length = "+orderseq.length);
            // Walks the order arrays from the highest index down, so the list comes out in reverse
            // array order. An exception at any index only skips that index.
            for (int i = orderseq.length; i >= 0; i--)
            {
                try
                {
                    if ((orderseq[i] != null) && (!orderseq[i].equals("")))
                    {
                        Map<String, Object> map = new HashMap<String, Object>();
                        map.put("orderseq", orderseq[i]);
                        map.put("logiccardnum", logiccardnum[i]);
                        map.put("paytime", paytime[i]);
                        map.put("amount", amount[i]);
                        map.put("operate", operate[i]);
                        map.put("orderstep", orderstep[i]);
                        map.put("ordertime", ordertime[i]);
                        map.put("payway", payway[i]);
                        list.add(map);
                    }

                } catch (Exception e) {}
            }
        }
        return list;
    }

    public static int getSDKVersionNumber()
    {
        int sdkVersion;
        try
        {
            // Build.VERSION.SDK is the API level as a string; anything non-numeric falls back to
            // 0.
            sdkVersion = Integer.valueOf(Build.VERSION.SDK).intValue();
        }
        catch (NumberFormatException e)
        {
            sdkVersion = 0;
        }
        return sdkVersion;
    }

    public static String milliToSimpleDate(long millis)
    {
        // Uses the device's default time zone and locale.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(Long.valueOf(millis));
    }

    /**
     * Wraps each element of the array parsed from tc_log in double quotes and joins them with
     * commas, e.g. ["a","b"], or [] when the array is empty. Elements are not escaped.
     */
    public static String get_reqinfo()
    {
        String[] arr = LntCzPacketAnalyze.sc_reqinfo(tc_log);
        String tcStr = "";
        tcStr = tcStr + "[";
        for(int i=0;i<arr.length;i++){
            tcStr = tcStr+"\""+arr[i]+"\"";
            if(i!=arr.length-1){
                tcStr = tcStr + "," ;
            }
        }
        tcStr = tcStr + "]";
        return tcStr;
    }

    public static void putString(String name, String address)
    {
        SharedPreferences.Editor editor = mShared.edit();
        editor.putString(name, address);
        // commit writes synchronously on the calling thread and blocks until the preference file
        // is written.
        editor.commit();
    }
    /**
     * Secure-element objects are shared with OMAUtil. A null session and null channel are what let
     * openCommunication open new ones.
     */
    public static SEService mSEService;
    public static Channel mChannel;
    public static Session mSession;
}
