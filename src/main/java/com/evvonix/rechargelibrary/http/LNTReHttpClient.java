/*
 * Maps a short request key to one of the endpoint addresses built on a shared base address. It
 * then rewrites that address into the "!name.action" form and starts an asynchronous task with it,
 * after first checking that the device has a live network connection. post_connect uses
 * RequestTask and reports an offline state to the caller's Handler, while post_connect_empty uses
 * RequestWithOutTask and does nothing when offline. Both methods overwrite the mContext and
 * mHandler fields, so this instance holds only the most recent caller's Handler. delHTMLTag is a
 * standalone helper that strips markup from text.
 */
package com.evvonix.rechargelibrary.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.evvonix.rechargelibrary.app.DomainLNT;
import com.evvonix.rechargelibrary.util.Const;
import com.evvonix.rechargelibrary.util.LNTReData;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LNTReHttpClient {
	
	
	 /**
	  * Every endpoint below is this base plus "/" and a name; the connect methods later turn that
	  * last "/" into "!".
	  */
	 String url=DomainLNT.DOMAIN_LING_NAN_TONG+"/APPMall/mall/mallczmid";
	
	String APPLogin=url+"/APPLogin";     //APP登录
	String CreateAutoLoadOrder=url+"/CreateAutoLoadOrder";    //CPU卡购买订单
	String OrderInforQuery=url+"/OrderInforQuery";            //卡片购买查询
	
	String CPULoadInit=url+"/CPULoadInit";                     //CPU卡信息初始化
	String CPULoad=url+"/CPULoad";                             //CPU卡信息处理
	String CPULoadSubmit=url+"/CPULoadSubmit";                 //CPU卡提交
	String AcctQueryLNT=url+"/AcctQueryLNT";                 //CPU卡已购卡账余额查询
	
	String ComplaintQuery = url+"/ComplaintQuery";
	String ComplaintSubmit = url+"/ComplaintSubmit";
    
	String PayControlVersion=url+"/payControlVersion";                       //用电分类目录版本比对
	String AppRegister=url+"/registerApp";                       //APP注册
	private Context mContext;
	/**
	 * Holds the address chosen by the most recent post_connect call; post_connect_empty uses its
	 * own local variable and leaves this field untouched.
	 */
	private String post_url = "";    //存放真正要连接的地址
	/**
	 * Set to the request key of the latest post_connect call, so it pairs with post_url.
	 */
	String post_request = "";
	/**
	 * Both connect methods set this to true; nothing in this class reads it.
	 */
	boolean html_On;
	private static final String regEx_script = "<script[^>]*?>[\\s\\S]*?<\\/script>"; // 定义script的正则表达式
	private static final String regEx_style = "<style[^>]*?>[\\s\\S]*?<\\/style>"; // 定义style的正则表达式
	private static final String regEx_html = "<[^>]+>"; // 定义HTML标签的正则表达式

	/**
	 * Removes whole script and style blocks, contents included, before stripping the remaining
	 * tags, so code inside those blocks does not survive as text. For example,
	 * "<style>p{}</style><p> Hi </p>" becomes "Hi" after the final trim. A null input throws when
	 * the matcher is created.
	 */
	public static String delHTMLTag(String htmlStr) {
		// 过滤script标签
		Pattern p_script = Pattern.compile(regEx_script, Pattern.CASE_INSENSITIVE);
		Matcher m_script = p_script.matcher(htmlStr);
		htmlStr = m_script.replaceAll("");

		// 过滤style标签
		Pattern p_style = Pattern.compile(regEx_style, Pattern.CASE_INSENSITIVE);
		Matcher m_style = p_style.matcher(htmlStr);
		htmlStr = m_style.replaceAll("");

		// 过滤html标签
		Pattern p_html = Pattern.compile(regEx_html, Pattern.CASE_INSENSITIVE);
		Matcher m_html = p_html.matcher(htmlStr);
		htmlStr = m_html.replaceAll("");
      
		return htmlStr.trim(); // 返回文本字符串
	}
	
	
	
	
	/**
	 * post_connect sends a message to this Handler with what set to Const.INTENET_FAIL when there
	 * is no network.
	 */
	Handler mHandler;

	/** 连接有数据返回时 */
	public void post_connect(Context context, Handler handler, String request) {
		// Keys are matched exactly and case-sensitively, and three different keys all map to
		// APPLogin. A null request throws on equals.
		mContext = context;
		mHandler = handler;
		if (isConnect(mContext)) {
			html_On = true;
			if (request.equals("recharge_request")) {       // 充值信息请求
				post_url = APPLogin;
			} else if(request.equals("recharge_init_business")){          //充值业务初始化
				 post_url = APPLogin;
			}else if(request.equals("order_recharge")){          //订单充值
				 post_url = APPLogin;
			}else if(request.equals("orders_requesrt")){         // 生成订单信息标识
				post_url = CreateAutoLoadOrder;
			}else if(request.equals("order_query")){              //充值查询
				post_url = OrderInforQuery;
			}else if(request.equals("recharge_init")){              //CPU卡充值信息初始化
				post_url = CPULoadInit;
			}else if(request.equals("recharge_business")){              //CPU卡充值信息处理
				post_url = CPULoad;
			}else if(request.equals("recharge_submit")){              //CPU卡充值提交信息
				post_url = CPULoadSubmit;
			}else if(request.equals("order_recharge_query")){              //CPU卡已购卡账余额查询
				post_url = AcctQueryLNT;
			}else if(request.equals("complaint_query")){              //信访信息查询
				post_url = ComplaintQuery;
			}else if(request.equals("complaint_submit")){              //信访信息提交
				post_url = ComplaintSubmit;
			}else if(request.equals("paycontrol_query")){              //用电分类目录版本比对
				post_url = PayControlVersion;
			}else if(request.equals("app_register")){              //APP注册
				post_url = AppRegister;
			}
			
	
			//把地址中最后一个"/"换成"!"，并追加".action"
			if(post_url!=null&&post_url.length()>0){
				// Reversing the string lets replaceFirst hit the last "/" of the original. For
				// example, base+"/APPLogin" becomes base+"!APPLogin.action". replaceFirst takes a
				// regex, but "/" has no special meaning in one.
				if(post_url.contains("/")){
					StringBuffer temp=new StringBuffer(post_url).reverse();
					 String strTemp=new StringBuffer(temp.toString().replaceFirst("/", "!")).reverse().toString();
					post_url=strTemp+".action";
				}
			}
			
			RequestTask task = new RequestTask(this, mContext);
			post_request = request;
			
			LNTReData.LntLog("LNT", "连接地址："+post_url);
			task.execute(post_url);
		} else {
			
			// When offline, the user sees a long toast and the Handler gets a Const.INTENET_FAIL
			// message; no task is started.
			Toast.makeText(mContext, "网络连接失败", Toast.LENGTH_LONG).show();
			Message msg =  new Message();
    		msg.what = Const.INTENET_FAIL;
    		mHandler.sendMessage(msg);
		}
	}
	
	
	
	/** 连接无数据返回时 */
	public void post_connect_empty(Context context, Handler handler, String request) {
		// Uses the same key-to-address mapping and "!...action" rewrite as post_connect. The
		// result stays in a local variable, post_request is not set, and nothing is shown or sent
		// when offline.
		mContext = context;
		mHandler = handler;
		// Starts empty, so an unknown key skips the rewrite step entirely.
		String connectUrl = "";
		if (isConnect(mContext)) {
			html_On = true;
			if (request.equals("recharge_request")) {       // 充值信息请求
				connectUrl = APPLogin;
			} else if(request.equals("recharge_init_business")){          //充值业务初始化
				 connectUrl = APPLogin;
			}else if(request.equals("order_recharge")){          //订单充值
				 connectUrl = APPLogin;
			}else if(request.equals("orders_requesrt")){         // 生成订单信息标识
				connectUrl = CreateAutoLoadOrder;
			}else if(request.equals("order_query")){              //充值查询
				connectUrl = OrderInforQuery;
			}else if(request.equals("recharge_init")){              //CPU卡充值信息初始化
				connectUrl = CPULoadInit;
			}else if(request.equals("recharge_business")){              //CPU卡充值信息处理
				connectUrl = CPULoad;
			}else if(request.equals("recharge_submit")){              //CPU卡充值提交信息
				connectUrl = CPULoadSubmit;
			}else if(request.equals("order_recharge_query")){              //CPU卡已购卡账余额查询
				connectUrl = AcctQueryLNT;
			}else if(request.equals("complaint_query")){              //信访信息查询
				connectUrl = ComplaintQuery;
			}else if(request.equals("complaint_submit")){              //信访信息提交
				connectUrl = ComplaintSubmit;
			}else if(request.equals("paycontrol_query")){              //用电分类目录版本比对
				connectUrl = PayControlVersion;
			}else if(request.equals("app_register")){              //APP注册
				connectUrl = AppRegister;
			}
			
		
			//把地址中最后一个"/"换成"!"，并追加".action"
			if(connectUrl!=null&&connectUrl.length()>0){
				if(connectUrl.contains("/")){
					StringBuffer temp=new StringBuffer(connectUrl).reverse();
					 String strTemp=new StringBuffer(temp.toString().replaceFirst("/", "!")).reverse().toString();
					connectUrl=strTemp+".action";
				}
			}
			
			RequestWithOutTask task = new RequestWithOutTask(this, mContext);
			
			LNTReData.LntLog("LNT", "连接地址："+connectUrl);
			task.execute(connectUrl);
		} 
	}	
	
	
	/**
	 * 检查手机的网络状态
	 */
	public static boolean isConnect(Context context) {
		// Returns true only when an active network exists, reports isConnected, and has state
		// CONNECTED. Any exception, such as one from a null context, is logged and yields false.
		boolean result = false;
		try {
			ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connectivity != null) {
				NetworkInfo info = connectivity.getActiveNetworkInfo();
				if (info != null) {
					if (info.isConnected()) {
						if (info.getState() == NetworkInfo.State.CONNECTED) {
							result = true;
						}

					}
				}

			}
		} catch (Exception e) {
			Log.v("error", e.toString());
		}
		return result;
	}	
}
