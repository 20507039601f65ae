/*
 * Static entry points that start a card-record query over one of several link types. Each one does
 * the same steps in order. It points LNTReData.mShared at the "recharge_mac" preferences and stops
 * unless LNTReData.app_register is set. It then saves a non-empty MAC, puts a connection
 * implementation into LNTReData.connectFactoryImpl and hands off to a new Record. The NFC path of
 * recordQuery launches NfcQueryActivity instead and passes the callback through a static field.
 * Link type, MAC and factory are all static fields, so every query shares them and the last call's
 * values win.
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

public class RecordUtil {
	/**
	 * Codes passed as connect_type. recordBleQuery also uses them as preference key prefixes, so
	 * NFC (201) stores its MAC under "201_mac".
	 */
	public static final int BLUETOOTH = 200;
	public static final int NFC = 201;
	public static final int WATCH = 202;
	public static final int OMA = 203;
	public static final int LINKLOVE = 204;
	public static final int JULINK = 205;
	public static final int TLINK = 206;
	public static final int CELINK = 207;
	public static final int SL_PAY_LINK = 208;
	public static final int FIYTA_LINK = 209;
	public static final int ALVALIN_LINK = 210;
	public static CloseCallbackInterface closeInterface;

	/**
	 * Starts a BLE record query using the connection implementation that BleFactory picks for
	 * connect_type. A registration failure is reported through onFail only if a callback was
	 * given.
	 */
	public static void recordBleQuery(Activity activity, Context context, int connect_type, String mac, boolean pattern,
									  RecordCallbackInterface recordCallback) {
		// Assigned before the registration check, so it is refreshed even when the call then
		// fails.
		LNTReData.mShared = context.getSharedPreferences("recharge_mac", context.MODE_PRIVATE);
		if (!LNTReData.app_register) {
			if (recordCallback != null) recordCallback.onFail("app未认证或认证失败");
			return;
		}
		// A null or empty MAC keeps whatever MAC was saved before. A non-empty one is saved under
		// "mac" and under a per-type key, such as "204_mac" for LINKLOVE.
		if (!TextUtils.isEmpty(mac)) {
			LNTReData.MAC = mac;
			LNTReData.putString("mac", LNTReData.MAC);
			LNTReData.putString(connect_type + "_mac", mac);
		}
		LNTReData.connect_type = connect_type;
		// For LINKLOVE with LNTReData.closeConnect set, the existing link is closed before a new
		// connection implementation is chosen.
		if (connect_type == LINKLOVE && LNTReData.closeConnect) {
			ServiceUtils.CLOSE_LINK_BLE(context);
		}
		// Stored in the shared static field rather than passed to Record.
		LNTReData.connectFactoryImpl = BleFactory.getConnectFactory(connect_type, context);
		Record record = new Record();
		record.queryBleRecord(activity, context, connect_type, pattern, recordCallback);
	}
	/**
	 * Same flow as recordBleQuery, but the caller supplies the connection implementation, and
	 * nothing is closed for LINKLOVE.
	 */
	public static void recordBleQueryImpl(Activity activity, Context context, int connect_type, String mac, boolean pattern,
									  ConnectFactoryImpl connectFactoryImpl, RecordCallbackInterface recordCallback) {
		LNTReData.mShared = context.getSharedPreferences("recharge_mac", context.MODE_PRIVATE);
		// The null-implementation check runs before the registration check, so a missing
		// implementation is the failure that gets reported.
		if(connectFactoryImpl==null && recordCallback != null){
			recordCallback.onFail("蓝牙实现类为空");
			return;
		}
		if (!LNTReData.app_register) {
			if (recordCallback != null) recordCallback.onFail("app未认证或认证失败");
			return;
		}
		if (!TextUtils.isEmpty(mac)) {
			LNTReData.MAC = mac;
			LNTReData.putString("mac", LNTReData.MAC);
			LNTReData.putString(connect_type + "_mac", mac);
		}
		LNTReData.connect_type = connect_type;
		LNTReData.connectFactoryImpl = connectFactoryImpl;
		Record record = new Record();
		record.queryBleRecord(activity, context, connect_type, pattern, recordCallback);
	}
	/**
	 * Query path that sends NFC through an activity and every other type through
	 * Record.queryRecord. Here only a LINKLOVE MAC gets a second key, "linklove_mac", instead of
	 * the per-type key used above.
	 */
	public static void recordQuery(Activity activity, Context context, int connect_type, String mac, boolean pattern,
			RecordCallbackInterface recordCallback) {
		LNTReData.mShared = context.getSharedPreferences("recharge_mac", context.MODE_PRIVATE);
		
		if (!LNTReData.app_register) {
			recordCallback.onFail("app未认证或认证失败");
			return;
		}
		if (!TextUtils.isEmpty(mac)) {
			LNTReData.MAC = mac;
			LNTReData.putString("mac", LNTReData.MAC);
			if(connect_type==LINKLOVE){
				LNTReData.LINKLOVE_MAC = mac;
				LNTReData.putString("linklove_mac", LNTReData.LINKLOVE_MAC);
			}
		}
		
		// For NFC the callback is parked in NfcQueryActivity's static field before the activity
		// starts, and the query kind travels as the "queryType" extra "record".
		if (connect_type == NFC) {
			NfcQueryActivity.recordCallback = recordCallback;
			Intent intent = new Intent(context, NfcQueryActivity.class);
			intent.putExtra("queryType", "record");
			context.startActivity(intent);
		} else {
			
			// Only LINKLOVE gets a connection implementation here, built from RechargeUtil's
			// application context and provider. Other types keep whatever
			// LNTReData.connectFactoryImpl already holds.
			if (connect_type == LINKLOVE) {
				if(LNTReData.closeConnect){
					ServiceUtils.CLOSE_LINK_BLE(context);
				}
				LNTReData.connectFactoryImpl = ConnectBLEFactoryImpl.getInstance(RechargeUtil.applicationContext, RechargeUtil.mProvider);
			}
			Log.i("LINK", "=========查询记录==========");
			Record record = new Record();
			// connect_type is set only after the LINKLOVE setup and just before queryRecord.
			LNTReData.connect_type = connect_type;
			record.queryRecord(activity, context, connect_type, pattern, recordCallback);
		}

	}
}
