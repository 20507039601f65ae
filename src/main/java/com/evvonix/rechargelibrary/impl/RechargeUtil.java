/*
 * Recharge entry points. Each stores the result callback in ConnectionActivity's static
 * rechargeCallback and opens the "recharge_mac" preferences. A non-empty MAC is saved for the next
 * run. The app must be registered. The method then fills LNTReData with the connection type, a
 * string code in connecttype and, for link devices, connectFactoryImpl, before starting
 * ConnectionActivity with "fromInterface", "connection_type" and "userid". LINKLOVE recharges read
 * applicationContext and mProvider, so setBluetoothBase is expected to run first. Refusals come
 * back through onFail and start nothing.
 */
package com.evvonix.rechargelibrary.impl;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.example.android.bluetoothlegatt.BLEProvider;
import com.example.android.bluetoothlegatt.ConnectBLEFactoryImpl;
import com.example.android.bluetoothlegatt.utils.ServiceUtils;
import com.evvonix.connectfactorylibrary.ConnectFactoryImpl;
import com.evvonix.rechargelibrary.ConnectionActivity;
import com.evvonix.rechargelibrary.util.LNTReData;
import com.evvonix.rechargelibrary.util.StringUtilLNT;

/**
 *	充值工具类封装
 *
 */
public class RechargeUtil {
    /**
     * Set only by setBluetoothBase; stays null until then, and BleFactory falls back to the
     * caller's context in that case.
     */
    public static Context applicationContext;

    public static Object bluetoothObj;

    public static CloseCallbackInterface closeInterface;

    //充值
    public static final int BLUETOOTH = 200; //蓝牙
    public static final int NFC = 201; //NFC
    public static final int WATCH = 202; //华为手表
    public static final int OMA = 203; // OMA
    /**
     * bleRecharge sends every value above this one (205 to 210) to BleFactory, so the numeric
     * order of these constants matters.
     */
    public static final int LINKLOVE = 204; // 领逸
    public static final int JULINK = 205; // 巨流
    public static final int TLINK = 206; // t-link
    public static final int CELINK = 207;  //CE-link
    public static final int SL_PAY_LINK = 208;  //SL_PAY_LINK
    public static final int FIYTA_LINK = 209;  //FIYTA_LINK
    public static final int ALVALIN_LINK = 210;  //ALVALIN_LINK

    /**
     * Filled by setBluetoothBase; a null value there also sets LNTReData.closeConnect to true.
     */
    public static BLEProvider mProvider = null;

    /**
     * 充值
     *
     * @param context
     * @param connect_type   连接方式，取上面的常量
     * @param mac            为空时，使用上次配置的设备连接
     * @param userid         充值系统的用户名
     * @param rechargeBack   充值返回：成功、失败
     */
    public static void bleRecharge(Context context, int connect_type, String mac, String userid, RechargeCallbackInterface rechargeBack) {
        Intent intent = new Intent(context, ConnectionActivity.class);
        // Assigned before any check, so ConnectionActivity reports to this caller even though
        // refusals below call rechargeBack directly.
        ConnectionActivity.rechargeCallback = rechargeBack;
        // Reopened on every call, so putString works without LntSDKInit.init having run.
        LNTReData.mShared = context.getSharedPreferences("recharge_mac",
                Context.MODE_PRIVATE);
        LNTReData.LntLog("NFC", "recharge userid = " + userid);
        // An empty or null MAC leaves the previously saved "mac" untouched, so the last configured
        // device is reused.
        if (!TextUtils.isEmpty(mac)) {
            LNTReData.MAC = mac;
            LNTReData.putString("mac", LNTReData.MAC);
            // LINKLOVE keeps a second copy under "linklove_mac", so it survives a later recharge
            // with another type.
            if (connect_type == LINKLOVE) {
                LNTReData.LINKLOVE_MAC = mac;
                LNTReData.putString("linklove_mac", LNTReData.LINKLOVE_MAC);
            }

        }
        if (LNTReData.app_register) {
            intent.putExtra("fromInterface", true);

            if (connect_type == BLUETOOTH) {//充值时对应的连接方式为200的执行的操作
                intent.putExtra("connection_type", connect_type);
                LNTReData.connect_type = connect_type;
                // Codes written to connecttype: BLUETOOTH, WATCH and the link types use "3", NFC
                // uses "2", OMA uses "4".
                LNTReData.connecttype = "3";
                intent.putExtra("userid", userid);
                context.startActivity(intent);
            } else if (connect_type == NFC && LNTReData.nfc_isOpen) {//充值时对应的连接方式为201并且nfc已开启的执行的操作
                intent.putExtra("connection_type", connect_type);
                LNTReData.connect_type = connect_type;
                LNTReData.connecttype = "2";
                intent.putExtra("userid", userid);
                context.startActivity(intent);

            } else if (connect_type == WATCH) {
                intent.putExtra("connection_type", connect_type);
                LNTReData.connect_type = connect_type;
                LNTReData.connecttype = "3";
                intent.putExtra("userid", userid);
                context.startActivity(intent);
            } else if (connect_type == OMA) {
                intent.putExtra("connection_type", connect_type);
                LNTReData.connect_type = connect_type;
                LNTReData.connecttype = "4";
                intent.putExtra("userid", userid);
                context.startActivity(intent);
            } else if (connect_type == LINKLOVE) {
                Log.i("LINK", "=========充值==========");
                // closeConnect is true when setBluetoothBase got a null provider, so any open link
                // is closed before the new one is built.
                if (LNTReData.closeConnect) {
                    ServiceUtils.CLOSE_LINK_BLE(context);
                }
                // Uses the stored application context, not the context passed in, together with
                // the provider from setBluetoothBase.
                LNTReData.connectFactoryImpl = ConnectBLEFactoryImpl.getInstance(RechargeUtil.applicationContext, mProvider);
                intent.putExtra("connection_type", connect_type);
                LNTReData.connect_type = connect_type;
                LNTReData.connecttype = "3";
                intent.putExtra("userid", userid);
                context.startActivity(intent);
            } else if (connect_type > LINKLOVE) { // 由BleFactory提供连接实现类
                if (LNTReData.closeConnect) {
                    ServiceUtils.CLOSE_LINK_BLE(context);
                }
                LNTReData.connectFactoryImpl = BleFactory.getConnectFactory(connect_type, context);
                intent.putExtra("connection_type", connect_type);
                LNTReData.connect_type = connect_type;
                LNTReData.connecttype = "3";
                intent.putExtra("userid", userid);
                context.startActivity(intent);
            } else {
                rechargeBack.onFail("此功能暂未开放");
            }

        } else {
            // Checked after the MAC is saved, so an unregistered call still updates the stored
            // device.
            rechargeBack.onFail("app未认证或认证失败");
        }

    }

    /**
     * 充值，只支持200到204的连接方式
     *
     * @param context
     * @param connect_type   连接方式，取上面的常量
     * @param mac            为空时，使用上次配置的设备连接
     * @param userid         充值系统的用户名
     * @param rechargeBack   充值返回：成功、失败
     */
    public static void recharge(Context context, int connect_type, String mac, String userid, RechargeCallbackInterface rechargeBack) {
        // Same flow as bleRecharge but without the branch for types above LINKLOVE; for example,
        // 205 ends in onFail("此功能暂未开放").
        Intent intent = new Intent(context, ConnectionActivity.class);
        ConnectionActivity.rechargeCallback = rechargeBack;
        LNTReData.mShared = context.getSharedPreferences("recharge_mac",
                Context.MODE_PRIVATE);
        LNTReData.LntLog("NFC", "recharge userid = " + userid);
        if (!TextUtils.isEmpty(mac)) {
            LNTReData.MAC = mac;
            LNTReData.putString("mac", LNTReData.MAC);
            if (connect_type == LINKLOVE) {
                LNTReData.LINKLOVE_MAC = mac;
                LNTReData.putString("linklove_mac", LNTReData.LINKLOVE_MAC);
            }

        }
        if (LNTReData.app_register) {
            intent.putExtra("fromInterface", true);

            if (connect_type == BLUETOOTH) {
                intent.putExtra("connection_type", connect_type);
                LNTReData.connect_type = connect_type;
                LNTReData.connecttype = "3";
                intent.putExtra("userid", userid);
                context.startActivity(intent);
            } else if (connect_type == NFC && LNTReData.nfc_isOpen) {
                intent.putExtra("connection_type", connect_type);
                LNTReData.connect_type = connect_type;
                LNTReData.connecttype = "2";
                intent.putExtra("userid", userid);
                context.startActivity(intent);
            } else if (connect_type == WATCH) {
                intent.putExtra("connection_type", connect_type);
                LNTReData.connect_type = connect_type;
                LNTReData.connecttype = "3";
                intent.putExtra("userid", userid);
                context.startActivity(intent);
            } else if (connect_type == OMA) {
                intent.putExtra("connection_type", connect_type);
                LNTReData.connect_type = connect_type;
                LNTReData.connecttype = "4";
                intent.putExtra("userid", userid);
                context.startActivity(intent);
            } else if (connect_type == LINKLOVE) {
                Log.i("LINK", "=========充值==========");
                if (LNTReData.closeConnect) {
                    ServiceUtils.CLOSE_LINK_BLE(context);
                }
                // The factory is rebuilt on every LINKLOVE recharge from the current
                // applicationContext and mProvider.
                LNTReData.connectFactoryImpl = ConnectBLEFactoryImpl.getInstance(RechargeUtil.applicationContext, mProvider);
                intent.putExtra("connection_type", connect_type);
                LNTReData.connect_type = connect_type;
                LNTReData.connecttype = "3";
                intent.putExtra("userid", userid);
                context.startActivity(intent);
            } else {
                rechargeBack.onFail("此功能暂未开放");
            }

        } else {
            rechargeBack.onFail("app未认证或认证失败");
        }

    }

    /**
     * 设置蓝牙实现类，传入为空时充值前会先关闭已有的蓝牙连接
     *
     * @param applicationContext
     * @param bluetoothObj       BLEProvider实例
     */
    public static void setBluetoothBase(Context applicationContext, Object bluetoothObj) {
        RechargeUtil.applicationContext = applicationContext;
        // The cast throws ClassCastException for any non-null object that is not a BLEProvider,
        // before any field below changes.
        mProvider = (BLEProvider) bluetoothObj;
        // A null provider makes the LINKLOVE path close existing links first; a real provider
        // keeps them open.
        if (mProvider == null) {
            LNTReData.closeConnect = true;
        } else {
            LNTReData.closeConnect = false;
        }
    }


    /**
     * 使用自定义的蓝牙连接实现类充值
     *
     * @param context
     * @param connect_type
     * @param mac
     * @param userid
     * @param connectImpl    连接实现类，不能为空
     * @param rechargeBack
     */
    public static void bleRechargeImpl(Context context, int connect_type, String mac, String userid, ConnectFactoryImpl connectImpl, RechargeCallbackInterface rechargeBack) {
        Intent intent = new Intent(context, ConnectionActivity.class);
        // Set first so the validation failures below can report through it; the null checks allow
        // rechargeBack itself to be null.
        ConnectionActivity.rechargeCallback = rechargeBack;
        LNTReData.mShared = context.getSharedPreferences("recharge_mac",
                Context.MODE_PRIVATE);
        // A null implementation or an empty user id is refused before any MAC is saved or
        // registration is checked.
        if (connectImpl == null) {
            if (ConnectionActivity.rechargeCallback != null) {
                ConnectionActivity.rechargeCallback.onFail("蓝牙实现类为空");
            }
        } else if (StringUtilLNT.isEmpty(userid)) {
            if (ConnectionActivity.rechargeCallback != null) {
                ConnectionActivity.rechargeCallback.onFail("充值用户为空");
            }
        } else {
            if (!TextUtils.isEmpty(mac)) {
                LNTReData.MAC = mac;
                LNTReData.putString("mac", LNTReData.MAC);
                // The MAC is also kept per type, so 209 stores it under "209_mac" next to the
                // shared "mac".
                LNTReData.putString(connect_type + "_mac", mac);
            }
            if (LNTReData.app_register) {
                intent.putExtra("fromInterface", true);
                // The caller's implementation replaces any connectFactoryImpl left by an earlier
                // recharge, and connecttype is always "3" here.
                LNTReData.connectFactoryImpl = connectImpl;
                intent.putExtra("connection_type", connect_type);
                LNTReData.connect_type = connect_type;
                LNTReData.connecttype = "3";
                intent.putExtra("userid", userid);
                context.startActivity(intent);
            } else {
                if (ConnectionActivity.rechargeCallback != null) {
                    ConnectionActivity.rechargeCallback.onFail("app未认证或认证失败");
                }
            }
        }
    }
}
