// Replacement for the YCWebView library's bridge-aware web client, written from the app's calls.
package com.ycbjie.webviewlib.client;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.ycbjie.webviewlib.view.X5WebView;

/**
 * Web client that keeps the JS bridge of an {@link X5WebView} working: it installs the bridge
 * into each page once the page has loaded. Subclasses that override {@link #onPageStarted} or
 * {@link #onPageFinished} must call super.
 */
public class JsX5WebViewClient extends WebViewClient {

    private final X5WebView webView;

    /**
     * @param webView the view whose bridge this client serves
     * @param context accepted for the callers' constructor form; not needed here
     */
    public JsX5WebViewClient(X5WebView webView, Context context) {
        this.webView = webView;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (webView != null) {
            webView.onBridgePageStarted();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (webView != null) {
            webView.onBridgePageFinished();
        }
    }
}
