/*
 * Handles the server reply to a password update on ForgetPassWordActivity. An outer result code of
 * 0 means the body is read: its own code 0 closes the screen, and its message is shown in a long
 * toast either way. A non-zero outer code shows JsonUtil's result message, and a failed request
 * does nothing.
 */
package com.evvonix.rechargelibrary;

import android.widget.Toast;

import com.evvonix.rechargelibrary.http.OnParserJsonListener;
import com.evvonix.rechargelibrary.util.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

class ParserUpdatePassword implements OnParserJsonListener {
    final ForgetPassWordActivity activity;

    private ParserUpdatePassword(ForgetPassWordActivity activity) {
        this.activity = activity;
    }

    public void getJsonString(JSONObject jsonText) {
        if (JsonUtil.getResultCode(jsonText) == 0) {
            JSONObject resultObject = JsonUtil.getResultBody(jsonText);
            if (resultObject != null) {
                try {
                    // A body without "code" throws at getInt, so neither finish nor the toast runs
                    // and only the stack trace is printed.
                    int code = resultObject.getInt("code");
                    if (code == 0) {
                        // finish() only asks the activity to close, so the toast below still runs
                        // through mContext.
                        activity.finish();
                    }
                    String message = resultObject.getString("message");
                    Toast.makeText(activity.mContext, message, Toast.LENGTH_LONG).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            Toast.makeText(activity.mContext, JsonUtil.getResultMessage(jsonText), Toast.LENGTH_LONG).show();
        }
    }

    public void getJsonStringFail() {
    }
}
