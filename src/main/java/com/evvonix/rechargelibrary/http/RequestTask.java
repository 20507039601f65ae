/*
 * Posts the shared request body to a URL on a background thread, reads the reply, and on the UI
 * thread turns it into a Message for the client's handler. The body comes from
 * LNTReData.post_input[0], not from the task arguments. The client's post_request string picks the
 * LntCzPacketAnalyze parser and decides how the parsed JSON is mapped into entity objects,
 * LNTReData fields and a Const message code. Network failures, non-200 replies and an interrupted
 * read all come back as the string doPostError, which onPostExecute reports as a connection
 * timeout.
 */
package com.evvonix.rechargelibrary.http;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.evvonix.rechargelibrary.entity.CreateOrder;
import com.evvonix.rechargelibrary.entity.OrderQuery;
import com.evvonix.rechargelibrary.entity.Recharge;
import com.evvonix.rechargelibrary.entity.RechargeInit;
import com.evvonix.rechargelibrary.util.Const;
import com.evvonix.rechargelibrary.util.EncryptionUtil;
import com.evvonix.rechargelibrary.util.LNTReData;
import com.evvonix.rechargelibrary.util.LntCzPacketAnalyze;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.protocol.HTTP;
import com.evvonix.rechargelibrary.impl.RechargeUtil;

//说明HttpClient的用法：①创建请求对象HttpPost，②创建请求默认的http客户端
			//③获取实体对象entity,④按返回获取响应行中的状态码，一般为200👌
			//⑤获取消息实体对象entity⑥→InputStream转为String字符串形式，
			//转为String字符串形式还需要用到一个写入字节流的类ByteArrayOutputStream(),
			//先new这个buffer,然后用字节数组buffer[]一次写入128
			//一次写完，然后new新的String()
class RequestTask extends AsyncTask<String, Integer, String> {
	/**
	 * The client supplies the request type, the html_On cancel flag and the handler that receives
	 * every outcome. It is read both in the background read loop and on the UI thread.
	 */
	final LNTReHttpClient lntClient;
	private Context context;
	
	public RequestTask(LNTReHttpClient mlntClient, Context mcontext) {
		super();
		lntClient = mlntClient;
		context = mcontext;
	}

	@Override
	protected String doInBackground(String... uri) {
		// Only the first URL argument is used.
		HttpPost httpPost = new HttpPost(uri[0]);
		DefaultHttpClient httpClient = new DefaultHttpClient();
		// Connect and read timeouts are both 30 000 ms. Expiry surfaces as one of the timeout
		// exceptions caught below.
		httpPost.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 1000 * 30);// 设置请求超时
		httpPost.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 1000 * 30);// 设置等待数据超时）
		try {
			// The body is encoded as UTF-8 and must already be stored in LNTReData.post_input when
			// the background work starts.
			StringEntity stringEntity = new StringEntity(LNTReData.post_input[0], HTTP.UTF_8);
			httpPost.setEntity(stringEntity);
			HttpResponse httpResponse = httpClient.execute(httpPost);
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				HttpEntity httpEntity = httpResponse.getEntity();
				// A negative length means the size is unknown, and then no progress is published.
				final long totalSize = httpEntity.getContentLength();// 服务器返回文件的总长度
				
				InputStream in = httpEntity.getContent();
				if (in != null) {
					int i = 0;// 每次写入的文件长度
					int j = 0;// 写入文件的总长度
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					byte[] buffer = new byte[128];
					// Reads in 128-byte chunks until end of stream and keeps the whole reply in
					// memory.
					while (((i = in.read(buffer)) != -1)) {
						baos.write(buffer, 0, i);
						j += i;	
						
						if (totalSize > 0) {
							// Progress is the whole percentage read so far. For example, 256 of
							// 1024 bytes gives (256/1024)*100 = 25. The float cast keeps integer
							// division from turning every partial value into 0.
							final int percent = (int) (((float) j / (float) totalSize) * 100);
							publishProgress(percent);//只在整数上变化，一般从0~100
						}
						// Clearing html_On on the client stops the read after the current chunk.
						if (!lntClient.html_On) {
							System.out.println("连接被中断了");
							break;
						}						
					}
					// Rechecking the flag makes a cancelled read return doPostError instead of a
					// partial body. The bytes are decoded with the platform default charset.
					if (lntClient.html_On) {
						return new String(baos.toByteArray());
					}
				}
			}
		} catch (ClientProtocolException e) {
			// Protocol errors, timeouts and other I/O errors all become doPostError, so the UI
			// side cannot tell them apart.
			LNTReData.LntLog("LNT", "strResult: 连接超时");
			return "doPostError";
		} catch (ConnectTimeoutException e) {
			LNTReData.LntLog("LNT", "strResult: 连接超时");
			return "doPostError";
		} catch (SocketTimeoutException e) {
			LNTReData.LntLog("LNT", "strResult: 连接超时");
			return "doPostError";
		} catch (IOException e) {
			LNTReData.LntLog("LNT", "strResult: IO异常");
			return "doPostError";
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached for a non-200 status, a null content stream, a cancelled read or any other
		// exception.
		return "doPostError";
	}


	@Override
	protected void onPostExecute(String result) {
		// An empty reply body also fails this test and is reported as a connection timeout in the
		// final else.
		if (!TextUtils.isEmpty(result)) {
			String msg ="";
			// HTML tags are stripped first so the parsers see only the payload text.
			String mRet = LNTReHttpClient.delHTMLTag(result);
			// Request types with no parser branch here, such as recharge_request or
			// recharge_business, fall through to the APPLogin_out parser at the end.
			if (lntClient.post_request.equals("orders_requesrt")) {
				msg = LntCzPacketAnalyze.CreateAutoLoadOrder_out(mRet);
			} else if (lntClient.post_request.equals("order_query")) {
				msg = LntCzPacketAnalyze.OrderInforQuery_out(mRet);
			} else if (lntClient.post_request.equals("recharge_init")) {
				msg = LntCzPacketAnalyze.APPLogin_out(mRet);
			}else if (lntClient.post_request.equals("order_recharge_query")) {
				msg = LntCzPacketAnalyze.AcctQueryLNT_out(mRet);
			}else if (lntClient.post_request.equals("recharge_submit")) {
				msg = LntCzPacketAnalyze.CPULoadSubmit_out(mRet);
			}else if (lntClient.post_request.equals("complaint_submit")) {
				msg = LntCzPacketAnalyze.Complaint_Submit_out(mRet);
			}else if (lntClient.post_request.equals("complaint_query")) {
				msg = LntCzPacketAnalyze.Complaint_Query_Out(mRet);
			}else if (lntClient.post_request.equals("paycontrol_query")) {
				msg = LntCzPacketAnalyze.PayControl_Query_out(mRet);
			}
			else if (lntClient.post_request.equals("app_register")) {
				msg = LntCzPacketAnalyze.AppRegister_out(mRet);
			}
			else {
				msg = LntCzPacketAnalyze.APPLogin_out(mRet); // result为服务器返回值
			}
			
			// The raw reply is decoded separately so the error branch can read errmsg and
			// isShowMsg even when the parser produced nothing.
			String error_resut = EncryptionUtil.decodeStr(mRet);
			// An empty or null msg sends control to the error branch. A non-empty msg whose
			// post_request matches none of the branches below sends no message at all.
			if (msg!=null&&!msg.isEmpty()) {
				LNTReData.LntLog("LNT", "服务器返回：" + msg);
				// These three request types share one path: pki and serial are stored in
				// LNTReData, and the toreader field is split into the array passed as the message
				// object.
				if (lntClient.post_request.equals("recharge_request")
						|| lntClient.post_request.equals("recharge_init_business")
						|| lntClient.post_request.equals("order_recharge")) {
					LNTReData.app_login_pki = LntCzPacketAnalyze.json_info(msg, "pki");
					LNTReData.app_login_serial = LntCzPacketAnalyze.json_info(msg, "serial");
					String str = LntCzPacketAnalyze.json_info(msg, "toreader");
					String[] mData = LntCzPacketAnalyze.jx_toreader(str);
					Message mMsg = new Message();
					if (lntClient.post_request.equals("recharge_request")) {
						mMsg.what = Const.RECHARGE_RETURN_CODE;
					} else if (lntClient.post_request.equals("recharge_init_business")) {
						mMsg.what = Const.RECHARGE_INIT_BUSINESS_CODE;
						// Only recharge_init_business also passes the unsplit toreader string,
						// under the bundle key TO_READER.
						Bundle bundle = new Bundle();
						bundle.putString("TO_READER", str);
						mMsg.setData(bundle);
					} else if (lntClient.post_request.equals("order_recharge")) {
						mMsg.what = Const.ORDER_RECHARGE_CODE;
					}
					mMsg.obj = mData;
					lntClient.mHandler.sendMessage(mMsg);
				} else if (lntClient.post_request.equals("orders_requesrt")) {
					CreateOrder mCreateOrder = new CreateOrder();
					mCreateOrder.setCreateOrder_errmsg(LntCzPacketAnalyze.json_info(msg, "errmsg"));
					mCreateOrder.setCreateOrder_mac(LntCzPacketAnalyze.json_info(msg, "mac"));
					mCreateOrder.setCreateOrder_order(LntCzPacketAnalyze.json_info(msg, "order"));
					mCreateOrder.setCreateOrder_pki(LntCzPacketAnalyze.json_info(msg, "pki"));
					mCreateOrder.setCreateOrder_status(LntCzPacketAnalyze.json_info(msg, "status"));
					mCreateOrder.setCreateOrder_timestamp(LntCzPacketAnalyze.json_info(msg, "timestamp"));
					// The order number is also copied into LNTReData.createAutoLoadOrder_order,
					// outside the message object.
					LNTReData.createAutoLoadOrder_order = LntCzPacketAnalyze.json_info(msg, "order");
					Message mMsg = new Message();
					mMsg.what = Const.ORDERS_REQUEST_RETURN_CODE;
					mMsg.obj = mCreateOrder;
					lntClient.mHandler.sendMessage(mMsg);
				} else if (lntClient.post_request.equals("order_query")) {
					OrderQuery mOrderQuery = new OrderQuery();
					mOrderQuery.setOrderQuery_chargeamt(LntCzPacketAnalyze.json_info(msg, "chargeamt"));
					mOrderQuery.setOrderQuery_errmsg(LntCzPacketAnalyze.json_info(msg, "errmsg"));
					mOrderQuery.setOrderQuery_logiccardnum(LntCzPacketAnalyze.json_info(msg, "logiccardnum"));
					mOrderQuery.setOrderQuery_order(LntCzPacketAnalyze.json_info(msg, "order"));
					mOrderQuery.setOrderQuery_physicscardnum(LntCzPacketAnalyze.json_info(msg, "physicscardnum"));
					mOrderQuery.setOrderQuery_status(LntCzPacketAnalyze.json_info(msg, "status"));
					mOrderQuery.setOrderQuery_step(LntCzPacketAnalyze.json_info(msg, "step"));
					// Step 02 counts as paid: a per-connection counter cache is advanced and
					// ORDER_PAY_SUCCESS is sent with the OrderQuery. Any other step sends
					// ORDER_PAY_FAIL with no object.
					if(mOrderQuery.getOrderQuery_step().equals("02")) {
						try {
							String linklove_ljid = "";
							String orderCount = "";
							// Each connection type has its own SharedPreferences key and card id
							// field. An unmatched type leaves the card id empty, so the check
							// below skips the cache update.
							if(LNTReData.connect_type==RechargeUtil.NFC){
								orderCount = LNTReData.mShared.getString("nfc_orderCount", null);				
								linklove_ljid = LNTReData.nfc_ljid;
							}else if(LNTReData.connect_type==RechargeUtil.BLUETOOTH){
								orderCount = LNTReData.mShared.getString("sh_orderCount", null);
								linklove_ljid = LNTReData.sh_ljid;
							}else if(LNTReData.connect_type==RechargeUtil.WATCH){
								orderCount = LNTReData.mShared.getString("wq_orderCount", null);				
								linklove_ljid = LNTReData.wq_ljid;
							}else if(LNTReData.connect_type==RechargeUtil.OMA){
								orderCount = LNTReData.mShared.getString("oma_orderCount", null);				
								linklove_ljid = LNTReData.oma_ljid;
							}else if(LNTReData.connect_type==RechargeUtil.LINKLOVE){
								orderCount = LNTReData.mShared.getString("lk_orderCount", null);				
								linklove_ljid = LNTReData.linklove_ljid;
							}
							
							if(!TextUtils.isEmpty(linklove_ljid)){
								LNTReData.LntLog("LNT", "orderCount ====0===== " + orderCount);
								LNTReData.LntLog("LNT", "cardId = " + linklove_ljid);
								// 缓存值为卡号后接计数，取出第16位之后的计数再+1
								if(!TextUtils.isEmpty(orderCount)&&(orderCount.length()>16)){
									String nextId = null;
									// A non-numeric suffix throws here. The empty catch below
									// swallows it, so the counter is left unchanged.
									int tmp = Integer.parseInt(orderCount.substring(16, orderCount.length()));
									nextId = String.valueOf(linklove_ljid)+(tmp+1);
									LNTReData.LntLog("LNT", "orderCount =====1==== " + nextId);
									orderCount = nextId;
								}else{
									orderCount = String.valueOf(linklove_ljid)+ 1;
									LNTReData.LntLog("LNT", "orderCount =====2===== " + orderCount);
								}
								LNTReData.order_pay_view = true;
								if(LNTReData.connect_type==RechargeUtil.NFC){
									LNTReData.putString("nfc_orderCount", orderCount);
								}else if(LNTReData.connect_type==RechargeUtil.BLUETOOTH){
									LNTReData.putString("sh_orderCount", orderCount);
								}else if(LNTReData.connect_type==RechargeUtil.WATCH){
									LNTReData.putString("wq_orderCount", orderCount);
								}else if(LNTReData.connect_type==RechargeUtil.OMA){
									LNTReData.putString("oma_orderCount", orderCount);
								}else if(LNTReData.connect_type==RechargeUtil.LINKLOVE){
									LNTReData.putString("lk_orderCount", orderCount);
								}else if(LNTReData.connect_type>RechargeUtil.LINKLOVE){
									LNTReData.putString(LNTReData.connect_type+"_orderCount", orderCount);
								}
								LNTReData.LntLog("LNT", "---------缓存+1-----------");
							}
								
						} catch (Exception e) {}
						// Sent whether or not the cache update succeeded.
						Message mMsg = new Message();
						mMsg.what = Const.ORDER_PAY_SUCCESS;
						mMsg.obj = mOrderQuery;
						lntClient.mHandler.sendMessage(mMsg);
					}else{
						Message mMsg = new Message();
						mMsg.what = Const.ORDER_PAY_FAIL;
						lntClient.mHandler.sendMessage(mMsg);
					}
				} else if (lntClient.post_request.equals("recharge_init")) {
					RechargeInit mRechargeInit = new RechargeInit();
					mRechargeInit.setCpu_loadInit_toreader(LntCzPacketAnalyze.json_info(msg, "toreader"));
					mRechargeInit.setCpu_loadInit_errmsg(LntCzPacketAnalyze.json_info(msg, "errmsg"));
					mRechargeInit.setCpu_loadInit_mac(LntCzPacketAnalyze.json_info(msg, "mac"));
					mRechargeInit.setCpu_loadInit_order(LntCzPacketAnalyze.json_info(msg, "order"));
					mRechargeInit.setCpu_loadInit_pki(LntCzPacketAnalyze.json_info(msg, "pki"));
					mRechargeInit.setCpu_loadInit_serial(LntCzPacketAnalyze.json_info(msg, "serial"));
					mRechargeInit.setCpu_loadInit_status(LntCzPacketAnalyze.json_info(msg, "status"));
					mRechargeInit.setCpu_loadInit_timestamp(LntCzPacketAnalyze.json_info(msg, "timestamp"));
					Message mMsg = new Message();
					mMsg.what = Const.RECHARGE_INIT_CODE;
					mMsg.obj = mRechargeInit;
					lntClient.mHandler.sendMessage(mMsg);
				} else if (lntClient.post_request.equals("recharge_business")) {
					Recharge mRecharge = new Recharge();
					mRecharge.setCpu_load_errmsg(LntCzPacketAnalyze.json_info(msg, "errmsg"));
					mRecharge.setCpu_load_mac(LntCzPacketAnalyze.json_info(msg, "mac"));
					mRecharge.setCpu_load_pki(LntCzPacketAnalyze.json_info(msg, "pki"));
					mRecharge.setCpu_load_serial(LntCzPacketAnalyze.json_info(msg, "serial"));
					mRecharge.setCpu_load_status(LntCzPacketAnalyze.json_info(msg, "status"));
					mRecharge.setCpu_load_timestamp(LntCzPacketAnalyze.json_info(msg, "timestamp"));
					mRecharge.setCpu_load_toreader(LntCzPacketAnalyze.json_info(msg, "toreader"));
					Message mMsg = new Message();
					mMsg.what = Const.RECHARGE_BUSINESS_CODE;
					mMsg.obj = mRecharge;
					lntClient.mHandler.sendMessage(mMsg);
				} else if (lntClient.post_request.equals("recharge_submit")) {
					// The balance sits in a nested JSON object under loadresult, so it is parsed
					// in two steps and kept in LNTReData.sh_balance. The message itself carries no
					// object.
					String loadresult = LntCzPacketAnalyze.json_info(msg, "loadresult");
					LNTReData.LntLog("LNT", "json = " + msg);
					LNTReData.LntLog("LNT", "sResult = " + loadresult);
					LNTReData.sh_balance = LntCzPacketAnalyze.json_info(loadresult, "balance");
					LNTReData.LntLog("LNT", "recharge submit: 充值成功");
					Message mMsg = new Message();
					mMsg.what = Const.RECHARGE_SUBMIT_CODE;
					lntClient.mHandler.sendMessage(mMsg);
				}else if (lntClient.post_request.equals("order_recharge_query")) {
					Message mMsg = new Message();
					mMsg.what = Const.ORDER_RECHARGE_QUERY_CODE;
					lntClient.mHandler.sendMessage(mMsg);
				}else if (lntClient.post_request.equals("complaint_query")) {
					Message mMsg = new Message();
					mMsg.what = Const.COMPLAINT_QUERY_RETURN;
					lntClient.mHandler.sendMessage(mMsg);
				}else if (lntClient.post_request.equals("complaint_submit")) {
					
					// A result of 01 means accepted. Anything else is reported through
					// JSON_RETRUN_CODE with a fixed failure text.
					String submit_result = LntCzPacketAnalyze.json_info(msg, "result");
					
					if (submit_result.equals("01")) {
						Message mMsg = new Message();
						mMsg.what = Const.COMPLAINT_SUBMIT_RETURN;
						lntClient.mHandler.sendMessage(mMsg);
					} else {
						Message mMsg = new Message();
						mMsg.obj = "提交失败";
						mMsg.what = Const.JSON_RETRUN_CODE;
						lntClient.mHandler.sendMessage(mMsg);
					}
					
				}
				else if (lntClient.post_request.equals("paycontrol_query")) {
					
					String status = LntCzPacketAnalyze.json_info(msg, "status");
					String errmsg = LntCzPacketAnalyze.json_info(msg, "errmsg");
					Log.i("NFC", "============"+status+"================");
					// A missing or non-zero status is not treated as an error: the version is
					// forced to "2.0" and success is still reported.
					if (TextUtils.isEmpty(status)|| !status.equals("0")) {
						Log.i("NFC", "============"+LNTReData.paycontrol_version+"================");
						LNTReData.paycontrol_version = "2.0";
						Log.i("NFC", "============"+LNTReData.paycontrol_version+"================");
						Message mMsg = new Message();
						mMsg.what = Const.PAYCONTROL_VERSION_SUCCESS;
						lntClient.mHandler.sendMessage(mMsg);
					}else {
						String versioncode = LntCzPacketAnalyze.json_info(msg, "versioncode");
					
						// With status 0, success also needs a non-empty versioncode. Otherwise the
						// server's errmsg is sent with PAYCONTROL_VERSION_FAIL.
						if (!TextUtils.isEmpty(versioncode)) {
							LNTReData.paycontrol_version = versioncode;
						
							Message mMsg = new Message();
							mMsg.what = Const.PAYCONTROL_VERSION_SUCCESS;
							lntClient.mHandler.sendMessage(mMsg);
						} else {
							Message mMsg = new Message();
							mMsg.obj = errmsg;
							mMsg.what = Const.PAYCONTROL_VERSION_FAIL;
							lntClient.mHandler.sendMessage(mMsg);
						}
					}
					
					
				}else if (lntClient.post_request.equals("app_register")) {
					// The raw resultcode string is passed on unchanged for the handler to
					// interpret.
					String resultcode = LntCzPacketAnalyze.json_info(msg, "resultcode");
					Message mMsg = new Message();
					mMsg.what = Const.APP_REGISTER_CODE;
					mMsg.obj = resultcode;
					lntClient.mHandler.sendMessage(mMsg);
				}
			} else {
				if (result.equals("连接超时")) {
					msg = result;
				} else if (result.equals("doPostError") ) { // 请求失败按连接超时处理
					msg = "连接超时";
				} else {
					LNTReData.LntLog("LNT", "result = " + result);
					LNTReData.LntLog("LNT", "post_request：" + lntClient.post_request);
					LNTReData.LntLog("LNT", "服务器返回错误信息：" + error_resut);
					
					// Only three known server messages pass through unchanged. Every other error,
					// including a missing errmsg, becomes the generic busy text unless isShowMsg
					// overrides it below.
					msg = LntCzPacketAnalyze.json_info(error_resut, "errmsg");
					LNTReData.LntLog("LNT", "errmsg = " + msg);
					if ((!TextUtils.isEmpty(msg) && msg.equals("不支持的手机型号"))
							|| (!TextUtils.isEmpty(msg) && msg.equals("预期返回值有误"))
							|| (!TextUtils.isEmpty(msg) && msg.equals("connecttype:5,必须为1、2或3"))) {
					} else {
						msg = "系统繁忙";
					}
					if (LntCzPacketAnalyze.json_info_boolean(error_resut, "isShowMsg")) { // isShowMsg为真时显示服务器返回的错误信息
						msg = LntCzPacketAnalyze.json_info(error_resut, "errmsg");
					}
				}
				Message mMsg = new Message();
				// Paycontrol query failures get their own code. Every other request type reports
				// failure through JSON_RETRUN_CODE, with the text in obj.
				if (lntClient.post_request.equals("paycontrol_query")) {
					mMsg.what = Const.PAYCONTROL_VERSION_FAIL;
				}else {
					mMsg.what = Const.JSON_RETRUN_CODE;
				}
				
				mMsg.obj = msg;
				lntClient.mHandler.sendMessage(mMsg);
			}
		} else {
			// An empty result is also reported to the handler as a connection timeout.
			LNTReData.LntLog("LNT", "onPostExecute result：" + result);
			Message mMsg = new Message();
			if (lntClient.post_request.equals("paycontrol_query")) {
				mMsg.what = Const.PAYCONTROL_VERSION_FAIL;
			}else {
				mMsg.what = Const.JSON_RETRUN_CODE;
			}
			mMsg.obj = "连接超时";
			lntClient.mHandler.sendMessage(mMsg);
		}
		super.onPostExecute(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

}
