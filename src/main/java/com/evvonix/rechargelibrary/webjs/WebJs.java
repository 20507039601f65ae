/*
 * Exposes app actions to JavaScript in a WebView: signing a request body, closing the activity,
 * loading a URL and storing a login. Each bridge method hops to the UI thread with runOnUiThread
 * before it touches the WebView or the activity, since their methods need that thread.
 */
package com.evvonix.rechargelibrary.webjs;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.evvonix.rechargelibrary.app.api.BaseApiManagerLNT;
import com.evvonix.rechargelibrary.impl.LoginUtil;
import com.evvonix.rechargelibrary.util.GsonUtilLNT;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The page's bridge into the app ("lntAppSDK"). The page's calls come on a background thread; work
 * on the page and the activity goes to the UI thread. signBody answers the page through its
 * function onSignBody(header).
 */
public class WebJs implements JWebJsInterface {
    private final Activity activity;
    private final WebView webView;

    public WebJs(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    @JavascriptInterface
    public void signBody(String json) {
        // The header is built on the bridge thread; only the loadUrl that hands it over moves to
        // the UI thread.
        final String header = GsonUtilLNT.toGson(BaseApiManagerLNT.getBaseHeaderBean(activity, json));
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // JSONObject.quote turns the header into a quoted JavaScript string literal with
                // quotes and backslashes escaped, so the text stays one argument.
                webView.loadUrl("javascript:onSignBody(" + JSONObject.quote(header) + ")");
            }
        });
    }

    @Override
    @JavascriptInterface
    public void finish() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.finish();
            }
        });
    }

    @Override
    @JavascriptInterface
    public void cancel() {
        // Cancelling closes the activity the same way finishing does.
        finish();
    }

    @Override
    @JavascriptInterface
    public void openUrl(final String oldUrl) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(oldUrl);
            }
        });
    }

    /** The page signed the user in: data is the user, {userId, username, token, phone}. */
    @Override
    @JavascriptInterface
    public void loginSuccess(final String data) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject user = new JSONObject(data);
                    // optString turns missing fields into empty strings instead of failing.
                    LoginUtil.loginSuccess(activity, user.optString("userId"), user.optString("username"),
                            user.optString("token"), user.optString("phone"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The activity is closed even when the data is not valid JSON and nothing was
                // stored.
                activity.finish();
            }
        });
    }
}
