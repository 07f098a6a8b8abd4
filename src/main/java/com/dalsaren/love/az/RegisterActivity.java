/*
 * Runs a registration form: initView loads the stored UserInfo and shows its avatar, and every
 * clickable view shares one NoDoubleClickListener that hands the view to NoDoubleClick, which
 * dispatches by id. The sex buttons set sex, and the date picker sets isSB and the birthday text.
 * An image chosen in the picker is uploaded through HttpUtil.UpFile, which fills imagepath and
 * isselect. reg checks these fields and then either updates the avatar first or calls sendRegister
 * directly. A successful registration stores the returned user_info, opens MainActivity and asks
 * ActivityUtil to finish all activities.
 */
package com.dalsaren.love.az;

import com.dalsaren.loveaz.MainActivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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
import com.dalsaren.love.az.Base.BaseActivity;
import com.dalsaren.love.az.Bean.UserInfo;
import com.dalsaren.love.az.Util.ActivityUtil;
import com.dalsaren.love.az.Util.HttpUtil;
import com.dalsaren.love.az.Util.JSONUtil;
import com.dalsaren.loveaz.Util.NoDoubleClickListener;
import com.dalsaren.love.az.Util.SharedPreUtil;
import com.dalsaren.love.az.Util.ToastUtils;
import com.dalsaren.love.az.Util.Utils;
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
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.title)
    RelativeLayout title;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.registerimg)
    ImageView registerimg;
    @BindView(R.id.nicknameedit)
    EditText nickname;
    @BindView(R.id.birthdaynum)
    TextView birthdaynum;
    @BindView(R.id.gotoyemao)
    TextView gotoyemao;
    @BindView(R.id.man)
    LinearLayout man;
    @BindView(R.id.manicon)
    ImageView manicon;
    @BindView(R.id.mantext)
    TextView mantext;
    @BindView(R.id.woman)
    LinearLayout woman;
    @BindView(R.id.womanicon)
    ImageView womanicon;
    @BindView(R.id.womantext)
    TextView womantext;

    /**
     * Sex code sent with the registration: 1 for man, which is the default, and 2 for woman; only
     * NoDoubleClick changes it.
     */
    int sex = 1;
    /**
     * Becomes true once a date is confirmed in the picker; reg refuses to go on while it is false,
     * so birthday text the user never picked is not sent.
     */
    boolean isSB;
    //图片选择的回调码
    int REQUEST_LIST_CODE = 10;

    private TimePickerView pvTime;
    /**
     * Read from shared preferences under the key userinfo in initView, and replaced by the
     * user_info object of a successful registration response.
     */
    UserInfo userInfo;
    /**
     * Starts as the path derived from the stored avatar, and after a successful upload holds the
     * server path from the UpFile response; reg rejects an empty value.
     */
    String imagepath;
    /**
     * Set to true only after an upload returns ret 0, which tells reg to send the avatar update
     * before registering.
     */
    private boolean isselect;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_register;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    protected String initTitle() {
        return null;
    }

    @Override
    protected void initView() {
        // Expects a UserInfo to have been saved under userinfo beforehand, since getAvatar is
        // called on the result directly.
        userInfo = (UserInfo) SharedPreUtil.getObject(this, "userinfo", UserInfo.class);
        imagepath = getImagePath(userInfo.getAvatar());
        Glide.with(this).load(imagepath).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(registerimg);
        // The image picker draws its images through this loader, so it has to be set before
        // ShowImagepick opens the picker.
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context)
                        .load(path)
                        .into(imageView);
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        // One shared listener serves all six clickable views, and NoDoubleClick tells them apart
        // by id.
        NoDoubleClickListener noDoubleClickListener = new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                NoDoubleClick(v
                );
            }
        };
        back.setOnClickListener(noDoubleClickListener);
        registerimg.setOnClickListener(noDoubleClickListener);
        gotoyemao.setOnClickListener(noDoubleClickListener);
        woman.setOnClickListener(noDoubleClickListener);
        man.setOnClickListener(noDoubleClickListener);
        birthdaynum.setOnClickListener(noDoubleClickListener);
    }

    private void NoDoubleClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.registerimg:
                ShowImagepick();
                break;
            case R.id.gotoyemao:
                reg();
                break;
            case R.id.woman:
                // Choosing woman sets sex to 2 and restyles both buttons so that only one looks
                // selected; the man branch mirrors this with 1.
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

    /**
     * Checks run in order nickname, birthday, avatar, and the first failure shows a toast and
     * stops. A picked avatar is updated first, and registration is sent once that succeeds.
     */
    private void reg() {
        Log.d("nickname::", "" + nickname.getText().toString());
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
        // When a new avatar was picked, the registration is sent only after the avatar update
        // succeeds.
        if (isselect) {
            // The body is built by concatenation, so an imagepath of uploads/a.jpg gives
            // {"avatar":"uploads/a.jpg"}; a response whose ret is not 0 ends the flow here without
            // a toast.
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
                    ToastUtils.showText("服务器异常，请稍后再试。");
                    Log.d("UpdateUserInfo:", "onError:" + response.body());
                }
            });
            // Returning here means sendRegister runs only from the update callback on this path,
            // not a second time.
            return;
        }
        sendRegister();
    }

    /**
     * Sends sex, nickname and the birthday text as one JSON object, e.g.
     * {"sex":1,"nickname":"Tom","birthday":<picker text>}; the keys come from a HashMap, so their
     * order in the string may vary.
     */
    private void sendRegister() {
        Map<String, Object> params = new HashMap<>();
        params.put("sex", sex);
        params.put("nickname", "" + nickname.getText().toString());
        params.put("birthday", birthdaynum.getText());
        JSONObject jsonObject = new JSONObject(params);
        Log.d("reg:::", jsonObject.toString());
        HttpUtil.getInstance().Register(this, jsonObject.toString(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.d("Register:", "onSuccess:" + response.body());
                try {
                    boolean success = JSONUtil.retIs0(response.body());
                    if (success) {
                        JSONObject jsonObject = new JSONObject(response.body());
                        // user_info is both parsed into userInfo and written as its raw JSON
                        // string under userinfo, the same key initView reads.
                        userInfo = new Gson().fromJson(jsonObject.getJSONObject("user_info").toString(), UserInfo.class);
                        SharedPreUtil.put(RegisterActivity.this, "userinfo", jsonObject.getJSONObject("user_info").toString());
                        // MainActivity is started first, and only then is ActivityUtil asked to
                        // finish all activities.
                        jumpToActivity(MainActivity.class);
                        ActivityUtil.getInstance().finishAllActivity();
                    } else {
                        // When ret is not 0, only the progress indicator is dismissed and the user
                        // stays on the form.
                        dismissProgress();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showText("服务器异常，请稍后再试。");
                Log.d("Register:", "onError:" + response.body());
            }
        });
    }

    private void ShowImagepick() {
        // Single selection with maxNum 1, cropping and a camera option; the first two values of
        // getCropSize and 500, 500 go into the crop settings.
        int[] cropsize = Utils.getCropSize();
        ISListConfig config = new ISListConfig.Builder()
                // 是否多选
                .multiSelect(false)
                .rememberSelected(false)
                .btnBgColor(Color.GRAY)
                .btnTextColor(Color.BLUE)
                .statusBarColor(Color.parseColor("#3F51B5"))
                .title("图片")
                .titleColor(Color.WHITE)
                .titleBgColor(Color.parseColor("#3F51B5"))
                .cropSize(cropsize[0], cropsize[1], 500, 500)
                .needCrop(true)
                .needCamera(true)
                .maxNum(1)
                .build();

        // 跳转到图片选择器
        ISNav.getInstance().toListActivity(this, config, REQUEST_LIST_CODE);
    }

    private void ShowTimepick() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so set(1970, 0, 1) is 1 January 1970 and set(1990, 0, 1)
        // below is 1 January 1990, the starting value; the range ends at the current moment held
        // by endDate.
        startDate.set(1970, 0, 1);
        Calendar endDate = Calendar.getInstance();
        selectedDate.set(1990, 0, 1);
        pvTime = new TimePickerBuilder(RegisterActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Only confirming a date sets isSB; cancelling just logs, leaving the earlier text
                // and flag as they were.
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

        // With isDialog(true) the picker is shown in a dialog; its container is made full width
        // and bottom-aligned, and the window slides in at the bottom over a 0.3 dim.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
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
        // Only an OK result for REQUEST_LIST_CODE with data is handled; any other result goes only
        // to super.
        if (requestCode == REQUEST_LIST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            // 图片选择结果回调
            List<String> pathList = data.getStringArrayListExtra("result");
            // Each returned path is shown at once as the circular avatar and then uploaded;
            // imagepath and isselect change only when the upload returns ret 0, so after a failed
            // upload the picture shown can differ from imagepath.
            for (String path : pathList) {
                Log.d("path", ">>>>》" + path);
                Glide.with(RegisterActivity.this)
                        .load(path)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(registerimg);
                HttpUtil.getInstance().UpFile(RegisterActivity.this, new File(path), new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            boolean success = JSONUtil.retIs0(response.body());
                            if (success) {
                                JSONObject jsonObject = new JSONObject(response.body());
                                isselect = true;
                                // The server path, not the local file, is what reg later sends as
                                // the avatar.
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
                        ToastUtils.showText("服务器异常，请稍后再试。");
                        Log.d("UpFile", "onError>>>>" + response.body());
                    }
                });
            }

        }
    }


    /**
     * UnWoMan and UnMan apply the grey unselected look, while SWoMan and SMan apply the filled
     * background, the alternate icon and white text.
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
