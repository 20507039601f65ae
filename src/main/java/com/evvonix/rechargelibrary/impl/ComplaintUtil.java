/*
 * Starts the complaint order screen with the user id in the "username" extra when
 * LNTReData.app_register is set; otherwise it silently does nothing.
 */
package com.evvonix.rechargelibrary.impl;

import android.content.Context;
import android.content.Intent;

import com.evvonix.rechargelibrary.ComplaintOrderActivity;
import com.evvonix.rechargelibrary.util.LNTReData;

/**
  *保留的投诉接口
  */
public  class ComplaintUtil {
	public static void Complaint(Context context,String userid){
		if(LNTReData.app_register){
			Intent intent = new Intent(context,ComplaintOrderActivity.class);
			intent.putExtra("username",userid);
			context.startActivity(intent);
		}
	}
}
