/*
 * Sends every API call as a signed HTTP POST through xUtils and hands the parsed reply to a
 * BaseCallBackLNT. A request object becomes JSON and is sent as the "body" parameter. A "header"
 * header carries user, device and app data plus an MD5 sign over that same JSON. The reply is read
 * as BaseResultData: code 0 is parsed again as BaseData or BaseData4List of the given class for
 * onMsgComplete, and any other code goes to onError.
 */
package com.evvonix.rechargelibrary.app.api;

import android.content.Context;

import com.google.gson.Gson;
import com.evvonix.rechargelibrary.bean.BaseData;
import com.evvonix.rechargelibrary.bean.BaseData4List;
import com.evvonix.rechargelibrary.bean.BaseHeaderBean;
import com.evvonix.rechargelibrary.bean.BaseResultData;
import com.evvonix.rechargelibrary.impl.LoginUtil;
import com.evvonix.rechargelibrary.pref.GlobalValLNT;
import com.evvonix.rechargelibrary.util.AppUtilLNT;
import com.evvonix.rechargelibrary.util.GsonUtilLNT;
import com.evvonix.rechargelibrary.util.LNTReData;
import com.evvonix.rechargelibrary.util.MD5LNT;
import com.evvonix.rechargelibrary.util.NetWorkUtilLNT;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class BaseApiManagerLNT {

	/**
	 * volatile lets the double-checked lock in getInstance publish a fully built instance to other
	 * threads.
	 */
	private static volatile BaseApiManagerLNT uniqueInstance = null;
	
	/**
	 * 解析 Json 成 java 对象
	 **/
	Gson gson;
	
	Context mActivity;

	private BaseApiManagerLNT(Context context) {
		mActivity = context;
		gson = new Gson();
	}

	/**
	 * Only the first Context ever passed is kept; later calls return the same instance and ignore
	 * their argument.
	 */
	public static BaseApiManagerLNT getInstance(Context context) {
		if (uniqueInstance == null) {
			synchronized (BaseApiManagerLNT.class) {
				if (uniqueInstance == null) {
					uniqueInstance = new BaseApiManagerLNT(context);
				}
			}
		}
		return uniqueInstance;
	}
	
	private <T> RequestParams getParams(String url,T bod) {
		String bodyJson = "";
		// A null body, or an empty String as body, is sent and signed as the empty string instead
		// of as JSON.
		if(bod!=null && !bod.equals("")){
			bodyJson =GsonUtilLNT.toGson(bod);
		}
		RequestParams params = getHeartParams(url,bodyJson);
		params.addParameter("body", bodyJson);
		return params;
	}
	
	private <T> RequestParams getUpLoadParams(String url,T bod,File file) {
		String bodyJson = "";
		if(bod!=null && !bod.equals("")){
			bodyJson =GsonUtilLNT.toGson(bod);
		}
		// The header is built from the same bodyJson that is sent, so the sign matches the body
		// parameter.
		RequestParams params = getHeartParams(url,bodyJson);
		params.addParameter("body", bodyJson);
		params.setMultipart(true);  
		params.addBodyParameter("file", file);
		return params;
	}
	
	private <T> RequestParams getHeartParams(String url,String bodyJson) {
		
		RequestParams params = new RequestParams(url);
		params.addHeader("Accept", "application/json");
		params.addHeader("Content-Type", "application/json");
		BaseHeaderBean header = getBaseHeaderBean(mActivity,bodyJson);
		String header_value = GsonUtilLNT.toGson(header);
		params.setHeader("header",header_value);
		return params;
	}
	
	public static BaseHeaderBean getBaseHeaderBean(Context activity, String bodyJson) {
		
		GlobalValLNT gv = GlobalValLNT.getGlobalVal(activity);
		
		BaseHeaderBean header = new BaseHeaderBean();
		header.setLat(0);
		header.setLng(0);
		header.setType("And");
		header.setUserId(gv.getUserId());
		header.setUsername(gv.getLoginName());
		header.setVersionCode(String.valueOf(LNTReData.versionCode));
		header.setToken(gv.getToken());
		// The phone id is the IMEI and the SIM number joined with no separator.
		header.setPhoneuid(AppUtilLNT.getIMEI(activity) + AppUtilLNT.getSimNumber(activity));	
		header.setPhonebrand(AppUtilLNT.getBrand(activity));
		header.setPhonemodel(AppUtilLNT.getModel(activity));
		header.setApptype("2");
		// The sign is the upper-cased MD5 code of "body=" plus the body JSON plus a fixed key
		// suffix, so any change to the body after this point no longer matches it.
		String signStr = "body=" + bodyJson + "&key=YOUR_SIGN_KEY";
		String signMD5 = MD5LNT.GetMD5Code(signStr).toUpperCase();
		header.setSign(signMD5);
		
		return header;
	}
	
	/**
	 * Builds a query string of the form header=...&body=... with both parts URL-encoded as UTF-8,
	 * and returns an empty string if encoding throws.
	 */
	public static <T> String getImageHeaderUrl(Context context, T bod) {
		String bodyJson = "";
		String uriAPI = "";
		if(bod!=null && !bod.equals("")){
			bodyJson =GsonUtilLNT.toGson(bod);
		}
		BaseHeaderBean header = getBaseHeaderBean(context,bodyJson);
		try {

			String header_value = GsonUtilLNT.toGson(header);
			uriAPI = "header=" + URLEncoder.encode(header_value,"utf-8") + "&body=" + URLEncoder.encode(bodyJson,"utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		return uriAPI;
	}
	
	public void baseExecute(RequestParams params,final boolean  isArray,final Class<?> clazz,final BaseCallBackLNT callBack) {
		if (callBack != null) {
			callBack.onStart();
		}
		// With network state 0 no request is made, and the caller gets the offline message
		// followed by onFinal.
		if(NetWorkUtilLNT.getNetworkState(mActivity) != 0) {
			x.http().post(params, 
				    new Callback.CommonCallback<String>() {

						@Override
						public void onSuccess(String data) {
							BaseResultData baseResultData = null;// 返回值处理
							try {
								// A reply that is not valid JSON leaves this null, so neither
								// branch below runs and the caller hears only onFinal.
								baseResultData = gson.fromJson(data,BaseResultData.class);
							} catch (Exception e1) {
								e1.printStackTrace();
							}

							if (baseResultData != null && baseResultData.getCode() == 0) {
								if (callBack != null) {
									if (isArray) {
										BaseData4List msg_info = null;
										try {
											msg_info = BaseData4List.fromJson(data, clazz);
										} catch (Exception e) {
											e.printStackTrace();
										}
										// A list body that fails to parse reports onFinal here
										// instead of onMsgComplete.
										if (msg_info == null) {
											callBack.onFinal();
										} else {
											callBack.onMsgComplete(msg_info.getData(), msg_info.getMsg());
										}
									} else {
										BaseData msg_info = null;

										try {
											msg_info = BaseData.fromJson(data, clazz);
										} catch (Exception e) {
											e.printStackTrace();
										}
										// A single-object body that fails to parse reports nothing
										// here, and the caller gets only onFinal.
										if (msg_info != null) {
											callBack.onMsgComplete(msg_info.getData(), msg_info.getMsg());
										}

									}

								}
							} else if (baseResultData != null && baseResultData.getCode() != 0) {
								// Codes -3, -4 and -5 also start a user sync with the stored phone
								// number when LNTReData.apptype is "2", alongside the error
								// reported below.
								if(baseResultData.getCode() == -3 || baseResultData.getCode() == -4 || baseResultData.getCode() == -5) {
									if(LNTReData.apptype.equals("2")){
										GlobalValLNT gv = GlobalValLNT.getGlobalVal(mActivity);
										LoginUtil.userSync(mActivity, gv.getPhone(), null);
									}
								}

								if (callBack != null) {
									// The server's message reaches the caller only when the reply
									// flags it for display; otherwise onError gets an empty
									// string.
									if (baseResultData.isShowMsg()) {
										callBack.onError(null, baseResultData.getMsg());
									} else {
										callBack.onError(null, "");
									}
								}
							}
						}

						@Override
						public void onError(Throwable arg0, boolean arg1) {
							if (callBack != null) {
								// Transport failures go to onResult and then to onError with only
								// the message text, so the exception itself is not passed on.
								callBack.onResult(arg0.getMessage());
								callBack.onError(null, arg0.getMessage());
							}
						}

						@Override
						public void onCancelled(Callback.CancelledException arg0) {
							
						}

						@Override
						public void onFinished() {
							// xUtils calls onFinished after success, error or cancel, so onFinal
							// closes every request that was actually sent.
							if (callBack != null) {
								callBack.onFinal();
							}
						}
				    });
		}else{
			if (callBack != null) {
				callBack.onError(null, "无法连接服务器，请检查网络设置");
		 		callBack.onFinal();
			}
		}
		
	}
	
	public <T> void exeNonArray(String url, T params, Class<?> clazz,BaseCallBackLNT mCallback) {
		RequestParams requestParams = getParams(url, params);
		baseExecute(requestParams,false,clazz,mCallback);
	}

	public <T> void exeArray(String url, T params, Class<?> clazz,BaseCallBackLNT mCallback) {
		RequestParams requestParams = getParams(url, params);
		baseExecute(requestParams,true,clazz,mCallback);
	}
	
	public <T> void exeUpload(String url, T params, File file, Class<?> clazz,BaseCallBackLNT mCallback) {
		RequestParams requestParams = getUpLoadParams(url,params,file);
		baseExecute(requestParams,false,clazz,mCallback);
	}
	
}
