/*
 * Opens RegisterActivity only once the app is registered, passing the callback through the
 * activity's static field. When LNTReData.app_register is false, the call does nothing and the
 * callback is never invoked.
 */
package com.evvonix.rechargelibrary.impl;

import android.content.Context;
import android.content.Intent;

import com.evvonix.rechargelibrary.RegisterActivity;
import com.evvonix.rechargelibrary.util.LNTReData;

public class RegisterUtil {
	public static void register(Context context, RegisterCallbackInterface registerInterface){
		if(LNTReData.app_register == true){
			RegisterActivity.registerInterface = registerInterface;
			Intent intent = new Intent(context, RegisterActivity.class);
			context.startActivity(intent);
		}
	}
}
