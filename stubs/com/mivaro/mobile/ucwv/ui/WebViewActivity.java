// Stands in for the web container: an Activity with a WebView loading the URL from extra "background".
package com.mivaro.mobile.ucwv.ui;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class WebViewActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        String url = getIntent().getStringExtra("background");
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
