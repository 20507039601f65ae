/*
 * Builds and sends one SOAP 1.1 request to the recharge web service and returns the first property
 * of the reply as a string, or null. The numeric resource lntsdk_debug chooses between the test
 * and production values for the namespace, WSDL path, app id and secret. The map becomes a JSON
 * body. That body is Base64-encoded, wrapped by JsonUtil with the app id, secret and method name,
 * and sent as the single argument arg0 of one fixed SOAP operation.
 */
package com.evvonix.rechargelibrary.http;

import android.content.Context;
import android.util.Log;

import com.evvonix.rechargelibrary.app.DomainLNT;
import com.evvonix.rechargelibrary.util.CPResourceUtil;
import com.evvonix.rechargelibrary.util.JsonUtil;

import java.util.HashMap;

import org.kobjects.base64.Base64;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class LntCallWebService {

	/*LntCallWebService ： webservice提交到服务器调用的方法
	methodName ：具体的服务器方法
	map ：要提交的key ， value值
	timeout ： 用来控制连接服务器的超时时间*/
	
	public static String callWebService(Context mcontext, String methodName, HashMap<String, Object> map, int timeout) {
		// A value of 0 selects every *_test resource below and any other number selects
		// production. A non-numeric string throws NumberFormatException before any request is
		// made.
		int debug = Integer.parseInt(mcontext.getResources().getString(CPResourceUtil.getStringId(mcontext, "lntsdk_debug")));
		String url = mcontext.getResources().getString(debug==0?CPResourceUtil.getStringId(mcontext, "lntsdk_name_space_test"):CPResourceUtil.getStringId(mcontext, "lntsdk_name_space"));
		// The endpoint resources are paths on the library's server.
		String endPort = DomainLNT.DOMAIN_LING_NAN_TONG + mcontext.getResources().getString(debug==0?CPResourceUtil.getStringId(mcontext, "lntsdk_wsdl_test"):CPResourceUtil.getStringId(mcontext, "lntsdk_wsdl"));
		String appid = mcontext.getResources().getString(debug==0?CPResourceUtil.getStringId(mcontext, "lntsdk_pid_test"):CPResourceUtil.getStringId(mcontext, "lntsdk_pid"));
		String appLoginSecret = mcontext.getResources().getString(debug==0?CPResourceUtil.getStringId(mcontext, "lntsdk_secret_test"):CPResourceUtil.getStringId(mcontext, "lntsdk_secret"));
		
		String mtod = mcontext.getResources().getString(CPResourceUtil.getStringId(mcontext, "lntsdk_method_get_message"));   
		// Only production appends the operation name to the endpoint path; test mode posts to the
		// bare WSDL path.
		if(debug!=0){
			endPort = endPort +"/"+ mtod;
		}
		Log.i("LNT", "CallWebService endPort = "+endPort);
		SoapObject soapObject = new SoapObject(url, mtod); 
		String bodyJson = JsonUtil.getBodyJson(map); 
		String postUrl = null;
		if (bodyJson != null) {
			// The caller's methodName travels inside the JSON envelope. The SOAP operation is
			// always the one named by lntsdk_method_get_message.
			postUrl = JsonUtil.createRequestJson(appid, appLoginSecret, methodName, Base64.encode(bodyJson.getBytes())); 
			if (postUrl != null) {
				soapObject.addProperty("arg0", postUrl); 
				SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11); 
				soapEnvelope.bodyOut = soapObject;
				soapEnvelope.dotNet = false;
				soapEnvelope.setOutputSoapObject(soapObject); 
				HttpTransportSE httpTransport = new HttpTransportSE(endPort, timeout);
				
				// A timeout of zero or less uses the transport's default timeout.
				if (timeout > 0) {
					httpTransport = new HttpTransportSE(endPort, timeout);
				}else {
					httpTransport = new HttpTransportSE(endPort);
				}
			
				try {
				    // No SOAPAction is sent. Any exception here, including a reply body that is
				    // not a SoapObject, is printed and the method returns null.
				    httpTransport.call(null, soapEnvelope); 
					SoapObject result = (SoapObject) soapEnvelope.bodyIn; // 获取返回的数据 
					String message = result.getProperty(0).toString(); 
					Log.i("NFC", "LntCallWebService result = "+message);
					return message;
				} catch (Exception e) { 
					e.printStackTrace(); 
				} 
			}
		}
		return null;
		
	}
}
