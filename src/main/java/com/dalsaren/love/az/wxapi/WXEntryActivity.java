/*
 * Receives callbacks from the WeChat open SDK: onCreate and onNewIntent hand the current intent to
 * the IWXAPI, which calls back onReq or onResp on this activity. onResp splits on response type.
 * Mini program results are shown in a button and a toast, then forwarded to the UnifyPayPlugin
 * WeChat listener. Login results are switched on errCode, and a successful code and state go to
 * SuccessMessage. getAccessToken builds an OAuth token URL, fetches it asynchronously with OkHttp
 * and parses access_token and openid from the JSON reply.
 */
package com.dalsaren.love.az.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dalsaren.love.az.R;
import com.dalsaren.love.az.Util.SuccessMessage;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    /**
     * Looked up in onCreate; onResp writes the mini program error string into it.
     */
    private Button button;

    private static final String TAG  = "debug";

    /**
     * Created in onCreate; onNewIntent reuses it and relies on it already being set.
     */
    private IWXAPI api;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d(TAG, "WXEntryActivity --- onCreate");

        setContentView(R.layout.activity_wxpay_entry);

        finish();

        button = findViewById(R.id.button);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID" , false);

        // Dispatches the intent's payload to onReq or onResp on this handler.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        Log.d(TAG, "WXEntryActivity --- onNewIntent");

        // Replacing the stored intent makes getIntent return the new callback, not the intent that
        // first launched the activity.
        setIntent(intent);
        api.handleIntent(getIntent(), this);
    }

    /**
     * Requests coming from WeChat are only logged.
     */
    @Override
    public void onReq(BaseReq req) {
        Log.d(TAG, "WXEntryActivity --- onReq");

    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d(TAG, "WXEntryActivity --- onResp");
        String s = "";


        // Responses of type 19 are treated as mini program results and cast to
        // WXLaunchMiniProgram.Resp.
        if ((resp.getType() == 19)) { //回调小程序
            WXLaunchMiniProgram.Resp launchMiniProgramResp = (WXLaunchMiniProgram.Resp) resp;
            // Data passed back by the mini program; it is only logged.
            String extraData =launchMiniProgramResp.extMsg; // 对应JsApi navigateBackApplication中的extraData字段数据
            Log.d(TAG, "onResp   ---   " + extraData);
             // A null errStr becomes "", so setText and the toast always receive a non-null
             // string.
             s = resp.errStr != null ? resp.errStr : "";
            Log.d(TAG,s);
            button.setText(s);
            Toast.makeText(WXEntryActivity.this, s, Toast.LENGTH_LONG).show();
            // Passes the raw response on, so the payment plugin gets the result.
            UnifyPayPlugin.getInstance(this).getWXListener().onResponse(this, resp);
            finish();
        } else { //原有的微信登录等
            // Every other type is cast to SendAuth.Resp. code is the authorization code, and state
            // echoes the value sent with the auth request.
            String code = ((SendAuth.Resp) resp).code;//即为所需的code
            String errStr = ((SendAuth.Resp) resp).state;//即为所传的str
            // Denied and cancelled both show a toast and finish. ERR_OK also calls WeChatLogin.
            // ERR_BAN finishes silently. Any other code matches no case, so nothing is done.
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    //用户拒绝授权
                    Log.d("errStr",code+","+ errStr);
                    Toast.makeText(WXEntryActivity.this,
                            "拒绝授权", Toast.LENGTH_SHORT).show();

                    finish();

                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    //用户取消授权
                    Log.d("errStr",code+","+ errStr);
                    Toast.makeText(WXEntryActivity.this,
                            "取消授权", Toast.LENGTH_SHORT).show();

                    finish();
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    //用户同意授权
                    Toast.makeText(WXEntryActivity.this,
                            "登陆成功", Toast.LENGTH_SHORT).show();
                    Log.d("errStr",code+","+ errStr);
                    SuccessMessage.getInstance().WeChatLogin(code, errStr);
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_BAN:
                    finish();
                    break;
            }
        }
    }

    /**
     * 获取access_token
     */
    private void getAccessToken(String code){
        // The query carries appid, secret, code and grant_type; code "abc" yields
        // "...&code=abc&grant_type=authorization_code".
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("https://api.weixin.qq.com/sns/oauth2/access_token");
        stringBuffer.append("?appid=");
        stringBuffer.append("YOUR_WECHAT_APP_ID");
        stringBuffer.append("&secret=");
        stringBuffer.append("YOUR_WECHAT_APP_SECRET");
        stringBuffer.append("&code=");
        stringBuffer.append(code);
        stringBuffer.append("&grant_type=authorization_code");
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request =new Request.Builder()
                .url(stringBuffer.toString())
                .get()
                .build();
        Call call = okHttpClient.newCall(request);
        // OkHttp runs the call and both callbacks off the main thread, so any view update here
        // would have to be posted to the UI thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Failures are only logged.
                Log.d("fan12", "onFailure: ");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // The body can be read only once, so it is kept in a string before parsing.
                String string = response.body().string();
                Log.d("fan12", "onResponse: "+response.code());
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    // getString throws JSONException when a key is absent, for example in a reply
                    // without access_token. That case is caught and printed. The parsed values
                    // stay local.
                    String access_token = jsonObject.getString("access_token");
                    String openid = jsonObject.getString("openid");
                }catch (JSONException e){
                    e.printStackTrace();
                }
                
            }
        });
    }

}
