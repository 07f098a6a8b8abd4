/*
 * Lets the signed-in user view and edit their profile, and complete it during registration.
 * Profile data lives in userInfo. It comes from the local cache first and is then replaced by the
 * server copy in getUserInfo, which also fills every row through setData. Each row opens an
 * editor: a text dialog, an options picker, a date picker, the voice-signature screen, or the
 * image picker followed by ClipImageActivity. Every accepted value goes through UpdateUser, which
 * posts one field and, on success, updates the label, userInfo and the cached "userinfo" JSON.
 * With the "register" intent extra, leaving the screen logs out, and the submit buttons check the
 * required fields before fetching the profile and moving to MainActivity.
 */
package com.dalsaren.love.az.Activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.dalsaren.love.az.Base.BaseActivity;
import com.dalsaren.love.az.Bean.UserInfo;
import com.dalsaren.loveaz.LoginActivity;
import com.dalsaren.loveaz.MainActivity;
import com.dalsaren.love.az.R;
import com.dalsaren.love.az.Util.ActivityUtil;
import com.dalsaren.love.az.Util.DateUtil;
import com.dalsaren.love.az.Util.DeviceUtil;
import com.dalsaren.love.az.Util.HttpUtil;
import com.dalsaren.love.az.Util.JSONUtil;
import com.dalsaren.love.az.Util.LogUtil;
import com.dalsaren.loveaz.Util.NoDoubleClickListener;
import com.dalsaren.love.az.Util.SharedPreUtil;
import com.dalsaren.love.az.Util.ToastUtils;
import com.dalsaren.love.az.Util.Utils;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.liys.dialoglib.LDialog;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import static com.bumptech.glide.request.RequestOptions.bitmapTransform;

/**
 * Implements OnDismissListener so that a dialog reporting its dismissal to this activity hides the
 * soft keyboard.
 */
public class UpDateUserActivity extends BaseActivity implements DialogInterface.OnDismissListener {

    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.userimg)
    ImageView userimg;
    @BindView(R.id.nickname)
    TextView nickname;
    @BindView(R.id.nicknamerl)
    RelativeLayout nicknamerl;
    @BindView(R.id.sex)
    TextView sex;
    @BindView(R.id.job)
    TextView job;
    @BindView(R.id.jobrl)
    RelativeLayout jobrl;
    @BindView(R.id.avatar)
    RelativeLayout avatar;
    @BindView(R.id.home)
    TextView home;
    @BindView(R.id.homerl)
    RelativeLayout homerl;
    @BindView(R.id.sign)
    TextView sign;
    @BindView(R.id.Specialty)
    TextView Specialty;
    @BindView(R.id.Specialtyrl)
    RelativeLayout Specialtyrl;
    @BindView(R.id.signrl)
    RelativeLayout signrl;
    @BindView(R.id.height)
    TextView height;
    @BindView(R.id.heightrl)
    RelativeLayout heightrl;
    @BindView(R.id.weight)
    TextView weight;
    @BindView(R.id.weightrl)
    RelativeLayout weightrl;
    @BindView(R.id.birthday)
    TextView birthday;
    @BindView(R.id.birthdayrl)
    RelativeLayout birthdayrl;
    @BindView(R.id.voicesign)
    RelativeLayout voicesign;
    @BindView(R.id.luzhistat)
    TextView luzhistat;
    @BindView(R.id.tv_title_base)
    TextView title;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.right)
    TextView right;

    /**
     * Request code for the image-list screen; onActivityResult tells the three returning screens
     * apart by these codes.
     */
    int REQUEST_LIST_CODE = 10;
    /**
     * Request code for VoiceSignatureActivity, whose result carries the recorded audio path and
     * its duration.
     */
    int REQUEST_SIGN = 20;
    /**
     * Request code for ClipImageActivity, whose result file is compressed and uploaded as the
     * avatar.
     */
    int REQUEST_CLIP = 30;
    /**
     * Current profile, read by every editor and by reg; it is replaced by getUserInfo and updated
     * field by field in UpdateUser's success branch.
     */
    UserInfo userInfo;
    /**
     * Single bottom dialog reused for all five text fields; Updatatext rebinds its confirm and
     * editor-action listeners on every open, so only the latest row id is acted on.
     */
    LDialog dialog;
    /**
     * Picker entries like "55kg", filled in setData; ShowPickerSheet cuts the last two characters
     * off before sending.
     */
    List<String> weights = new ArrayList();
    /**
     * Picker entries like "175cm", filled in setData and cut the same way as weights.
     */
    List<String> heights = new ArrayList();

    /**
     * Shared listener for every clickable row and button; each click is routed to NoDoubleClick,
     * which switches on the view id.
     */
    NoDoubleClickListener noDoubleClickListener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            NoDoubleClick(v);
        }
    };


    /**
     * Year, month (1-based) and day preselected in the birthday picker; ShowPickerDate sets them
     * before building the picker.
     */
    int selectYear = 0;
    int selectMonth = 0;
    int selectDay = 0;

    private Window mDialogWindow;

    @Override
    protected void initView() {
        title.setText("修改资料");
        // The text dialog is built once: anchored to the bottom, full screen width, with a
        // half-opaque mask.
        dialog = LDialog.newInstance(this, R.layout.layout_noticebar);
        dialog.setMaskValue(0.5f).setGravity(Gravity.BOTTOM).setWidthRatio(1.0);
        EditText editText = dialog.getView(R.id.text_notice);
        editText.setLongClickable(false);
        //让dialog中的输入框可以弹出软键盘
        mDialogWindow = dialog.getWindow();
        if (mDialogWindow != null) {
            // Clearing both flags lets the dialog's EditText take focus and receive the input
            // method; without it the keyboard shown in Updatatext would not attach.
            mDialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                    | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }


        //图片加载器
        ImageLoader imageLoader = new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                // Thumbnails in the image picker are loaded through Glide from the file path.
                Glide.with(context).load(path).into(imageView);
            }
        };
        //初始化,必须
        ISNav.getInstance().init(imageLoader);

    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Dark status-bar icons are requested only where supported; on other devices a toast
        // reports that the colour cannot change.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this).statusBarDarkFont(true).init();
        } else {
            Toast.makeText(this, "当前设备不支持状态栏字体变色", Toast.LENGTH_SHORT).show();
        }
    }

    private static final int RC_LOCATION_CONTACTS_PERM = 124;
    /**
     * Request code for the camera and storage request made in cameraTask.
     */
    private static final int RC_CAMERA_PERM = 125;
    /**
     * Request code for the audio and storage request made in audioTask.
     */
    private static final int RC_AUDIO_PERM = 126;

    private boolean hasLocationAndContactsPermissions() {
        return EasyPermissions.hasPermissions(this, LOCATION_AND_CONTACTS);
    }

    /**
     * EasyPermissions calls this again when request 124 is granted; the body then only re-checks,
     * so the grant leads to no further action here.
     */
    @AfterPermissionGranted(RC_LOCATION_CONTACTS_PERM)
    public void locationAndContactsTask() {
        // Asks for all four permissions in LOCATION_AND_CONTACTS at once; setData calls this only
        // in register mode.
        if (!hasLocationAndContactsPermissions()) {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "This app needs access to your camera "
                            + "so you can take pictures",
                    RC_LOCATION_CONTACTS_PERM, LOCATION_AND_CONTACTS);
        }
    }

    /**
     * Storage, microphone and camera permissions, requested together when registration starts.
     */
    private static final String[] LOCATION_AND_CONTACTS =
            {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.CAMERA};

    private static final String[] CAMERA =
            {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA};

    private static final String[] AUDIO =
            {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.RECORD_AUDIO};

    public void cameraTask() {
        if (EasyPermissions.hasPermissions(this, CAMERA)) {
            // Already have permission, do the thing
            ShowImagepick();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "请打开相关权限",
                    RC_CAMERA_PERM, CAMERA);
        }
    }

    /**
     * Same pattern for the voice row: with storage and microphone granted it opens the recorder,
     * passing the current voice path and duration so the existing recording can be shown.
     */
    public void audioTask() {
        if (EasyPermissions.hasPermissions(this, AUDIO)) {
            // Already have permission, do the thing
            Intent intent = new Intent(this, VoiceSignatureActivity.class);
            intent.putExtra("sign_voice", userInfo.getSign_voice());
            intent.putExtra("sign_voice_time", userInfo.getSign_voice_time());
            // The result comes back under REQUEST_SIGN and is saved in onActivityResult.
            startActivityForResult(intent, REQUEST_SIGN);
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "请打开相关权限",
                    RC_AUDIO_PERM, AUDIO);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The cached profile is loaded first so userInfo is not null while the network request is
        // in flight; getUserInfo then overwrites it.
        userInfo = (UserInfo) SharedPreUtil.getObject(this, "userinfo", UserInfo.class);
        getUserInfo();
    }

    //====================NoDoubleClick=================================
    @Override
    protected void initListener() {
        super.initListener();
        avatar.setOnClickListener(noDoubleClickListener);
        nicknamerl.setOnClickListener(noDoubleClickListener);
        jobrl.setOnClickListener(noDoubleClickListener);
        homerl.setOnClickListener(noDoubleClickListener);
        signrl.setOnClickListener(noDoubleClickListener);
        heightrl.setOnClickListener(noDoubleClickListener);
        weightrl.setOnClickListener(noDoubleClickListener);
        birthdayrl.setOnClickListener(noDoubleClickListener);
        voicesign.setOnClickListener(noDoubleClickListener);
        back.setOnClickListener(noDoubleClickListener);
        Specialtyrl.setOnClickListener(noDoubleClickListener);
    }

    private void NoDoubleClick(View v) {
        // tv_submit and right reach this switch only in register mode, because setData attaches
        // the listener to them only then.
        switch (v.getId()) {
            case R.id.back:
                // During registration, leaving the screen logs out instead of just closing it;
                // onBackPressed follows the same rule.
                if (getIntent().getBooleanExtra("register", false)) {
                    logout();
                } else {
                    finish();
                }
                break;
            case R.id.nicknamerl:
                // Each text row passes its own id, tip, current value and hint; the id later picks
                // which server key receives the text.
                Updatatext(R.id.nicknamerl, "提示: 昵称长度最多为6个汉字", userInfo.getNickname(), "修改昵称");
                break;
            case R.id.jobrl:
                Updatatext(R.id.jobrl, "提示: 职业长度最多为10个汉字", userInfo.getJob(), "修改职业");
                break;
            case R.id.homerl:
                Updatatext(R.id.homerl, "提示: 只需要填写城市", userInfo.getCity(), "修改常住地");
                break;
            case R.id.Specialtyrl:
                Updatatext(R.id.Specialtyrl, "提示: 特长长度最多为10个汉字", userInfo.getSpecialty(), "修改特长");
                break;
            case R.id.signrl:
                Updatatext(R.id.signrl, "提示: 签名长度最多为30个汉字", userInfo.getSign(), "修改个性签名");
                break;
            case R.id.heightrl:
                // The first argument is the server key and must match a branch in UpdateUser's
                // success handler.
                ShowPickerSheet("height", heights, "请选择身高");
                break;
            case R.id.weightrl:
                ShowPickerSheet("weight", weights, "请选择体重");
                break;
            case R.id.birthdayrl:
                ShowPickerDate();
                break;
            case R.id.voicesign:
                audioTask();
                break;
            case R.id.avatar:
                cameraTask();
                break;
            case R.id.tv_submit:
            case R.id.right:
                reg();
                break;

        }
    }

    //注册流程中返回则退出登录
    @Override
    public void onBackPressed() {
        if (getIntent().getBooleanExtra("register", false)) {
            logout();
        } else {
            finish();
        }
    }

    //===================================退出登录==========================================================
    private void logout() {
        // All cleanup happens in onSuccess: the token is removed, the JPush alias is deleted with
        // sequence 0, the login screen opens and all tracked activities finish. No onError is
        // overridden here.
        HttpUtil.getInstance().logout(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                //清除登录状态
                SharedPreUtil.remove(UpDateUserActivity.this, "token");
                JPushInterface.deleteAlias(UpDateUserActivity.this, 0);
                jumpToActivity(LoginActivity.class);
                ActivityUtil.getInstance().finishAllActivity();
            }
        });
    }

    //====================================时间==========================================================
    private OptionsPickerView pvOptions;
    private TimePickerView pvTime;

    private void ShowPickerDate() {
        // Defaults used when no birthday is set: year 2001 with today's month and day.
        selectYear = 2001;
        selectMonth = DateUtil.month();
        selectDay = DateUtil.getDay();

        //未设置生日时显示的是占位文字，不能解析
        if (!birthday.getText().toString().equals("") && birthday.getText().toString().contains("-")) {
            String mydate = birthday.getText().toString();
            selectYear = Integer.parseInt(mydate.substring(0, mydate.indexOf("-")));
            selectMonth = Integer.parseInt(mydate.substring(mydate.indexOf("-") + 1, mydate.lastIndexOf("-")));
            selectDay = Integer.parseInt(mydate.substring(mydate.lastIndexOf("-") + 1));
        }

        //时间选择器
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months are 0-based, so 0 means January and every 1-based month below is reduced
        // by one.
        startDate.set(1970, 0, 1);
        Calendar endDate = Calendar.getInstance();
        // The latest selectable date is today minus 18 years, so the picker cannot produce a user
        // younger than 18.
        endDate.set(DateUtil.getYear() - 18, DateUtil.month() - 1, DateUtil.getDay());
        // The stored month is 1-based, so month 7 becomes index 6 here.
        selectedDate.set(selectYear, selectMonth - 1, selectDay);
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The chosen date is formatted by getTime and sent as the "birthday" field.
                UpdateUser("birthday", getTime(date), "");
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
                .setOutSideColor(R.color.c333333)
                .isAlphaGradient(true)
                .build();

        // In dialog mode, the picker's container is widened to full width at the bottom, and its
        // window gets a slide animation and a 0.3 dim.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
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
        // Applies the white navigation bar to the picker's dialog window rather than the activity.
        ImmersionBar.with(this, pvTime.getDialog()).navigationBarColor(R.color.white).init();
    }


    //====================================基本信息==========================================================


    private void ShowPickerSheet(final String id, final List<String> list, String title) {

        // On selection, the entry loses its two-letter unit: "175cm" becomes "175" and "55kg"
        // becomes "55". UpdateUser can then parse the value with Integer.parseInt.
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // 返回的分别是三个级别的选中位置
                UpdateUser(id, list.get(options1).substring(0, list.get(options1).length() - 2), "");
            }
        })
                .isDialog(true)
                .setTitleText(title)
                .setContentTextSize(20)//设置滚轮文字大小
                .setDividerColor(Color.BLACK)//设置分割线的颜色
                .setSelectOptions(10, 1)//默认选中项
                .setBgColor(Color.WHITE)
                .setTitleBgColor(Color.WHITE)
                .setTitleColor(Color.BLACK)
                .setCancelColor(Color.BLUE)
                .setSubmitColor(Color.BLUE)
                .setTextColorCenter(Color.BLACK)
                .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setLabels("", "", "")//设置选择的三级单位
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {

                    }
                })
                .build();
        pvOptions.setPicker(list);
        pvOptions.show();
    }

    //=================================修改文字============================================================

    private void Updatatext(int id, String Podtip, String PodText, String Hint) {
        // The dialog is shown before its views are filled; the same EditText keeps its previous
        // listeners until they are replaced below.
        dialog.show();

        TextView tips = dialog.getView(R.id.notice_tip);
        EditText editText = dialog.getView(R.id.text_notice);

        tips.setText(Podtip);
        editText.setHint(Hint);
        editText.setText(PodText);

        //确认修改
        dialog.getView(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                switch (id) {
                    case R.id.nicknamerl:
                        UpdateUser("nickname", editText.getText().toString(), "");
                        break;
                    case R.id.jobrl:
                        UpdateUser("job", editText.getText().toString(), "");
                        break;
                    case R.id.homerl:
                        UpdateUser("city", editText.getText().toString(), "");
                        break;
                    case R.id.Specialtyrl:
                        UpdateUser("specialty", editText.getText().toString(), "");
                        break;
                    case R.id.signrl:
                        UpdateUser("sign", editText.getText().toString(), "");
                        break;
                }
            }
        });

        //弹出软键盘
        new Handler().postDelayed(new Runnable() {
            public void run() {
                //输入框获取焦点
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.requestFocus();
                editText.setSelection(PodText.length());

                //开启软键盘
                InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 1);
            }
        }, 100);
        // The keyboard's action key does the same as the confirm button; returning false leaves
        // the default editor handling in place.
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                dialog.dismiss();
                switch (id) {
                    case R.id.nicknamerl:
                        UpdateUser("nickname", v.getText().toString(), "");
                        break;
                    case R.id.jobrl:
                        UpdateUser("job", v.getText().toString(), "");
                        break;
                    case R.id.homerl:
                        UpdateUser("city", v.getText().toString(), "");
                        break;
                    case R.id.Specialtyrl:
                        UpdateUser("specialty", v.getText().toString(), "");
                        break;
                    case R.id.signrl:
                        UpdateUser("sign", v.getText().toString(), "");
                        break;
                }
                return false;
            }
        });
    }

    //======================选择相册中的图片=============================================================
    private void ShowImagepick() {
        // The crop size comes from Utils, but needCrop is false, so cropping happens later in
        // ClipImageActivity instead of in the picker.
        int[] size = Utils.getCropSize();

        ISListConfig config = new ISListConfig.Builder()
                // 是否多选, 默认true
                .multiSelect(false)
                // 是否记住上次选中记录, 仅当multiSelect为true的时候配置，默认为true
                .rememberSelected(false)
                // 按钮背景色
                .btnBgColor(Color.GRAY)
                // 确定按钮文字颜色
                .btnTextColor(Color.BLUE)
                // 状态栏颜色
                .statusBarColor(Color.parseColor("#3F51B5"))
                // 标题
                .title("图片")
                // 标题文字颜色
                .titleColor(Color.WHITE)
                // TitleBar背景色
                .titleBgColor(Color.parseColor("#3F51B5"))
                .cropSize(size[0], size[1], 500, 500)
                .needCrop(false)
                // 第一个是否显示相机，默认true
                .needCamera(true)
                // 最大选择图片数量，默认9
                .maxNum(1)
                .build();
        // 跳转到图片选择界面
        ISNav.getInstance().toListActivity(this, config, REQUEST_LIST_CODE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // The picker returns its paths in the "result" extra; with maxNum 1 there is one path, and
        // each path opens ClipImageActivity for REQUEST_CLIP.
        if (requestCode == REQUEST_LIST_CODE && resultCode == RESULT_OK && intent != null && intent.hasExtra("result")) {

            List<String> pathList = intent.getStringArrayListExtra("result");
            for (String path : pathList) {
                Log.d("path", ">>>>》" + path);
                Intent clipImage = new Intent();
                clipImage.setClass(this, ClipImageActivity.class);
                clipImage.putExtra("path", path);
                startActivityForResult(clipImage, REQUEST_CLIP);
            }

        } else if (requestCode == REQUEST_SIGN && resultCode == RESULT_OK && intent != null) {
            // A missing duration defaults to 0. The duration travels as a JSON fragment such as
            // "sign_voice_time":12, which UpdateUser merges into the request body.
            int time = intent.getIntExtra("sign_voice_time", 0);
            UpdateUser("sign_voice", intent.getStringExtra("audiopath"), "\"sign_voice_time\":" + time);
        } else if (requestCode == REQUEST_CLIP && resultCode == RESULT_OK && intent != null) {
            // The clipped file is compressed in place toward 1 MiB (1,048,576 bytes) and turned
            // upright using its EXIF angle; it is uploaded only when compression returns true.
            String mpath = intent.getStringExtra("filename");
            File file = new File(mpath);
            Boolean boo = compressBmpFileToTargetSize(file, 1 * 1024 * 1024, getBitmapDegree(mpath));
            if (boo) {
                HttpUtil.getInstance().UpTowFile(this, "avatar", file, new StringCallback() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                        try {
                            // After JSONUtil.retIs0 accepts the body, the local file is shown as a
                            // circle and the server's "path" is saved as the avatar through
                            // UpdateUser. An upload alone does not change the profile.
                            if (JSONUtil.retIs0(response.body())) {
                                Glide.with(UpDateUserActivity.this).load(file).apply(bitmapTransform(new CircleCrop())).into(userimg);
                                JSONObject jsonObject = new JSONObject(response.body());
                                imagepath = jsonObject.getString("path");
                                UpdateUser("avatar", imagepath, "");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Log.d("UpFile", "onSuccess>>>>" + response.body());
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<String> response) {
                        super.onError(response);
                        // Network or server failure only shows a toast and logs; the profile keeps
                        // its old avatar.
                        ToastUtils.showText("服务器异常，请稍后再试。");
                        Log.d("UpFile", "onError>>>>" + response.body());
                    }
                });
            }
        }
    }

    /**
     * Server path of the last uploaded avatar, taken from the upload response.
     */
    String imagepath;


    /**
     * Builds a body with key/value plus any fields in extra wrapped in braces. For example, extra
     * "sign_voice_time":12 with key sign_voice gives {"sign_voice":"…","sign_voice_time":12}. A
     * malformed extra returns before any request is sent.
     */
    private void UpdateUser(final String key, final String value, String extra) {
        String json = "";
        JSONObject body = new JSONObject();
        try {
            body.put(key, value);
            if (!extra.equals("")) {
                JSONObject extraFields = new JSONObject("{" + extra + "}");
                Iterator<String> names = extraFields.keys();
                while (names.hasNext()) {
                    String name = names.next();
                    body.put(name, extraFields.get(name));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        json = body.toString();
        Log.d("UpdateUser::", json);
        HttpUtil.getInstance().UpdateUser(this, json, new StringCallback() {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                Log.d("UpdateUser::", response.body());
                try {
                    // On success, only the branch whose key matches changes a label and the field
                    // in userInfo; unmatched keys still show the toast and re-save the cache.
                    if (JSONUtil.retIs0(response.body())) {
                        showToast("更新成功");
                        if (key.equals("avatar")) {//头像
                            userInfo.setAvatar(value);
                        }
                        if (key.equals("nickname")) {//昵称
                            nickname.setText(value);
                            userInfo.setNickname(value);
                        }
                        if (key.equals("job")) {//职业
                            job.setText(value);
                            userInfo.setJob(value);
                        }
                        if (key.equals("city")) {//常住地
                            home.setText(value);
                            userInfo.setCity(value);
                        }
                        if (key.equals("specialty")) {//特长
                            Specialty.setText(value);
                            userInfo.setSpecialty(value);
                        }
                        if (key.equals("sign")) {//个性签名
                            sign.setText(value);
                            userInfo.setSign(value);
                        }
                        if (key.equals("height")) {//身高
                            // Labels get their unit back here ("175" becomes "175cm"), while the
                            // stored value is the bare integer.
                            height.setText(value + "cm");
                            userInfo.setHeight(Integer.parseInt(value));
                        }
                        if (key.equals("weight")) {//体重
                            weight.setText(value + "kg");
                            userInfo.setWeight(Integer.parseInt(value));
                        }

                        if (key.equals("birthday")) {//生日
                            birthday.setText(value);
                            userInfo.setBirthday(value);
                        }
                        if (key.equals("sign_voice")) {//语音签名
                            luzhistat.setText("已录制");
                            userInfo.setSign_voice(value);
                            // Reads the duration after the first ':' in extra, so
                            // "sign_voice_time":12 gives 12.
                            userInfo.setSign_voice_time(Integer.parseInt(extra.substring(extra.indexOf(":") + 1)));
                        }

                        // The whole profile is written back as JSON under "userinfo", which
                        // initData reads on the next launch.
                        SharedPreUtil.put(UpDateUserActivity.this, "userinfo", new Gson().toJson(userInfo));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //====================================================================================================
    @Override
    protected String initTitle() {
        return null;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_up_date_user;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        hideSoftKeyBoard(this);
    }

    //=========================================Reg==========================================================

    private void reg() {
        // Fields are checked in this order, and the first unset one (empty string, or 0 for height
        // and weight) is named in a toast. Only a complete profile reaches getUser_2.
        if (userInfo.getAvatar().equals("")) {
            ToastUtils.showText("请设置您的 头像");
        } else if (userInfo.getNickname().equals("")) {
            ToastUtils.showText("请设置您的 昵称");
        } else if (userInfo.getBirthday().equals("")) {
            ToastUtils.showText("请设置您的 生日");
        } else if (userInfo.getSign().equals("")) {
            ToastUtils.showText("请设置您的 个性签名");
        } else if (userInfo.getHeight() == 0) {
            ToastUtils.showText("请设置您的 身高");
        } else if (userInfo.getWeight() == 0) {
            ToastUtils.showText("请设置您的 体重");
        } else if (userInfo.getJob().equals("")) {
            ToastUtils.showText("请设置您的 职业");
        } else if (userInfo.getSpecialty().equals("")) {
            ToastUtils.showText("请设置您的 特长");
        } else if (userInfo.getCity().equals("")) {
            ToastUtils.showText("请设置您的 城市");
        } else {
            getUser_2();
        }
    }

    /**
     * getUser
     */
    private void getUser_2() {
        // Device details (model, build version, platform, uuid, OS version) become the JSON object
        // sent as {"device_info":{…}}.
        Map<String, String> params = new HashMap<String, String>();
        params.put("model", DeviceUtil.getPhoneModel());
        params.put("build_version", DeviceUtil.getVersionCode(this));
        params.put("platform", "Android");
        params.put("uuid", DeviceUtil.getUuId(this));
        params.put("version", DeviceUtil.getBuildVersion());
        JSONObject devices = new JSONObject(params);
        Log.d("Info:", devices.toString());

        Map<String, Object> map = new HashMap<String, Object>();
        params.put("Device", devices.toString());
        JSONObject jsonObject = new JSONObject(map);
        String json = "{\"device_info\":" + devices.toString() + "}";
        Log.d("Info:", json);
        HttpUtil.getInstance().getUserInfo(this, json, new StringCallback() {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                LogUtil.getInstance().i("getUserInfo:", response.body());
                try {
                    if (JSONUtil.retIs0(response.body())) {
                        JSONObject jsonObject = new JSONObject(response.body());
                        // The server's user_info is cached as a raw JSON string and read back as a
                        // UserInfo object.
                        SharedPreUtil.put(UpDateUserActivity.this, "userinfo",
                                jsonObject.getJSONObject("result").getJSONObject("user_info").toString());

                        UserInfo userInfo = (UserInfo) SharedPreUtil.getObject(UpDateUserActivity.this,
                                "userinfo",
                                UserInfo.class);

                        // The screen moves on to MainActivity only when the server marks the
                        // profile as complete; otherwise it stays open with no message.
                        if (userInfo.isIs_user_info()) {
                            jumpToActivity(MainActivity.class);
                            finish();
                        }
                    } else {
                        // A rejected body or unparsable JSON only dismisses the progress
                        // indicator.
                        dismissProgress();
                    }
                } catch (JSONException e) {
                    dismissProgress();
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<String> response) {
                super.onError(response);
                ToastUtils.showText("服务器异常，请稍后再试。");
            }
        });
    }

    //===============================================getUserInfo===========================================================

    private void getUserInfo() {
        // Same device-info request as getUser_2, but the result fills this screen instead of
        // navigating.
        Map<String, String> params = new HashMap<String, String>();
        params.put("model", DeviceUtil.getPhoneModel());
        params.put("build_version", DeviceUtil.getVersionCode(this));
        params.put("platform", "Android");
        params.put("uuid", DeviceUtil.getUuId(this));
        params.put("version", DeviceUtil.getBuildVersion());
        JSONObject devices = new JSONObject(params);
        Log.d("Info:", devices.toString());

        Map<String, Object> map = new HashMap<String, Object>();
        params.put("Device", devices.toString());
        JSONObject jsonObject = new JSONObject(map);
        String json = "{\"device_info\":" + devices.toString() + "}";
        Log.d("Info:", json);
        HttpUtil.getInstance().getUserInfo(this, json, new StringCallback() {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                LogUtil.getInstance().i("getUserInfo:", response.body());
                try {
                    if (JSONUtil.retIs0(response.body())) {
                        JSONObject jsonObject = new JSONObject(response.body());
                        // The server copy replaces the cached profile before the rows are filled.
                        userInfo = new Gson().fromJson(jsonObject.
                                getJSONObject("result").
                                getJSONObject("user_info").toString(), UserInfo.class);
                        setData();
                    } else {
                        dismissProgress();
                        // With a rejected body or a network error, the rows are filled from the
                        // cached profile; a JSONException path fills nothing.
                        setData();
                    }
                } catch (JSONException e) {
                    dismissProgress();
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<String> response) {
                super.onError(response);
                ToastUtils.showText("服务器异常，请稍后再试。");
                setData();
            }
        });
    }


    //========================================SetData=========================================================
    private void setData() {
        // In register mode the permissions are requested and the title changes. An avatar path
        // containing "avatar/" and the nickname "女神" plus uid are blanked, so reg makes the user
        // set both. The next and submit buttons are shown and wired.
        if (getIntent().getBooleanExtra("register", false)) {
            locationAndContactsTask();
            title.setText("完善资料");

            if (userInfo.getAvatar().indexOf("avatar/") != -1) {
                userInfo.setAvatar("");
            }

            if (userInfo.getNickname().equals("女神" + userInfo.getUid())) {
                userInfo.setNickname("");
            }

            right.setText("下一步");
            right.setOnClickListener(noDoubleClickListener);

            tv_submit.setVisibility(View.VISIBLE);
            tv_submit.setOnClickListener(noDoubleClickListener);
        }

        if (userInfo.getAvatar().equals("")) {
            // An empty avatar shows the bundled default image; otherwise the stored path is
            // resolved through getImagePath.
            Glide.with(this).load(getImagePath("icon/normal.jpg")).apply(bitmapTransform(new CircleCrop())).into(userimg);
        } else {
            Glide.with(this).load(getImagePath(userInfo.getAvatar())).apply(bitmapTransform(new CircleCrop())).into(userimg);
        }

        nickname.setText(userInfo.getNickname().equals("") ? "待完善" : userInfo.getNickname());
        // Sex 1 shows "男"; any other value shows "女".
        sex.setText(userInfo.getSex() == 1 ? "男" : "女");

        birthday.setText((userInfo.getBirthday().equals("") ? "待完善" : userInfo.getBirthday()));
        luzhistat.setText((userInfo.getSign_voice().equals("") ? "尚未录制" : "已录制"));

        // Height and weight 0 mean unset; set values are shown here without units.
        height.setText((userInfo.getHeight() == 0 ? "待完善" : userInfo.getHeight() + ""));
        job.setText((userInfo.getJob().equals("") ? "待完善" : userInfo.getJob()));
        weight.setText((userInfo.getWeight() == 0 ? "待完善" : userInfo.getWeight() + ""));
        home.setText((userInfo.getCity().equals("") ? "待完善" : userInfo.getCity()));
        sign.setText((userInfo.getSign().equals("") ? "待完善" : userInfo.getSign()));
        Specialty.setText((userInfo.getSpecialty().equals("") ? "待完善" : userInfo.getSpecialty()));


        // Weights run from 40 to 200 kg (161 entries) and heights from 165 to 200 cm (36 entries).
        for (int i = 40; i < 201; i++) {
            weights.add(i + "kg");
        }

        for (int i = 165; i < 201; i++) {
            heights.add(i + "cm");
        }
    }


    //======================================压缩图片======================================================
    public boolean compressBmpFileToTargetSize(File file, long TargetSize, int fangxiang) {
        int quality = 100;
        Log.d(TAG, String.format("compressBmpFileToTargetSize start file.length():%d", file.length()));
        if (file.length() > TargetSize || fangxiang != 0) {
            int scale = 2;
            BitmapFactory.Options options = new BitmapFactory.Options();
            Bitmap bmp = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            if (bmp == null) {
                ToastUtils.showText("图片发送失败，请重新选择");
                return false;
            }
            // A small file that only needs rotation keeps its full size.
            if (file.length() <= TargetSize && fangxiang != 0) {
                scale = 1;
            }
            if (fangxiang != 0) {
                bmp = rotateBitmapByDegree(bmp, fangxiang);
            }
            // Target sizes come from the decoded dimensions before rotation, so they are swapped
            // for 90 and 270 degrees. For example, a 3 MB 4000×3000 image at 90 degrees gives
            // 1500×2000.
            int targetWidth = options.outWidth / scale;
            int targetHeight = options.outHeight / scale;

            if (fangxiang == 90 || fangxiang == 270) {
                targetWidth = options.outHeight / scale;
                targetHeight = options.outWidth / scale;
            }

            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            bmp = generateScaledBmp(bmp, targetWidth, targetHeight, outStream, quality);

            // Each pass halves both sides and re-encodes at quality 100. count runs from 0 to 10,
            // so there are at most 11 extra passes even if the output is still too large.
            scale = 2;
            int maxTimes = 10;
            int count = 0;
            while (outStream.size() > TargetSize && count <= maxTimes) {
                targetWidth = targetWidth / scale;
                targetHeight = targetHeight / scale;
                outStream.reset();
                bmp = generateScaledBmp(bmp, targetWidth, targetHeight, outStream, quality);
                count++;
            }
            // The encoded bytes replace the original file; a write error is only logged, and the
            // method still returns true.
            try {
                byte[] byteArray = outStream.toByteArray();
                FileOutputStream fos = new FileOutputStream(file);
                fos.write(byteArray);
                fos.flush();
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Log.d(TAG, String.format("compressBmpFileToTargetSize end file.length():%d", file.length()));
        return true;
    }

    /**
     * Scales the whole source into a new ARGB_8888 bitmap of the target size and recycles the
     * source. It appends a JPEG to outputStream, so callers reset the stream first, and the
     * returned bitmap becomes the next pass's source.
     */
    private Bitmap generateScaledBmp(Bitmap bmp, int targetWidth, int targetHeight, ByteArrayOutputStream outputStream, int quality) {
        Bitmap scaledBmp = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(scaledBmp);
        Rect rect = new Rect(0, 0, scaledBmp.getWidth(), scaledBmp.getHeight());
        canvas.drawBitmap(bmp, null, rect, null);
        if (!bmp.isRecycled()) {
            bmp.recycle();
        }
        scaledBmp.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
        return scaledBmp;
    }

    /**
     * Maps the EXIF orientation tag to 90, 180 or 270 degrees; any other value, and any read
     * error, gives 0.
     */
    public static int getBitmapDegree(String path) {
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return degree;
    }

    /**
     * Rotates with a matrix and filtering; if memory runs out, the original is returned unchanged.
     * The source is recycled only when a new bitmap replaced it.
     */
    public static Bitmap rotateBitmapByDegree(Bitmap bm, int degree) {
        Bitmap returnBm = null;
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        try {
            returnBm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
        } catch (OutOfMemoryError e) {
        }
        if (returnBm == null) {
            returnBm = bm;
        }
        if (bm != returnBm) {
            bm.recycle();
        }
        return returnBm;
    }
}
