/*
 * Shows a web page whose title and address come from the launching Intent's "title" and "url"
 * extras, and its back icon closes the screen. The three view fields are filled by
 * WebViewActivity_ViewBinding, so binding has to happen before initView reads them or they are
 * still null. The status bar switches to dark text where the device supports it; otherwise a short
 * toast says it cannot.
 */
package com.dalsaren.love.az.Activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.dalsaren.love.az.Base.BaseActivity;
import com.dalsaren.love.az.R;
import com.dalsaren.loveaz.Util.NoDoubleClickListener;
import com.gyf.immersionbar.ImmersionBar;

public class WebViewActivity extends BaseActivity {


    @Override
    protected void initView() {
        title.setText(getIntent().getStringExtra("title"));
        webView.loadUrl(getIntent().getStringExtra("url"));
        back.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
    }
    @BindView(R.id.tv_title_base)
    TextView title;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.webview)
    WebView webView;
    @Override
    protected String initTitle() {
        // No base title is returned here because initView writes the title from the intent extra.
        return null;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_webview;
    }
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // 状态栏字体是深色，不写默认为亮色
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this).statusBarDarkFont(true).init();
        }else{
            Toast.makeText(this, "当前设备不支持状态栏字体变色", Toast.LENGTH_SHORT).show();
        }
    }
}
