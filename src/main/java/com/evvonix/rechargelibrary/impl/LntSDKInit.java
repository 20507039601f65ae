/*
 * Initialises xUtils, opens the private "recharge_mac" preferences into LNTReData.mShared, then
 * starts app registration. Registration uses the package name, platform number and sign, and
 * reports its outcome to the given callback.
 */
package com.evvonix.rechargelibrary.impl;

import android.app.Application;
import android.content.Context;

import com.evvonix.rechargelibrary.util.LNTReData;

import org.xutils.x;

/**
 *  初始化工具类
 *
 */
public class LntSDKInit {
	public static void init(Application application, String platformNo, String packagename, String sign, AppRegisterCallbackInterface appRegisterCallbackInterface) {
		x.Ext.init(application);
		LNTReData.mShared = application
				.getApplicationContext()
				.getSharedPreferences("recharge_mac",
						Context.MODE_PRIVATE);
		RegisterAppUtil.registerApp(application.getApplicationContext(),packagename,platformNo,sign,appRegisterCallbackInterface);
	}
}
