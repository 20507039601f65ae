/*
 * Reads one key from a JSON object string as text, logs it through LNTReData.LntLog and returns
 * it; bad JSON or a missing key gives "".
 */
package com.evvonix.rechargelibrary.util;

import org.json.JSONObject;

public class JsonsUtil {
	/**
	 * title json缓存数据读取
	 * 
	 * @param json  json值
	 * @param resultsJson  flag键
	 * @return
	 */
	public static String json_info(String json, String resultsJson) {
		String string = "";
		try {
			JSONObject jsonobject = new JSONObject(json);
			string = jsonobject.getString(resultsJson);
			LNTReData.LntLog("LNT", string);
			return string;
		} catch (Exception e) {
			return string;
		}

	}
}
