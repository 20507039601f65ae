/*
 * Opens the complaint selection screen, passing the user id in the "username" extra, but only once
 * LNTReData.app_register is set. Otherwise it shows a long toast and starts nothing.
 */
package com.evvonix.rechargelibrary.impl;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.evvonix.rechargelibrary.ComplaintSelectActivity;
import com.evvonix.rechargelibrary.util.LNTReData;

/**
 *	投诉工具类封装
 *
 */
public class ComplaintQueryUtil {
	public static void ComplaintQuery(Context context,String userid){
		if(LNTReData.app_register){
			Intent intent = new Intent(context,ComplaintSelectActivity.class);
			intent.putExtra("username",userid);
			context.startActivity(intent);
		}else {
			Toast.makeText(context, "app未认证或认证失败", Toast.LENGTH_LONG).show();
		}
	}
}
