/*
 * Loads the payment_url extra in a WebView and sets this screen's result once, at creation.
 */
package com.disawarclub.matka.activityclass;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.disawarclub.matka.R;

/**
 * Shows a gateway's payment page; leaving it hands the order id back to AddCoinActivity.
 */
public class WebViewActivityqr extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        WebView webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // With a WebViewClient set, links open inside this WebView instead of in another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("payment_url"));
        // The result is set at creation, so however the screen closes, the caller gets the same
        // order_id back with RESULT_OK.
        setResult(RESULT_OK, new Intent().putExtra("order_id", getIntent().getStringExtra("order_id")));
    }
}
