/*
 * Checked exception carrying an integer error code and a map of extra key/value details;
 * getMessage joins the text looked up for the code with one key:value line per detail.
 */
package com.example.android.bluetoothlegatt.proltrol;

import java.util.HashMap;
import java.util.Map;

public class LPException extends Exception {
	
	private int errCode;
	private Map<String, String> msg;
	
	public LPException(int errCode){
		super();
		this.errCode = errCode;
		msg = new HashMap<String, String>();
	}

	public void addMsg(String key, String value){
		msg.put(key, value);
	}
	
	public int getErrCode() {
		return errCode;
	}

	@Override
	public String getMessage(){
		StringBuilder sb = new StringBuilder();
		sb.append(LPErrCode.getMessage(errCode)).append('\n');
		// HashMap iteration order is unspecified, so detail lines may appear in any order. A
		// repeated key keeps only its last value.
		for (String key : msg.keySet()) {
			sb.append(key).append(':').append(msg.get(key)).append('\n');
		}
		return sb.toString();
	}
	
	public String getMessage(String key){
		return msg.get(key);
	}
}
