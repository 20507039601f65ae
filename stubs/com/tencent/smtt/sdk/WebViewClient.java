/*
 * Stand-in for the web view SDK's client (outside code that can't be had): by default the web
 * view loads a followed link itself.
 */
package com.tencent.smtt.sdk;

public class WebViewClient {

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }
}
