/*
 * Stand-in for the push SDK (com.tencent.android.tpush, not served): a notification that the
 * SDK showed.
 */
package com.tencent.android.tpush;

public class XGPushShowedResult extends XGPushTextMessage {
    public XGPushShowedResult(String title, String content, String customContent) {
        super(title, content, customContent);
    }
}
