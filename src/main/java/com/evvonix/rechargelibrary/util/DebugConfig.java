package com.evvonix.rechargelibrary.util;

/**
 * 表明使用蓝牙链接方法
 */
public class DebugConfig {

	/**
	 * 是否是SL_PAY蓝牙连接方式
	 */
	
	public static final boolean SL_PAY_LINK_BLUETOOTH = false;
	
	/**
	 * 是否是JULINK蓝牙连接方式
	 */
	
	public static final boolean JULINK_BLUETOOTH = false;
	
	/**
	 * 是否是TLINK蓝牙连接方式
	 */
	
	public static final boolean TLINK_BLUETOOTH = false;
	
	
	
	
	
	/**
	 * 是否是CELINK蓝牙连接方式
	 */
	public static final boolean CELINK_BLUETOOTH = false;
	
	
	
}
