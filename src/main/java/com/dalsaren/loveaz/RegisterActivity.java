/*
 * Collects the profile needed to finish sign-up (avatar, sex, nickname and birthday), then
 * registers and moves on to MainActivity. initView loads the saved user info and shows its avatar.
 * Taps on the bound views are routed through NoDoubleClick to the sex toggles, the birthday
 * picker, the image picker and reg. A picked image is previewed and uploaded, and on success its
 * server path replaces imagepath and isselect is set. reg validates the three required inputs;
 * when isselect is set it updates the avatar first and calls sendRegister only after that
 * succeeds, and sendRegister stores the returned user_info and opens MainActivity.
 */
package com.dalsaren.loveaz;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.dalsaren.loveaz.Base.BaseActivity;
import com.dalsaren.loveaz.Bean.UserInfo;
import com.dalsaren.loveaz.Util.ActivityUtil;
import com.dalsaren.loveaz.Util.HttpUtil;
import com.dalsaren.loveaz.Util.JSONUtil;
import com.dalsaren.loveaz.Util.NoDoubleClickListener;
import com.dalsaren.loveaz.Util.SharedPreUtil;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.title)
    RelativeLayout title;

    @BindView(R.id.registerimg)
    ImageView registerimg;

    @BindView(R.id.back)
    ImageView back;

    @BindView(R.id.gotoyemao)
    TextView gotoyemao;
    @BindView(R.id.woman)
    LinearLayout woman;
    @BindView(R.id.womanicon)
    ImageView womanicon;
    @BindView(R.id.womantext)
    TextView womantext;
    @BindView(R.id.man)
    LinearLayout man;
    @BindView(R.id.mantext)
    TextView mantext;
    @BindView(R.id.manicon)
    ImageView manicon;
    @BindView(R.id.nicknameedit)
    EditText nickname;
    @BindView(R.id.birthdaynum)
    TextView birthdaynum;

    /**
     * 1 when the man button was chosen and 2 for woman; the default is 1, and the value is sent
     * as-is in the register request.
     */
    int sex = 1;
    /**
     * Request code for the image picker; onActivityResult handles only results that carry it.
     */
    int REQUEST_LIST_CODE = 10;
    UserInfo userInfo;
    /**
     * True only after an upload succeeded; tells reg to push the new avatar before registering.
     */
    private boolean isselect;
    /**
     * Starts as the stored avatar passed through getImagePath, then becomes the server path
     * returned by UpFile; reg refuses to continue while it is empty.
     */
    String imagepath;
    /**
     * Set only when a date is confirmed in the picker; reg checks this flag rather than the
     * birthday text.
     */
    boolean isSB;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_register;
    }

    @Override
    protected String initTitle() {
        return null;
    }

    @Override
    protected void initView() {
        // Reads the "userinfo" entry that sendRegister writes back on success.
        userInfo = (UserInfo) SharedPreUtil.getObject(this, "userinfo", UserInfo.class);
        imagepath = getImagePath(userInfo.getAvatar());
        Glide.with(this).load(imagepath).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(registerimg);//加载头像
        // The image picker loads its thumbnails through Glide via this loader, which is set here
        // before any tap can open ShowImagepick.
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });

    }

    @Override
    protected void initListener() {
        super.initListener();
        // One listener instance serves all six views; its onNoDoubleClick hands the view to
        // NoDoubleClick, which switches on the id.
        NoDoubleClickListener clickListener = new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                NoDoubleClick(view);
            }
        };
        back.setOnClickListener(clickListener);
        registerimg.setOnClickListener(clickListener);
        gotoyemao.setOnClickListener(clickListener);
        woman.setOnClickListener(clickListener);
        man.setOnClickListener(clickListener);
        birthdaynum.setOnClickListener(clickListener);
    }

    private void NoDoubleClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.registerimg:
                ShowImagepick();
                break;
            case R.id.gotoyemao:
                reg();
                break;
            // Each toggle sets sex, highlights its own button and resets the other, so only one
            // looks selected at a time.
            case R.id.woman:
                sex = 2;
                SWoMan();
                UnMan();

                break;
            case R.id.man:
                sex = 1;
                SMan();
                UnWoMan();
                break;
            case R.id.birthdaynum:
                ShowTimepick();
                break;
        }
    }

    private void reg() {
        Log.d("nickname::", "" + nickname.getText().toString());
        // The checks run in the order nickname, birthday, avatar. The first failure shows a toast
        // and stops, and nothing is sent until all three pass.
        if (TextUtils.isEmpty(nickname.getText().toString())) {
            showToast("昵称不能为空");
            return;
        }
        if (!isSB) {
            showToast("生日不能为空");
            return;
        }
        if (TextUtils.isEmpty(imagepath)) {
            showToast("头像不能为空");
            return;
        }
        // When a new avatar was picked, the Register call is sent only after the avatar update
        // succeeds.
        if (isselect) {
            // The avatar JSON is built by string concatenation around the server path from UpFile.
            // A response that JSONUtil.retIs0 rejects, or an error, leaves the user on this screen
            // without registering.
            HttpUtil.getInstance().UpdateUserInfo(this, "{\"avatar\":\"" + imagepath + "\"}", new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    Log.d("UpdateUserInfo:", "onSuccess:" + response.body());
                    try {
                        if (JSONUtil.retIs0(response.body())) {
                            sendRegister();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    Log.d("UpdateUserInfo:", "onError:" + response.body());
                }
            });
            // Returning here keeps sendRegister from running twice, since the callback calls it
            // instead.
            return;
        }
        sendRegister();
    }

    private void sendRegister() {
        // sex is sent as a number and birthday as the text the picker wrote into birthdaynum.
        Map map = new HashMap();
        map.put("sex", sex);
        map.put("nickname", nickname.getText().toString() + "");
        map.put("birthday", birthdaynum.getText());
        JSONObject jsonObject = new JSONObject(map);
        Log.d("reg:::", jsonObject.toString());
        HttpUtil.getInstance().Register(this, jsonObject.toString(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.d("Register:", "onSuccess:" + response.body());
                try {
                    // Only an accepted body is parsed. Its user_info object both replaces userInfo
                    // and is saved under "userinfo" for later screens.
                    if (JSONUtil.retIs0(response.body())) {

                        JSONObject jsonObject = new JSONObject(response.body());

                        userInfo = new Gson().fromJson(jsonObject.getJSONObject("user_info").toString(), UserInfo.class);
                        SharedPreUtil.put(RegisterActivity.this, "userinfo", jsonObject.getJSONObject("user_info").toString());
                        // The activities tracked by ActivityUtil are finished first, then
                        // MainActivity is opened from this context.
                        ActivityUtil.getInstance().finishAllActivity();
                        jumpToActivity(MainActivity.class);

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

    private void ShowImagepick() {
        // Allows a single image, shows the camera entry first, and crops to a 1:1 square output of
        // 500 by 500. The result arrives in onActivityResult under REQUEST_LIST_CODE.
        ISListConfig config = new ISListConfig.Builder()
                // 是否多选
                .multiSelect(false)
                // 是否记住上次选中记录
                .rememberSelected(false)
                // “确定”按钮背景色
                .btnBgColor(Color.GRAY)
                // “确定”按钮文字颜色
                .btnTextColor(Color.BLUE)
                // 状态栏颜色
                .statusBarColor(Color.parseColor("#3F51B5"))
                // 标题
                .title("图片")
                // 标题文字颜色
                .titleColor(Color.WHITE)
                // TitleBar背景色
                .titleBgColor(Color.parseColor("#3F51B5"))
                // 裁剪大小
                .cropSize(1, 1, 500, 500)
                .needCrop(true)
                // 第一个是否显示相机
                .needCamera(true)
                // 最大选择图片数量
                .maxNum(1)
                .build();

        // 跳转到图片选择器
        ISNav.getInstance().toListActivity(RegisterActivity.this, config, REQUEST_LIST_CODE);
    }

    private TimePickerView pvTime;

    private void ShowTimepick() {
        //控制时间范围
        //因为系统Calendar的月份是从0-11的,所以如果是调用Calendar的set方法来设置时间,月份的范围也要是从0-11
        Calendar selectedDate = Calendar.getInstance();
        // The allowed range runs from 1 January 1970 to the current moment, because endDate is
        // left at now. The wheel opens at 1 January 1990.
        Calendar startDate = Calendar.getInstance();
        startDate.set(1970, 0, 1);
        Calendar endDate = Calendar.getInstance();
        selectedDate.set(1990, 0, 1);
        //时间选择器
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                isSB = true;
                birthdaynum.setText(getTime(date));
            }
        })
                .setTitleText("请选择出生日期")
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        Log.i("pvTime", "onTimeSelectChanged");
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .addOnCancelClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        Log.i("pvTime", "onCancelClickListener");
                    }
                })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setItemVisibleCount(6)
                .setLineSpacingMultiplier(2.0f)
                .setOutSideColor(0xFF999999)
                .isAlphaGradient(true)
                .build();

        // In dialog mode the picker's container is stretched full width with no side margins and
        // pinned to the bottom. The window slides in with the picker animation and dims the screen
        // behind it by 0.3.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
        pvTime.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LIST_CODE && resultCode == RESULT_OK) {
            if (data != null) {
                // The picker allows one image, so this loop normally runs once. The new image is
                // previewed right away, before its upload finishes.
                for (String path : data.getStringArrayListExtra("result")) {
                    Log.d("path", ">>>>》" + path);
                    Glide.with(this).load(path).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(registerimg);
                    HttpUtil.getInstance().UpFile(this, new File(path), new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                // imagepath and isselect change only when the upload is accepted.
                                // Until then, or after a failure, reg still sees the previous
                                // avatar path.
                                if (JSONUtil.retIs0(response.body())) {
                                    JSONObject jsonObject = new JSONObject(response.body());
                                    isselect = true;
                                    imagepath = jsonObject.getString("path");


                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Log.d("UpFile", "onSuccess>>>>" + response.body());
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            Log.d("UpFile", "onError>>>>" + response.body());
                        }
                    });
                }
            }
        }

    }

    /**
     * Reset look for the woman button, with the neutral background, the plain icon and grey text;
     * SWoMan applies the selected look.
     */
    private void UnWoMan() {
        woman.setBackgroundResource(R.drawable.regsexbg);
        womanicon.setImageResource(R.mipmap.woman);
        womantext.setTextColor(Color.parseColor("#999999"));
    }

    private void SWoMan() {
        woman.setBackgroundResource(R.drawable.womanbg);
        womanicon.setImageResource(R.mipmap.swoman);
        womantext.setTextColor(Color.WHITE);

    }

    /**
     * Reset look for the man button, the counterpart of UnWoMan; SMan applies the selected look.
     */
    private void UnMan() {
        man.setBackgroundResource(R.drawable.regsexbg);
        manicon.setImageResource(R.mipmap.man);
        mantext.setTextColor(Color.parseColor("#999999"));
    }

    private void SMan() {
        man.setBackgroundResource(R.drawable.manbg);
        manicon.setImageResource(R.mipmap.sman);
        mantext.setTextColor(Color.WHITE);
    }
}
