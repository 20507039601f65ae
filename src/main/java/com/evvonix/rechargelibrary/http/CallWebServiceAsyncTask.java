/*
 * Runs one blocking web-service call on AsyncTask's background thread and hands the reply to the
 * listener on the main thread. execute needs at least two maps: the first supplies the method name
 * under "method", and the second is passed on whole as the call's parameters.
 */
package com.evvonix.rechargelibrary.http;

import android.content.Context;
import android.os.AsyncTask;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Calls the account web service off the main thread: execute(method map with "method", the
 * parameters); the reply's JSON goes to the listener, or its failure when there is none.
 */
public class CallWebServiceAsyncTask extends AsyncTask<HashMap<String, Object>, Void, String> {
	private static final int TIMEOUT = 30000;
	private final Context context;
	private OnParserJsonListener listener;

	public CallWebServiceAsyncTask(Context context) {
		this.context = context;
	}

	public void setOnParserJsonListener(OnParserJsonListener listener) {
		this.listener = listener;
	}

	@Override
	protected String doInBackground(HashMap<String, Object>... maps) {
		// With fewer than two maps this throws. A missing "method" key passes null as the method
		// name.
		return LntCallWebService.callWebService(context, (String) maps[0].get("method"), maps[1], TIMEOUT);
	}

	@Override
	protected void onPostExecute(String reply) {
		// With no listener set, the reply is discarded, failures included.
		if (listener == null) {
			return;
		}
		try {
			if (reply != null) {
				listener.getJsonString(new JSONObject(reply));
				return;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Reached for a null reply, or for text that is not a JSON object.
		listener.getJsonStringFail();
	}
}
