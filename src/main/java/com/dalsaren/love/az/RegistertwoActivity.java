/*
 * Runs the second sign-up screen. Two image taps set the sex and reveal the rest of the form, the
 * nickname row can fetch a name from the server, and the birthday row opens a bottom-sheet date
 * picker limited to people at least 18 years old. Submit checks the three inputs in order and
 * posts them as one JSON string through HttpUtil.Register. On a ret-0 reply it saves the returned
 * profile and leaves the sign-up flow. The shared state is the sex field and the select* values;
 * the birthday is never stored separately and is read back from the tv_birthday text each time.
 */
package com.dalsaren.love.az;

import android.content.Intent;

import com.dalsaren.loveaz.MainActivity;

import android.app.Dialog;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.dalsaren.love.az.Activity.UpDateUserActivity;
import com.dalsaren.love.az.Base.BaseActivity;
import com.dalsaren.love.az.Bean.UserInfo;
import com.dalsaren.love.az.Util.ActivityUtil;
import com.dalsaren.love.az.Util.DateUtil;
import com.dalsaren.love.az.Util.HttpUtil;
import com.dalsaren.love.az.Util.JSONUtil;
import com.dalsaren.loveaz.Util.NoDoubleClickListener;
import com.dalsaren.love.az.Util.SharedPreUtil;
import com.dalsaren.love.az.Util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Second registration step: the user picks a sex, confirms a nickname and picks a birthday. On
 * success it stores the returned user_info, clears sign_type and opens MainActivity, or profile
 * completion (UpDateUserActivity in register mode) for a woman.
 */
public class RegistertwoActivity extends BaseActivity {

    /**
     * Tapping iv_1 sets sex 1 and tapping iv_2 sets sex 2; each tap swaps both icons so only the
     * chosen one shows its selected image.
     */
    @BindView(R.id.iv_1)
    ImageView iv_1;
    @BindView(R.id.iv_2)
    ImageView iv_2;
    /**
     * Made visible by either sex tap.
     */
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.et_nickname)
    EditText et_nickname;
    @BindView(R.id.tv_birthday)
    TextView tv_birthday;
    @BindView(R.id.ll_ref_name)
    LinearLayout ll_ref_name;
    @BindView(R.id.ll_birthday)
    LinearLayout ll_birthday;

    /**
     * 0 means no choice yet and blocks submit; 1 or 2 comes from the image taps and is sent as is,
     * and after a successful sign-up 1 leads straight to MainActivity.
     */
    int sex=0;
    /**
     * These hold the picker's start year, month (1-based, as written in the birthday text) and
     * day, and ShowPickerDate resets them on every call.
     */
    int selectYear=0;
    int selectMonth=0;
    int selectDay=0;


    /**
     * A new picker is built on every birthday tap, and this field only holds the latest one.
     */
    private TimePickerView pvTime;//时间选择器


    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_registertwo;
    }

    @Override
    protected String initTitle() {
        return null;
    }

    @Override
    protected void initView() {

        // Prefills the nickname from the profile cached under "userinfo". Long press is turned
        // off, so the field offers no text selection menu.
        UserInfo userInfo = (UserInfo) SharedPreUtil.getObject(this, "userinfo",UserInfo.class);
        et_nickname.setText(userInfo.getNickname());
        et_nickname.setLongClickable(false);
    }

    @Override
    protected void initListener() {
        super.initListener();

        // One debounced listener serves the three rows below and routes by view id through
        // NoDoubleClick. The sex icons use plain listeners, so repeated taps there just reapply
        // the same choice.
        NoDoubleClickListener mNoDoubleClickListener = new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                NoDoubleClick(v);
            }
        };

        iv_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sex=1;
                iv_1.setImageResource(R.mipmap.ic_sex1_en);
                iv_2.setImageResource(R.mipmap.ic_sex2);
                ll.setVisibility(View.VISIBLE);
            }
        });

        iv_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sex=2;
                iv_1.setImageResource(R.mipmap.ic_sex1);
                iv_2.setImageResource(R.mipmap.ic_sex2_en);
                ll.setVisibility(View.VISIBLE);
            }
        });

        ll_ref_name.setOnClickListener(mNoDoubleClickListener);
        ll_birthday.setOnClickListener(mNoDoubleClickListener);
        tv_submit.setOnClickListener(mNoDoubleClickListener);

    }


    /**
     * Ids other than the three registered rows fall through and do nothing.
     */
    private void NoDoubleClick(View v){
        switch (v.getId()) {

            case R.id.ll_ref_name:
                getNickname();

                break;
            case R.id.ll_birthday:
                ShowPickerDate();
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }


    /**
     * Asks the server for a nickname and replaces the field's text only on a ret-0 reply. Any
     * other reply, or a body that fails to parse, leaves the field unchanged; a parse failure only
     * prints a stack trace.
     */
    private void getNickname(){

        HttpUtil.getInstance().GetNickname(this, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {



                try {
                    if(JSONUtil.retIs0(response.body())){

                        JSONObject jsonObject=new JSONObject(response.body());
                        et_nickname.setText(jsonObject.getString("nickname"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }


        });
    }



    private void submit(){

        // The checks run in the order sex, nickname, birthday, and the first missing one shows its
        // toast and stops before any request.
        if(sex==0){

            ToastUtils.showText("请选择性别");
            return;
        }

        // A blank or spaces-only nickname is rejected, but the trim applies only to this check and
        // the untrimmed text is what gets sent below.
        if(et_nickname.getText().toString().trim().equals("")){

            ToastUtils.showText("请输入昵称");
            return;
        }

        if(tv_birthday.getText().toString().equals("")){

            ToastUtils.showText("请选择生日");
            return;
        }

        // Every callback path closes this progress indicator: success, non-zero ret, parse failure
        // and network error.
        showProgress();

        // The body has the keys sex, nickname and birthday. The birthday is whatever text the
        // picker wrote into tv_birthday.
        Map<String, Object> map = new HashMap<>();
        map.put("sex",sex);
        map.put("nickname",et_nickname.getText().toString());
        map.put("birthday",tv_birthday.getText().toString());
        JSONObject jsonObject_user = new JSONObject(map);

        HttpUtil.getInstance().Register(this,jsonObject_user.toString(),new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.d("Register:","onSuccess:"+response.body());
                try {
                    // On ret 0, user_info replaces the cached profile and sign_type is set to 0.
                    // SplashActivity sends sign_type 1 back to this screen, so this write stops
                    // that redirect on later launches.
                    if(JSONUtil.retIs0(response.body())){

                        JSONObject jsonObject=new JSONObject(response.body());
                        SharedPreUtil.put(RegistertwoActivity.this,"userinfo",jsonObject.getJSONObject("user_info").toString());
                        SharedPreUtil.put(RegistertwoActivity.this,"sign_type",0);
                        // A woman completes her profile before she enters.
                        if (sex == 1) {
                            jumpToActivity(MainActivity.class);
                        } else {
                            Intent intent = new Intent(RegistertwoActivity.this, UpDateUserActivity.class);
                            intent.putExtra("register", true);
                            startActivity(intent);
                        }
                        dismissProgress();
                        ActivityUtil.getInstance().finishAllActivity();
                    }else{

                        // A non-zero ret only closes the progress indicator and shows no message,
                        // so the user can submit again.
                        dismissProgress();

                    }
                } catch (JSONException e) {

                    e.printStackTrace();

                    dismissProgress();

                    // A reply that cannot be parsed is reported through SetErrorLog with this
                    // class and method name. The uid is -1 when no profile is cached.
                    UserInfo userInfo =  (UserInfo) SharedPreUtil.getObject(RegistertwoActivity.this, "userinfo",UserInfo.class);

                    Map<String, Object> log = new HashMap<>();
                    log.put("type","error");
                    log.put("class",getClass().toString());
                    log.put("method","submit");
                    log.put("error", e.toString());
                    JSONObject jsonObject = new JSONObject(log);

                    Map<String, Object> params = new HashMap<>();
                    params.put("uid", userInfo!=null?userInfo.getUid():-1);
                    params.put("msg", jsonObject.toString());
                    JSONObject joParam = new JSONObject(params);

                    HttpUtil.getInstance().SetErrorLog(joParam.toString());

                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);

                // On a network or HTTP failure a generic server-error toast is shown, nothing is
                // stored and the form keeps its input.
                ToastUtils.showText("服务器异常，请稍后再试。");

                dismissProgress();

                Log.d("Register:","onError:"+response.body());
            }
        });




    }


    private void ShowPickerDate() {//弹出日期时间选择器


        // When no birthday has been chosen yet, the picker starts in 2001 on DateUtil's month and
        // day.
        selectYear=2001;
        selectMonth=DateUtil.month();
        selectDay=DateUtil.getDay();
        if(!tv_birthday.getText().toString().equals("")){

            // The text is split on its first and last hyphen, so "1995-7-3" gives year 1995, month
            // 7 and day 3. A text without two hyphens cannot be parsed here.
            String bir=tv_birthday.getText().toString();
            selectYear=Integer.parseInt(bir.substring(0,bir.indexOf("-")));
            selectMonth=Integer.parseInt(bir.substring(bir.indexOf("-")+1,bir.lastIndexOf("-")));
            selectDay=Integer.parseInt(bir.substring(bir.lastIndexOf("-")+1));
        }


        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // The range starts on 1 January 1970; month 0 is January because Calendar counts months
        // from 0.
        startDate.set(1970, 00, 01);
        Calendar endDate = Calendar.getInstance();
        // The latest selectable date is DateUtil's day and month with the year minus 18, so a
        // DateUtil year Y gives an end year of Y-18. The 1 is subtracted for Calendar's 0-based
        // month.
        endDate.set(DateUtil.getYear() - 18, DateUtil.month() - 1, DateUtil.getDay());

        // Subtracting 1 turns the 1-based month from the text into Calendar's 0-based index, so
        // month 7 becomes index 6.
        selectedDate.set(selectYear, selectMonth - 1, selectDay);
        //时间选择器
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tv_birthday.setText(getTime(date));
            }
        })
                .setTitleText("请选择日期")

                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        Log.i("pvTime", "onTimeSelectChanged");
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)//是否显示为对话框样式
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
                .setOutSideColor(R.color.c333333)
                .isAlphaGradient(true)
                .build();

        // Only when the picker is shown as a dialog, its content is stretched to full width and
        // anchored to the bottom, and the window slides in over a light dim.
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
                dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);

            }
        }
        pvTime.show();

        // The picker's dialog is passed to ImmersionBar so the navigation bar turns white while
        // the picker is up.
        ImmersionBar.with(RegistertwoActivity.this, pvTime.getDialog()).navigationBarColor(R.color.white).init();

    }

}
