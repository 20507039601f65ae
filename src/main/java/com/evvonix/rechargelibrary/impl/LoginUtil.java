/*
 * Login entry points for the host. Both login overloads park the host's callback in a static field
 * of LoginActivity, then start that screen. setLogin records a user in preferences with no screen
 * and no callback. userSync asks the server to match a phone and secures its result through
 * loginSuccess. loginSuccess saves a GlobalValLNT, notifies the LNT callback once and then clears
 * it. If the sync does not return "0", a web sign-in page is opened instead and the callback stays
 * registered.
 */
package com.evvonix.rechargelibrary.impl;

import android.content.Context;
import android.content.Intent;

import com.evvonix.rechargelibrary.LoginActivity;
import com.evvonix.rechargelibrary.WebViewActivity;
import com.evvonix.rechargelibrary.app.DomainLNT;
import com.evvonix.rechargelibrary.app.api.BaseCallBackLNT;
import com.evvonix.rechargelibrary.app.api.LNTApiImpl;
import com.evvonix.rechargelibrary.bean.apiParam.InitWebParam;
import com.evvonix.rechargelibrary.bean.apiParam.UserSyncParam;
import com.evvonix.rechargelibrary.bean.apiResult.UserSyncResult;
import com.evvonix.rechargelibrary.pref.GlobalValLNT;
import com.evvonix.rechargelibrary.util.GsonUtilLNT;
import com.evvonix.rechargelibrary.util.LNTReData;

/**
 *  用户登录工具类
 *
 */
public class LoginUtil {
	public static void login(Context context, boolean viewfinish, String userid, LoginCallbackInterface loginCallback) {
		// Static hand-off: LoginActivity reads this field, so a second call before the first login
		// finishes replaces the earlier listener.
		LoginActivity.loginInterface = loginCallback;
		Intent intent = new Intent(context, LoginActivity.class);
		intent.putExtra("login_state", viewfinish); //true 显示关闭按钮   false  不显示关闭按钮
		// A null id is turned into "", so LoginActivity always receives a string in "user_name".
		if (userid == null) {
			userid = "";
		}
		intent.putExtra("user_name", userid);
		context.startActivity(intent);
	}

	public static void login(Context context, boolean viewfinish, String userid, LoginCallbackInterfaceLNT loginCallbackInterfaceLNT) {
		// Stored in a separate field from the first overload, so both kinds of listener can be
		// registered at once.
		LoginActivity.loginInterfacelnt = loginCallbackInterfaceLNT;
		Intent intent = new Intent(context, LoginActivity.class);
		intent.putExtra("login_state", viewfinish); //true 显示关闭按钮   false  不显示关闭按钮
		if (userid == null) {
			userid = "";
		}
		// FLAG_ACTIVITY_NEW_TASK lets this overload be started from a non-Activity context such as
		// an Application.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("user_name", userid);
		context.startActivity(intent);
	}

	/**
	 * 不调用UI界面登陆
	 *
	 * @param context
	 * @param userid
	 */
	public static void setLogin(Context context, String userid) {
		// Opens the preferences lazily, so this works even when LntSDKInit.init was never called.
		if (LNTReData.mShared == null) {
			LNTReData.mShared = context.getSharedPreferences("recharge_mac", Context.MODE_PRIVATE);
		}
		// The id is stored under "UserName", and "Login_success" is kept as the string "true", not
		// as a boolean.
		LNTReData.putString("UserName", userid);
		LNTReData.userid = userid;
		LNTReData.putString("Login_success", "true");
	}

	/**
	 * A user signed in, by sync or on the web sign-in page: kept as the logged-in user, and the
	 * host told.
	 */
	public static void loginSuccess(Context context, String userId, String userName, String token, String phone) {
		// Unlike setLogin, the display name rather than the id goes under "UserName"; the id,
		// token and phone live only in the saved GlobalValLNT.
		LNTReData.putString("UserName", userName);
		GlobalValLNT globalValLNT = new GlobalValLNT();
		globalValLNT.setLoginName(userName);
		globalValLNT.setUserId(userId);
		globalValLNT.setToken(token);
		globalValLNT.setPhone(phone);
		GlobalValLNT.setGlobalVal(globalValLNT, context);
		// The listener fires at most once and is then cleared, so a later success does not notify
		// a stale caller.
		if (LoginActivity.loginInterfacelnt != null) {
			LoginActivity.loginInterfacelnt.onLoginState(true, userId, userName, token, phone);
			LoginActivity.loginInterfacelnt = null;
		}
	}

	public static void userSync(final Context context, String pass, LoginCallbackInterfaceLNT loginCallbackInterfaceLNT) {

		// Registered before the request so that loginSuccess or onError can find it when the reply
		// arrives.
		LoginActivity.loginInterfacelnt = loginCallbackInterfaceLNT;
		//------------------------------   userSync ----------------------------------//
		UserSyncParam userSyncParam = new UserSyncParam();
		// The value named pass is sent as the phone number in both parameter objects.
		userSyncParam.setPhone(pass);
		userSyncParam.setAppmd5(LNTReData.appmd5);
		userSyncParam.setPackagename(LNTReData.packagename);
		userSyncParam.setSign(LNTReData.sign);

		//------------ initweb-------------------------------//
		InitWebParam initWebParam = new InitWebParam();
		initWebParam.setPhone(pass);
		initWebParam.setAppmd5(LNTReData.appmd5);
		initWebParam.setPackagename(LNTReData.packagename);
		initWebParam.setType("2");
		// The web-page payload (type "2") is serialised up front and captured for the fallback
		// branch, since the callback runs later.
		final String initWebParamStr = GsonUtilLNT.toGson(initWebParam);

		LNTApiImpl lntApiImpl = new LNTApiImpl(context);
		lntApiImpl.userSync(userSyncParam, UserSyncResult.class, new BaseCallBackLNT() {

			@Override
			public void onMsgComplete(Object data, String serialNo) {
				UserSyncResult result = (UserSyncResult) data;
				// Only a syncresult of "0" counts as success; any other value sends the user to
				// the web sign-in page.
				if (result.getSyncresult().equals("0")) {//登录成功
					loginSuccess(context, result.getUserId(), result.getUsername(), result.getToken(), result.getPhone());

				} else {//同步失败
					// No callback is made here; the LNT listener stays registered while the web
					// page is open.
					WebViewActivity.actionActivity(context, DomainLNT.DOMAIN_LING_NAN_TONG + "/APPMall/datasync/messagelogin.jsp", initWebParamStr);

				}

			}

			@Override
			public void onError(Exception ex, String serialNo) {
				// A network or parse error reports false with four empty strings and clears the
				// listener.
				if (LoginActivity.loginInterfacelnt != null) {
					LoginActivity.loginInterfacelnt.onLoginState(false, "", "", "", "");
					LoginActivity.loginInterfacelnt = null;
				}

			}
		});
	}
}
