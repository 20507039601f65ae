/*
 * Plain holder for the user's token, user id, login name, password and phone, with static helpers
 * that copy these to and from AppPreferencesLNT. getGlobalVal builds a fresh snapshot, and changes
 * to that object stay unsaved until setGlobalVal is called. setGlobalVal skips every field that
 * StringUtilLNT.isEmpty flags, so it never blanks a stored value. The clear helpers do that by
 * writing empty strings.
 */
package com.evvonix.rechargelibrary.pref;

import android.content.Context;

import com.evvonix.rechargelibrary.util.StringUtilLNT;

public class GlobalValLNT {
	/**
	 * 用于保存全局变量
	 */
	private String token;
	private String userId;
	private String loginName;
	private String password;
	private String phone;
	
	
	// 从campref()获取全局变量
	public static GlobalValLNT getGlobalVal(Context context) {

		// Each call opens its own AppPreferencesLNT, and keys that are missing come back as "".
		AppPreferencesLNT mCampref = new AppPreferencesLNT(context);

		GlobalValLNT globalTacticsVal = new GlobalValLNT();

		globalTacticsVal.setToken(mCampref.getToken());
		globalTacticsVal.setUserId(mCampref.getUserId());
		// Reads the single TEMP_DATA_LOGIN_NAME entry, not the per-type LOGIN_NAME entries.
		globalTacticsVal.setLoginName(mCampref.getTempLoginName());
		globalTacticsVal.setPassword(mCampref.getPassword());
		globalTacticsVal.setPhone(mCampref.getPhone());

		return globalTacticsVal;
	}
	
	/**
	 * Empties the whole preferences file, not just these five fields.
	 */
	public static void clear(Context context){
		AppPreferencesLNT appPreferences = new AppPreferencesLNT(context);
		appPreferences.clear();
	}
	// 向campref()保存全局变量
	public static void setGlobalVal(GlobalValLNT globalVal, Context context) {

		AppPreferencesLNT mCampref = new AppPreferencesLNT(context);
		// Each field is saved only when non-empty, so passing an object with a null phone leaves
		// the stored phone as it was.
		if(!StringUtilLNT.isEmpty(globalVal.getLoginName())){
			mCampref.setTempLoginName(globalVal.getLoginName());
		}
		if(!StringUtilLNT.isEmpty(globalVal.getPassword())){
			mCampref.setPassword(globalVal.getPassword());
		}
		if(!StringUtilLNT.isEmpty(globalVal.getUserId())){
			mCampref.setUserId(globalVal.getUserId());
		}
		if(!StringUtilLNT.isEmpty(globalVal.getToken())){
			mCampref.setToken(globalVal.getToken());
		}
		if(!StringUtilLNT.isEmpty(globalVal.getPhone())){
			mCampref.setPhone(globalVal.getPhone());
		}
	}
	
	
	/**
	 * Blanks the login name, password and user id, while token and phone are kept.
	 */
	public static void clearLoginNameAndPassword(Context context){
		AppPreferencesLNT appPreferencesLNT = new AppPreferencesLNT(context);
		appPreferencesLNT.setTempLoginName("");
		appPreferencesLNT.setPassword("");
		appPreferencesLNT.setUserId("");
	}
	/**
	 * Blanks the password and user id but keeps the login name, so it can still be shown.
	 */
	public static void clearUserIdAndPassword(Context context){
		AppPreferencesLNT appPreferencesLNT = new AppPreferencesLNT(context);
		appPreferencesLNT.setPassword("");
		appPreferencesLNT.setUserId("");
	}
	/**
	 * Only the token is blanked; the credentials are kept.
	 */
	public static void clearToken(Context context){
		AppPreferencesLNT appPreferencesLNT = new AppPreferencesLNT(context);
		appPreferencesLNT.setToken("");
	}
	
	public static void clearLoginPassword(Context context){
		AppPreferencesLNT appPreferencesLNT = new AppPreferencesLNT(context);
		appPreferencesLNT.setPassword("");
	}
	


	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

}
