/*
 * Builds the JSON request packets and parses the JSON replies for the LNT recharge exchanges:
 * login, account query, app registration, CPU card load, complaints, auto-load orders, order
 * queries and pay-control version. Each request method maps its ordered arguments onto a fixed key
 * list with json_str, sometimes reshapes the result with lnt_json, and then wraps it through one
 * of the three http_post variants. Those variants encode the text, encrypt it with a millisecond
 * timestamp, add a MAC and encode it again. Each *_out method decodes the reply, reads the outer
 * fields, decrypts the inner data with AppUtil.appDeData keyed by the outer timestamp, and repacks
 * selected fields as flat JSON. Several parsers also write into shared static LNTReData arrays,
 * and jx_toreader passes each command's expected reply through LNTReData.expect, so the calls
 * share state.
 */
package com.evvonix.rechargelibrary.util;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类名		：LntCzPacketAnalyze
 * 类的描述 	：报文组装LNT各个类型的共用json字段组装类
 */
public class LntCzPacketAnalyze {

	/**
	 * 异常描述	：APP登录(如果出现异常，就是构包时封包时出错)
	 */
	public static String APPLogin(String[]args){
		// Argument order must match the key list below. Any exception is swallowed and leaves the
		// result null.
		String str = null;
		try {
			//参数的顺序即为报文的顺序
			String timestamp = new Date().getTime()+"";
			
			//补充的参数
			String[]temp = args;
			
			//在结果集中添加新的参数（补充的参数）
			List<String> results = new ArrayList<String>();
			// When LNTReData.packagename is set, its four app-identity values are appended after
			// the caller's arguments. The target array is longer than the list, so its extra slots
			// stay null. json_str reads only as many values as there are keys, so with six keys
			// the first three arguments must be platform, userinfo and type.
			Collections.addAll(results, args);
			if (!TextUtils.isEmpty(LNTReData.packagename)) {
				results.add(LNTReData.packagename);
				results.add(LNTReData.appmd5);
				results.add(LNTReData.sign);
				results.add(LNTReData.versionCode);
				temp = results.toArray(new String[(args.length + 4) +4]);
			}
			
			//第一层JSON
			String one_json = json_str(new String[]{"platform", "userinfo", "type", "packagename", "appmd5", "sign"}, temp);
			System.out.println(one_json);
			
			LNTReData.LntLog("LNT", "APPLogin = " + one_json);
			
			//在组 第二层JSON包
			str = http_post_str(timestamp, one_json);
		} catch (Exception e) {
			
		}
		return str;
	}
	
	/**
	 * 异常描述	：APP登录的数据帧解析
	 */
	public static String APPLogin_out(String msg){
		// Returns the repacked JSON of the outer errmsg, mac, status and timestamp plus four
		// decrypted inner fields, or null if decoding or parsing throws.
		String str = null;
		try {
			//解密返回报文
			String json = EncryptionUtil.decodeStr(msg);
			
			//第一层JSON封装
			String mods[]= {"errmsg", "mac", "status", "timestamp", "pki", "serial", "key", "toreader"};
			String temp[]= new String[mods.length];
			
			//第一层json格式
			String data = json_info(json, "data");
			// An empty data field is returned as is, with no decryption or repacking.
			if (data.isEmpty() || data == null)
			{
				return data;
			}
			temp[0] = json_info(json, "errmsg");
			temp[1] = json_info(json, "mac");
			temp[2] = json_info(json, "status");
			temp[3] = json_info(json, "timestamp");
			
			LNTReData.LntLog("BREAK", "data:"+data);
			LNTReData.LntLog("BREAK", "timestamp:"+temp[3]);
			
			// The inner data is decrypted with the outer timestamp, so temp[3] must be filled
			// before this call.
			String data_json = AppUtil.appDeData(temp[3], data);
			
			LNTReData.LntLog("BREAK", "data_json:"+data_json);
			
			//第二层json格式
			temp[4] = json_info(data_json, "pki");
			temp[5] = json_info(data_json, "serial");
			temp[6] = json_info(data_json, "key");
			temp[7] = json_info(data_json, "toreader");
			
			//返回至应用层的JSON包
			str = json_str(mods, temp);
		} catch (Exception e) {

		}
		return str;
	}
	
	/**
	 * 异常描述	：账户查询
	 */
	public static String AcctQueryLNT(String[]args){
		// Follows the same three-layer path as CPULoadInit: twelve ordered arguments, then
		// lnt_json, then new_http_post_str with the terminal fields.
		String str = null;
		try {
			//参数的顺序即为报文的顺序
			String timestamp = new Date().getTime()+"";
			
			//第一层JSON
			String one_json = json_str(new String[]{"platform", "userinfo", "pki", "serial", "step", "reqinfo",
					"qrycondition", "starttime", "endtime", "orderstep", "orderid", "payway"}, args);
			//第二层JSON包
			one_json = lnt_json(one_json);
			//在组 第三层JSON包
			str = new_http_post_str(timestamp, one_json);
		} catch (Exception e) {
			
		}
		return str;
	}
	
	/**
	 * 异常描述	：账户查询返回报文解析，订单列表写入LNTReData
	 */
	public static String AcctQueryLNT_out(String msg){
		LNTReData.LntLog("LNT", "进入1");
		String str = null;
		try {
			
			//第一层JSON包
			String json = EncryptionUtil.decodeStr(msg);
			Log.i("LNT","message = " + json);
			
			//第一层JSON封装
			String mods[]={"timestamp", "status", "errmsg", "pki", "acctresult", "acctstatus", "chargerecordnum", "mac"};
			String temp[]= new String[mods.length];
			
			//第一层json格式
			String data = json_info(json, "data");
			if (data.isEmpty() || data == null)
			{
				return data;
			}
			temp[1] = json_info(json, "status");
			temp[2] = json_info(json, "errmsg");
			temp[0] = json_info(json, "timestamp");
			temp[7] = json_info(json, "mac");
			
			// Decryption is keyed by the outer timestamp, which is why temp[0] is read first.
			String data_json = AppUtil.appDeData(temp[0], data);
			Log.i("LNT", "data_json = " + data_json);
			LNTReData.LntLog("LNT", "进入2");
			
			//第二层json格式
			System.out.println(data_json);
			
			temp[3] = json_info(data_json, "pki");
			temp[4] = json_info(data_json, "acctresult");
			temp[6] = json_info(data_json, "chargerecordnum");
			
			LNTReData.LntLog("LNT", "进入3");

			//充值订单列表
			String[] tags = {"orderseq", "logiccardnum", "physicscardnum", "ordertime", "paytime", "amount", "step",
					"operate", "payway"};
			// acctresult holds an array of order records. json_infos returns one row per tag, and
			// each row holds that field across all records. For example, three orders give
			// jsons_one[5] with the three amounts.
			String[][]jsons_one=json_infos(temp[4], tags);
			
			LNTReData.LntLog("LNT", "进入4");
			//结果集拷贝至变量中
			LNTReData.orderseq= jsons_one[0];
			LNTReData.logiccardnum = jsons_one[1];
			LNTReData.physicscardnum = jsons_one[2];
			LNTReData.ordertime = jsons_one[3];
			LNTReData.paytime =formatLntOrderOutJson(jsons_one[4]);
			LNTReData.amount = jsons_one[5];
			LNTReData.orderstep = jsons_one[6];
			LNTReData.operate = jsons_one[7];
			LNTReData.payway = jsons_one[8];
			LNTReData.LntLog("LNT", "进入5");
			str = json_str(mods, temp);
			try {
				LNTReData.LntLog("LNT", "进入6");
			} catch (Exception e) {
				
			}
		} catch (Exception e) {
			// Any failure discards the partial result. LNTReData fields already written before the
			// failure keep their new values.
			str = null;
		}
		return str;
	}
	
	/**
	 * 异常描述	：一、应用注册(第一层JSON拼接)
	 */
	public static String AppRegister(String[]args){
		//第一层JSON
		String timestamp = new Date().getTime()+"";
		// Unlike most builders, this one skips lnt_json and has no try block of its own, so it
		// depends on json_str and new_http_post_str returning null instead of throwing.
		String one_json = json_str(new String[]{"platform", "packagename", "appmd5", "sign", "versioncode"}, args);
		one_json = new_http_post_str(timestamp, one_json);
		return one_json;
	}
	
	/**
	 * 异常描述	：二、应用注册返回报文处理（报文的组装，输出至应用层的封包）
	 */
	public static String AppRegister_out(String msg){
		String str = null;
		//第一层JSON包
		//解密返回报文
		String json = EncryptionUtil.decodeStr(msg);
		// Decoding happens outside the try, so an exception from EncryptionUtil.decodeStr reaches
		// the caller. This reply is a single layer with no encrypted data field.
		try {
			//第一层JSON封装
			String mods[]= {"errmsg", "platform", "resultcode", "status", "timestamp"};
			String temp[]= new String[mods.length];
			//第一层json格式
			temp[0] = json_info(json, "errmsg");
			temp[1] = json_info(json, "platform");
			temp[2] = json_info(json, "resultcode");
			temp[3] = json_info(json, "status");
			temp[4] = json_info(json, "timestamp");
			//返回至应用层的JSON包
			str = json_str(mods, temp);
		} catch (Exception e) {
			
		}
		return str;
	}
	

	/**
	 * 异常描述	：充值第一阶段请求
	 */
	public static String CPULoad(String[] params) {
		// First stage of a load: six ordered arguments, then lnt_json, then http_post_str_new,
		// which adds protocolver but no terminal fields.
		String str = null;
		try {
			//参数的顺序即为报文的顺序
			String timestamp = new Date().getTime()+"";
			
			//第一层JSON
			String one_json = json_str(new String[]{"platform", "userinfo", "pki", "serial", "step", "reqinfo"}, params);
			//第二层JSON包
			one_json = lnt_json(one_json);
			//在组  第三层JSON包
			str = http_post_str_new(timestamp, one_json);
			
			LNTReData.LntLog("LNT", "待发送 json ："+str);
		} catch (Exception e) {
			
		}
		return str;
	}
	
	/**
	 * 异常描述	：充值初始化请求（报文的顺序不变）
	 */
	public static String CPULoadInit(String[]args){
		// Ten arguments in the key order below. lnt_json turns any argument passed as JSON array
		// text back into a real array.
		String str = null;
		try {
			//参数的顺序即为报文的顺序
			String timestamp = new Date().getTime()+"";
			//第一层JSON
			String one_json = json_str(new String[]{"platform", "userinfo", "pki", "order", "chargeamt", "chargetype",
					"sak", "serial", "step", "reqinfo"}, args);
			//第二层JSON包
			one_json = lnt_json(one_json);
			//在组 第三层JSON包
			str = new_http_post_str(timestamp, one_json);
		} catch (Exception e) {
			
		}
		return str;
	}
	
	/**
	 * 异常描述	：充值提交请求
	 */
	public static String CPULoadSubmit(String[]args){
		// Built the same way as CPULoad: six keys, lnt_json, then the protocolver wrapper without
		// terminal fields.
		String str = null;
		try {
			//参数的顺序即为报文的顺序
			String timestamp = new Date().getTime()+"";
			//第一层JSON
			String one_json = json_str(new String[]{"platform", "userinfo", "pki", "serial", "step", "reqinfo"}, args);
			//第二层JSON包
			one_json = lnt_json(one_json);
			//在组 第三层JSON包
			str = http_post_str_new(timestamp, one_json);
			LNTReData.LntLog("LNT", "待发送 json ："+str);
		} catch (Exception e) {
			
		}
		return str;
	}

	/**
	 * 异常描述	：充值第二阶段响应--充值提交响应
	 */
	public static String CPULoadSubmit_out(String msg) {
		//格式化输出
		String str = null;
		// Here pki comes from the outer layer, unlike the login reply where it is inside data.
		// Only loadresult is read from the decrypted inner layer.
		try {
			//第一层JSON包
			String json = EncryptionUtil.decodeStr(msg);
			
			//第一层JSON封装
			String mods[]= {"timestamp", "status", "errmsg", "mac", "pki", "loadresult"};
			String temp[]= new String[mods.length];
			
			//第一层json格式
			String data = json_info(json, "data");
			if (data.isEmpty() || data == null)
			{
				return data;
			}
			temp[0] = json_info(json, "timestamp");
			temp[1] = json_info(json, "status");
			temp[2] = json_info(json, "errmsg");
			temp[3] = json_info(json, "mac");
			temp[4] = json_info(json, "pki");
			
			String data_json = AppUtil.appDeData(temp[0], data);
			
			//第二层json格式
			temp[5] = json_info(data_json, "loadresult");
			
			//获取并返回参数
			str = json_str(mods, temp);
		} catch (Exception e) {

		}
		return str;
	}

	
	/**
	 * 异常描述	：投诉提交(11个参数)
	 */
	public static String Complaint_Submit(Object[]args){
		//格式化输出
		String str = null;
		// Takes Object values, so fastjson serializes each argument according to its own type
		// rather than as a string. There is no lnt_json step, and the timestamp is created inline.
		try {
			//参数的顺序即为报文的顺序
			//第一层JSON
			String one_json = json_str(new String[]{"platform", "userinfo", "type", "descripts", "cardnum", "chargetime",
					"chargeamt", "handletype", "destcardnum", "customername", "phone"}, args);
			//第三层JSON包
			str = new_http_post_str(new Date().getTime()+"", one_json);
		} catch (Exception e) {
			
		}
		return str;
	}
	
	/**
	 * 异常描述	：11个参数的投诉提交
	 */
	@SuppressWarnings("static-access")
	public static String Complaint_Submit(String[]args) {
		// Uses the same eleven keys as the Object[] overload. args needs at least eleven entries,
		// or json_str returns null.
		String str = null;
		try {
			//参数的顺序即为报文的顺序
			String timestamp = new Date().getTime()+"";
			
			//第一层JSON
			String one_json = json_str(new String[]{"platform", "userinfo", "type", "descripts", "cardnum", "chargetime",
					"chargeamt", "handletype", "destcardnum", "customername", "phone"}, args);
			//第三层JSON包
			str = new_http_post_str(timestamp, one_json);
		} catch (Exception e) {
			
		}
		return str;
	}
	
	/**
	 * 异常描述	：投诉提交的封包
	 */
	public static String Complaint_Submit_out(String msg){
		//格式化输出
		String str = null;
		try {
			//json第一层包
			String json = EncryptionUtil.decodeStr(msg);
			
			//第一层JSON封装
			String mods[]= {"timestamp", "status", "errmsg", "mac", "result"};
			String temp[]= new String[mods.length];
			
			//第一层json格式
			String data = json_info(json, "data");
			// TextUtils.isEmpty covers both null and empty data, and returns that value unchanged.
			if (TextUtils.isEmpty(data))
			{
				return data;
			}
			temp[0] = json_info(json,"timestamp");
			temp[1] = json_info(json, "status");
			temp[2] = json_info(json, "errmsg");
			temp[3] = json_info(json, "mac");
			
			String data_json = AppUtil.appDeData(temp[0], data);
			
			//第二层json格式
			temp[4] = json_info(data_json, "result");
			
			//获取并返回参数
			str = json_str(mods, temp);
		} catch (Exception e) {
			// Only the exception message is logged, and the method still returns null.
			LNTReData.LntLog("LNT", String.valueOf(e.getMessage()));
		}
		return str;
	}

	/**
	 * 异常描述	：投诉查询
	 */
	public static String Complaint_Query(String[]args){
		//拼接
		String str = null;
		// Seven ordered arguments for a paged query, sent without lnt_json.
		try {
			//参数的顺序即为报文的顺序
			//第一层JSON
			String one_json = json_str(new String[]{"platform", "userinfo", "page", "pagesize", "starttime", "endtime",
					"qrycondition"}, args);
			//第三层JSON包
			str = new_http_post_str(new Date().getTime()+"", one_json);
		} catch (Exception e) {
			
		}
		return str;
	}

	/**
	 * 异常描述	：投诉查询的封包
	 */
	public static String Complaint_Query_Out(String msg) {
		//格式化输出
		String str = null;
		try {
			//第一层JSON包
			String json = EncryptionUtil.decodeStr(msg);
			LNTReData.LntLog("LNT","message = " + json);
			
			//第一层JSON封装
			String mods[]={"timestamp", "status", "errmsg", "mac", "complaintarr"};
			String temp[]= new String[mods.length];

			//第一层json格式
			String data = json_info(json, "data");
			if (TextUtils.isEmpty(data)){
				return data;
			}
			temp[0] = json_info(json, "timestamp");
			temp[1] = json_info(json, "status");
			temp[2] = json_info(json, "errmsg");
			temp[3] = json_info(json, "mac");
			
			//第二层JSON包 
			String data_json = AppUtil.appDeData(temp[0], data);
			LNTReData.LntLog("LNT","data_json = " + data_json);
			
			// complaintarr is read with JsonsUtil.json_info rather than this class's json_info.
			temp[4] = JsonsUtil.json_info(data_json, "complaintarr");
			
			//每条投诉
			String[] tags = {"type", "complaintorig", "descripts", "cardnum", "chargetime", "chargeamt",
					"handletype", "destcardnum", "customername", "phone", "rectime", "status", "handlemsg",
					"norderid"};
			// Produces fourteen rows, one per tag, each holding one entry per complaint record.
			// They are written into the shared LNTReData complaint arrays, so index k across them
			// refers to the same complaint.
			String[][] json_one_array= json_infos(temp[4], tags);
			
			//给置全局变量
			LNTReData.type = json_one_array[0];
			LNTReData.complaintorig = json_one_array[1];LNTReData.descripts = json_one_array[2];
			LNTReData.cardnum = json_one_array[3];LNTReData.chargetime = json_one_array[4];
			LNTReData.chargeamt = json_one_array[5];LNTReData.handletype = json_one_array[6];
			LNTReData.destcardnum = json_one_array[7];LNTReData.customername = json_one_array[8];
			LNTReData.phone = json_one_array[9];LNTReData.rectime = json_one_array[10];
			LNTReData.status = json_one_array[11];LNTReData.handlemsg = json_one_array[12];
			LNTReData.norderid = json_one_array[13];
			
			//返回至应用层的JSON包
			str = json_str(mods, temp);
		} catch (Exception e) {
			LNTReData.LntLog("LNT", String.valueOf(e.getMessage()));
		}
		return str;
	}

	/**
	 * 异常描述	：自动下单的传参
	 */
	@SuppressWarnings("static-access")
	public static String CreateAutoLoadOrder(String[]args){
		// With LNTReData.packagename set, six identity values are appended. args must then supply
		// exactly the first ten keys, platform through connectiontype, so the appended values line
		// up with packagename through appversioncode.
		String str = null;
		try {
			//参数的顺序即为报文的顺序
			String timestamp = new Date().getTime()+"";
			
			//补充的参数
			String[]temp = args;
			
			//在结果集中添加新的参数（补充的参数）
			List<String> results = new ArrayList<String>();
			Collections.addAll(results, args);
			if (!TextUtils.isEmpty(LNTReData.packagename)) {
				results.add(LNTReData.packagename);
				results.add(LNTReData.appmd5);
				results.add(LNTReData.sign);
				results.add(LNTReData.versionCode);
				results.add(LNTReData.apptype);
				results.add(LNTReData.appversioncode);
				temp = results.toArray(new String[(args.length + 6) +6]);
			}
			//第一层JSON
			String one_json = json_str(new String[]{"platform", "userinfo", "pki", "chargeamt", "chargetype",
					"transtype", "serial", "step", "reqinfo", "connectiontype", "packagename", "appmd5", "sign",
					"versioncode", "apptype", "appversioncode"}, temp);
			//第二层JSON包
			one_json = lnt_json(one_json);
			//在组 第三层JSON包
			str = new_http_post_str(timestamp, one_json);
		} catch (Exception e) {
			// The stack trace is printed and null is returned.
			e.printStackTrace();
		}
		return str;
	}

	/**
	 * 异常描述	：自动下单返回报文 封包
	 */
	public static String CreateAutoLoadOrder_out(String msg){
		//格式化输出
		String str = null;
		// pki and order come from the decrypted inner layer, while timestamp, status, errmsg and
		// mac come from the outer one.
		try {
			//第一层JSON包
			String json = EncryptionUtil.decodeStr(msg);
			
			//第一层JSON封装
			String mods[]={"timestamp", "status", "errmsg", "pki", "order", "mac"};
			String temp[]= new String[mods.length];
			
			//第一层json格式
			String data = json_info(json, "data");
			if (data.isEmpty() || data == null)
			{
				return data;
			}
			temp[0] = json_info(json,"timestamp");
			temp[1] = json_info(json, "status");
			temp[2] = json_info(json, "errmsg");
			temp[5] = json_info(json, "mac");
			
			String data_json = AppUtil.appDeData(temp[0], data);
			
			//第二层json格式
			temp[3] = json_info(data_json, "pki");
			temp[4] = json_info(data_json, "order");
			
			//获取并返回参数
			str = json_str(mods, temp);
		} catch (Exception e) {
			
		}
		return str;
	}
	
	/**
	 * 异常描述	：订单信息查询
	 */
	public static String OrderInforQuery(String[]args){
		// lnt_json unquotes array-valued arguments such as orderarr when they are passed as array
		// text.
		String str = null;
		try {
			String timestamp = new Date().getTime()+"";
			//第一层JSON
			String one_json = json_str(new String[]{"platform", "userinfo", "orderarr"}, args);
			//第二层JSON包
			one_json = lnt_json(one_json);
			//在组 第三层JSON包
			str = new_http_post_str(timestamp, one_json);
		} catch (Exception e) {
			
		}
		return str;
	}
	
	/**
	 * 异常描述	：订单信息查询返回报文，仅有一条订单时返回该订单的JSON
	 */
	public static String OrderInforQuery_out(String msg){
		// Returns the JSON text of the single order only when orderresult holds exactly one
		// element. Zero or several orders, or any failure, give null.
		String str = null;
		try {
			//第一层JSON包
			String json = EncryptionUtil.decodeStr(msg);
			System.out.println(json);
			
			String mods[]={"timestamp", "status", "errmsg", "orderresult", "mac", "order",
					"logiccardnum", "physicscardnum", "chargeamt", "step"};
			String temp[]= new String[mods.length];
			
			//第一层json格式
			String data = json_info(json, "data");
			if (data.isEmpty() || data == null)
			{
				return data;
			}
			temp[0] = json_info(json, "timestamp");
			temp[1] = json_info(json, "status");
			temp[2] = json_info(json, "errmsg");
			temp[3] = json_info(json, "mac");
			
			//第二层json格式
			JSONArray array = json_array(AppUtil.appDeData(temp[0], data), "orderresult");
			if (array.size() == 1) {
				str = array.getJSONObject(0).toString();
			}
		} catch (Exception e) {
			
		}
		return str;
	}
	
	
	/**
	 * 异常描述	：订单状态更新（状态，订单号）
	 */
	public static String order_update(String[]args){
		// Two values, status then order, sent in the terminal-info wrapper without lnt_json.
		String str = null;
		try {
			String timestamp = new Date().getTime()+"";
			//第一层JSON
			String one_json = json_str(new String[]{"status", "order"}, args);
			//在组 第二层JSON包
			str = new_http_post_str(timestamp, one_json);
		} catch (Exception e) {
			
		}
		return str;
	}
	
	//获取APP支付控制版本号请求
	public static String PayControl_Query(String[]msg)
	{
		// Only the first element of msg is used, as platform.
		String str = null;
		try 
		{
			String timestamp = new Date().getTime()+"";
			//第一层JSON
			String one_json = json_str(new String[]{"platform"},msg);//数组参数
			str = new_http_post_str(timestamp, one_json);
			
		} 
		catch (Exception e) 
		{}
		return str;
	}
	
	//支付版本返回收包
	public static String PayControl_Query_out(String msg)
	{
		String str = null;
		String mods[] = {"timestamp", "status", "errmsg", "platform", "versioncode"};
		String temp[] = new String[mods.length];
		
		// Single-layer reply: every field is read from the decoded text, with no AppUtil.appDeData
		// step.
		try {
			//解密返回报文
			String json = EncryptionUtil.decodeStr(msg);
			//第一层json格式
			temp[0] = json_info(json, "timestamp");
			temp[1] = json_info(json, "status");
			temp[2] = json_info(json, "errmsg");
			temp[3] = json_info(json, "mac");
			temp[4] = json_info(json, "versioncode");
			
			//封包
			str = json_str(mods, temp);
		} catch (Exception e) {}
		return str;
		
	}
	
	
	/** 
	 * 异常描述	：http请求格式转化 参数准备
	 */
	@SuppressWarnings("static-access")
	public static String http_post_str(String timestamp, String input){
		// Encodes the input, encrypts it with the timestamp, builds {timestamp, data, mac} and
		// encodes that again. The result is null if any step throws.
		LNTReData.LntLog("LNT","data = "+ input);
		String str = null;
		try {
			// Only the fourth element of Util.encrypt's result is used as the data field.
			String da = Util.encrypt(timestamp, EncryptionUtil.encodeStr(input))[3];
			String one_json = json_str(new String[]{"timestamp", "data"}, new String[]{timestamp,da});
			//拼接MAC（MD5的末8位）
			String md5_str = Util.MD5(one_json);
			// The MAC covers only the JSON text of timestamp and data, before mac is added. If
			// Util.MD5 returns a 32-character hex digest, this is substring(24, 32).
			String mac = md5_str.substring(md5_str.length()-8, md5_str.length());
			// Rebuilt from scratch with the same timestamp and data, so the MAC matches exactly
			// those two values.
			one_json = json_str(new String[]{"timestamp", "data", "mac"}, new String[]{timestamp,da,mac});
			LNTReData.LntLog("LNT","json："+ one_json);
			str = EncryptionUtil.encodeStr(one_json);
		} catch (Exception e) {
			
		}
		return str;
	}

	/** 
	 * 异常描述	：http请求格式转化，附带协议版本号
	 */
	@SuppressWarnings("static-access")
	public static String http_post_str_new(String timestamp, String input){
		// Same steps as http_post_str. The only difference is the protocolver field, fixed at 1.3,
		// which is not part of the MAC input.
		LNTReData.LntLog("LNT","data = "+ input);
		String str = null;
		try {
			String da = Util.encrypt(timestamp, EncryptionUtil.encodeStr(input))[3];
			String one_json = json_str(new String[]{"timestamp", "data"}, new String[]{timestamp,da});
			//拼接MAC（MD5的末8位）
			String md5_str = Util.MD5(one_json);
			String mac = md5_str.substring(md5_str.length()-8, md5_str.length());
			one_json = json_str(new String[]{"timestamp", "data", "mac", "protocolver"}, new String[]{timestamp,da,mac,"1.3"});
			LNTReData.LntLog("LNT","json："+ one_json);
			str = EncryptionUtil.encodeStr(one_json);
		} catch (Exception e) {
			
		}
		return str;
	}
	/**
	 * 异常描述	：http第三层json组包，附带终端信息
	 */
	public static String new_http_post_str(String timestamp, String input){
		// Same encryption and MAC as http_post_str, plus protocolver 1.3, customertype 1 and the
		// terminal description held in LNTReData. None of these extra fields enter the MAC.
		LNTReData.LntLog("LNT","data = "+ input);
		String str = null;
		try {
			String da = Util.encrypt(timestamp, EncryptionUtil.encodeStr(input))[3];
			String one_json = json_str(new String[]{"timestamp", "data"}, new String[]{timestamp,da});
			String md5_str = Util.MD5(one_json);
			//拼接MAC（MD5的末8位）
			String mac = md5_str.substring(md5_str.length()-8, md5_str.length());
			
			// Terminal fields are read from shared LNTReData at call time, so they must be set
			// before any request goes through this wrapper.
			String connecttype = LNTReData.connecttype;
			String terminalno = LNTReData.terminalno;
			String terminalmodel = LNTReData.terminalmodel;
			String terminalver = LNTReData.terminalver;
			String manufacturer = LNTReData.manufacturer;
			String versioncode = LNTReData.versionCode;
			
			one_json = json_str(new String[]{"timestamp", "data", "mac", "protocolver", "customertype", "terminalno",
					"terminalmodel", "terminalver", "manufacturer", "connecttype", "versioncode"},
					new String[]{timestamp,da,mac,
					"1.3","1",terminalno,
					terminalmodel,terminalver,manufacturer,
					connecttype,versioncode});
			LNTReData.LntLog("LNT","json："+ one_json);
			str = EncryptionUtil.encodeStr(one_json);
		} catch (Exception e) {
			
		}
		return str;
	}
	
	/** 
	 * 异常描述	：获取json字段
	 */
	public static String json_info(String input,String tag){
		//输出包内容
		String msg= "";
		try {
			JSONObject jObject;
			// A parse failure, including null or non-object input, is swallowed and the initial
			// empty string is returned. A missing tag instead yields null from fastjson's
			// getString.
			jObject= JSONObject.parseObject(input);
			msg=jObject.getString(tag);
			LNTReData.LntLog("LNT",msg);
		} catch (Exception e) {
			
		}
		return msg;
	}
	
	/**
	 * 异常描述	：解析boolean
	 */
    public static Boolean json_info_boolean(String str, String tag) {
    	// Returns false when parsing fails. getBooleanValue also gives false for a missing tag.
    	Boolean bo = false;
		JSONObject jObject;
		try {
			jObject = JSONObject.parseObject(str);
			bo = jObject.getBooleanValue(tag);
		} catch (Exception e) {

		}
    	return bo;
    }

	/**
	 * 异常描述	： 获取json字段（数组）
	 */
	public static JSONArray json_array(String json,String tag){
		// Nothing is caught here, so bad input throws to the caller. The only caller in this class
		// wraps the call in its own try.
		return JSONObject.parseObject(json).getJSONArray(tag) ;
	}
	
	/**
	 * 异常描述	：  根据格式化后的字符串，获取其中内容
	 */
	@SuppressWarnings("static-access")
	public static String[][] json_infos(String json,String[]tag){
		//替换 [ ]
		LNTReData.LntLog("LNT",json.substring(0, json.length()/2));
		// json must be non-null, because these log lines call substring on it before anything else
		// runs.
		LNTReData.LntLog("LNT",json.substring(json.length()/2,json.length()));
		// json_t is used only for logging. The records are parsed from the original json below.
		String json_t = json.replace("[", "");
		LNTReData.LntLog("LNT","进入A");
		json_t = json_t.replace("]", "");
		LNTReData.LntLog("LNT","进入B");
		LNTReData.LntLog("LNT",json_t.substring(0, json_t.length()/2));
		LNTReData.LntLog("LNT",json_t.substring(json_t.length()/2, json_t.length()));
		JSONArray records = JSONArray.parseArray(json);//按数组元素拆分每条记录
		// If parseArray returns null, the record count is treated as zero.
		String[] jsons = new String[records == null ? 0 : records.size()];
		LNTReData.LntLog("LNT","进入C  " + jsons.length);
		//取出每条记录的JSON文本
		for (int i = 0; i < jsons.length; i++) {
			jsons[i] = records.getString(i);
			LNTReData.LntLog("LNT","jsons[i] = " + jsons[i]);
		}
		LNTReData.LntLog("LNT","进入D");
		
		//加载数据
		//返回最终的结果集
		String[][] temp = (String[][])Array.newInstance(String.class,new int[] {tag.length,jsons.length});
		for (int i = 0; i < jsons.length; i++) {
			for (int j = 0; j < tag.length; j++) {
				//容错处理，JSON包中没有存在的字段
				try {
					// A failure for one field leaves that cell null and moves on to the next tag.
					temp[j][i] = JsonsUtil.json_info(jsons[i],tag[j]);
				} catch (Exception e) {
					
				}
				LNTReData.LntLog("LNT",temp[j][i]);
			}
			System.out.println();
		}
		return temp;
	}
	
	/**
	 * 异常描述	：json数组转字符串（val是一个泛型数组）
	 */
	public static String json_str(String[] tag,Object[] val) {
		String temp = null;
		try {
			Map<String, Object> map = new HashMap<String, Object>();  
			for (int i = 0; i < tag.length; i++) {
				// Values pair with keys by index in a HashMap, so a repeated key keeps its last
				// value. A val shorter than tag throws inside the try and null is returned; extra
				// values are ignored.
				map.put(tag[i], val[i]);
			}
			temp = JSONObject.toJSONString(map);
		} catch (Exception e) {
			
		}
		return temp;  
	}
	
	/**
	 * 异常描述	：json数组转字符串
	 */
	public static String json_str(String[] tag,String[] val) {
		String temp = null;
		try {
			Map<String, String> map = new HashMap<String, String>();  
			for (int i = 0; i < tag.length; i++) {
				// Same pairing rules as the Object[] overload. This one is chosen when val is
				// declared as String[].
				map.put(tag[i], val[i]);
			}
			temp = JSONObject.toJSONString(map);
		} catch (Exception e) {
			
		}
		return temp;  
	}

	/**
	 * 异常描述	：拆指令
	 */
	public static String[] jx_toreader(String msg){
		//返回数组说明：Z00-Z05
		if (msg == null || msg.isEmpty()){
			// Null or empty input returns null and leaves LNTReData.expect_return untouched.
			return null;
		}
		
		// Splitting on double quotes puts each quoted command at an odd index. For the text
		// ["A","B"] the pieces are [ A , B ], so 5/2 = 2 commands are taken from indices 1 and 3.
		String[] results = msg.split("\"");
		String[] temp = new String[(results.length)/2];
		LNTReData.expect_return= new String[(results.length)/2];
		for (int i = 0; i < (results.length)/2; i++) {
			// jx_toreader_one must run before LNTReData.expect is read, because it stores the
			// current command's expected part there. A malformed command throws out of this
			// method.
			temp[i] = jx_toreader_one(results[i*2+1]);
			LNTReData.expect_return[i] = LNTReData.expect;
			LNTReData.LntLog("NFC","指令预期返回 = "+ LNTReData.expect);
		}
		return temp;
	}
	
	/**
	 * 异常描述	：解析单条指令
	 */
	public static String jx_toreader_one(String msg){
		//返回数组说明：Z00-Z05
		if (msg == null || msg.isEmpty()){
			return null;
		}
		
		// Splits a hex command into six fields: two header characters, a length byte, len bytes of
		// data, four characters stored as LNTReData.expect, and two two-character trailers.
		String[] results = new String[6];
		results[0] = msg.substring(0, 2);
		results[1] = msg.substring(2, 4);
		//指令数据长度（十六进制字节数）
		int len = 0;
		try 
		{
			// The second byte is read as hex. An unparsable value leaves len at 0, which makes Z02
			// empty.
			len = Integer.parseInt(Long.valueOf(results[1],16)+"");
		}catch (Exception e) 
		{
		}
		// Example: with Z01 = 05, len is 5, Z02 is characters 4 to 13, pos is 14, Z03 is 14 to 17,
		// Z04 is 18 to 19 and Z05 is 20 to 21, so msg needs at least 22 characters. Shorter input
		// throws StringIndexOutOfBoundsException, which is not caught here.
		results[2] = msg.substring(4, len*2+4);
		int pos = len*2+4;
		results[3] = msg.substring(pos, pos+4);
		// Written to shared state as a side effect; jx_toreader copies it immediately after each
		// call.
		LNTReData.expect = results[3];
		results[4] = msg.substring(pos+4, pos+6);
		results[5] = msg.substring(pos+6, pos+8);
		
		//返回数组说明：Z00-Z05
		String str = json_str(new String[]{"Z00", "Z01", "Z02", "Z03", "Z04", "Z05"},results);
		return str;	
	}
	
	/**
	 * 异常描述	：1.3协议封包格式
	 */
	public static String lnt_json(String input){
		// Removing the quote before [ and after ] turns array values that json_str serialized as
		// strings back into JSON arrays.
		input = input.replace("\"[", "[");
		input = input.replace("]\"", "]");
		
		// Backslashes are stripped only from the text before userinfo, which restores escaped
		// quotes inside those array values while userinfo and later fields keep theirs. The input
		// must contain userinfo exactly once.
		String[]jsons_t = input.split("userinfo");
		jsons_t[0] = jsons_t[0].replace("\\", "");
		input = jsons_t[0]+"userinfo"+jsons_t[1];
		return input;
	}
	
	/**
	 * 异常描述	：格式化数组，输出最终报文
	 */
	public static String[] sc_reqinfo(String[] msg){
		String[] results = new String[msg.length];
		for (int i = 0; i < msg.length; i++) {
			// Prefixes each hex item with its 1-based position and its byte count, both formatted
			// by Util. For example, an 8-character item at index 0 gets number 1 and length 4.
			String strNo = Util.formatBytes(Util.intToBytes(i+1));
			String strLen = Util.formatBytes(Util.intToBytes(msg[i].length()/2));
			results[i] = strNo + strLen +msg[i];
			System.out.println(results[i]);
		}
		return results;
	}
	
	public static byte[][] tore2byte(String[] msg){
		//返回低级指令
		
		byte[][] temp = new byte[msg.length][];
		for (int i = 0; i < msg.length; i++) {
			// Each element is the Z00-Z05 JSON from jx_toreader_one. Only the Z02 data field is
			// converted to bytes; the header, length and trailer fields are dropped from the
			// result.
			temp[i]= LNTReData.StrToBytes(json_info(msg[i], "Z02"));
			//日志输出
			LNTReData.LntLog("待发送指令：",LNTReData.formatBytes(temp[i]) + "" );
		}
		return temp;
	}
	
	/**
	 * 异常描述	：将时间格式化为标准格式的时间
	 */
	public static String[] formatLntOrderOutJson(String[]input) {
		// Null or empty arrays are returned unchanged.
		if(input!=null&&input.length>0){
			try{
			String year=null;
			String month = null;
			String day = null;
			String time = null;
			String timed = null;
			// Entries are rewritten in place, so the caller's array itself changes. Each non-empty
			// entry must hold an eight-character compact date, one separator character, then the
			// time, so AAAABBCC?T becomes AAAA-BB-CC T. An exception stops the loop, leaving
			// earlier entries converted and later ones as they were.
			for (int i = 0; i < input.length; i++) {
				if (!input[i].isEmpty()) 
				{
					//获取时间
					timed = input[i].substring(0, 8);
					time = input[i].substring(9, input[i].length());
					
					year = timed.substring(0, 4);
					month = timed.substring(4, 6);
					day = timed.substring(6, timed.length());
					timed = year + "-" + month + "-" +day ;
					input[i] = timed + " " + time;
				}
			}
			}
			catch(Exception e){
			}
		}
		return input;
		
	}
	
}
