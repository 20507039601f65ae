/*
 * Provides the entry points for a balance query. Each query method binds the "recharge_mac"
 * preferences, checks LNTReData.app_register and saves any address it is given. It then records
 * the connection type and factory in LNTReData and hands off to a new Balance, or to
 * NfcQueryActivity for NFC. The three query methods differ in where the factory comes from: the
 * caller, BleFactory chosen by type, or the LINKLOVE BLE factory. Results and failures go to the
 * given BalanceCallbackInterface.
 */
package com.evvonix.rechargelibrary.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.example.android.bluetoothlegatt.ConnectBLEFactoryImpl;
import com.example.android.bluetoothlegatt.utils.ServiceUtils;
import com.evvonix.connectfactorylibrary.ConnectFactoryImpl;
import com.evvonix.rechargelibrary.NfcQueryActivity;
import com.evvonix.rechargelibrary.util.LNTReData;

public class BalanceUtil {

	/**
	 * Static and public, so every caller shares this one value.
	 */
	public static CloseCallbackInterface closeInterface = null;
	/**
	 * These are the connection type codes passed as connect_type; they also form preference keys
	 * such as "201_mac".
	 */
	public static final int NFC = 201;
	public static final int WATCH = 202;
	public static final int LINKLOVE = 204;
	public static final int BLUETOOTH = 200;
	public static final int OMA = 203;
	public static final int CELINK = 207;
	public static final int SL_PAY_LINK = 208;
	public static final int TLINK = 206;
	public static final int JULINK = 205;
	public static final int FIYTA_LINK = 209;
	public static final int ALVALIN_LINK = 210;
	/**
	 * Takes the factory from the caller. A null factory with a callback fails at once; on every
	 * path the query only starts when a callback is given.
	 */
	public static void queryBleBalanceImpl(Activity activity, Context context, int connect_type,
			String mac, String city, boolean closeConnect, ConnectFactoryImpl connectFactoryImpl,
			BalanceCallbackInterface balanceCallback) {
		// The "recharge_mac" prefs are bound first, so the putString calls below write into them.
		LNTReData.mShared = context.getSharedPreferences("recharge_mac", Context.MODE_PRIVATE);
		// gz is true only when city equals "广州市" exactly, so "广州" stays false; it is passed to the
		// query as its flag.
		boolean gz = false;
		if(connectFactoryImpl == null && balanceCallback != null){
			balanceCallback.onFail("蓝牙实现类为空");
		}else if(LNTReData.app_register){
			if (!TextUtils.isEmpty(city) && city.equals("广州市")){
				gz = true;
			}
			// A null or empty mac keeps the stored address. A given mac becomes the current MAC
			// and is saved both as "mac" and under the type key, e.g. "205_mac".
			if(!TextUtils.isEmpty(mac)){
				LNTReData.MAC = mac;
				LNTReData.putString("mac", LNTReData.MAC);
				LNTReData.putString(connect_type+"_mac", mac);
			}
			Balance rq = new Balance();
			// The type and factory live in LNTReData statics, so a later query overwrites those of
			// an earlier one.
			LNTReData.connect_type = connect_type;
			LNTReData.connectFactoryImpl = connectFactoryImpl;
			if(balanceCallback != null){
				rq.queryBleBalance(activity, context, connect_type, gz, closeConnect, balanceCallback);
			}
		}else{
			if(balanceCallback != null){
				balanceCallback.onFail("app未认证或认证失败");
			}
		}	
	}
	/**
	 * Follows the same flow, but the factory comes from BleFactory for connect_type, so callers
	 * need not supply one.
	 */
	public static void queryBleBalance(Activity activity, Context context, int connect_type,
			String mac, String city, boolean closeConnect, BalanceCallbackInterface balanceCallback) {
		LNTReData.mShared = context.getSharedPreferences("recharge_mac", Context.MODE_PRIVATE);
		boolean gz = false;
		if(LNTReData.app_register){
			if (!TextUtils.isEmpty(city) && city.equals("广州市")){
				gz = true;
			}
			if(!TextUtils.isEmpty(mac)){
				LNTReData.MAC = mac;
				LNTReData.putString("mac", LNTReData.MAC);
				LNTReData.putString(connect_type+"_mac", mac);
			}
			Balance rq = new Balance();
			LNTReData.connect_type = connect_type;
			// For LINKLOVE with LNTReData.closeConnect set, CLOSE_LINK_BLE is called before a
			// factory is taken.
			if(connect_type == LINKLOVE && LNTReData.closeConnect){
				ServiceUtils.CLOSE_LINK_BLE(context);
			}
			LNTReData.connectFactoryImpl = BleFactory.getConnectFactory(connect_type,context);
			if(balanceCallback != null){
				rq.queryBleBalance(activity, context, connect_type, gz, closeConnect, balanceCallback);
			}
		}else{
			if(balanceCallback != null){
				balanceCallback.onFail("app未认证或认证失败");
			}
		}	
	}
	/**
	 * Here NFC opens NfcQueryActivity instead of a Balance. Only LINKLOVE gets a factory on this
	 * path; other types keep whatever factory LNTReData already holds.
	 */
	public static void queryBalance(Activity activity, Context context, int connect_type,
			String mac, String city,boolean closeConnect,
			BalanceCallbackInterface balanceCallback) {
		LNTReData.mShared = context.getSharedPreferences("recharge_mac", Context.MODE_PRIVATE);
		boolean gz = false;
		if(LNTReData.app_register){
			if (!TextUtils.isEmpty(city) && city.equals("广州市")){
				gz = true;
			}
			if(!TextUtils.isEmpty(mac)){
				LNTReData.MAC = mac;
				LNTReData.putString("mac", LNTReData.MAC);
				// For LINKLOVE, the address is kept under "linklove_mac", the key
				// BalanceConnectReturn writes after connecting, not under "204_mac".
				if(connect_type == LINKLOVE){
					LNTReData.LINKLOVE_MAC = mac;
					LNTReData.putString("linklove_mac", LNTReData.LINKLOVE_MAC);
				}
			}
			if(connect_type == NFC){
				// The callback reaches the activity through a static field, and gz travels as the
				// "flag" extra.
				NfcQueryActivity.balanceCallback = balanceCallback;
				Intent intent = new Intent(context,NfcQueryActivity.class);
				intent.putExtra("queryType", "balance");
				intent.putExtra("flag", gz);
				context.startActivity(intent);
			}else{
				Balance rq = new Balance();
				LNTReData.connect_type = connect_type;
				if(connect_type == LINKLOVE){
					if(LNTReData.closeConnect){
						ServiceUtils.CLOSE_LINK_BLE(context);
					}
					// 得到实现类
					LNTReData.connectFactoryImpl = ConnectBLEFactoryImpl.getInstance(
							RechargeUtil.applicationContext, RechargeUtil.mProvider);
					Log.i("LINK","=========查询余额==========");
				}
				rq.queryBalance(activity, context, connect_type, gz, closeConnect, balanceCallback);
			}
		}else{
			// On this path balanceCallback must not be null.
			balanceCallback.onFail("app未认证或认证失败");
		}
	}

	/**
	 * Clears the saved address for one type by writing an empty string, e.g. key "204_mac"; for
	 * LINKLOVE also "linklove_mac", which queryBalance reads, and for BLUETOOTH also "mac", which
	 * the band paths read.
	 */
	public static void clearMAC(Context context, int connect_type) {
		// Binding the preferences here lets clearMAC run before any query has set
		// LNTReData.mShared.
		LNTReData.mShared = context.getSharedPreferences("recharge_mac", Context.MODE_PRIVATE);
		LNTReData.putString(connect_type+"_mac", "");
		if(connect_type == LINKLOVE){
			LNTReData.putString("linklove_mac", "");
		}else if(connect_type == BLUETOOTH){
			LNTReData.putString("mac", "");
		}
	}
}
