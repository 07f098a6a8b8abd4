/*
 * Base for the app's activities: onCreate registers the activity with ActivityUtil, sets the
 * default uncaught-exception handler, wraps a nonzero subclass layout into the base frame and
 * binds ButterKnife, then runs initImmersionBar, initView, initData and initListener in that
 * order. While resumed, the activity is SuccessMessage's target for sliding notices, which are
 * queued in ppList, and for video tips and SendIsTeenagers states. Real-name and profile checks
 * gate user homepages through shared dialogs. getInit fetches server config into SharedPreUtil,
 * may prompt an update, and extracts the bundled and then the downloaded web archive into
 * files/zip; the stored wwwroot keys then let jumpToWeb open WebActivity.
 */
package com.dalsaren.love.az.Base;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.dalsaren.love.az.Activity.HomePageActivity;
import com.dalsaren.love.az.Activity.RealnameActivity;
import com.dalsaren.love.az.Activity.UpDateUserActivity;
import com.dalsaren.loveaz.Activity.WebActivity;
import com.dalsaren.love.az.Bean.UserInfo;
import com.dalsaren.loveaz.MyApplication;
import com.dalsaren.love.az.R;
import com.dalsaren.love.az.Util.ActivityUtil;
import com.dalsaren.love.az.Util.CustomDialog;
import com.dalsaren.love.az.Util.DeviceUtil;
import com.dalsaren.love.az.Util.ExceptionHandler;
import com.dalsaren.love.az.Util.HttpUtil;
import com.dalsaren.love.az.Util.JSONUtil;
import com.dalsaren.love.az.Util.LogUtil;
import com.dalsaren.loveaz.Util.NoDoubleClickListener;
import com.dalsaren.love.az.Util.SendIsTeenagers;
import com.dalsaren.love.az.Util.SharedPreUtil;
import com.dalsaren.love.az.Util.ShowPp;
import com.dalsaren.love.az.Util.SuccessMessage;
import com.dalsaren.love.az.Util.ToastUtils;
import com.dalsaren.love.az.Util.Utils;
import com.dalsaren.love.az.Util.VideoTip;
import com.gyf.immersionbar.ImmersionBar;
import com.liys.dialoglib.LDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.shehuan.niv.NiceImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 定义整个项目中所有Activity的基类
 * 提供了公共的方法和属性
 */
public abstract class BaseActivity extends AppCompatActivity implements ShowPp, VideoTip, SendIsTeenagers, EasyPermissions.PermissionCallbacks {
    /**
     * Simple name of the runtime subclass, not of BaseActivity, so log lines show which screen
     * wrote them.
     */
    protected final String TAG = this.getClass().getSimpleName();
    TextView tvTitleBase;
    public Button btnRightBase;
    public Context mContext;
    /**
     * Request codes passed to EasyPermissions; only RC_WEB_PERM gets special handling in
     * onPermissionsGranted, where it restarts getInit.
     */
    private static final int RC_CALL_PERM = 126;//摄像头、录音、存储
    private static final int RC_WEB_PERM = 127;//h5、存储
    private static final int RC_CAMERA_PERM = 128;//相机、存储
    /**
     * Permission group checked by callTask; WEB is the storage-only subset used before web content
     * exists, and CAMERA adds the camera to storage.
     */
    private static final String[] CALL = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
    };
    private static final String[] WEB = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    private static final String[] CAMERA = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    public boolean isHaveBack = true;
    /**
     * Time in milliseconds of the last accepted web jump; jumpToWeb ignores calls within 500 ms of
     * it unless recheck is set, and onResume resets it to the resume time.
     */
    public long lastClickTime = 0L;
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Archive version from the last getInit response; UnZipFolder persists it only after the
     * downloaded archive is fully extracted.
     */
    private String wwwrootversion;
    /**
     * True while the showGz dialog is open, so a second type-5 notice does not stack another
     * dialog; the dialog's dismiss listener clears it.
     */
    public boolean gzShowing;

    /**
     * Set only when the base layout is used, so subclasses with their own content view leave it
     * null and onDestroy skips unbinding.
     */
    protected Unbinder unbinder;
    /**
     * Cached dialogs, each reused by its method so repeated calls do not pile up identical
     * windows; alertDialog5 is rebuilt on every video tip.
     */
    private AlertDialog realAlertDialog, alertDialog, alertDialog2, alertDialog3, alertDialog4, alertDialog5;

    /**
     * The one notice popup currently on screen; show() checks it to decide between displaying now
     * and queueing.
     */
    private PopupWindow popupWindow;
    /**
     * Notices waiting while a popup is visible, as raw JSON strings; endAnimo takes the head after
     * each popup leaves.
     */
    private List<String> ppList = new ArrayList<>();
    /**
     * When false, show() drops incoming notices outright instead of queueing them.
     */
    public boolean isShowPp = true;
    /**
     * Set when a SendIsTeenagers state of 2 arrives; it makes a permission denial show the storage
     * prompt and makes the end of archive extraction reopen the youth page.
     */
    public boolean gotoQsnWeb;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Kept as a Context field so the anonymous callbacks below can reach this activity for
        // toasts, preferences and intents.
        mContext = BaseActivity.this;
        // Replaces the process-wide default handler each time any subclass is created, so the last
        // created activity's handler instance is the active one.
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler());
        // Registered here and removed in onDestroy, so the registry holds exactly the activities
        // between these two lifecycle points.
        ActivityUtil.getInstance().addActivity(this);
        // init runs before any content view exists, so subclasses can set window flags or themes
        // that must precede inflation.
        init(savedInstanceState);
        // A layout id of 0 means the subclass calls setContentView itself; then frameLayout stays
        // null and unbinder is not set.
        if (setLayoutResourceID() != 0) {
            setContentView(R.layout.activity_base);
            initBaseView();
        }
        // Hooks run after the content view is in place, so initView can use bound views and
        // initListener can rely on data set up in initData.
        initImmersionBar();
        initView();
        initData();
        initListener();
    }

    /**
     * Gives every screen a white navigation bar; subclasses override this to style the bars
     * differently.
     */
    protected void initImmersionBar() {
        //在BaseActivity里初始化
        ImmersionBar.with(this)
                .navigationBarColor(R.color.white)//手动设置底部导航栏颜色
                .init();
    }

    FrameLayout frameLayout;

    private void initBaseView() {
        frameLayout = findViewById(R.id.fl_base_content);
        // Inflating with the frame as parent but attachToRoot false lets the child's layout_
        // attributes resolve against FrameLayout before addView attaches it once.
        View childView = LayoutInflater.from(mContext).inflate(setLayoutResourceID(), frameLayout,
                false);
        frameLayout.addView(childView);
        // Binding after the child is added lets ButterKnife find the subclass's views inside the
        // base layout.
        unbinder = ButterKnife.bind(this);
    }

    /**
     * 解析xml文件之前，设置xml文件的属性
     *
     * @param savedInstanceState
     */
    protected void init(Bundle savedInstanceState) {
    }

    /**
     * 设置xml文件
     *
     * @return
     */
    protected abstract int setLayoutResourceID();

    /**
     * 初始化组件
     */
    protected abstract void initView();

    /**
     * 初始化标题
     */
    protected abstract String initTitle();

    RelativeLayout rlTitle;
    LinearLayout llBack;
    LinearLayout llRightBase;

    /**
     * 右侧按钮的点击事件，点击事件由子类实现
     */
    protected void rightBtnClickListener() {
    }

    /**
     * 是否有标题栏，默认为True，子类可以继承
     */
    protected boolean hasActionBar() {
        return true;
    }

    /**
     * 设置右侧按钮的背景图片的资源id
     */
    public void setRightBtnResource(int backgroundResourceID) {
        // A resource id of 0 leaves the right button area unchanged instead of clearing its
        // background.
        if (0 != backgroundResourceID) {
            llRightBase.setVisibility(View.VISIBLE);
            btnRightBase.setBackground(ContextCompat.getDrawable(mContext, backgroundResourceID));
        }
    }

    /**
     * 初始化数据，子类可以继承
     */
    protected void initData() {
    }

    /**
     * 注册相关监听器，子类可以继承
     */
    protected void initListener() {
    }

    /**
     * 显示和隐藏ProgressDialog
     */

    CustomDialog customDialog;

    public void showToast(String line) {
        // Null or empty text shows nothing, so callers can pass server messages without checking
        // them first.
        if (TextUtils.isEmpty(line))
            return;
        Toast.makeText(mContext, line, Toast.LENGTH_SHORT).show();
    }

    public void showProgress() {
        // Created lazily on first use and reused, so repeated calls show the same loading dialog
        // rather than stacking new ones.
        if (customDialog == null) {
            customDialog = new CustomDialog(mContext, "正在加载...");
        }
        customDialog.show();
    }

    protected void dismissProgress() {
        // Any exception from dismiss is swallowed, so onPause and every network and unzip callback
        // can call this without checking the dialog's state.
        try {
            if (customDialog != null)
                customDialog.dismiss();
        } catch (Exception e) {
        }
    }

    /**
     * 跳转至指定Activity
     *
     * @param clazz
     */
    protected void jumpToActivity(Class<?> clazz) {
        startActivity(new Intent(mContext, clazz));
    }

    /**
     * 跳转至指定webActivity
     *
     * @param url
     */
    protected void jumpToWeb(String url) {
        // Without recheck the 500 ms click throttle applies.
        jumpToWeb(url, false);
    }

    /**
     * With no wwwroot stored, the url is not opened: storage permission is requested, and if
     * already held getInit fetches and extracts the web content. Otherwise a network check and a
     * throttle follow. Example: lastClickTime 10000, a call at 10300 gives 300, not over 500, so
     * it returns unless recheck is true; a call at 10600 opens WebActivity and sets lastClickTime
     * to 10600.
     */
    protected void jumpToWeb(String url, boolean recheck) {
        if (SharedPreUtil.getString(mContext, "wwwroot").equals("")) {
            if (webTask())
                getInit();
        } else {
            if (isConnected(mContext)) {

                long thisClickTime = Calendar.getInstance().getTimeInMillis();
                if (!(recheck || ((thisClickTime - lastClickTime) > 500L))) {
                    return;
                }

                lastClickTime = thisClickTime;
                Intent intent = new Intent(BaseActivity.this, WebActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            }
        }
    }

    public String getImagePath(String path) {
        // Plain concatenation with the stored OSS prefix; no separator is added, and before
        // getInit has stored osspath the prefix is whatever SharedPreUtil returns for a missing
        // key.
        return SharedPreUtil.getString(this, "osspath") + path;
    }

    public void hideSoftKeyBoard(Activity activity) {
        View localView = activity.getCurrentFocus();
        InputMethodManager methodManager = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Without a focused view there is no window token to pass, so nothing is hidden.
        if (localView != null && methodManager != null) {
            methodManager.hideSoftInputFromWindow(localView.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    protected String getTime(Date date) {//可根据需要自行截取数据显示
        Log.d("getTime()", "choice date millis: " + date.getTime());
        // Formats with the device's default locale as year-month-day; the time of day is dropped.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Queued notices are discarded, so a closing screen does not replay them elsewhere.
        ppList.clear();
        if (popupWindow != null)
            popupWindow.dismiss();
        // Nulling handler1 makes a slide-in that finishes after destruction skip scheduling its
        // slide-out, since onAnimationEnd checks for null.
        if (runnable1 != null) {
            runnable1 = null;
            handler1 = null;
        }
        if (unbinder != null)
            unbinder.unbind();

        ActivityUtil.getInstance().removeActivity(this);
    }

    public void toReal(String line, String btntxt) {
        // authtype 0 sends the positive button to RealnameActivity.
        toReal(line, btntxt, 0);
    }

    public void toReal(String line, String btntxt, int authtype) {
        // Rebuilt whenever it is not showing, so each call uses its own text, button and target.
        if (realAlertDialog == null || !realAlertDialog.isShowing()) {
            realAlertDialog = new AlertDialog.Builder(BaseActivity.this)
                    //设置标题
                    .setTitle("提示")
                    .setMessage(line)
                    .setPositiveButton(btntxt, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Only authtype 40 leads to the web page; every other value opens
                            // RealnameActivity.
                            if (authtype == 40)
                                jumpToWeb("/auth/auth-actor/");
                            else
                                jumpToActivity(RealnameActivity.class);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create();
        }
        // The message is set again so a reused dialog shows the latest text; styling comes after
        // show() because the buttons are looked up on the shown dialog.
        if (realAlertDialog != null && !realAlertDialog.isShowing()) {
            realAlertDialog.setMessage(line);
            realAlertDialog.show();
            realAlertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.black));
            realAlertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextSize(16);
            realAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.black));
            realAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextSize(16);
        }
    }

    public void toUpdate(String line, String btntxt) {
        // Built once, so the button text from the first call stays for later calls; only the
        // message is refreshed below.
        if (alertDialog4 == null) {
            alertDialog4 = new AlertDialog.Builder(BaseActivity.this)
                    //设置标题
                    .setTitle("提示")
                    .setMessage(line)
                    .setPositiveButton(btntxt, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            jumpToActivity(UpDateUserActivity.class);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create();
        }
        if (alertDialog4 != null && !alertDialog4.isShowing()) {
            alertDialog4.setMessage(line);
            alertDialog4.show();
            alertDialog4.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.black));
            alertDialog4.getButton(DialogInterface.BUTTON_NEGATIVE).setTextSize(16);
            alertDialog4.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.black));
            alertDialog4.getButton(DialogInterface.BUTTON_POSITIVE).setTextSize(16);
        }
    }

    /**
     * Some uids never open a profile: 10000001, 10000002, and those from xitongid up to xitongid +
     * 9 (&& binds tighter than ||). With xitongid 500, uids 500 to 509 return silently and 510
     * proceeds. A stored userinfo object must exist; with sex 2, missing real-name status opens
     * toReal first, then an incomplete profile opens toUpdate, and only otherwise HomePageActivity
     * starts.
     */
    protected void jumpToHomepage(int uid, int myid) {
        int xitongid = SharedPreUtil.getInt(this, "xitongid");
        if (uid == 10000001 || uid == 10000002 || uid >= xitongid && uid < xitongid + 10)
            return;
        UserInfo userInfo = (UserInfo) SharedPreUtil.getObject(BaseActivity.this, "userinfo", UserInfo.class);
        if (userInfo.getSex() == 2 && userInfo.getReal_is_auth() != 1)
            toReal("完成实名认证才可以查看用户资料", "立即完善");
        else if (userInfo.getSex() == 2 && !userInfo.isIs_user_info())
            toUpdate("完善资料才可以查看用户资料", "立即完善");
        else {
            Intent intent = new Intent(this, HomePageActivity.class);
            intent.putExtra("uid", uid);
            intent.putExtra("myid", myid);
            startActivity(intent);
        }

    }

    /**
     * Same gating as the two-argument version; the extra fromchat flag is passed to
     * HomePageActivity.
     */
    protected void jumpToHomepage(int uid, int myid, boolean fromchat) {
        int xitongid = SharedPreUtil.getInt(this, "xitongid");
        if (uid == 10000001 || uid == 10000002 || uid >= xitongid && uid < xitongid + 10)
            return;
        UserInfo userInfo = (UserInfo) SharedPreUtil.getObject(BaseActivity.this, "userinfo", UserInfo.class);
        if (userInfo.getSex() == 2 && userInfo.getReal_is_auth() != 1)
            toReal("完成实名认证才可以查看用户资料", "立即完善");
        else if (userInfo.getSex() == 2 && !userInfo.isIs_user_info())
            toUpdate("完善资料才可以查看用户资料", "立即完善");
        else {
            Intent intent = new Intent(this, HomePageActivity.class);
            intent.putExtra("uid", uid);
            intent.putExtra("myid", myid);
            intent.putExtra("fromchat", fromchat);
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting the click time here means a web jump within 500 ms of coming back to this
        // screen is ignored unless recheck is set.
        lastClickTime = Calendar.getInstance().getTimeInMillis();
        // The resumed activity becomes SuccessMessage's single target, so notices and tips appear
        // on whichever screen is in front.
        SuccessMessage.getInstance().setShowPp(this);
        SuccessMessage.getInstance().setVideoTip(this);
        SuccessMessage.getInstance().setSendIsTeenagers(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the loading dialog whenever the screen leaves the foreground, even if a request is
        // still running.
        dismissProgress();
    }

    @Override
    public void send(int state) {
        UserInfo userInfo = (UserInfo) SharedPreUtil.getObject(BaseActivity.this, "userinfo", UserInfo.class);
        if (state == 1 && userInfo.getReal_is_auth() != 1)
            gotoReal();
        else if (state == 2) {
            gotoQsnWeb = true;
            jumpToWeb("/my/youth-page/",true);
        }
    }


    @Override
    public void show(String json) {
        // Notices arriving while disabled are dropped, not queued.
        if (!isShowPp)
            return;
        Log.d("showpp" + mContext.toString(), json);
        // While a popup is up, a_type 1, 2 and 4 go to the head of the queue and all others,
        // including unparseable JSON, to its tail. Queue [A(type 3)] plus B(type 1) gives [B, A];
        // a later C(type 2) gives [C, B, A].
        if (popupWindow != null && popupWindow.isShowing()) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                JSONObject data = jsonObject.getJSONObject("data");
                int a_type = data.getInt("a_type");
                if (a_type == 1 || a_type == 2 || a_type == 4)
                    ppList.add(0, json);
                else
                    ppList.add(json);
            } catch (Exception e) {
                ppList.add(json);
            }
            return;
        }
        // A new popup and view are made for each notice shown; outside touches do not dismiss it,
        // so it leaves only through endAnimo.
        View contentView = this.getLayoutInflater().inflate(R.layout.test,
                null);
        popupWindow = new PopupWindow(contentView,
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(false);
        // Shown at the top left, 200 px down, anchored to the base content frame, or to the decor
        // view when the subclass set its own content view.
        popupWindow.showAtLocation(frameLayout != null ? frameLayout : getWindow().getDecorView(), Gravity.TOP | Gravity.LEFT, 0, 200);


        // Fills the popup from the JSON and starts its slide-in; the slide-out and the next queued
        // notice follow from there.
        Translate(contentView, json);
    }

    @Override
    public void showVideoTip(String title, String message) {
        showVideoTips(title, message);
    }

    /**
     * Row of the popup currently shown; both slide animations move it, and each Translate call
     * replaces it with the new popup's row.
     */
    private LinearLayout ll;

    /**
     * Chooses the background by a_type and fills the avatar and body, with names highlighted. For
     * vip > 0 and vip_rest_day > 0 an avatar frame is loaded from user_equip.type_1.info. Case 2
     * checks the vip keys with has() first, while cases 1 and 3 read them directly, so missing
     * keys there end parsing. Unknown a_type values keep the layout's defaults. After a
     * JSONException the slide-in still runs with whatever was filled.
     */
    public void Translate(final View contentView, String json) {

        ll = (LinearLayout) contentView.findViewById(R.id.ll);
        LinearLayout bg = (LinearLayout) contentView.findViewById(R.id.bg);
        TextView name = (TextView) contentView.findViewById(R.id.name);
        ImageView avatar_bg = (ImageView) contentView.findViewById(R.id.avatar_bg);
        NiceImageView avatar = (NiceImageView) contentView.findViewById(R.id.avatar);
        TextView body = (TextView) contentView.findViewById(R.id.body);
        ImageView gift = (ImageView) contentView.findViewById(R.id.gift);


        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONObject data = jsonObject.getJSONObject("data");
            int a_type = data.getInt("a_type");
            switch (a_type) {
                case 1: //礼物
                    bg.setBackgroundResource(R.mipmap.tzlw);
                    Glide.with(getApplicationContext()).load(getImagePath(data.getString("avatar"))).into(avatar);
                    body.setText(matcherSearchText(data.getString("msg_content"), data.getString("nickname"), data.getString("actor_nickname")));
                    Glide.with(getApplicationContext()).load(getImagePath(data.getString("gift_url"))).into(gift);
                    if (data.getInt("vip") > 0 && data.getInt("vip_rest_day") > 0) {
                        // user_equip arrives as a string holding JSON, so it is parsed a second
                        // time before type_1 is read.
                        JSONObject user_equip = new JSONObject(data.getString("user_equip"));
                        JSONObject type_1 = user_equip.getJSONObject("type_1");
                        Glide.with(getApplicationContext()).load(getImagePath(type_1.getString("info"))).into(avatar_bg);
                    }
                    break;
                case 2: //充值

                    bg.setBackgroundResource(R.mipmap.tzcz);
                    String msg_content = data.getString("msg_content");
                    String live_gold = data.getString("live_gold");
                    // Strips the brackets around the gold amount so it can be highlighted as plain
                    // text. With live_gold "100", "got [100] gold" becomes "got 100 gold" and
                    // "100" is colored.
                    msg_content = msg_content.replace("[" + live_gold + "]", live_gold);
                    Glide.with(getApplicationContext()).load(getImagePath(data.getString("avatar"))).into(avatar);
                    body.setText(matcherSearchText(msg_content, data.getString("nickname"), live_gold));
                    if (data.has("vip") && data.has("vip_rest_day"))
                        if (data.getInt("vip") > 0 && data.getInt("vip_rest_day") > 0) {
                            JSONObject user_equip = new JSONObject(data.getString("user_equip"));
                            JSONObject type_1 = user_equip.getJSONObject("type_1");
                            Glide.with(getApplicationContext()).load(getImagePath(type_1.getString("info"))).into(avatar_bg);
                        }
                    break;
                case 3:
                    bg.setBackgroundResource(R.mipmap.tzsx);
                    Glide.with(getApplicationContext()).load(getImagePath(data.getString("avatar"))).into(avatar);
                    body.setText(matcherSearchText(data.getString("msg_content"), data.getString("nickname")));
                    if (data.getInt("vip") > 0 && data.getInt("vip_rest_day") > 0) {
                        JSONObject user_equip = new JSONObject(data.getString("user_equip"));
                        JSONObject type_1 = user_equip.getJSONObject("type_1");
                        Glide.with(getApplicationContext()).load(getImagePath(type_1.getString("info"))).into(avatar_bg);
                    }
                    break;
                case 4:
                    bg.setBackgroundResource(R.mipmap.tzyx);
                    Glide.with(getApplicationContext()).load(getImagePath(data.getString("icon"))).into(avatar);
                    body.setText(matcherSearchText(data.getString("msg_content"), data.getString("nickname"), data.getString("gift_title")));
                    break;
                case 5:
                    bg.setBackgroundResource(R.mipmap.tzgz);
                    Glide.with(getApplicationContext()).load(getImagePath(data.getString("icon"))).into(avatar);
                    body.setText(matcherSearchText(data.getString("msg_content"), data.getString("nickname")));
                    // Type 5 also opens the centered dialog with the same icon and highlighted
                    // text; showGz skips it if one is already open.
                    showGz(data.getString("icon"), matcherSearchText(data.getString("msg_content"), data.getString("nickname")));
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Slides the row in from the right edge: translationX goes from the screen width to 0 in
        // 300 ms, linearly; with a 1080 px width it is at 540 after 150 ms.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(getWindowManager().getDefaultDisplay().getWidth(), 0);
        valueAnimator.setDuration(300);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                Integer value = (Integer) valueAnimator.getAnimatedValue();
                if (ll != null) {
                    ll.setTranslationX(value);
                }
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                //滑入结束，5秒后滑出
                if (handler1 != null)
                    handler1.postDelayed(runnable1, 5000);
            }
        });
        valueAnimator.start();
    }

    /**
     * Created while the activity is constructed, so it posts to the main thread; both the popup
     * timeout and the showGz auto-dismiss use it.
     */
    Handler handler1 = new Handler();
    Runnable runnable1 = new Runnable() {
        @Override
        public void run() {
            endAnimo();
        }
    };

    /**
     * Slides the row from 0 to 500 px left in 300 ms, then dismisses the popup and shows the queue
     * head. The popup is dismissed before show() runs, so show() displays rather than requeues;
     * when isShowPp is false the head is removed without being shown.
     */
    public void endAnimo() {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, -500);
        valueAnimator.setDuration(300);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                Integer value = (Integer) valueAnimator.getAnimatedValue();
                if (ll != null) {
                    ll.setTranslationX(value);
                }
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                //显示结束，开始后面的
                if (popupWindow != null)
                    popupWindow.dismiss();
                if (ppList != null && ppList.size() > 0) {
                    show(ppList.get(0));
                    ppList.remove(0);
                }
            }
        });
        valueAnimator.start();
    }

    public CharSequence matcherSearchText(String text, String word) {
        // An empty second word skips the second highlight.
        return matcherSearchText(text, word, "");
    }

    /**
     * Colors only the first occurrence of each word. Example: "Amy sent Rose a gift" with "Amy"
     * and "Rose" colors 0 to 3 and 9 to 13. An empty word1 is found at index 0 and gives a
     * zero-length span; a word that is not found is left uncolored.
     */
    public CharSequence matcherSearchText(String text, String word1, String word2) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        int start = text.indexOf(word1);
        if (start != -1)
            builder.setSpan(new ForegroundColorSpan(0xffffee83), start, start + word1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (!word2.equals("") && text.indexOf(word2) != -1) {
            start = text.indexOf(word2);
            builder.setSpan(new ForegroundColorSpan(0xffffee83), start, start + word2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * Opens at most one full-screen dialog with a half-opaque mask: a rotating light behind the
     * icon and the highlighted text. Tapping the background closes it; tapping the icon opens
     * /my/vip/ and closes it; it closes by itself after 5 seconds. The dismiss listener clears
     * gzShowing and stops the rotation.
     */
    private void showGz(String img, CharSequence msg) {
        if (gzShowing)
            return;
        gzShowing = true;
        LDialog dialog = LDialog.newInstance(this, R.layout.showgz);
        dialog.setMaskValue(0.5f)//背景蒙层
                .setGravity(Gravity.CENTER)
                .setHeightRatio(1)
                .setWidthRatio(1);
        RelativeLayout rl = (RelativeLayout) dialog.findViewById(R.id.rl);
        ImageView iv_bg = (ImageView) dialog.findViewById(R.id.iv_bg);
        ImageView iv_vip = (ImageView) dialog.findViewById(R.id.iv_vip);
        TextView tv_tips = (TextView) dialog.findViewById(R.id.tv_tips);
        Glide.with(this).load(getImagePath("icon/result-light.png")).into(iv_bg);
        Glide.with(this).load(getImagePath(img)).into(iv_vip);
        tv_tips.setText(msg);
        // The light image spins until one of the dismiss paths clears its animation.
        Animation rotateAnim = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
        rotateAnim.setInterpolator(new LinearInterpolator());
        iv_bg.startAnimation(rotateAnim);
        rl.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (dialog != null)
                    dialog.dismiss();
                if (null != iv_bg) {
                    iv_bg.clearAnimation();
                }
            }
        });

        iv_vip.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                jumpToWeb("/my/vip/");
                if (dialog != null)
                    dialog.dismiss();
                if (null != iv_bg) {
                    iv_bg.clearAnimation();
                }
            }
        });

        if (dialog != null)
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    gzShowing = false;
                    if (null != iv_bg) {
                        iv_bg.clearAnimation();
                    }
                }
            });

        dialog.show();

        // Auto-dismiss goes through handler1, so its timing follows the same main-thread queue as
        // the popup slide-out.
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dialog != null)
                    dialog.dismiss();
                if (null != iv_bg) {
                    iv_bg.clearAnimation();
                }
            }
        }, 5000);
    }

    //存储、相机、录音权限
    public boolean callTask() {
        // Returns true only when every permission in CALL is held; otherwise it asks and returns
        // false, and the answer comes back through onPermissionsGranted or onPermissionsDenied
        // with code 126.
        if (!EasyPermissions.hasPermissions(mContext, CALL)) {
            EasyPermissions.requestPermissions(this, "请打开相关权限",
                    RC_CALL_PERM, CALL);
            return false;
        }
        return true;
    }

    //打开h5--判断sd卡读写权限
    public boolean webTask() {
        // Storage-only check used before web content exists; a grant with code 127 reruns getInit.
        if (!EasyPermissions.hasPermissions(mContext, WEB)) {
            EasyPermissions.requestPermissions(this, "请打开相关权限",
                    RC_WEB_PERM, WEB);
            return false;
        }
        return true;
    }

    //读写权限-相机权限
    public boolean cameraTaskAll() {
        // Checks storage plus camera; the answer arrives with code 128, which neither result
        // callback treats specially.
        if (!EasyPermissions.hasPermissions(this, CAMERA)) {
            EasyPermissions.requestPermissions(this, "请打开相关权限",
                    RC_CAMERA_PERM, CAMERA);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        Log.d(TAG, "onPermissionsGranted:" + requestCode + ":" + perms.size());
        // Only the web request continues automatically: once storage is granted, getInit fetches
        // config and extracts the archives that jumpToWeb needs.
        if (requestCode == RC_WEB_PERM) {
            getInit();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // While the youth-page flow is flagged, any denial shows its storage prompt whatever the
        // request code; otherwise only a permanent denial leads anywhere, through a dialog to the
        // app settings screen.
        if (gotoQsnWeb)
            gotoQsnWeb();
        else if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            //没权限权限，点击了不再询问，跳转到授权页面。
            new AlertDialog.Builder(this)
                    .setTitle("权限提示")
                    .setMessage("必须打开权限才可以使用！")
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //打开应用设置
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            // A package-scheme URI with this app's package name makes the settings
                            // screen open this app's details page.
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        }
                    })
                    .create().show();
        }
    }

    public void getInit() {
        // The no-argument form always shows the loading dialog.
        getInit(true);
    }

    /**
     * Sends the device description wrapped under a device key, for example
     * {"device":{"model":...,"platform":"Android","uuid":...,"version":...}}. Success stores the
     * OSS path and policy URLs, may prompt an update, and decides whether web archives must be
     * extracted. The loading dialog stays up until extraction ends or a failure path dismisses it.
     */
    public void getInit(Boolean showloading) {
        if (showloading)
            showProgress();
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("model", DeviceUtil.getBuildVersion());
        dataMap.put("platform", "Android");
        dataMap.put("uuid", DeviceUtil.getUuId(mContext));
        dataMap.put("version", DeviceUtil.getVersionCode(mContext));
        JSONObject jsonObject = new JSONObject(dataMap);
        Log.d("Info:",jsonObject.toString());
        Map<String, Object> dataMap2 = new HashMap<>();
        dataMap.put("Device", jsonObject.toString());
        JSONObject jsonObject2 = new JSONObject(dataMap2);
        // The request body is this hand-built string, nesting jsonObject's text under the device
        // key.
        String json = "{\"device\":" + jsonObject.toString() + "}";
        LogUtil.getInstance().i("Info:", json);
        HttpUtil.getInstance().getSignInfo(mContext, json, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.getInstance().i("getSignInfo:", response.body());
                JSONObject jsonObject = null;
                try {
                    // A body that JSONUtil.retIs0 rejects stores nothing and only hides the
                    // loading dialog.
                    if (JSONUtil.retIs0(response.body())) {
                        jsonObject = new JSONObject(response.body());
                        SharedPreUtil.put(mContext, "osspath", jsonObject.getString("oss_path"));
                        SharedPreUtil.put(mContext, "policyurl", jsonObject.getString("policy_url"));
                        SharedPreUtil.put(mContext, "useragreementurl", jsonObject.getString("user_agreement_url"));
                        if (jsonObject.has("android_version") && jsonObject.has("android_url")) {
                            String version = DeviceUtil.getVersionName(mContext);
                            String android_version = jsonObject.getString("android_version");

                            if (version != null && android_version != null && !version.equals("") && !android_version.equals("")) {
                                // Versions are compared segment by segment as integers, a missing
                                // segment counting as 0. "1.2.3" or "1.2.10" against "1.3.0" shows
                                // the update prompt. A segment that is not digits makes parseInt
                                // throw NumberFormatException.
                                if (compareVersion(version, android_version) < 0) {
                                    String android_url = jsonObject.getString("android_url");
                                    // pk_force and android_is_appshop default to 0 when absent;
                                    // the values go to MyApplication's static fields before the
                                    // prompt so other code can read them later.
                                    int pk_force = 0;
                                    if (jsonObject.has("pk_force")) {
                                        pk_force = jsonObject.getInt("pk_force");
                                    }
                                    int android_is_appshop = 0;
                                    if (jsonObject.has("android_is_appshop")) {
                                        android_is_appshop = jsonObject.getInt("android_is_appshop");
                                    }
                                    MyApplication.updateApp = true;
                                    MyApplication.android_url = android_url;
                                    MyApplication.android_is_appshop = android_is_appshop;
                                    MyApplication.force = pk_force;
                                    updateApp(android_url, android_is_appshop, pk_force);
                                }
                            }
                        }
                        // Extraction is needed when no wwwroot is stored or the server version
                        // differs from the stored one. The check is string equality, not ordering,
                        // so "4" against "5" and "5" against "4" both trigger it.
                        wwwrootversion = jsonObject.getString("version");
                        if (SharedPreUtil.getString(mContext, "wwwroot").equals("")
                                || !wwwrootversion.equals(SharedPreUtil.getString(mContext, "wwwrootversion"))
                        ) {
                            // The bundled assets archive and the downloaded one are both extracted
                            // into files/zip. The download starts after a one-second sleep and
                            // only once the bundled extraction has ended.
                            final String zippath = jsonObject.getString("url");
                            final String zipoutpath = getFilesDir().getAbsolutePath() + "/zip";
                            final Thread assetThread = new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        unZip(mContext, "wwwroot.zip", zipoutpath);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            // Exceptions while unpacking the bundled archive are only printed; the
                            // download still follows.
                            assetThread.start();
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Thread.sleep(1000);
                                        // Joining the asset thread means the downloaded archive is
                                        // extracted afterwards, so its files overwrite bundled
                                        // ones with the same name.
                                        assetThread.join();
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    // Runs on this worker thread; an interrupt during the wait is
                                    // printed and the download starts anyway.
                                    download(zippath, zipoutpath);
                                }
                            }).start();
                        } else {
                            // Web content is current, so nothing else will dismiss the loading
                            // dialog.
                            dismissProgress();
                        }
                    } else {
                        dismissProgress();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    dismissProgress();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Network or server failure shows a toast and hides the loading dialog; stored
                // config stays as it was.
                ToastUtils.showText("服务器异常，请稍后再试。");
                dismissProgress();
            }
        });
    }

    /**
     * Uses the stored IMEI; if none is stored it asks Utils.getIMEI and stores a non-empty result.
     * Exceptions there are swallowed, so the request may carry an empty or null imei. It is sent
     * with the uuid through getSignInfo, and the response is not read.
     */
    public void setUserImei() {
        Map<String, Object> dataMap = new HashMap<>();
        String imei = null;
        imei = SharedPreUtil.getString(mContext, "imei");
        try {
            if (imei.equals("")) {
                imei = Utils.getIMEI();
                if (imei != null && !imei.equals(""))
                    SharedPreUtil.put(mContext, "imei", imei);
            }
        } catch (Exception e) {

        }

        dataMap.put("imei", imei);
        dataMap.put("uuid", DeviceUtil.getUuId(mContext));
        JSONObject jsonObject = new JSONObject(dataMap);
        HttpUtil.getInstance().getSignInfo(mContext, jsonObject.toString(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

            }

        });
    }

    /**
     * OkGo downloads the archive to a file named zip in its default folder. Success extracts it on
     * a new thread; errors only log and hide the loading dialog, leaving the wwwroot keys
     * unchanged so a later getInit tries again.
     */
    private void download(String zippath, String zipoutpath) {
        Log.d("zipdownload", zippath + "");
        OkGo.<File>get(zippath)
                .tag(this)
                .execute(new FileCallback("zip") {
                    @Override
                    public void onStart(Request<File, ? extends Request> request) {
                        Log.d("zip:", "开始下载");
                    }

                    @Override
                    public void onSuccess(final Response<File> response) { /** 文件下载成功 */
                        Log.d("zip:", "下载完成:" + response.body().getAbsolutePath());
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    UnZipFolder(response.body().getAbsolutePath(), zipoutpath);
                                } catch (Exception e) {
                                    Log.d("zip:", "解压失败");
                                    e.printStackTrace();
                                    dismissProgress();
                                }
                            }
                        }).start();
                    }

                    @Override
                    public void onError(Response<File> response) { /** 下载失败 */
                        Log.d("zip:", "下载出错" + response.getException());
                        dismissProgress();
                    }

                    @Override
                    public void downloadProgress(Progress progress) { /** 下载中 */
                        System.out.println(progress);
                        Log.d("zip:", "下载进度：" + progress);
                    }
                });
    }

    /**
     * Directory entries lose their trailing slash and are created with mkdirs; file entries are
     * copied in 1 KB chunks. zipEntryFile throws for any entry that resolves outside
     * outPathString. The wwwroot keys are written only after every entry is copied, so an
     * exception leaves them unset and the next getInit extracts again. This runs on the worker
     * thread started in download.
     */
    public void UnZipFolder(String zipFileString, String outPathString) throws Exception {
        ZipInputStream inZip = new ZipInputStream(new FileInputStream(zipFileString));
        ZipEntry zipEntry;
        String szName = "";

        try {
        while ((zipEntry = inZip.getNextEntry()) != null) {
            szName = zipEntry.getName();
            if (zipEntry.isDirectory()) {//获取部件的文件夹名
                szName = szName.substring(0, szName.length() - 1);
                Log.d("zip:", szName + "");
                File folder = zipEntryFile(outPathString, szName);
                folder.mkdirs();
            } else {
                File file = zipEntryFile(outPathString, szName);
                file.createNewFile();
                // 获取文件的输出流
                FileOutputStream out = new FileOutputStream(file);
                try {
                    int len;
                    byte[] buffer = new byte[1024];
                    // 读取（字节）字节到缓冲区
                    while ((len = inZip.read(buffer)) != -1) {
                        // 从缓冲区（0）位置写入（字节）字节
                        out.write(buffer, 0, len);
                        out.flush();
                    }
                } finally {
                    out.close();
                }
            }
        }
        } finally {
            inZip.close();
        }
        // These two keys mark the web content ready for jumpToWeb and record its version for the
        // next getInit comparison.
        SharedPreUtil.put(mContext, "wwwroot", "wwwroot");
        SharedPreUtil.put(mContext, "wwwrootversion", wwwrootversion);
        dismissProgress();
        // A youth-page request that arrived before the content existed is retried here with
        // recheck, past the click throttle.
        if(gotoQsnWeb)
            jumpToWeb("/my/youth-page/",true);
    }

    /**
     * Extracts an archive from the app's assets into path, creating path first. Directory entries
     * are made with mkdir, one level only; files are copied with a 1 MB buffer. Unlike UnZipFolder
     * it writes no preferences, so bundled content alone never marks wwwroot as ready.
     */
    public void unZip(Context context, String fileName, String path) throws IOException {
        File file = new File(path);//解压到指定路径上
        if (!file.exists()) {
            file.mkdirs();
        }
        InputStream is = context.getAssets().open(fileName);//得到一个assets资源文件的读字节流
        ZipInputStream zis = new ZipInputStream(is);//读取zip字节流
        try {
        ZipEntry zipEntry = zis.getNextEntry();//得到一个当前zip字节流内容
        byte[] bts = new byte[1024 * 1024];//缓冲区
        int len;//len表示缓存区数组存的字节流长度不为0，即有内容的字节流
        while (zipEntry != null) {//当还有条目时
            if (!zipEntry.isDirectory()) {//判断该字节流是否是目录
                File f = zipEntryFile(path, zipEntry.getName());//创建该字节流到指定目录下的一个文件
                f.createNewFile();//创建该文件
                FileOutputStream fos = new FileOutputStream(f);//得到该文件的写字节流
                try {
                    while ((len = zis.read(bts)) > 0) {//读取当前有内容的字节流
                        fos.write(bts, 0, len);//写到指定文件
                    }
                } finally {
                    fos.close();//关闭字节流
                }
            } else {//当是目录时，直接创建即可
                File f = zipEntryFile(path, zipEntry.getName());
                f.mkdir();//创建
            }
            zipEntry = zis.getNextEntry();//在获取下一个字节流
            if (zipEntry != null)
                Log.d("zip:", zipEntry.getName() + "");
        }
        } finally {
            zis.close();//关闭读字节流
        }
    }

    /**
     * Resolves the entry against basePath and compares canonical paths. With base
     * /data/app/files/zip, entry "www/a.html" is accepted, while "../a.html" resolves to
     * /data/app/files/a.html and throws IOException. An entry resolving to the base itself is
     * accepted.
     */
    private static File zipEntryFile(String basePath, String entryName) throws IOException {
        String baseCanonical = new File(basePath).getCanonicalPath();
        File file = new File(basePath + File.separator + entryName);
        String fileCanonical = file.getCanonicalPath();
        if (!fileCanonical.equals(baseCanonical) && !fileCanonical.startsWith(baseCanonical + File.separator)) {
            throw new IOException("Zip entry outside of target directory: " + entryName);
        }
        return file;
    }

    /**
     * Returns -1, 0 or 1. "2.0" against "2.0.0" is 0, since the missing third segment counts as 0;
     * "1.10" against "1.9" is 1, since 10 > 9 numerically, where a string comparison would say
     * otherwise.
     */
    private static int compareVersion(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q)
                return p < q ? -1 : 1;
        }
        return 0;
    }

    public void gotoReal() {
        // Built once and not cancelable, with only a positive button, so the user can leave it
        // only by going to RealnameActivity with mustreal set.
        if (alertDialog == null) {
            alertDialog = new AlertDialog.Builder(BaseActivity.this)
                    //设置标题
                    .setTitle("提示")
                    .setMessage("请先通过实名认证")
                    .setCancelable(false)
                    .setPositiveButton("去认证", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent();
                            intent.setClass(mContext, RealnameActivity.class);
                            intent.putExtra("mustreal", true);
                            startActivity(intent);
                        }
                    })
                    .create();
        }
        if (alertDialog != null && !alertDialog.isShowing()) {
            alertDialog.show();
            alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.black));
            alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextSize(16);
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.black));
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextSize(16);
        }
    }

    public void gotoQsnWeb() {
        // Not cancelable; the button retries the youth page with recheck. While wwwroot is still
        // empty this asks for storage again, and another denial shows this dialog again as long as
        // gotoQsnWeb is true.
        if (alertDialog2 == null) {
            alertDialog2 = new AlertDialog.Builder(BaseActivity.this)
                    //设置标题
                    .setTitle("提示")
                    .setMessage("请打开读写手机存储权限")
                    .setCancelable(false)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            jumpToWeb("/my/youth-page/",true);
                        }
                    })
                    .create();
        }
        if (alertDialog2 != null && !alertDialog2.isShowing()) {
            alertDialog2.show();
            alertDialog2.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.black));
            alertDialog2.getButton(DialogInterface.BUTTON_NEGATIVE).setTextSize(16);
            alertDialog2.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.black));
            alertDialog2.getButton(DialogInterface.BUTTON_POSITIVE).setTextSize(16);
        }
    }

    public void updateApp(final String androidUrl, final int android_is_appshop, int force) {
        // Built once, so the force value of the first call decides its form: force 1 gives a
        // non-cancelable dialog with no cancel button, any other value adds one.
        if (alertDialog3 == null) {
            if (force == 1) {
                alertDialog3 = new AlertDialog.Builder(BaseActivity.this)
                        //设置标题
                        .setTitle("提示")
                        .setMessage("有最新版本已发布")
                        .setCancelable(false)
                        .setPositiveButton("去更新", null)
                        .create();
            } else
                alertDialog3 = new AlertDialog.Builder(BaseActivity.this)
                        //设置标题
                        .setTitle("提示")
                        .setMessage("有最新版本已发布")
                        .setPositiveButton("去更新", null)
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                alertDialog3.dismiss();
                            }
                        })
                        .create();
        }
        if (alertDialog3 != null && !alertDialog3.isShowing()) {
            alertDialog3.show();
            alertDialog3.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.black));
            alertDialog3.getButton(DialogInterface.BUTTON_NEGATIVE).setTextSize(16);
            alertDialog3.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.black));
            alertDialog3.getButton(DialogInterface.BUTTON_POSITIVE).setTextSize(16);
            // The positive listener is replaced after show(), so tapping it opens the store or URL
            // without dismissing the dialog; a forced prompt therefore stays on screen. Exceptions
            // from the launch are swallowed.
            alertDialog3.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Utils.launchStoreWithCurrentApp(mContext, androidUrl, android_is_appshop);
                    } catch (Exception e) {
                    }
                }
            });
        }
    }

    private void showVideoTips(String title,String message) {
        // A new dialog on every call, so several tips can be on screen at once.
        alertDialog5 = new AlertDialog.Builder(BaseActivity.this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        alertDialog5.show();
        alertDialog5.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.black));
        alertDialog5.getButton(DialogInterface.BUTTON_POSITIVE).setTextSize(16);
    }


    /**
     * 判断网络
     */
    public boolean isConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        // Counts as connected only when an active network reports available; in every other case a
        // toast is shown and false returned.
        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isAvailable())
                return true;
        }
        ToastUtils.showText("网络连接不可用");
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Calling getResources here applies the font-scale reset below as soon as the system
        // setting changes.
        if (newConfig.fontScale != 1) {
            getResources();
        }
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        if (res.getConfiguration().fontScale != 1) {
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }
}
