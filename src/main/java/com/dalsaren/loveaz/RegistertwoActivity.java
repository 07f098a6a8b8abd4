/*
 * Second registration step, where the user picks a sex and submits it. initListener sends taps on
 * the back button, the two sex images and the submit text through one listener into NoDoubleClick.
 * NoDoubleClick dispatches by view id: back finishes the screen, the images set the sex field and
 * swap their icons, and submit starts the request. On a successful reply the server's user_info is
 * stored as "userinfo", every activity is finished and sign_type is reset to 0. The user then goes
 * to MainActivity for sex 1, or to UpDateUserActivity with register=true otherwise.
 */
package com.dalsaren.loveaz;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dalsaren.loveaz.Activity.UpDateUserActivity;
import com.dalsaren.loveaz.Base.BaseActivity;
import com.dalsaren.loveaz.Util.ActivityUtil;
import com.dalsaren.loveaz.Util.HttpUtil;
import com.dalsaren.loveaz.Util.JSONUtil;
import com.dalsaren.loveaz.Util.NoDoubleClickListener;
import com.dalsaren.loveaz.Util.SharedPreUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RegistertwoActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.iv_1)
    ImageView iv_1;
    @BindView(R.id.iv_2)
    ImageView iv_2;
    @BindView(R.id.tv_submit)
    TextView tv_submit;

    /**
     * Selected sex. It is 1 until iv_2 is tapped, and only the values 1 and 2 are ever assigned.
     */
    int sex = 1;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_registertwo;
    }

    @Override
    protected String initTitle() {
        return null;
    }

    @Override
    protected void initListener() {
        super.initListener();

        // One listener instance serves all four views, so every new clickable view must also get a
        // case in NoDoubleClick's switch.
        NoDoubleClickListener noDoubleClickListener = new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                NoDoubleClick(v);
            }
        };

        back.setOnClickListener(noDoubleClickListener);
        iv_1.setOnClickListener(noDoubleClickListener);
        iv_2.setOnClickListener(noDoubleClickListener);
        tv_submit.setOnClickListener(noDoubleClickListener);
    }

    private void NoDoubleClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_1:
                // Each branch sets both images, so the icon of the option not chosen is put back
                // to its plain resource.
                sex = 1;
                iv_1.setImageResource(R.mipmap.ic_sex1_en);
                iv_2.setImageResource(R.mipmap.ic_sex2);
                break;
            case R.id.iv_2:
                sex = 2;
                iv_1.setImageResource(R.mipmap.ic_sex1);
                iv_2.setImageResource(R.mipmap.ic_sex2_en);
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    private void submit() {
        Map<String, Object> map = new HashMap<>();
        map.put("sex", sex);
        // The map has a single key, so the body is {"sex":1} or {"sex":2}.
        JSONObject jsonObject = new JSONObject(map);

        HttpUtil.getInstance().Register(RegistertwoActivity.this, jsonObject.toString(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.d("Register:", "onSuccess:" + response.body());
                try {
                    // Only a body that passes JSONUtil.retIs0 is acted on; any other reply just
                    // stays in the log above. A JSONException, for example when user_info is
                    // missing, is printed, and the user stays on this screen.
                    if (JSONUtil.retIs0(response.body())) {
                        JSONObject json = new JSONObject(response.body());
                        SharedPreUtil.put(RegistertwoActivity.this, "userinfo", json.getJSONObject("user_info").toString());
                        // All activities are finished before the next one starts, so the back
                        // stack holds only the destination. Storing sign_type 0 stops
                        // SplashActivity from routing back here on later launches.
                        ActivityUtil.getInstance().finishAllActivity();
                        SharedPreUtil.put(RegistertwoActivity.this, "sign_type", 0);
                        // The sex field is read when the reply arrives, not when submit was
                        // pressed.
                        if (sex == 1) {
                            jumpToActivity(MainActivity.class);
                        } else {
                            Intent intent = new Intent(RegistertwoActivity.this, UpDateUserActivity.class);
                            intent.putExtra("register", true);
                            startActivity(intent);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Log.d("Register:", "onError:" + response.body());
            }
        });
    }

    @Override
    protected void initView() {

    }
}
