/*
 * Handles callbacks from the Tencent XG push service. Tag, registration and unregistration results
 * only build a status text from the result code and log it under XGPushBaseReceivers; 0 means
 * success, and any other code is appended as an error code. A clicked notification is classed as
 * opened or cleared, and its custom JSON content is inspected. An incoming text message is either
 * shown as a notification at once or stored through SharedPreferenceHelper, where getXgMsg can
 * read it later.
 */
package com.alvalin.tws.phoneside.wallet.door.reciver;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alvalin.tws.phoneside.wallet.WalletApp;
import com.alvalin.tws.phoneside.wallet.door.preference.SharedPreferenceHelper;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import org.json.JSONException;
import org.json.JSONObject;

import pridavia.status.StatusManager;

public class MessageReceiver extends XGPushBaseReceiver {
    private Intent updateListViewIntent = new Intent("com.qq.xgdemo.activity.UPDATE_LISTVIEW");

    private void showToast(Context context, String message) {
    }

    public void onDeleteTagResult(Context arg0, int i, String s) {
        if (arg0 != null) {
            String text = "";
            if (i == 0) {
                text = "\"" + s + "\"删除成功";
            } else {
                text = "\"" + s + "\"删除失败,错误码：" + i;
            }
            Log.d("XGPushBaseReceivers", text);
            showToast(arg0, text);
        }
    }

    public void onNotifactionClickedResult(Context arg0, XGPushClickedResult arg1) {
        // Both arguments must be non-null or the callback does nothing. Action type 0 marks the
        // notification opened and 2 cleared; any other type leaves the text empty.
        if (arg0 != null && arg1 != null) {
            String s = "";
            if (arg1.getActionType() == 0) {
                s = "通知被打开 :" + arg1;
            } else if (arg1.getActionType() == 2) {
                s = "通知被清除 :" + arg1;
            }
            String customContent = arg1.getCustomContent();
            if (!(customContent == null || customContent.length() == 0)) {
                try {
                    // Custom content is parsed as a JSON object, and only a non-null key entry is
                    // logged; malformed JSON is printed and otherwise ignored.
                    JSONObject json = new JSONObject(customContent);
                    if (!json.isNull("key")) {
                        Log.d("XGPushBaseReceivers", "get custom value:" + json.getString("key"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            Log.d("XGPushBaseReceivers", s);
            showToast(arg0, s);
        }
    }

    public void onNotifactionShowedResult(Context arg0, XGPushShowedResult arg1) {
    }

    public void onRegisterResult(Context arg0, int i, XGPushRegisterResult arg2) {
        if (arg0 != null && arg2 != null) {
            String token = "";
            if (i == 0) {
                token = arg2 + "注册成功";
                arg2.getToken();
            } else {
                token = arg2 + "注册失败，错误码：" + i;
            }
            Log.d("XGPushBaseReceivers", token);
            showToast(arg0, token);
        }
    }

    public void onSetTagResult(Context arg0, int i, String s) {
        if (arg0 != null) {
            String text = "";
            if (i == 0) {
                text = "\"" + s + "\"设置成功";
            } else {
                text = "\"" + s + "\"设置失败,错误码：" + i;
            }
            Log.d("XGPushBaseReceivers", text);
            showToast(arg0, text);
        }
    }

    public void onTextMessage(Context arg0, XGPushTextMessage arg1) {
        // The message is dereferenced at once, so a null message throws before anything is shown
        // or stored.
        String text = "收到消息:" + arg1.toString();
        String customContent = arg1.getCustomContent();
        // Show the message right away when possible, otherwise keep it for later
        if (StatusManager.getInstance().isActive()) {
            // Only the title and content are passed on, together with the cached application
            // context.
            pridavia.notification.NotificationHelper.showNotification(arg1.getTitle(), arg1.getContent(), WalletApp.getCachedContext());
        } else {
            // Stores the whole message as JSON under one key, replacing any message saved earlier.
            SharedPreferenceHelper.getInstance().saveXgContent(arg1);
        }
        if (!(customContent == null || customContent.length() == 0)) {
            try {
                JSONObject json = new JSONObject(customContent);
                // Only a WATCH_SIGN entry is looked for, and its value is just logged.
                if (!json.isNull("WATCH_SIGN")) {
                    Log.d("XGPushBaseReceivers", "get custom value:" + json.getString("WATCH_SIGN"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Log.d("XGPushBaseReceivers", text);
    }

    public void onUnregisterResult(Context arg0, int i) {
        // Unregistration results carry no payload, so only the code goes into the text.
        if (arg0 != null) {
            String text = "";
            if (i == 0) {
                text = "反注册成功";
            } else {
                text = "反注册失败" + i;
            }
            Log.d("XGPushBaseReceivers", text);
            showToast(arg0, text);
        }
    }
}
