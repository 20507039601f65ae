/*
 * Builds signed request envelopes and reads server replies. getMethodHashMap starts a map with the
 * method name taken from a string resource. getBodyJson turns that map into a flat JSON text with
 * every value as a string, and createRequestJson wraps the text in a head with the merchant id,
 * the current time in milliseconds, the method and an MD5 signature. On the reply side,
 * getResultBody Base64-decodes the "body" string into JSON, and getResultCode and getResultMessage
 * read the "head". parserString and parserStringWithErrMsg pull a value out of a
 * "key=value&key=value" reply.
 */
package com.evvonix.rechargelibrary.util;

import android.content.Context;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.kobjects.base64.Base64;

/**
 * Json包
 */
public class JsonUtil {

	/**
	 * Json请求包
	 * 
	 * @param MERCHANT_NO
	 *            商户号
	 * @param YY_SECRET
	 *            添加密钥（密钥了加上当前时间转为字符串）
	 * @param metemodStr
	 *            请求方法
	 * @param requestBodyText
	 *            请求包
	 * @return 返回字符串
	 */
	 public static String createRequestJson(String MERCHANT_NO, String YY_SECRET, String metemodStr,
	 String requestBodyText) {

		String endString = "";

		JSONObject head = null;
		try {
			long time = new Date().getTime();

			// 签名：请求包 + 时间 + 密钥 的MD5
			String sign = null;
			// The signature covers the body text, then the time as decimal milliseconds, then the
			// secret, joined together; for example, body {"a":"1"}, time 1000 and secret k give
			// the MD5 of {"a":"1"}1000k. The same time is placed in the head.
			sign = MD5LNT.getMD5( (requestBodyText + time +YY_SECRET).getBytes());

			head = new JSONObject();
			head.put("pid", MERCHANT_NO);
			head.put("time", time);
			head.put("sign", sign);
			head.put("method", metemodStr);
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("head", head);
			// The body is put in as a string, so it is escaped as JSON text inside the envelope
			// rather than nested as an object, and its text matches what was signed.
			jsonObject.put("body", requestBodyText);
			endString = jsonObject.toString();
		} catch (JSONException e) {
			e.printStackTrace();
			// On a JSONException the result is null rather than an empty string, so callers have
			// to check for null.
			endString = null;
		}
		return endString;
	}

	/**
	 * Json请求主体
	 * 
	 * @param requestHashMap
	 *            请求键值对（方法和几个参数）
	 * @return 返回字符串
	 */

	public static String getBodyJson(HashMap<String, Object> requestHashMap) {
		String requestBodyText = "";
		JSONObject requestJsonObj = null;
		try {
			requestJsonObj = new JSONObject();
			Iterator<String> iterator = requestHashMap
					.keySet().iterator();
			while (iterator.hasNext()) {
				String iteratorKey = iterator.next();
				// String.valueOf turns every value into text, so a number 5 becomes "5" and a null
				// value becomes "null".
				String value = String.valueOf(requestHashMap.get(iteratorKey));
				requestJsonObj.put(iteratorKey, value);
			}
			requestBodyText = requestJsonObj.toString();
		} catch (JSONException e) {
			e.printStackTrace();
			requestBodyText = null;
		}
		return requestBodyText;
	}

	/**
	 * 添加方法
	 * 
	 * @param context
	 *            上下文关系
	 * @param resource
	 *            请求方法
	 * @return 请求包
	 */
	public static HashMap<String, Object> getMethodHashMap(Context context, int resource) {
		HashMap<String, Object> jsonPutHashMap = new HashMap<String, Object>();
		jsonPutHashMap.put(
				"method",
				context.getResources().getString(resource));
		return jsonPutHashMap;
	}

	/**
	 * 解析对象
	 * 
	 * @param Json
	 *            解析变量
	 * @return 返回json
	 */
	public static JSONObject getResultBody(JSONObject Json) {

		try {
			String body = Json.getString("body");
			// Decoding happens only when Verification.verificationData(body) returns false; a
			// missing "body" key throws JSONException, which is caught, and null is returned.
			if (!Verification.verificationData(body)) {
				// The decoded bytes become a String in the platform default charset, and text that
				// is not JSON falls through to the null return.
				String data = new String(Base64.decode(body));
				JSONObject bodyJson = new JSONObject(data);
				return bodyJson;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 返回解析错误代码
	 * 
	 * @param Body
	 *            解析结果要求（msg和code）
	 * @return 返回错误码
	 */
	public static int getResultCode(JSONObject Body) {
		int errorCode = -1;
		try {
			JSONObject headBody = Body.getJSONObject("head");
			if (headBody != null) {
				// A missing "head" or "code" throws JSONException, which is caught here, so the
				// caller sees -1.
				errorCode = headBody.getInt("code");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return errorCode;
	}

	/**
	 * 返回解析错误信息
	 * 
	 * @param body
	 *            解析结果要求（msg和code）
	 * @return 错误信息
	 */
	public static String getResultMessage(JSONObject body) {
		String errormessage = "";
		try {
			JSONObject headBody = body.getJSONObject("head");
			if (headBody != null) {
				// A missing "head" or "message" leaves the empty string.
				errormessage = headBody.getString("message");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return errormessage;
	}
	
	/**
	 * 扁平的Json对象转为Map，值取字符串；解析失败时返回空Map
	 */
	public static Map<String, String> parse(String json) {
		// Any failure, including null or malformed input, gives an empty map; optString turns
		// nested objects into their JSON text.
		Map<String, String> map = new HashMap<String, String>();
		try {
			JSONObject object = new JSONObject(json);
			Iterator<String> keys = object.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				map.put(key, object.optString(key));
			}
		} catch (Exception e) {
		}
		return map;
	}

	/**
	 * 解析App注册、投诉等接口字符串
	 * 
	 * @param Strings
	 *            待解析字符串
	 * @return 字符串
	 */
	public static String parserString(String Strings) {
		
		if (!Verification.verificationData(Strings)) {
			// For example, "code=9000&data=abc" splits into two parts, the code parses to 9000,
			// and "abc" is returned. Any other code, any number of parts other than two, or
			// "data=a=b" (three pieces) gives null. "data=" gives null too, because split drops
			// trailing empty strings. A code that is not a number throws NumberFormatException.
			String[] s = Strings.split("&");
			if (s.length == 2) {
				String ss = s[0];
				if (!Verification.verificationData(ss)) {
					
					String[] sss = ss.split("=");
					if(sss.length == 2){
						String s5 = sss[1];
						int sar = Integer.parseInt(s5);
						if (sar == 9000) {
							String s1 = s[1];
							
							if (!Verification.verificationData(s1)) {
								String[] s2 = s1.split("=");
								if(s2.length == 2){
									return s2[1];
								}
							}
						}
					}
				}
			}
		}
	return null;
	}
	
	/**
	 * 解析App注册、投诉等接口字符串
	 * 
	 * @param Strings
	 *            待解析字符串
	 * @return 字符串
	 */
	public static String parserStringWithErrMsg(String Strings) {
		
		if (!Verification.verificationData(Strings)) {
			String[] s = Strings.split("&");
			if (s.length == 2) {
				String ss = s[0];
				if (!Verification.verificationData(ss)) {
					
					String[] sss = ss.split("=");
					if(sss.length == 2){
						String s5 = sss[1];
						// Same parsing as parserString, but the second value is returned whatever
						// the code is; for example, "code=1&msg=err" gives "err". The code must
						// still parse as an int.
						int sar = Integer.parseInt(s5);
						String s1 = s[1];
						
						if (!Verification.verificationData(s1)) {
							String[] s2 = s1.split("=");
							if(s2.length == 2){
								return s2[1];
							}
						}
					}
				}
			}
		}
	return null;
	}
}
