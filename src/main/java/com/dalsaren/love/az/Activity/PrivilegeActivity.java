/*
 * Manages four privilege switches and a dedicated customer-service entry for the user cached by
 * SharedPreUtil under "userinfo". initView sets each switch from the cached UserInfo. Each switch
 * change sends a one-field JSON body through HttpUtil. On success the matching UserInfo field is
 * updated and the whole object is saved back. When the server answers with "ok" equal to 20, the
 * switch is turned back off and the upgrade dialog opens. checkdata is shared by the four
 * callbacks so that this switch-off is not sent as a new request.
 */
package com.dalsaren.love.az.Activity;

import com.dalsaren.loveaz.Activity.ChatActivity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.dalsaren.love.az.Base.BaseActivity;
import com.dalsaren.love.az.Bean.UserInfo;
import com.dalsaren.love.az.R;
import com.dalsaren.love.az.Util.HttpUtil;
import com.dalsaren.love.az.Util.JSONUtil;
import com.dalsaren.loveaz.Util.NoDoubleClickListener;
import com.dalsaren.love.az.Util.SharedPreUtil;
import com.dalsaren.love.az.VIew.SwitchButton;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.liys.dialoglib.LDialog;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PrivilegeActivity extends BaseActivity implements SwitchButton.OnCheckedChangeListener {
    @BindView(R.id.tv_title_base)
    TextView title;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.zskf)
    TextView zskf;
    @BindView(R.id.wrswitch)
    SwitchButton wrswitch;
    @BindView(R.id.ysswitch)
    SwitchButton ysswitch;
    @BindView(R.id.whswitch)
    SwitchButton whswitch;
    @BindView(R.id.ppswitch)
    SwitchButton ppswitch;
    LDialog dialog;
    UserInfo userInfo;
    private boolean checkdata = true;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_privilege;
    }

    @Override
    protected String initTitle() {
        return null;
    }

    @Override
    protected void initView() {
        title.setText("我的特权");
        // The cached UserInfo is used directly, so the activity needs it to be stored before it
        // opens. It stays the copy every switch callback updates and saves.
        userInfo = (UserInfo) SharedPreUtil.getObject(this, "userinfo", UserInfo.class);
        whswitch.setChecked(userInfo.getIs_trace() == 1);
        ppswitch.setChecked(userInfo.getIs_screen() == 1);
        ysswitch.setChecked(userInfo.getIs_secret() == 1);
        // The video switch is on for any video_status other than 1, which matches setVideoStatus
        // sending 3 for on and 1 for off.
        wrswitch.setChecked(userInfo.getVideo_status() != 1);
        // The dialog is built once here and reused by every ShowDiaLog call.
        dialog = LDialog.newInstance(this, R.layout.gzdialog);
        dialog.setMaskValue(0.5f)
                .setGravity(Gravity.CENTER)
                .setWidthRatio(1.0);
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this).statusBarDarkFont(true).init();
        } else {
            Toast.makeText(this, "当前设备不支持状态栏字体变色", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        // A single no-double-click listener serves both back and zskf, and NoDoubleClick routes by
        // view ID.
        NoDoubleClickListener listener = new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                NoDoubleClick(v);
            }
        };
        back.setOnClickListener(listener);
        zskf.setOnClickListener(listener);
        wrswitch.setOnCheckedChangeListener(this);
        ysswitch.setOnCheckedChangeListener(this);
        whswitch.setOnCheckedChangeListener(this);
        ppswitch.setOnCheckedChangeListener(this);
    }

    private void NoDoubleClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.zskf:
                // Only vip equal to 7 opens ChatActivity with the stored kefuid and isxitong 2;
                // every other level gets the upgrade dialog.
                if (userInfo.getVip() != 7) {
                    ShowDiaLog();
                } else {
                    Intent intent = new Intent(this, ChatActivity.class);
                    intent.putExtra("sendid", SharedPreUtil.getInt(this, "kefuid"));
                    intent.putExtra("isxitong", 2);
                    startActivity(intent);
                }
                break;
        }
    }

    void UpUser() {
        // The whole UserInfo is written back as JSON, replacing the stored copy, so fields changed
        // by earlier callbacks are saved too.
        SharedPreUtil.put(this, "userinfo", new Gson().toJson(userInfo));
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        // Once checkdata is false, the next switch-off is not sent while turning one on still is.
        // That switch-off sets it back to true.
        if (!checkdata) {
            // Example: the server rejects turning ysswitch on with 20, so checkdata becomes false
            // and ysswitch.setChecked(false) runs. If that fires this callback with false, it
            // resets checkdata and returns without calling setSecret.
            if (!isChecked) {
                checkdata = true;
                return;
            }
        }
        // Each case passes the new state to its own request method; a view ID that is not listed
        // does nothing.
        switch (view.getId()) {
            case R.id.wrswitch:
                setVideoStatus(isChecked);
                break;
            case R.id.ysswitch:
                setSecret(isChecked);
                break;
            case R.id.whswitch:
                setTrace(isChecked);
                break;
            case R.id.ppswitch:
                setScreen(isChecked);
                break;
        }
    }


    private void setTrace(boolean checkbox) {
        // The body is built by concatenation, so turning the switch on sends {"is_trace":1}.
        HttpUtil.getInstance().setTrace(this, "{\"is_trace\":" + (checkbox ? 1 : 0) + "}", new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // retIs0 decides success. Otherwise the body is parsed again and only "ok" ==
                    // 20 reverts the switch; any other code leaves both the switch and the cached
                    // UserInfo unchanged.
                    boolean success = JSONUtil.retIs0(response.body());
                    if (success) {
                        userInfo.setIs_trace(checkbox == true ? 1 : 0);
                        UpUser();
                    } else {
                        JSONObject jsonObject = new JSONObject(response.body());
                        int code = jsonObject.getInt("ok");
                        if (code == 20) {
                            checkdata = false;
                            whswitch.setChecked(false);
                            ShowDiaLog();
                        }

                    }
                } catch (JSONException e) {
                    // A body with no numeric "ok" field throws JSONException, which is only
                    // printed, so the switch stays where the user left it.
                    e.printStackTrace();
                }
            }
        });
    }


    private void setSecret(boolean status) {
        HttpUtil.getInstance().setSecret(this, "{\"is_secret\":" + (status ? 1 : 0) + "}", new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    boolean success = JSONUtil.retIs0(response.body());
                    if (success) {
                        userInfo.setIs_secret(status == true ? 1 : 0);
                        UpUser();
                    } else {
                        JSONObject jsonObject = new JSONObject(response.body());
                        int code = jsonObject.getInt("ok");
                        if (code == 20) {
                            checkdata = false;
                            // checkdata is cleared before the switch is reverted, so the callback
                            // set off by the revert sees false.
                            ysswitch.setChecked(false);
                            ShowDiaLog();
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    private void setVideoStatus(boolean status) {
        // The switch state maps to 3 when on and 1 when off. Example: turning wrswitch on sends
        // {"video_status":3} and, on success, stores 3.
        int videoStatus = 1;
        if (status == true) {
            videoStatus = 3;
        }
        // A copy the anonymous callback can capture, because videoStatus is reassigned above.
        int finalVideoStatus = videoStatus;
        HttpUtil.getInstance().setVideoStatus(this, "{\"video_status\":" + videoStatus + "}", new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    boolean success = JSONUtil.retIs0(response.body());
                    if (success) {
                        userInfo.setVideo_status(finalVideoStatus);
                        UpUser();
                    } else {
                        JSONObject jsonObject = new JSONObject(response.body());
                        int code = jsonObject.getInt("ok");
                        if (code == 20) {
                            checkdata = false;
                            wrswitch.setChecked(false);
                            ShowDiaLog();
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    void setScreen(boolean status) {
        // Same flow as setTrace, sent as is_screen and reverting ppswitch on code 20.
        HttpUtil.getInstance().setScreen(this, "{\"is_screen\":" + (status ? 1 : 0) + "}", new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    boolean success = JSONUtil.retIs0(response.body());
                    if (success) {
                        userInfo.setIs_screen(status == true ? 1 : 0);
                        UpUser();
                    } else {
                        JSONObject jsonObject = new JSONObject(response.body());
                        int code = jsonObject.getInt("ok");
                        if (code == 20) {
                            checkdata = false;
                            ppswitch.setChecked(false);
                            ShowDiaLog();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The two click listeners are reassigned on every show, replacing the previous ones. Close
     * only dismisses, while lookgztq dismisses and opens the "/my/vip/" page through jumpToWeb.
     */
    void ShowDiaLog() {
        dialog.show();
        ImageView closgz = (ImageView) dialog.getView(R.id.closgz);
        closgz.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dialog.dismiss();
            }
        });
        TextView lookgztq = (TextView) dialog.getView(R.id.lookgztq);
        lookgztq.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dialog.dismiss();
                jumpToWeb("/my/vip/");
            }
        });
    }
}
