package com.evvonix.rechargelibrary.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
	/**
	 * 显示提示
	 * 
	 * @param context
	 * @param txt
	 */
	public static void showToast(Context context, String txt) {
		// Null or blank text shows no toast.
		if (!StringUtilLNT.isEmpty(txt)) {
			Toast.makeText(context, txt, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * 显示长提示
	 * 
	 * @param context
	 * @param resName
	 *            提示字符串资源名
	 */
	public static void showToastLong(Context context, String resName) {
		// resName must name an existing string resource, or the lookup fails.
		Toast.makeText(context, context.getResources().getString(CPResourceUtil.getStringId(context, resName)), Toast.LENGTH_LONG).show();
	}

	/**
	 * 显示短提示
	 * 
	 * @param context
	 * @param resName
	 *            提示字符串资源名
	 */
	public static void showToastShort(Context context, String resName) {
		Toast.makeText(context, context.getResources().getString(CPResourceUtil.getStringId(context, resName)), Toast.LENGTH_SHORT).show();
	}
}
