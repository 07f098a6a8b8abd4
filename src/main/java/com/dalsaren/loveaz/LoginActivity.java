/*
 * Signs a user in by phone number and SMS code or by WeChat authorisation, both ending in the same
 * LoginCallback. The WeChat path launches WeChat, whose auth code returns through SuccessMessage
 * to Success and goes on to wxLogin. A successful reply is written key by key to SharedPreUtil,
 * then route picks registration, profile completion or the main screen and this screen finishes.
 */
package com.dalsaren.loveaz;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dalsaren.love.az.Activity.UpDateUserActivity;
import com.dalsaren.love.az.Activity.WebViewActivity;
import com.dalsaren.love.az.Base.BaseActivity;
import com.dalsaren.love.az.Bean.UserInfo;
import com.dalsaren.love.az.RegistertwoActivity;
import com.dalsaren.love.az.Util.HttpUtil;
import com.dalsaren.love.az.Util.JSONUtil;
import com.dalsaren.love.az.Util.SharedPreUtil;
import com.dalsaren.love.az.Util.SuccessMessage;
import com.dalsaren.love.az.Util.ToastUtils;
import com.dalsaren.love.az.Util.WeChatLogin;
import com.dalsaren.loveaz.Adapter.LoginAdapter;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sign-in screen: phone number and SMS code, or WeChat. The login reply is stored in the
 * preferences the other screens read, then the user is routed the way SplashActivity routes a
 * stored session.
 */
public class LoginActivity extends BaseActivity implements WeChatLogin {

    @BindView(R.id.rootview)
    ConstraintLayout rootview;
    @BindView(R.id.sendvc)
    TextView sendvc;
    @BindView(R.id.login)
    TextView login;
    @BindView(R.id.phone)
    EditText phonenum;
    @BindView(R.id.vc)
    EditText vscode;
    @BindView(R.id.qqicon)
    ImageView qqicon;
    @BindView(R.id.wechaticon)
    ImageView wechaticon;
    @BindView(R.id.tv_userpri)
    TextView tv_userpri;
    @BindView(R.id.tv_pri)
    TextView tv_pri;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_login;
    }

    @Override
    protected String initTitle() {
        return null;
    }

    @Override
    protected void initView() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerview.setAdapter(new LoginAdapter(this));
        // No QQ SDK is part of the app, so only WeChat is offered.
        qqicon.setVisibility(View.GONE);
        // Registers this screen to receive the WeChat auth code in Success; onDestroy clears it
        // again.
        SuccessMessage.getInstance().setWeChatLogin(this);
    }

    @Override
    protected void initListener() {
        sendvc.setOnClickListener(v -> sendCode());
        login.setOnClickListener(v -> login());
        wechaticon.setOnClickListener(v -> weChatAuth());
        tv_userpri.setOnClickListener(v -> openPolicy("用户协议", "https://app.example/policy.html"));
        tv_pri.setOnClickListener(v -> openPolicy("隐私协议", "https://app.example/pavice.html"));
    }

    private void openPolicy(String title, String url) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /**
     * Requests an SMS code for the trimmed number; an empty number stops with a toast and sends
     * nothing.
     */
    private void sendCode() {
        String phone = phonenum.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showText("请输入手机号");
            return;
        }
        // The button stays disabled while the request is in flight so a second tap cannot send
        // another code; both callbacks enable it again.
        sendvc.setEnabled(false);
        HttpUtil.getInstance().getTelephoneCode(json("phone", phone), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // The toast shows only for a body JSONUtil.retIs0 accepts; a rejected or
                    // unparsable body shows nothing here.
                    if (JSONUtil.retIs0(response.body())) {
                        ToastUtils.showText("验证码已发送");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Placed after the try so the button is enabled again even when reading the body
                // throws.
                sendvc.setEnabled(true);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                sendvc.setEnabled(true);
                ToastUtils.showText("服务器异常，请稍后再试。");
            }
        });
    }

    private void login() {
        String phone = phonenum.getText().toString().trim();
        String code = vscode.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showText("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showText("请输入验证码");
            return;
        }
        showProgress();
        try {
            // Sends {"phone":…,"code":…}; LoginCallback dismisses the progress, and the catch
            // dismisses it when the body cannot be built, so no spinner is left showing.
            HttpUtil.getInstance().getInfo(new JSONObject().put("phone", phone).put("code", code).toString(), new LoginCallback());
        } catch (JSONException e) {
            dismissProgress();
        }
    }

    /**
     * Stops with a toast when WeChat is not installed; otherwise sends an authorisation request
     * whose result arrives later through Success, not here.
     */
    private void weChatAuth() {
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        if (!api.isWXAppInstalled()) {
            ToastUtils.showText("您还未安装微信客户端");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo asks WeChat for the user's profile scope; state is echoed back with the
        // result, though Success does not check it.
        req.scope = "snsapi_userinfo";
        req.state = "login";
        api.sendReq(req);
    }

    /**
     * WXEntryActivity hands the auth code here through SuccessMessage.
     */
    @Override
    public void Success(String code, String state) {
        showProgress();
        HttpUtil.getInstance().wxLogin(this, json("code", code), new LoginCallback());
    }

    /**
     * Builds a one-key JSON body, e.g. json("phone", "abc") gives {"phone":"abc"}; if put throws,
     * "{}" is sent instead.
     */
    private static String json(String key, String value) {
        try {
            return new JSONObject().put(key, value).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }

    /**
     * Stores the session from a /sign/login or /sign/wxLogin reply and opens the next screen.
     */
    private class LoginCallback extends StringCallback {
        @Override
        public void onSuccess(Response<String> response) {
            // Dismissed first so the progress ends on every outcome: rejected reply, stored
            // session or parse failure.
            dismissProgress();
            try {
                // A rejected reply leaves the stored preferences and this screen unchanged.
                if (!JSONUtil.retIs0(response.body())) {
                    return;
                }
                JSONObject reply = new JSONObject(response.body());
                // getString and getJSONObject throw when a key is missing, so token, user_info and
                // the five mqtt strings are required and a missing one ends in the failure toast,
                // with keys written before it left stored; the opt reads fall back to 0, false or
                // the given default.
                SharedPreUtil.put(mContext, "token", reply.getString("token"));
                SharedPreUtil.put(mContext, "sign_type", reply.optInt("sign_type"));
                // Kept as JSON text; route and other screens read it back as a UserInfo through
                // SharedPreUtil.getObject.
                SharedPreUtil.put(mContext, "userinfo", reply.getJSONObject("user_info").toString());
                SharedPreUtil.put(mContext, "xitongid", reply.optInt("xitongid"));
                SharedPreUtil.put(mContext, "kefuid", reply.optInt("kefuid"));
                SharedPreUtil.put(mContext, "allow_real_call", reply.optInt("allow_real_call"));
                SharedPreUtil.put(mContext, "zego_screenshottime", reply.optInt("zego_screenshottime"));
                SharedPreUtil.put(mContext, "specialuser", reply.optBoolean("specialuser"));
                // gift and banner default to "[]", so a missing key still leaves an empty JSON
                // array text.
                SharedPreUtil.put(mContext, "gift", reply.optString("gift", "[]"));
                SharedPreUtil.put(mContext, "banner", reply.optString("banner", "[]"));
                SharedPreUtil.put(mContext, "dynamic_msg", reply.optBoolean("dynamic_msg"));
                JSONObject mqtt = reply.getJSONObject("mqtt");
                SharedPreUtil.put(mContext, "mqtt_host", mqtt.getString("host"));
                SharedPreUtil.put(mContext, "mqtt_client_id", mqtt.getString("client_id"));
                SharedPreUtil.put(mContext, "mqtt_username", mqtt.getString("username"));
                SharedPreUtil.put(mContext, "mqtt_password", mqtt.getString("password"));
                SharedPreUtil.put(mContext, "mqtt_topic", mqtt.getString("topic"));
                // Runs only after every key is stored, because route reads userinfo and sign_type
                // back from the preferences.
                route();
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtils.showText("登录失败，请稍后再试。");
            }
        }

        @Override
        public void onError(Response<String> response) {
            super.onError(response);
            dismissProgress();
            ToastUtils.showText("服务器异常，请稍后再试。");
        }
    }

    private void route() {
        UserInfo userInfo = (UserInfo) SharedPreUtil.getObject(this, "userinfo", UserInfo.class);
        // Checked in order: sign_type 1 goes to RegistertwoActivity; otherwise sex 2 with
        // is_user_info false opens UpDateUserActivity with "register" true; anything else reaches
        // MainActivity. E.g. sign_type 0 and sex 1 give MainActivity.
        if (SharedPreUtil.getInt(this, "sign_type") == 1) {
            jumpToActivity(RegistertwoActivity.class);
        } else if (userInfo.getSex() == 2 && !userInfo.isIs_user_info()) {
            Intent intent = new Intent(this, UpDateUserActivity.class);
            intent.putExtra("register", true);
            startActivity(intent);
        } else {
            jumpToActivity(MainActivity.class);
        }
        // Finishing keeps Back from returning to the login screen from whichever screen was
        // opened.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Clears the callback set in initView so a later WeChat result is not handed to this
        // closed screen.
        SuccessMessage.getInstance().setWeChatLogin(null);
        super.onDestroy();
    }
}
