/*
 * Provides a shared base for the app's screens: it wraps each subclass layout in a common frame,
 * runs a fixed setup sequence, debounces navigation and shows or hides a progress dialog. It also
 * shows pushed banners one at a time, queuing any that arrive while one is on screen and sliding
 * each in and out on a timer. It prepares a local web bundle: a server call stores resource paths
 * and a version, then a zip from assets and a downloaded zip are extracted in that order into the
 * app's files directory. Web navigation waits on that bundle and on storage permissions, and font
 * scaling is kept at the default.
 */
package com.dalsaren.loveaz.Base;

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
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.dalsaren.loveaz.Activity.HomePageActivity;
import com.dalsaren.loveaz.Activity.RealnameActivity;
import com.dalsaren.loveaz.Activity.WebActivity;
import com.dalsaren.loveaz.Bean.UserInfo;
import com.dalsaren.loveaz.R;
import com.dalsaren.loveaz.Util.ActivityUtil;
import com.dalsaren.loveaz.Util.CustomDialog;
import com.dalsaren.loveaz.Util.DeviceUtil;
import com.dalsaren.loveaz.Util.ExceptionHandler;
import com.dalsaren.loveaz.Util.HttpUtil;
import com.dalsaren.loveaz.Util.JSONUtil;
import com.dalsaren.loveaz.Util.LogUtil;
import com.dalsaren.loveaz.Util.NoDoubleClickListener;
import com.dalsaren.loveaz.Util.SendIsTeenagers;
import com.dalsaren.loveaz.Util.SharedPreUtil;
import com.dalsaren.loveaz.Util.ShowPp;
import com.dalsaren.loveaz.Util.SuccessMessage;
import com.dalsaren.loveaz.Util.ToastUtils;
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
 * Subclasses supply a layout id, a view setup step and a title. As ShowPp and SendIsTeenagers it
 * receives banner and teenager-mode calls through SuccessMessage while in the foreground; as a
 * permission callback it reacts to the storage request made before web navigation.
 */
public abstract class BaseActivity extends AppCompatActivity implements ShowPp, SendIsTeenagers, EasyPermissions.PermissionCallbacks {
    /**
     * Shared timer for banner hide delays and the showGz auto-dismiss. onDestroy sets both this
     * and runnable1 to null, so each delayed post checks handler1 first.
     */
    Handler handler1 = new Handler();
    /**
     * Posted 5 s after a banner finishes sliding in; it starts the slide-out, which then shows the
     * next queued banner.
     */
    Runnable runnable1 = new Runnable() {
        @Override
        public void run() {
            endAnimo();
        }
    };

    public Context mContext;
    public Button btnRightBase;
    protected Unbinder unbinder;
    FrameLayout frameLayout;
    RelativeLayout rlTitle;
    TextView tvTitleBase;
    LinearLayout llBack;
    LinearLayout llRightBase;
    public boolean isHaveBack = true;
    /**
     * Runtime subclass name, so log lines show which screen wrote them.
     */
    protected final String TAG = getClass().getSimpleName();
    /**
     * Created lazily by showProgress and reused, so repeated calls show one dialog rather than
     * stacking new ones.
     */
    CustomDialog customDialog;

    /**
     * Request codes that tell permission results apart; only RC_WEB_PERM triggers follow-up work
     * in onPermissionsGranted.
     */
    private static final int RC_CALL_PERM = 126;
    private static final int RC_WEB_PERM = 127;
    /**
     * All four must already be held for callTask to return true.
     */
    private static final String[] CALL = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
    };
    /**
     * Storage permissions that must be held before the web bundle can be extracted.
     */
    private static final String[] WEB = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before any other setup, because init, initView and the rest may use mContext.
        mContext = this;
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler());
        // Registered here and removed in onDestroy, so ActivityUtil's list tracks exactly the live
        // activities.
        ActivityUtil.getInstance().addActivity(this);

        // Runs before any content view exists, so subclasses can read the intent or saved state
        // here but cannot touch views yet.
        init(savedInstanceState);

        // A zero layout id skips the base frame; the subclass must then set its own content view,
        // and frameLayout stays null.
        if (setLayoutResourceID() != 0) {
            setContentView(R.layout.activity_base);
            initBaseView();
        }
        // The order matters: bars, then views, then data, then listeners, so listeners can rely on
        // views and data already being set up.
        initImmersionBar();
        initView();
        initData();
        initListener();


    }

    protected void initImmersionBar() {
        ImmersionBar.with(this).navigationBarColor(R.color.white).init();
    }

    private void initBaseView() {
        //初始化baseactivity页面
        frameLayout = findViewById(R.id.fl_base_content);

        // Inflated with attachToRoot false so the frame's layout params apply, then added by hand.
        View contentview = LayoutInflater.from(mContext).inflate(setLayoutResourceID(), frameLayout, false);
        frameLayout.addView(contentview);
        // Bound only after the subclass content is in the frame, so its annotated views can be
        // found.
        unbinder = ButterKnife.bind(this);

    }

    protected abstract int setLayoutResourceID();

    protected abstract void initView();

    protected void init(Bundle bundle) {
    }

    protected void initData() {
    }

    protected void initListener() {
    }

    protected abstract String initTitle();

    /**
     * A zero id leaves the right button hidden; any other id shows its container and uses the
     * drawable as the button background.
     */
    public void setRightBtnResource(int resId) {
        //为右侧按钮设置背景
        if (resId != 0) {
            llRightBase.setVisibility(View.VISIBLE);
            btnRightBase.setBackground(ContextCompat.getDrawable(mContext, resId));
        }

    }

    protected void rightBtnClickListener() {
    }

    //显示toast
    public void showToast(String msg) {
        // Null or empty messages are dropped and no toast is shown.
        if (TextUtils.isEmpty(msg))
            return;
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    public void showProgress() {
        if (customDialog == null)
            customDialog = new CustomDialog(mContext, "正在加载...");
        customDialog.show();
    }

    protected void dismissProgress() {
        if (null != customDialog)
            customDialog.dismiss();

    }

    protected boolean hasActionBar() {
        return true;
    }

    public static final int MIN_CLICK_DELAY_TIME = 1000;
    public long lastClickTime = 0;

    protected void jumpToActivity(Class<?> cls) {
        jumpToActivity(cls, false);
    }

    /**
     * Debounces navigation with lastClickTime, which jumpToWeb and onResume also set. Example:
     * last jump at 10000 ms and now 10800 ms gives 800, which is not over 1000, so nothing starts
     * unless mustjump is true.
     */
    protected void jumpToActivity(Class<?> cls, boolean mustjump) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (mustjump || currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            startActivity(new Intent(mContext, cls));
        }
    }

    protected void jumpToWeb(String url) {
        jumpToWeb(url, false);
    }

    /**
     * An empty "wwwroot" preference means the web bundle has not been extracted. In that case no
     * WebActivity starts; if storage permission is held getInit runs now, otherwise it runs from
     * onPermissionsGranted after the user grants it.
     */
    protected void jumpToWeb(String url, boolean mustjump) {
        if (SharedPreUtil.getString(mContext, "wwwroot").equals("")) {
            if (webTask()) {
                getInit();
            }
        } else if (isConnected(mContext)) {
            long currentTime = Calendar.getInstance().getTimeInMillis();
            // Web jumps use half the activity debounce window, 500 ms.
            if (mustjump || currentTime - lastClickTime > MIN_CLICK_DELAY_TIME / 2) {
                lastClickTime = currentTime;
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            }
        }


    }

    /**
     * Joins the stored "osspath" prefix with a relative image path. The prefix is written by
     * getInit, so results before its first success carry only the stored default.
     */
    public String getImagePath(String img) {
        return SharedPreUtil.getString(this, "osspath") + img;
    }

    /**
     * Hides the keyboard only when the given activity has a focused view to take the window token
     * from.
     */
    public void hideSoftKeyBoard(Activity activity) {
        View localView = activity.getCurrentFocus();
        InputMethodManager imtdm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (localView != null && imtdm != null) {
            imtdm.hideSoftInputFromWindow(localView.getWindowToken(), 2);
        }
    }

    /**
     * Formats the date as year-month-day with hyphens, for example four-digit year then two-digit
     * month and day.
     */
    protected String getTime(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat nformat = new SimpleDateFormat("yyyy-MM-dd");
        return nformat.format(date);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued banners and closes any open one so nothing is left on this window after it
        // is gone.
        ppList.clear();
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        // Nulling the handler stops the slide-in end listener from scheduling more hide callbacks
        // on this activity.
        if (runnable1 != null) {
            runnable1 = null;
            handler1 = null;
        }
        if (unbinder != null)
            unbinder.unbind();
        ActivityUtil.getInstance().removeActivity(this);
    }


    protected void jumpToHomepage(int uid, int myid) {
        Intent intent = new Intent(this, HomePageActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("myid", myid);
        startActivity(intent);
    }

    protected void jumpToHomepage(int uid, int myid, boolean fromchat) {
        Intent intent = new Intent(this, HomePageActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("myid", myid);
        intent.putExtra("fromchat", fromchat);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starting the debounce clock at resume makes any jump in the first second after returning
        // to this screen get ignored, unless it is forced.
        lastClickTime = Calendar.getInstance().getTimeInMillis();
        // Makes the foreground activity the one that receives banners and teenager-mode requests.
        SuccessMessage.getInstance().setShowPp(this);
        SuccessMessage.getInstance().setSendIsTeenagers(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Prevents the loading dialog from staying up over a screen that is no longer in front.
        dismissProgress();
    }

    @Override
    public void send(int type) {
        UserInfo userinfo = (UserInfo) SharedPreUtil.getObject(this, "userinfo", UserInfo.class);
        if (type == 1 && userinfo.getReal_is_auth() != 1)
            gotoReal();
        else if (type == 2)
            jumpToWeb("/my/youth-page/", true);
    }

    private PopupWindow popupWindow;
    /**
     * FIFO queue of banner payloads that arrived while a banner was on screen; endAnimo takes from
     * the front.
     */
    private List<String> ppList = new ArrayList<>();
    /**
     * When false, incoming banners are dropped, not queued.
     */
    public boolean isShowPp = true;

    @Override
    public void show(String s) {
        if (!isShowPp)
            return;
        Log.d("showpp" + mContext.toString(), s);
        if (null != popupWindow && popupWindow.isShowing()) {
            ppList.add(s);
        } else {
            View wrapper = getLayoutInflater().inflate(R.layout.test, null);
            popupWindow = new PopupWindow(wrapper, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setOutsideTouchable(false);
            popupWindow.showAtLocation(frameLayout, Gravity.TOP | Gravity.LEFT, 0, 200);
            Translate(wrapper, s);
        }
    }



    /**
     * The sliding row of the current banner, shared with endAnimo so the slide-out moves the same
     * view; each new banner replaces it.
     */
    private LinearLayout ll;

    /**
     * Fills the banner from the JSON payload's "data" object according to a_type, then slides it
     * in. Unknown types leave the layout as inflated. A JSONException stops filling partway, but
     * the animation still runs.
     */
    public void Translate(View v, String msg) {
        ll = v.findViewById(R.id.ll);
        LinearLayout bg = v.findViewById(R.id.bg);
        TextView name = v.findViewById(R.id.name);
        ImageView avatar_bg = v.findViewById(R.id.avatar_bg);
        NiceImageView avatar = v.findViewById(R.id.avatar);
        TextView body = v.findViewById(R.id.body);
        ImageView gift = v.findViewById(R.id.gift);
        int type;
        try {
            JSONObject object = new JSONObject(msg);
            JSONObject data = object.getJSONObject("data");
            type = data.getInt("a_type");
            JSONObject json;
            //1=礼物
            switch (type) {
                case 1:
                    bg.setBackgroundResource(R.mipmap.tzlw);
                    Glide.with(getApplicationContext()).load(getImagePath(data.getString("avatar"))).into(avatar);
                    body.setText(matcherSearchText(data.getString("msg_content"), data.getString("nickname"), data.getString("actor_nickname")));
                    Glide.with(getApplicationContext()).load(getImagePath(data.getString("gift_url"))).into(gift);
                    // Types 1 to 3 add the avatar frame from user_equip.type_1.info only when both
                    // vip and vip_rest_day are positive.
                    if (data.getInt("vip") > 0 && data.getInt("vip_rest_day") > 0) {
                        json = new JSONObject(data.getString("user_equip"));
                        JSONObject type_1 = json.getJSONObject("type_1");
                        Glide.with(getApplicationContext()).load(getImagePath(type_1.getString("info"))).into(avatar_bg);
                    }
                    break;
                case 2:
                    bg.setBackgroundResource(R.mipmap.tzcz);
                    String content = data.getString("msg_content");
                    String money = data.getString("live_gold");
                    // Removes the brackets around the amount before highlighting. Example: "Bob
                    // recharged [100]" with live_gold "100" becomes "Bob recharged 100", and "100"
                    // is then colored.
                    content = content.replace("[" + money + "]", money);
                    Glide.with(getApplicationContext()).load(getImagePath(data.getString("avatar"))).into(avatar);
                    body.setText(matcherSearchText(content, data.getString("nickname"), money));
                    if (data.getInt("vip") > 0 && data.getInt("vip_rest_day") > 0) {
                        json = new JSONObject(data.getString("user_equip"));
                        JSONObject type_1 = json.getJSONObject("type_1");
                        Glide.with(getApplicationContext()).load(getImagePath(type_1.getString("info"))).into(avatar_bg);
                    }
                    break;
                case 3:
                    bg.setBackgroundResource(R.mipmap.tzsx);
                    Glide.with(getApplicationContext()).load(getImagePath(data.getString("avatar"))).into(avatar);
                    body.setText(matcherSearchText(data.getString("msg_content"), data.getString("nickname")));
                    if (data.getInt("vip") > 0 && data.getInt("vip_rest_day") > 0) {
                        json = new JSONObject(data.getString("user_equip"));
                        JSONObject type_1 = json.getJSONObject("type_1");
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
                    // Type 5 also opens the full-screen dialog with the same icon and highlighted
                    // text.
                    showGz(data.getString("icon"), matcherSearchText(data.getString("msg_content"), data.getString("nickname")));
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Moves the row from the right edge of the screen to 0 over 300 ms, so it enters from
        // off-screen right.
        ValueAnimator ta = ValueAnimator.ofInt(getWindowManager().getDefaultDisplay().getWidth(), 0);
        ta.setDuration(300);
        ta.setInterpolator(new LinearInterpolator());
        ta.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer pos = (Integer) animation.getAnimatedValue();
                if (BaseActivity.this.ll != null) {
                    BaseActivity.this.ll.setTranslationX(pos);
                }
            }
        });
        ta.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // After the slide-in, the banner stays 5 s before runnable1 starts the slide-out.
                if (handler1 != null)
                    handler1.postDelayed(runnable1, 5000);
            }
        });
        ta.start();

    }

    public void endAnimo() {
        // Moves the row 500 px to the left over 300 ms.
        ValueAnimator ta = ValueAnimator.ofInt(0, -500);
        ta.setDuration(300);
        ta.setInterpolator(new LinearInterpolator());
        ta.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer pos = (Integer) animation.getAnimatedValue();
                if (BaseActivity.this.ll != null) {
                    BaseActivity.this.ll.setTranslationX(pos);
                }
            }
        });
        ta.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The popup is dismissed before the next item is shown, so show sees no visible
                // popup and displays the item instead of queuing it again. The item is shown first
                // and then removed from index 0.
                if (BaseActivity.this.popupWindow != null) {
                    BaseActivity.this.popupWindow.dismiss();
                }
                if (BaseActivity.this.ppList != null && BaseActivity.this.ppList.size() > 0) {
                    BaseActivity.this.show(ppList.get(0));
                    BaseActivity.this.ppList.remove(0);
                }
            }
        });
        ta.start();
    }

    public CharSequence matcherSearchText(String content, String name) {
        return matcherSearchText(content, name, "");
    }

    /**
     * Colors only the first occurrence of name, and of name2 when it is not empty. Example:
     * content "Amy sent Rose", name "Amy" and name2 "" colors characters 0 to 3 only.
     */
    public CharSequence matcherSearchText(String content, String name, String name2) {
        SpannableStringBuilder spannable = new SpannableStringBuilder(content);//这里把String类型的content转换成SpannableStringBuilder类型
        int m = content.indexOf(name);
        if (m != -1)
            spannable.setSpan(new ForegroundColorSpan(0xffffee83), m, m + name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//将内容中出现的名称改变颜色
        if (!name2.equals("") && content.indexOf(name2) != -1) {
            m = content.indexOf(name2);
            spannable.setSpan(new ForegroundColorSpan(0xffffee83), m, m + name2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;

    }

    /**
     * Set while the dialog is open and cleared by its dismiss listener, so a second type 5 banner
     * does not stack a new dialog.
     */
    public boolean gzShowing;

    /**
     * Shows a full-screen dimmed dialog with a rotating light behind the icon. Tapping the
     * backdrop closes it, tapping the icon opens the VIP web page, and it closes by itself after 5
     * s. Each close path stops the rotation.
     */
    private void showGz(String vip, CharSequence string) {
        if (gzShowing) {
            return;
        }
        gzShowing = true;
        LDialog dialog = LDialog.newInstance(this, R.layout.showgz).setMaskValue(0.5f)//黑透明背景
                .setGravity(Gravity.CENTER) //居中
                .setHeightRatio(1.0).setWidthRatio(1.0);
        RelativeLayout rl = dialog.findViewById(R.id.rl);
        ImageView iv_bg = dialog.findViewById(R.id.iv_bg);
        ImageView iv_vip = dialog.findViewById(R.id.iv_vip);
        TextView tv_tips = dialog.findViewById(R.id.tv_tips);
        Glide.with(this).load(getImagePath("icon/result-light.png")).into(iv_bg);
        Glide.with(this).load(getImagePath(vip)).into(iv_vip);
        tv_tips.setText(string);
        Animation rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        iv_bg.startAnimation(rotateAnimation);
        rl.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (dialog != null)
                    dialog.dismiss();
                if (iv_bg != null)
                    iv_bg.clearAnimation();
            }
        });
        iv_vip.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                jumpToWeb("/my/vip/");
                if (dialog != null)
                    dialog.dismiss();
                if (iv_bg != null)
                    iv_bg.clearAnimation();
            }
        });
        if (dialog != null) {
            // The dismiss listener is the one place gzShowing is reset, so each close path (tap,
            // VIP tap or timeout) frees the guard.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    gzShowing = false;
                    if (iv_bg != null)
                        iv_bg.clearAnimation();
                }
            });
        }
        dialog.show();
        //5s内手动取消 else 自动取消
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dialog != null)
                    dialog.dismiss();
                if (iv_bg != null)
                    iv_bg.clearAnimation();
            }
        }, 5000);

    }


    /**
     * Returns true only when every permission in CALL is already held. Otherwise it starts an
     * asynchronous request and returns false, and the result arrives in the permission callbacks.
     */
    public boolean callTask() {
        if (!EasyPermissions.hasPermissions(mContext, CALL)) {
            EasyPermissions.requestPermissions(
                    this,
                    "请打开相关权限",
                    RC_CALL_PERM,
                    CALL);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Works like callTask for storage permissions only; a later grant under RC_WEB_PERM makes
     * onPermissionsGranted run getInit.
     */
    public boolean webTask() {
        if (!EasyPermissions.hasPermissions(mContext, WEB)) {
            EasyPermissions.requestPermissions(
                    this,
                    "请打开相关权限",
                    RC_WEB_PERM,
                    WEB);
            return false;
        } else {
            return true;
        }
    }


    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        Log.d(TAG, "onPermissionsGranted:" + requestCode + ":" + perms.size());
        if (requestCode == RC_WEB_PERM) {
            getInit();
        }


    }

    /**
     * Denials need no handling here; the caller's action has already returned false.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }

    public void getInit() {
        getInit(true);
    }

    /**
     * Sends device details to getSignInfo. A response that passes JSONUtil.retIs0 stores resource
     * and policy paths, and the bundle is rebuilt when none is extracted or the server version
     * differs from the stored one. Each path that starts no extraction dismisses the progress
     * dialog here.
     */
    public void getInit(Boolean isShowProgress) {
        if (isShowProgress) {
            showProgress();
        }
        Map<String, Object> devicemap = new HashMap<>();
        devicemap.put("model", DeviceUtil.getBuildVersion());
        devicemap.put("platform", "Android");
        devicemap.put("uuid", DeviceUtil.getUuId(mContext));
        devicemap.put("version", DeviceUtil.getVersionCode(mContext));
        JSONObject device = new JSONObject(devicemap);
        Log.d("Info:", device.toString());
        Map<String, Object> map = new HashMap<>();
        devicemap.put("Device", device.toString());
        JSONObject mparams = new JSONObject(map);
        // The request body is built by hand around the device JSON, giving one "device" object.
        String getinfo = "{\"device\":" + device.toString() + "}";
        LogUtil.getInstance().i("Info:", getinfo);
        HttpUtil.getInstance().getSignInfo(mContext, getinfo, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.getInstance().i("getSignInfo:", response.body());
                try {
                    if (JSONUtil.retIs0(response.body())) {
                        JSONObject jsonObject = new JSONObject(response.body());
                        SharedPreUtil.put(mContext, "osspath", jsonObject.getString("oss_path"));
                        SharedPreUtil.put(mContext, "policyurl", jsonObject.getString("policy_url"));
                        SharedPreUtil.put(mContext, "useragreementurl", jsonObject.getString("user_agreement_url"));
                        // Kept in a field so UnZipFolder can save it only after the downloaded
                        // bundle has been extracted in full.
                        wwwrootversion = jsonObject.getString("version");
                        if (SharedPreUtil.getString(mContext, "wwwroot").equals("") || !wwwrootversion.equals(SharedPreUtil.getString(mContext, "wwwrootversion"))) {
                            String zippath = jsonObject.getString("url");
                            String zipoutpath = getFilesDir().getAbsolutePath() + "/zip";
                            Thread thread1 = new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        unZip(BaseActivity.this.mContext, "wwwroot.zip", zipoutpath);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            thread1.start();
                            // Joins thread1 so the bundled copy from assets is fully extracted
                            // before the download starts; the downloaded files then overwrite it
                            // in the same folder.
                            Thread thread2 = new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        thread1.join();
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    BaseActivity.this.download(zippath, zipoutpath);

                                }
                            });
                            thread2.start();

                        } else {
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
                dismissProgress();
            }
        });


    }

    private String wwwrootversion;

    /**
     * Fetches the bundle zip tagged with this activity. On success the archive is extracted on a
     * new thread to keep blocking file work off the callback. Download or extraction failures only
     * log and close the progress dialog, so the stored version stays as it was.
     */
    private void download(String zippath, String zipoutpath) {
        Log.d("zipdownload", "" + zippath);
        OkGo.<File>get(zippath)//
                .tag(this)
                .execute(new FileCallback("zip") {
                    @Override
                    public void onStart(Request<File, ? extends Request> request) {
                        Log.d("zip:", "开始下载");

                    }

                    @Override
                    public void onSuccess(Response<File> response) {
                        Log.d("zip:", "下载完成:" + response.body().getAbsolutePath());
                        Thread thread = new Thread(new Runnable() {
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
                        });
                        thread.start();
                    }


                    @Override
                    public void onError(Response<File> response) {
                        Log.d("zip:", "下载出错" + response.getException().getMessage().toString());
                        dismissProgress();
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        System.out.println(progress);
                        Log.d("zip:", "下载进度：" + progress);

                    }
                });
    }

    /*
    解压zip到指定的路径
    zipfilestring:ZIP文件路径
    outpathstring:要解压缩路径
     */
    public void UnZipFolder(String zipfilestring, String outpathstring) throws Exception {
        ZipInputStream Zin = new ZipInputStream(new FileInputStream(zipfilestring));//输入源zip路径
        try {
            String Parent = outpathstring; //输出路径（文件夹目录）
            File Fout;
            ZipEntry entry;
            // getNextEntry moves to the next entry, and read then returns -1 at the end of that
            // entry, so each inner loop copies one file.
            while ((entry = Zin.getNextEntry()) != null) {

                String entryname = entry.getName();
                if (entry.isDirectory()) {
                    // Directory entry names end with a separator, which is cut off before
                    // resolving.
                    Log.d("zip:", "" + entryname.substring(0, entryname.length() - 1));
                    Fout = resolveEntry(Parent, entryname.substring(0, entryname.length() - 1));
                    Fout.mkdirs();
                    continue;
                }
                Fout = resolveEntry(outpathstring, entryname);
                // Parent folders are made for each file, so files still extract when their folder
                // entry comes later or is missing.
                Fout.getParentFile().mkdirs();
                Fout.createNewFile();
                FileOutputStream out = new FileOutputStream(Fout);
                try {
                    byte[] buffer = new byte[1024];
                    int len;
                    while ((len = Zin.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        out.flush();
                    }
                } finally {
                    out.close();
                }

            }
        } finally {
            Zin.close();
        }
        // Reached only when every entry extracted without an exception; this records the bundle as
        // present and saves the version kept by getInit.
        SharedPreUtil.put(mContext, "wwwroot", "wwwroot");
        SharedPreUtil.put(mContext, "wwwrootversion", wwwrootversion);
        dismissProgress();
    }

    /**
     * Accepts an entry only if its canonical path is the base folder or lies below it. Example:
     * base files/zip with entry "a/b.html" passes, while "../b" resolves outside, throws
     * IOException and stops the whole extraction.
     */
    private static File resolveEntry(String baseDir, String entryName) throws IOException {
        String basePath = new File(baseDir).getCanonicalPath();
        File file = new File(baseDir + File.separator + entryName);
        String filePath = file.getCanonicalPath();
        if (!filePath.equals(basePath) && !filePath.startsWith(basePath + File.separator)) {
            throw new IOException("Zip entry is outside the target directory: " + entryName);
        }
        return file;
    }

    //拷贝wwwroot
    public void unZip(Context context,String fileName,String outputDirectory) throws IOException {//fileName是文件名
        File filedir = new File(outputDirectory);
        if(!filedir.exists()){filedir.mkdirs();}
        InputStream inputStream = context.getAssets().open(fileName);//打开文件,压缩包放在assets目录下
        ZipInputStream in = new ZipInputStream(inputStream);
        ZipEntry zipEntry = in.getNextEntry();
        // A 1 MB buffer is reused for every entry, and each copy loop ends when read returns 0 or
        // less at the entry's end.
        byte[] buffer = new byte[1024 * 1024];//读入缓冲
        int len = 0;
        while (zipEntry!=null){
            if(!zipEntry.isDirectory())
            {
                File file = resolveEntry(outputDirectory, zipEntry.getName());
                file.createNewFile();
                FileOutputStream out = new FileOutputStream(file);
                while ((len = in.read(buffer)) > 0) {
                    out.write(buffer, 0, len);//写出文件
                }
                out.close();//关闭流
            }else{
                File folder = resolveEntry(outputDirectory, zipEntry.getName());
                folder.mkdir();
            }
            zipEntry = in.getNextEntry();
            if (zipEntry != null)
                Log.d("zip:",""+zipEntry.getName());
        }
        in.close();//关闭流

    }


    /**
     * The dialog is built once and reused; it cannot be cancelled, so the only way out is the
     * verify button, which opens RealnameActivity with mustreal set.
     */
    public void gotoReal() {
        if (alertDialog == null)
            alertDialog = new AlertDialog.Builder(this)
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

        // The isShowing check stops a second show from stacking; button styling comes after show()
        // because the buttons are created when the dialog is shown.
        if (alertDialog != null && !alertDialog.isShowing()) {
            alertDialog.show();
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.black));
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextSize(16);
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.black));
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextSize(16);

        }

    }

    private AlertDialog alertDialog;

    /**
     * Needs an active network that reports CONNECTED; otherwise it shows a toast and returns
     * false.
     */
    public boolean isConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo networkinfo = connectivityManager.getActiveNetworkInfo();
            //NetworkInfo对象为空 则代表没有网络
            if (networkinfo != null && networkinfo.isConnected() && networkinfo.getState() == NetworkInfo.State.CONNECTED) {
                return true;
            }
        }
        ToastUtils.showText("网络连接不可用");
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Calling the override below puts the scale back to default when the system font size
        // changes.
        if (newConfig.fontScale != 1)//非默认值
            getResources();
    }

    @Override
    public Resources getResources() {//还原字体大小
        Resources res = super.getResources();
        if (res.getConfiguration().fontScale != 1) {//非默认值
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

}
