/*
 * Stand-in for the push SDK's receiver (com.tencent.android.tpush, not served): the SDK's two
 * broadcasts, a pushed message and the feedback on the SDK's own calls, turned into the
 * callbacks. The message's title, content and custom content, and the feedback's type, error
 * code (for a clicked notification, its action) and text (a token or tag) come as extras under
 * the names below.
 */
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class XGPushBaseReceiver extends BroadcastReceiver {
    public static final int SUCCESS = 0;
    public static final String ACTION_PUSH_MESSAGE = "com.tencent.android.tpush.action.PUSH_MESSAGE";
    public static final String ACTION_FEEDBACK = "com.tencent.android.tpush.action.FEEDBACK";
    public static final String TITLE = "title";
    public static final String CONTENT = "content";
    public static final String CUSTOM_CONTENT = "custom_content";
    public static final String FEEDBACK_TYPE = "feedback_type";
    public static final String ERROR_CODE = "error_code";
    public static final String TEXT = "text";
    public static final int REGISTER = 1;
    public static final int UNREGISTER = 2;
    public static final int SET_TAG = 3;
    public static final int DELETE_TAG = 4;
    public static final int NOTIFICATION_CLICKED = 5;
    public static final int NOTIFICATION_SHOWED = 6;

    @Override
    public final void onReceive(Context context, Intent intent) {
        String title = intent.getStringExtra(TITLE);
        String content = intent.getStringExtra(CONTENT);
        String custom = intent.getStringExtra(CUSTOM_CONTENT);
        if (ACTION_PUSH_MESSAGE.equals(intent.getAction())) {
            onTextMessage(context, new XGPushTextMessage(title, content, custom));
            return;
        }
        if (!ACTION_FEEDBACK.equals(intent.getAction())) {
            return;
        }
        int code = intent.getIntExtra(ERROR_CODE, SUCCESS);
        String text = intent.getStringExtra(TEXT);
        switch (intent.getIntExtra(FEEDBACK_TYPE, 0)) {
            case REGISTER:
                onRegisterResult(context, code, new XGPushRegisterResult(text));
                break;
            case UNREGISTER:
                onUnregisterResult(context, code);
                break;
            case SET_TAG:
                onSetTagResult(context, code, text);
                break;
            case DELETE_TAG:
                onDeleteTagResult(context, code, text);
                break;
            case NOTIFICATION_CLICKED:
                onNotifactionClickedResult(context, new XGPushClickedResult(code, custom));
                break;
            case NOTIFICATION_SHOWED:
                onNotifactionShowedResult(context, new XGPushShowedResult(title, content, custom));
                break;
            default:
                break;
        }
    }

    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult result);

    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onSetTagResult(Context context, int errorCode, String tag);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tag);

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult result);

    public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult result);
}
