/*
 * Hosts a full-screen WebView that loads the page URL carried by the launching Intent, and can
 * hand an initial parameter to the page's initPara function once the first page finishes loading.
 * The static actionActivity overloads put the URL and parameter into extras, which initView reads
 * during onCreate. Links stay inside the WebView only when they are http or https and match the
 * starting URL's scheme, host and port. Dial links open the dialer, and everything else goes to
 * other apps. Page scripts can reach the WebJs object as lntAppSDK, and Back walks the WebView
 * history before leaving.
 */
package com.evvonix.rechargelibrary;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evvonix.rechargelibrary.util.CPResourceUtil;
import com.evvonix.rechargelibrary.webjs.WebJs;

import java.util.Locale;

/**
 * Android页面include一个webview控件项目详解文件
 *
 */
public class WebViewActivity extends Activity {


    /**
     * Starting URL from the URL extra; isSameOrigin compares every link against it, so it must
     * keep holding the first page's address.
     */
    private String url = "";
    /**
     * Comes from INIT_PARAM and is nulled after its first delivery in onPageFinished, so later
     * page loads never call initPara again.
     */
    String initParam = "";
    private Context mContext;

    /**
     * WebView控件的声明
     */
    private WebView mWebView;
    private WebJs webJs;

    /**
     * 跳转方法
     */
    public static void actionActivity(Activity activity, String url) {

        Intent intent = new Intent(activity, WebViewActivity.class);

        intent.putExtra("URL", url);
        // With CLEAR_TOP, an existing instance in the task has the activities above it closed
        // instead of another copy being stacked on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    public static void actionActivity(Activity activity, String initUrl,
                                      String initParam) {

        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("URL", initUrl);
        intent.putExtra("INIT_PARAM", initParam);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    public static void actionActivity(Context activity, String url) {

        Intent intent = new Intent(activity, WebViewActivity.class);

        intent.putExtra("URL", url);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    public static void actionActivity(Context activity, String initUrl,
                                      String initParam) {

        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("URL", initUrl);
        intent.putExtra("INIT_PARAM", initParam);
        // This overload adds NEW_TASK, which Android requires when an activity is started from a
        // non-Activity Context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    private void initView() {

        mContext = this;
        url = getIntent().getStringExtra("URL");
        initParam = getIntent().getStringExtra("INIT_PARAM");

        /**
         * WebView控件的初始化
         */
        mWebView = (WebView) findViewById(CPResourceUtil.getId(mContext, "lntsdk_webview"));

        /**
         * 启用支持javascript
         */
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        mWebView.requestFocus();

        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Pages are always fetched from the network and never served from the WebView cache.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.setWebChromeClient(new WebChromeClient() {
            /**
             * 支持Javascript的弹出框
             */
            @Override
            public boolean onJsAlert(WebView view, String url, String message,
                                     JsResult result) {
                // JavaScript alert() calls appear as a native dialog whose OK button only
                // dismisses it.
                new AlertDialog.Builder(WebViewActivity.this).setTitle("Alert")
                        .setMessage(message)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).create().show();
                // The result is confirmed at once, so the page's script resumes without waiting
                // for the user to press OK.
                result.confirm();
                return true;
            }
        });

        webJs = new WebJs(this, mWebView);
        mWebView.setWebViewClient(new WebViewClient() {

            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                if (!TextUtils.isEmpty(initParam)) {
                    // toJsString turns the parameter into a quoted literal, so quotes, parentheses
                    // or semicolons in it cannot end the call early.
                    view.loadUrl("javascript:initPara(" + toJsString(initParam) + ")");
                    initParam = null;
                }
            }

            /**
             * URL重定向会中调用此方法，用于处理各种请求（电话，短信...）， 要是在webView中处理该URL，必须返回true， 不过，加载网页时，无论是get方式还是post方式，都会调用该方法。
             */
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Because the method always returns true, the WebView never navigates on its own:
                // each URL is either loaded explicitly here or passed to another app.
                if (url.startsWith("tel:")) {// 处理拨号请求
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri
                            .parse(url));
                    startActivity(intent);
                } else if ((url.startsWith("http:") || url.startsWith("https:")) && isSameOrigin(url)) {
                    // Only http or https links on the starting URL's origin load in place; other
                    // web links fall through to ACTION_VIEW, for example a browser.
                    view.loadUrl(url);
                } else {
                    // Any other scheme goes to whichever app handles ACTION_VIEW; if no app can,
                    // the link is silently ignored.
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        // 没有可处理该链接的应用
                    }
                }
                return true;
            }
        });
        mWebView.loadUrl(url);
        // Page scripts see webJs as the global object lntAppSDK.
        mWebView.addJavascriptInterface(webJs, "lntAppSDK");
    }

    private static String toJsString(String value) {
        StringBuilder sb = new StringBuilder(value.length() + 2);
        sb.append('\'');
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
                sb.append(c);
            } else {
                sb.append(String.format(Locale.US, "\\u%04x", (int) c));
            }
        }
        sb.append('\'');
        return sb.toString();
    }

    /**
     * True only when the starting URL has a host and the target matches it in scheme (exactly),
     * host (ignoring case) and port. Uri.getPort returns -1 when no port is written, so a URL that
     * spells out its default port does not match one that omits it.
     */
    private boolean isSameOrigin(String target) {
        Uri base = Uri.parse(url);
        Uri dest = Uri.parse(target);
        return base.getHost() != null
                && TextUtils.equals(base.getScheme(), dest.getScheme())
                && base.getHost().equalsIgnoreCase(dest.getHost())
                && base.getPort() == dest.getPort();
    }

    private void setListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, or the framework throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(CPResourceUtil.getLayoutId(this, "lntsdk_activity_webview"));
        // initView finds the WebView in the inflated layout, so it must run after setContentView.
        initView();
        setListener();
    }

    /**
     * 默认Back返回上一个网页
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = true;
        // Back goes to the previous page while the WebView has history; otherwise the key goes to
        // the default Activity handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                finish();
            }
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    public class MyWebViewClient extends WebViewClient {

        public MyWebViewClient() {
            super();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

    }

}
