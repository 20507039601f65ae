package com.evvonix.rechargelibrary;

import android.widget.Toast;

import com.evvonix.rechargelibrary.http.OnParserJsonListener;
import com.evvonix.rechargelibrary.util.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

class ParserCheckCode implements OnParserJsonListener {
    final /* synthetic */ ForgetPassWordActivity this$0;

    private ParserCheckCode(ForgetPassWordActivity activity) {
        this.this$0 = activity;
    }

    public void getJsonString(JSONObject jsonText) {
        if (JsonUtil.getResultCode(jsonText) == 0) {
            JSONObject resultObject = JsonUtil.getResultBody(jsonText);
            if (resultObject != null) {
                try {
                    if (this.this$0.mDialogWait.isShowing()) {
                        this.this$0.mDialogWait.dismiss();
                    }
                    Toast.makeText(this.this$0.mContext, resultObject.getString("message"), 1).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return;
        }
        if (this.this$0.mDialogWait.isShowing()) {
            this.this$0.mDialogWait.dismiss();
        }
        Toast.makeText(this.this$0.mContext, JsonUtil.getResultMessage(jsonText), 1).show();
    }

    public void getJsonStringFail() {
        if (this.this$0.mDialogWait.isShowing()) {
            this.this$0.mDialogWait.dismiss();
        }
    }
}
