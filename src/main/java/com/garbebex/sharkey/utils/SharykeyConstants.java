/*
 * Holds shared constants: card status strings, the busy code and reply wait times used by the
 * Bluetooth channel, and per-city balance limits as integers with matching two-decimal strings. It
 * also holds the balance query commands and the city card codes.
 */
package com.garbebex.sharkey.utils;

public class SharykeyConstants {
	public static final String CHANNEL_OPEN_SUCCESS = "FB FB F5 FF";
	public static final String CHANNEL_OPEN_FAILED = "";
	public static final String CARD_APPLET_UNEXIST = "6a82";
	public static final String CARD_SUCCESS_CODE = "9000";
	public static final String CARD_RECORD_TYPE_RECHARGE = "02";
	public static final String CARD_RECORD_TYPE_CUSTOM1 = "06";
	public static final String CARD_RECORD_TYPE_CUSTOM2 = "09";
	public static final String CARD_RECORD_MONEY80 = "80000000";

	/**
	 * Return value of the service's open, close and send calls that makes the channel throw
	 * ChannelBusyException.
	 */
	public static final int CHANNEL_BUSY = -1;
	public static final int CHANNEL_APDU_WAIT_TIME = 10000;// 10s
	/**
	 * Milliseconds that open and close wait for a reply. This is three times the 10 s APDU wait
	 * used by transmit, queryElectric and turnToFastChannel.
	 */
	public static final int CHANNEL_OPEN_WAIT_TIME = 30000;

	public static final int BLINDSERVICE_WAIT_TIME = 1000;

	/**
	 * Each integer limit pairs with its string by moving two decimal places: 999999 becomes
	 * 9999.99, and Shenzhen's -10000 becomes -100.00.
	 */
	public static final int BALANCE_WUHAN_MAX = 999999;
	public static final int BALANCE_WUHAN_MIN = 0;
	public static final String BALANCE_WUHAN_MAX_YUAN = "9999.99";
	public static final String BALANCE_WUHAN_MIN_YUAN = "0.00";

	public static final int BALANCE_SHENZHEN_MAX = 999999;
	public static final int BALANCE_SHENZHEN_MIN = -10000;
	public static final String BALANCE_SHENZHEN_MAX_YUAN = "9999.99";
	public static final String BALANCE_SHENZHEN_MIN_YUAN = "-100.00";

	public static final int BALANCE_SHANGHAI_MIN = -99999;
	public static final String BALANCE_SHANGHAI_MIN_YUAN = "-999.99";

	public static final int BALANCE_BEIJING_MAX = 999999;
	/**
	 * -99999 fen is -999.99 yuan, matching the string below it; keep the two consistent when
	 * changing either.
	 */
	public static final int BALANCE_BEIJING_MIN = -99999;
	public static final String BALANCE_BEIJING_MAX_YUAN = "9999.99";
	public static final String BALANCE_BEIJING_MIN_YUAN = "-999.99";

	public static final int BALANCE_BASE_MAX = 999999;
	public static final String BALANCE_BASE_MAX_YUAN = "9999.99";

	/**
	 * The batch form holds a single command string, while the form below holds two commands in
	 * order.
	 */
	public static final String[] APDU_QUERY_BALANCE_BASE_BATCH = { "00A400000210017C7C805C000204", };

	public static final String[] APDU_QUERY_BALANCE_BASE = { "00A40000021001",
			"805C000204" };

	// 武汉通
	public static final int CITY_WUHAN = 2;
	// 深圳通
	public static final int CITY_SHENZHEN = 1;
	// 上海·交通卡
	public static final int CITY_SHANGHAI = 3;
	// 环球通&一卡通北京精简版
	public static final int CITY_BEIJING = 0;
	// 重庆·交通卡
	public static final int CITY_CHONGQING = 4;
	public static final int CITY_XUZHOU = 5;
	// 常州·交通卡
	public static final int CITY_CHANGZHOU = 6;
	// 羊城通
	public static final int CITY_GUANGZHOU = 7;
	// 中原一卡通
	public static final int CITY_ZHENGZHOU = 8;
	// 苏州城市一卡通
	public static final int CITY_SUZHOU = 9;

	// 不支持卡
	public static final int CITY_JIANRONG = -1;
	/**
	 * The two negative codes sit outside the 0 to 9 range of city codes.
	 */
	public static final int CITY_NOCARD = -2;

	public static final int QUERY_ELECTRIC_RESPONSED = 1;

}
