/*
 * Checks that Bluetooth can be used on the phone and, if so, asks the Quintic BLE library to find
 * a device, then lets the user confirm it in a dialog. Connection runs setBluetooth first and
 * starts findDevice only when it returns true. The found device, and its trimmed address once the
 * user confirms, go into the shared static fields LNTReData.device and LNTReData.MAC. A separate
 * instance method makes a given device flash its LED.
 */
package com.evvonix.rechargelibrary.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import cn.symenia.quinticble.QuinticCallback;
import cn.symenia.quinticble.QuinticDevice;
import cn.symenia.quinticble.QuinticDeviceFactory;
import cn.symenia.quinticble.QuinticException;

/**
 * 蓝牙连接工具
 */
@SuppressLint("NewApi")
public class ConnectionUtil
{

	/**
	 * 蓝牙链接
	 * @param mAct
	 * @param context
	 * @param MAC
	 */
	public static void Connection(Context mAct, Activity context, String MAC) {
		// setBluetooth returns false whenever it shows a toast or opens the enable-Bluetooth
		// request, so no search starts then; Connection has to be called again after Bluetooth is
		// on.
		if (setBluetooth(context, mAct)) {
			findDevice(mAct, context, "");
		}
	}
	
	/**
	 * QuinticCallback获取蓝牙设备信息
	 * @param mAct
	 * @param context
	 * @param TAG
	 */
	public static void findDevice(final Context mAct, final Activity context, final String TAG) {
		// The factory reports the found device later through onComplete, so this method returns at
		// once without waiting for a result.
		QuinticDeviceFactory.getInstance(context).findDevice(new QuinticCallback<QuinticDevice>() {
			@Override
			public void onComplete(QuinticDevice result) {
				super.onComplete(result);
				QuinticDevice device = result;
				// Kept in a shared static field so the dialog's button handlers, and other code,
				// can reach the device after this callback has ended.
				LNTReData.device = device;
				// The result may arrive off the main thread, and Android dialogs must be created
				// and shown on the UI thread.
				context.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						AlertDialog.Builder builder = new AlertDialog.Builder(mAct);
						builder.setTitle("\u63d0\u793a");
						builder.setMessage("\u60a8\u7684\u624b\u73af\u662f\u5426\u5df2\u7ecf\u70b9\u4eae?");
						
						// 是  的按钮事件
						builder.setPositiveButton("\u662f", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Reads the shared field rather than the local result, so the
								// saved address belongs to whichever device was stored last.
								LNTReData.MAC = LNTReData.device.getAddress().trim();
							}
						});
						
						// 否 的按钮事件
						builder.setNegativeButton("\u5426", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Declining starts a fresh search, so the find-and-ask cycle
								// repeats until the user confirms.
								findDevice(mAct, context, "");
							}
						});
						AlertDialog dialog = builder.create();
						// Touches outside the dialog do not dismiss it, so the user answers with
						// one of the two buttons.
						dialog.setCanceledOnTouchOutside(false);
						dialog.show();// 显示对话框
					}
				});

			}
		});
	}
	
	/**
	 * 判断蓝牙是否支持，蓝牙是否开启
	 * @param context
	 * @param mAct
	 * @return
	 */
	@SuppressLint("NewApi") public static boolean setBluetooth(Activity context, Context mAct) {
		boolean bluetooth = true;
		BluetoothManager mBluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
		BluetoothAdapter mBluetoothAdapter = mBluetoothManager.getAdapter();
		// API level 18 is where Android added BluetoothManager and BLE support.
		if(LNTReData.getSDKVersionNumber() < 18) {
			showToast(mAct, "\u6b64\u529f\u80fd\u8981\u6c42 Android 4.3\u4ee5\u4e0a\u7248\u672c");
			bluetooth = false;
		}else if (mBluetoothAdapter == null) {
			showToast(mAct, "\u8be5\u8bbe\u5907\u4e0d\u652f\u6301\u84dd\u7259");
			bluetooth = false;
		}else if (mBluetoothAdapter != null && !mBluetoothAdapter.isEnabled()) {
			// 确保蓝牙在手机上可用
			if (!mBluetoothAdapter.isEnabled()) {
				Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
				// Request code 1 is what the activity's onActivityResult receives; this method
				// still returns false before the user answers.
				context.startActivityForResult(enableBtIntent, 1);
				bluetooth = false;
			}
			bluetooth = false;
		}
		return bluetooth;
	}
	
	/**
	 * Toast提示
	 * @param context
	 * @param str
	 */
	private static void showToast(Context context, String str) {
		Toast.makeText(context, str, Toast.LENGTH_LONG).show();
	}

	/**
	 * 灯光显示
	 * @param context
	 * @param device
	 */
	public void led_show(final Activity context, QuinticDevice device) {
		// Each callback below first calls its base implementation and then posts a runnable to the
		// activity's UI thread.
		device.flashLed(new QuinticCallback<Void>() {
			@Override
			public void onComplete(Void result) {
				super.onComplete(result);
				context.runOnUiThread(new Runnable() {
					@Override
					public void run() {
					}
				});
			}

			@Override
			public void onProgress(int progress) {
				super.onProgress(progress);
				context.runOnUiThread(new Runnable() {
					@Override
					public void run() {
					}
				});
			}

			@Override
			public void onError(QuinticException e) {
				super.onError(e);
				context.runOnUiThread(new Runnable() {
					@Override
					public void run() {
					}
				});
			}
		});
	}
}
