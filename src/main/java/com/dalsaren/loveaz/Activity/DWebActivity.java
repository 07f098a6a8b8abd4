/*
 * Shows a web page in an X5 web view, taking the address from the "url" intent extra, and hands
 * some links to external apps. The inner Client intercepts navigation. In the request overload,
 * WeChat and Alipay scheme links are launched with ACTION_VIEW, and the screen closes if an app
 * accepts them. In the string overload, product-page links open WeChat. The web view is destroyed
 * before the base class's onDestroy runs.
 */
package com.dalsaren.loveaz.Activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import butterknife.BindView;

import com.dalsaren.love.az.Base.BaseActivity;
import com.dalsaren.loveaz.R;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.ycbjie.webviewlib.client.JsX5WebViewClient;
import com.ycbjie.webviewlib.view.X5WebView;

public class DWebActivity extends BaseActivity {

    @BindView(R.id.webView)
    X5WebView webView;

    @Override
    protected String initTitle() {
        return null;
    }

    @Override
    protected void initView() {
        webView.loadUrl(getIntent().getStringExtra("url"));
        webView.setWebViewClient(new Client(webView,this));
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_d_web;
    }

    @Override
    protected void onDestroy() {
        // Destroys the web view and drops the reference; the check skips this when the reference
        // is already null.
        if(webView != null){
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    /**
     * An inner, non-static class, so its handlers can call the activity's startActivity and
     * finish.
     */
    public class Client extends JsX5WebViewClient{

        public Client(X5WebView webView, Context context) {
            super(webView, context);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            Log.d("DWeb",s);

            if(s.contains("/mproduct-")){
                Uri uri = Uri.parse("weixin://");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Log.d("DWeb", "no app for " + uri);
                }
                return true;
            }

            return false;

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String requestString = request.getUrl().toString();
            Log.d("DWeb","request:"+requestString);
            if(requestString.contains("weixin://")){
                Uri uri = Uri.parse(requestString);
                Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                try {
                    startActivity(intent);
                    // finish runs only if startActivity did not throw, so with no matching app the
                    // screen stays open on the current page.
                    finish();
                } catch (ActivityNotFoundException e) {
                    Log.d("DWeb", "no app for " + uri);
                }
                return true;
            }else if (requestString.contains("alipays://")){
                Uri uri = Uri.parse(requestString);
                Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                try {
                    startActivity(intent);
                    finish();
                } catch (ActivityNotFoundException e) {
                    Log.d("DWeb", "no app for " + uri);
                }
                return true;
            }

            // Returning false lets the web view load every other URL itself.
            return false;
        }
    }


}
