/*
 * Launches UpdatePassActivity with the given user name in the "userName" extra. The name is not
 * checked, so null or empty values reach the activity as they are.
 */
package com.evvonix.rechargelibrary.impl;

import android.content.Context;
import android.content.Intent;

import com.evvonix.rechargelibrary.UpdatePassActivity;

public class UpdatePassUtil {
	/**
	 * 打开修改密码页面
	 * @param context
	 * @param userName
	 */
	public static void updatePass(Context context,String userName) {
		Intent intent = new Intent(context, UpdatePassActivity.class);
		intent.putExtra("userName", userName);
		context.startActivity(intent);
	}
}
