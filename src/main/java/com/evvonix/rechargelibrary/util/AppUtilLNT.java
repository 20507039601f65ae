/*
 * Collects the device and app details that requests carry: device id, SIM serial, brand, model and
 * version code. Each falls back to an empty string or zero instead of throwing. Also opens a URL
 * in whatever activity handles viewing it.
 */
package com.evvonix.rechargelibrary.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * The phone and app facts that requests carry, and opening a web address.
 */
public class AppUtilLNT {
	/** The device id, or "" where the phone does not give it to apps. */
	public static String getIMEI(Context context) {
		try {
			String id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
			return id == null ? "" : id;
		} catch (SecurityException e) {
			return "";
		}
	}

	/** The SIM serial number, or "" where the phone does not give it to apps. */
	public static String getSimNumber(Context context) {
		try {
			String number = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimSerialNumber();
			return number == null ? "" : number;
		} catch (SecurityException e) {
			return "";
		}
	}

	/**
	 * The context is not used here; the value comes straight from Build.
	 */
	public static String getBrand(Context context) {
		return Build.BRAND;
	}

	public static String getModel(Context context) {
		return Build.MODEL;
	}

	public static int getAppVersionCode(Context context) {
		try {
			// Looks up this app's own package; 0 is returned if the package manager cannot find
			// it.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	public static void openUrl(Context context, String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		// NEW_TASK is required when startActivity is called from a Context that is not an
		// Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
