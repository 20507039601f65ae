/*
 * Starts ForgetPassWordActivity from the given context, with no extras and no registration check.
 */
package com.evvonix.rechargelibrary.impl;

import android.content.Context;
import android.content.Intent;

import com.evvonix.rechargelibrary.ForgetPassWordActivity;

/**
 *  登录密码找回
 *
 */
public class ForgetPassUtil {
	public static void forgetPass(Context context){
		Intent intent = new Intent(context,ForgetPassWordActivity.class);
		context.startActivity(intent);
	}
}
