/*
 * Shows the user's verification status for the real-name, bank card and Alipay checks, and routes
 * taps to the matching verification step. The status comes from a UserInfo object read from shared
 * preferences under "userinfo". initView reads it, fills the labels and attaches click handlers;
 * onResume reads it again and repaints, so changes saved while another screen was open appear on
 * return. The handlers read the userInfo field when tapped, so they always use the latest copy
 * loaded.
 */
package com.dalsaren.loveaz.Activity;

import com.dalsaren.love.az.Activity.RealnameActivity;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.dalsaren.love.az.Base.BaseActivity;
import com.dalsaren.love.az.Bean.UserInfo;
import com.dalsaren.loveaz.R;
import com.dalsaren.loveaz.Util.NoDoubleClickListener;
import com.dalsaren.love.az.Util.SharedPreUtil;
import com.dalsaren.love.az.Util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;

public class AtTionActivity extends BaseActivity {
    @BindView(R.id.tv_title_base)
    TextView title;
    @BindView(R.id.real_is_auth)
    TextView real_is_auth;
    @BindView(R.id.bank_is_auth)
    TextView bank_is_auth;
    @BindView(R.id.alipay_is_auth)
    TextView alipay_is_auth;
    @BindView(R.id.wechat_is_auth)
    TextView wechat_is_auth;
    @BindView(R.id.live_is_auth)
    TextView live_is_auth;
    /**
     * Last copy of the stored profile, replaced in initView and again in every onResume.
     */
    UserInfo userInfo;
    /**
     * Returns null; the heading is written directly into title in initView.
     */
    @Override
    protected String initTitle() {
        return null;
    }

    @Override
    protected void initView() {
        userInfo = (UserInfo) SharedPreUtil.getObject(this,"userinfo",UserInfo.class);
        title.setText("认证中心");
        // A flag of 0 shows the "go verify" label; any other value shows the "passed" label.
        real_is_auth.setText(userInfo.getReal_is_auth()==0?"去认证":"已通过");
        bank_is_auth.setText(userInfo.getBank_is_auth()==0?"去认证":"已通过");
        alipay_is_auth.setText(userInfo.getAlipay_is_auth()==0?"去认证":"已通过");
        real_is_auth.setBackgroundResource(userInfo.getReal_is_auth()==1?R.drawable.isauth:R.drawable.isnotauth);
        bank_is_auth.setBackgroundResource(userInfo.getBank_is_auth()==1?R.drawable.isauth:R.drawable.isnotauth);
        alipay_is_auth.setBackgroundResource(userInfo.getAlipay_is_auth()==1?R.drawable.isauth:R.drawable.isnotauth);
        // Opens the real-name screen only while that check is still 0; once it has passed, taps do
        // nothing.
        real_is_auth.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if(userInfo.getReal_is_auth()==0){
                    jumpToActivity(RealnameActivity.class);
                }
            }
        });
        // Bank and Alipay both require real-name verification first. While that check is 0, a
        // toast asks for it; otherwise the matching web path opens, but only while its own check
        // is still 0.
        bank_is_auth.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if(userInfo.getReal_is_auth()==0){
                    ToastUtils.showText("请先进行实名认证");
                }else {
                    if(userInfo.getBank_is_auth()==0){
                        jumpToWeb("/auth/auth-bank/");
                    }
                }
            }
        });
        alipay_is_auth.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if(userInfo.getReal_is_auth()==0){
                    ToastUtils.showText("请先进行实名认证");
                }else {
                    if(userInfo.getAlipay_is_auth()==0){
                        jumpToWeb("/auth/auth-alipay/");
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads instead of reusing the field, because the stored profile may have changed while
        // the verification screens were in front.
        userInfo = (UserInfo) SharedPreUtil.getObject(this,"userinfo",UserInfo.class);
        real_is_auth.setText(userInfo.getReal_is_auth()==0?"去认证":"已通过");
        bank_is_auth.setText(userInfo.getBank_is_auth()==0?"去认证":"已通过");
        alipay_is_auth.setText(userInfo.getAlipay_is_auth()==0?"去认证":"已通过");
        real_is_auth.setBackgroundResource(userInfo.getReal_is_auth()==1?R.drawable.isauth:R.drawable.isnotauth);
        bank_is_auth.setBackgroundResource(userInfo.getBank_is_auth()==1?R.drawable.isauth:R.drawable.isnotauth);
        alipay_is_auth.setBackgroundResource(userInfo.getAlipay_is_auth()==1?R.drawable.isauth:R.drawable.isnotauth);
    }

    /**
     * Requests dark status-bar text where the device supports it; otherwise it only shows a toast.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        //设置共同沉浸式样式
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this).statusBarDarkFont(true).init();
        } else {
            Toast.makeText(this,"当前设备不支持状态栏字体变色",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_at_tion;
    }
}
