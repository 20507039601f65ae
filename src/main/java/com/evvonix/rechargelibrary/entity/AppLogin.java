/*
 * Groups the app login reply as eight private strings and one string array, with no accessors or
 * other methods declared here.
 */
package com.evvonix.rechargelibrary.entity;

public class AppLogin {
	/**
	 * app登入(先请求会话密钥协商，后进行app登入请求)
	 */
	private String app_login_status;
	private String app_login_errmsg;
	private String app_login_pki;
	private String app_login_serial;
	private String app_login_toreader;
	private String app_login_mac;
	private String app_login_timestamp;
	private String[] app_login_toreader_json;
	private String app_login_key;

}
