/*
 * Typed getters and setters over one private SharedPreferences file,
 * "lnt_lingnanpass_preferences", which each instance opens itself. Every setter writes one key and
 * calls commit(), which writes synchronously, so the value is stored before the method returns.
 * Every getter supplies its own default for a missing key. Many keys join a fixed prefix with a
 * caller's id, giving one entry per user, shop or type in the same file. clear() wipes the whole
 * file, including keys that callers chose freely through setBoolean and setIsFirst.
 */
package com.evvonix.rechargelibrary.pref;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class AppPreferencesLNT {
	/**
	 * Must match the name the constructor passes literally, or the two would refer to different
	 * files.
	 */
	private static final String SHARED_PREFERENCE_NAME = "lnt_lingnanpass_preferences";
	/**
	 * The key names below are used either alone or as prefixes with an id appended.
	 */
	private static final String TEMP_DATA_USER_ID = "TEMP_DATA_USER_ID";
	private static final String TEMP_DATA_NICK_NAME = "TEMP_DATA_NICK_NAME";
	private static final String TEMP_DATA_LOGIN_NAME = "TEMP_DATA_LOGIN_NAME";
	private static final String TEMP_DATA_PASSWORD = "TEMP_DATA_PASSWORD";
	private static final String TEMP_DATA_PHONE = "TEMP_DATA_PHONE";
	private static final String TEMP_DATA_TOKEN = "TEMP_DATA_TOKEN";
	private static final String TEMP_LOG_SIGN = "TEMP_LOG_SIGN";
	private static final String TEMP_FIRST_LOG_SIGN = "TEMP_FIRST_LOG_SIGN";
	private static final String TEMP_LNTB_LOGIN_NAME = "TEMP_LNTB_LOGIN_NAME";
	private static final String TEMP_LNTB_PASSWORD = "TEMP_LNTB_PASSWORD";
	private static final String TEMP_UPDATE_STRING = "TEMP_UPDATE_STRING";
	private static final String TEMP_SHOP_DETAIL = "TEMP_SHOP_DETAIL"; // 商品详情


	private static final String TEMP_IS_NO_PAY_PASSWORD = "TEMP_IS_NO_PAY_PASSWORD"; // 是否没有设置支付密码
	private static final String LOGIN_NAME = "LOGIN_NAME";
	private static final String LOGIN_INFO = "LOGIN_INFO";

	private static final String TEMP_EDIT_SHOP_DETAIL = "TEMP_EDIT_SHOP_DETAIL"; // 编辑商品详情

	private static final String TEMP_ENUM = "TEMP_ENUM"; // 数字字典
	private static final String TEMP_ENUM_TREE = "TEMP_ENUM_TREE"; // 数字字典
	private static final String TEMP_CONFIGURE = "TEMP_CONFIGURE"; // 配置列表

	private static final String TEMP_ENUM_VER = "TEMP_ENUM_VER"; // 数字字典版本号
	private static final String TEMP_CONFIGURE_VER = "TEMP_CONFIGURE_VER"; // 配置列表版本号

	private static final String TEMP_IS_LNT_ACTIVATE = "TEMP_IS_LNT_ACTIVATE";// LNT商户是否激活
	private SharedPreferences mSharedPrefs;

	//用户积分
	public String getBouns(){
		// Points are kept as a string, "0" when never set.
		return mSharedPrefs.getString("Bouns", "0");
	}
	public void setBouns(String bouns){
		Editor editor = mSharedPrefs.edit();
		editor.putString("Bouns", bouns);
		editor.commit();
	}


	/**
	 * Every instance opens the same file, so separate instances see each other's committed values.
	 */
	public AppPreferencesLNT(Context context) {
		mSharedPrefs = context.getSharedPreferences("lnt_lingnanpass_preferences",
				context.MODE_PRIVATE);
	}


	  public String getLoginInfo(){

		// Defaults to the text "{}" rather than "", unlike most getters here.
		return mSharedPrefs.getString(LOGIN_INFO, "{}");
	}
	public void setLoginInfo(String loginInfo){
		Editor editor = mSharedPrefs.edit();
		editor.putString(LOGIN_INFO, loginInfo);
		editor.commit();
	}
	/**
	 * The key is LOGIN_NAME plus typeName, so typeName "1" reads "LOGIN_NAME1". The default is "".
	 */
	public  String getLoginName(String typeName){
		return mSharedPrefs.getString(LOGIN_NAME + typeName, "");
	}
	public void setLoginName(String typeName,String loginName){
		Editor editor = mSharedPrefs.edit();
		editor.putString(LOGIN_NAME + typeName, loginName);
		editor.commit();
	}
	/**
	 * Per-id flag that reads false when it was never set.
	 */
	public  boolean getIsNoPayPassword(String id){
		return mSharedPrefs.getBoolean(TEMP_IS_NO_PAY_PASSWORD + id, false);
	}
	public void setIsNoPayPassword(String id,boolean isNoPayPassword){
		Editor editor = mSharedPrefs.edit();
		editor.putBoolean(TEMP_IS_NO_PAY_PASSWORD + id,isNoPayPassword);
		editor.commit();
	}

	/**
	 * Per-id flag with prefix TEMP_IS_LNT_ACTIVATE that reads false when unset.
	 */
	public boolean getTempIsLntActivate(String id){
		return mSharedPrefs.getBoolean(TEMP_IS_LNT_ACTIVATE + id, false);
	}
	public void setTempIsLntActivate(String id,boolean isLntActivate){
		Editor editor = mSharedPrefs.edit();
		editor.putBoolean(TEMP_IS_LNT_ACTIVATE + id,isLntActivate);
		editor.commit();
	}


	/**
	 * Keyed by TEMP_EDIT_SHOP_DETAIL plus id, kept apart from the TEMP_SHOP_DETAIL entries.
	 */
	public String getEditTempShopDetail(String id) {
		return mSharedPrefs.getString(TEMP_EDIT_SHOP_DETAIL + id, "");
	}

	public void setEditTempShopDetail(String id, String shopDetail) {
		Editor editor = mSharedPrefs.edit();
		editor.putString(TEMP_EDIT_SHOP_DETAIL + id, shopDetail);
		editor.commit();
	}

	public String getTempShopDetail(String shopId) {
		return mSharedPrefs.getString(TEMP_SHOP_DETAIL + shopId, "");
	}

	public void setTempShopDetail(String shopId, String shopDetail) {
		Editor editor = mSharedPrefs.edit();
		editor.putString(TEMP_SHOP_DETAIL + shopId, shopDetail);
		editor.commit();
	}

	public String getTempUpdateString() {
		return mSharedPrefs.getString(TEMP_UPDATE_STRING, "");
	}

	public void setTempUpdateString(String urlString) {
		Editor editor = mSharedPrefs.edit();
		editor.putString(TEMP_UPDATE_STRING, urlString);
		editor.commit();
	}

	/**
	 * name is the whole key, with no prefix, so it shares the namespace with every fixed key here.
	 * The default is false.
	 */
	public boolean getIsFirst(String name) {
		return mSharedPrefs.getBoolean(name, false);
	}

	public void setIsFirst(boolean isFirst,String name) {
		Editor editor = mSharedPrefs.edit();
		editor.putBoolean(name, isFirst);
		editor.commit();
	}
	 public String  getTempLoginName(){
		return mSharedPrefs.getString(TEMP_DATA_LOGIN_NAME, "");
	}
	public void setTempLoginName(String loginName) {
		Editor editor = mSharedPrefs.edit();
		editor.putString(TEMP_DATA_LOGIN_NAME, loginName);
		editor.commit();
	}

	public String getLogSign(String userId) {
		return mSharedPrefs.getString(TEMP_LOG_SIGN + "userId", "0");
	}

	public void setLogSign(String userId, String logSign) {
		Editor editor = mSharedPrefs.edit();
		editor.putString(TEMP_LOG_SIGN + "userId", logSign);
		editor.commit();
	}

	/**
	 * Defaults to true, so a user id that was never stored counts as a first sign-in.
	 */
	public boolean getIsFirstLogSign(String userId) {
		return mSharedPrefs.getBoolean(TEMP_FIRST_LOG_SIGN + userId, true);
	}

	public void setIsFirstLogSign(String userId, boolean isFirst) {
		Editor editor = mSharedPrefs.edit();
		editor.putBoolean(TEMP_FIRST_LOG_SIGN + userId, isFirst);
		editor.commit();
	}

	public String getLntBLoginName(String userId) {
		return mSharedPrefs.getString(TEMP_LNTB_LOGIN_NAME + "userId", "");
	}



	public String getLntBPassword() {
		return mSharedPrefs.getString(TEMP_LNTB_PASSWORD, "");
	}
	public void getLntBPassword(String password) {
		Editor editor = mSharedPrefs.edit();
		editor.putString(TEMP_LNTB_PASSWORD, password);
		editor.commit();
	}

	public void setLntBLoginName(String userId, String lntBLoginName) {
		Editor editor = mSharedPrefs.edit();
		editor.putString(TEMP_LNTB_LOGIN_NAME + "userId", lntBLoginName);
		editor.commit();
	}

	public void setLntBPassword(String lntBPassword) {
		Editor editor = mSharedPrefs.edit();
		editor.putString(TEMP_LNTB_PASSWORD, lntBPassword);
		editor.commit();
	}

	public String getPhone() {
		return mSharedPrefs.getString(TEMP_DATA_PHONE, "");
	}

	public void setPhone(String phone) {
		Editor editor = mSharedPrefs.edit();
		editor.putString(TEMP_DATA_PHONE, phone);
		editor.commit();
	}

	public String getNickName() {
		return mSharedPrefs.getString(TEMP_DATA_NICK_NAME, "");
	}

	public void setNickName(String nickName) {
		Editor editor = mSharedPrefs.edit();
		editor.putString(TEMP_DATA_NICK_NAME, nickName);
		editor.commit();
	}

	public String getToken() {
		return mSharedPrefs.getString(TEMP_DATA_TOKEN, "");
	}

	public void setToken(String token) {
		Editor editor = mSharedPrefs.edit();
		editor.putString(TEMP_DATA_TOKEN, token);
		editor.commit();
	}

	public String getUserId() {
		return mSharedPrefs.getString(TEMP_DATA_USER_ID, "");
	}

	public void setUserId(String userId) {
		Editor editor = mSharedPrefs.edit();
		editor.putString(TEMP_DATA_USER_ID, userId);
		editor.commit();
	}

	public String getPassword() {
		return mSharedPrefs.getString(TEMP_DATA_PASSWORD, "");
	}

	public void setPassword(String password) {
		Editor editor = mSharedPrefs.edit();
		editor.putString(TEMP_DATA_PASSWORD, password);
		editor.commit();
	}

	/**
	 * Removes every key in the file, not only the ones this class names.
	 */
	public void clear() {
		Editor editor = mSharedPrefs.edit();
		editor.clear();
		editor.commit();
	}

	/**
	 * Generic access by caller-chosen key into the same file as the fixed keys.
	 */
	public boolean getBoolean(String key, boolean defValue) {
		return mSharedPrefs.getBoolean(key, defValue);
	}

	public void setBoolean(String key, boolean value) {
		Editor editor = mSharedPrefs.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	/**
	 * Both dictionary getters default to "{}", while getConfigure and the version getters default
	 * to "".
	 */
	public String getEnum() {
		return mSharedPrefs.getString(TEMP_ENUM, "{}");
	}
	public String getEnumTree() {
		return mSharedPrefs.getString(TEMP_ENUM_TREE, "{}");
	}
	
	public String getConfigure() {// 配置列表
		return mSharedPrefs.getString(TEMP_CONFIGURE, "");
	}

	public String getEnumVer() {
		return mSharedPrefs.getString(TEMP_ENUM_VER, "");
	}

	public String getConfigureVer() {// 配置列表版本号
		return mSharedPrefs.getString(TEMP_CONFIGURE_VER, "");
	}

	/**
	 * Replaces the stored text whole; nothing is merged with the old value.
	 */
	public void setEnum(String meg) {
		Editor editor = mSharedPrefs.edit();
		editor.putString(TEMP_ENUM, meg);
		editor.commit();
	}
	public void setEnumTree(String meg) {
		Editor editor = mSharedPrefs.edit();
		editor.putString(TEMP_ENUM_TREE, meg);
		editor.commit();
	}

	public void setConfigure(String meg) {// 配置列表
		Editor editor = mSharedPrefs.edit();
		editor.putString(TEMP_CONFIGURE, meg);
		editor.commit();
	}

	public void setEnumVer(String meg) {// 数字字典版本号
		Editor editor = mSharedPrefs.edit();
		editor.putString(TEMP_ENUM_VER, meg);
		editor.commit();
	}

	public void setConfigureVer(String meg) {// 配置列表版本号
		Editor editor = mSharedPrefs.edit();
		editor.putString(TEMP_CONFIGURE_VER, meg);
		editor.commit();
	}

}
