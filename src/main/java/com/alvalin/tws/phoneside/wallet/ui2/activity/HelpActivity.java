/*
 * Displays a help page in an in-app WebView whose URL comes from the intent extra key_help.
 * JavaScript is on and zoom is off. With no URL the view is left blank.
 */
package com.alvalin.tws.phoneside.wallet.ui2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alvalin.tws.phoneside.wallet.R;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class HelpActivity extends TwsWalletActivity {

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallet_show_web_page);
        setPageTitleWithStyle(R.string.wallet_help_qa, new TitleStyleHelp());
        WebView webView = (WebView) findViewById(R.id.webview);
        Intent intent = getIntent();
        String htmlUrl = intent.getStringExtra("key_help");
        if (!TextUtils.isEmpty(htmlUrl)) {
            WebSettings webSettings = webView.getSettings();
            if (webSettings != null) {
                webSettings.setJavaScriptEnabled(true);
                webSettings.setSupportZoom(false);
            }

            // Cache and history are cleared before the first load, so the page is fetched again
            // and back navigation has no earlier entries.
            webView.clearCache(true);
            webView.clearHistory();
            webView.setWebViewClient(new WebViewClient() {
                // Returning true after loading the link into the same view keeps every followed
                // link inside this page instead of handing it to another app.
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }
            });
            webView.loadUrl(htmlUrl);
        }
    }
}
