/*
 * Turns a JSON server reply on ForgetPassWordActivity into a closed wait dialog and a long toast.
 * An outer result code of 0 shows the "message" field of the result body; any other code shows
 * JsonUtil's result message. A failed request only closes the dialog.
 */
package com.evvonix.rechargelibrary;

import android.widget.Toast;

import com.evvonix.rechargelibrary.http.OnParserJsonListener;
import com.evvonix.rechargelibrary.util.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

class ParserCheckCode implements OnParserJsonListener {
    final ForgetPassWordActivity activity;

    private ParserCheckCode(ForgetPassWordActivity activity) {
        this.activity = activity;
    }

    public void getJsonString(JSONObject jsonText) {
        if (JsonUtil.getResultCode(jsonText) == 0) {
            JSONObject resultObject = JsonUtil.getResultBody(jsonText);
            // With code 0 and a null body, nothing is shown and the wait dialog stays open.
            if (resultObject != null) {
                try {
                    if (activity.mDialogWait.isShowing()) {
                        activity.mDialogWait.dismiss();
                    }
                    // The wait dialog is closed before "message" is read, so a body without that
                    // field still closes it and only prints the stack trace.
                    Toast.makeText(activity.mContext, resultObject.getString("message"), Toast.LENGTH_LONG).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return;
        }
        if (activity.mDialogWait.isShowing()) {
            activity.mDialogWait.dismiss();
        }
        Toast.makeText(activity.mContext, JsonUtil.getResultMessage(jsonText), Toast.LENGTH_LONG).show();
    }

    public void getJsonStringFail() {
        if (activity.mDialogWait.isShowing()) {
            activity.mDialogWait.dismiss();
        }
    }
}
