/*
 * Sets up process-wide services when the app starts and keeps static state that other screens
 * read. onCreate first stores the application context, which initOkGo and several library setups
 * read through getContext. It then configures the shared OkGo HTTP client and the other libraries,
 * and registers activity lifecycle tracking last. The lifecycle callbacks keep mContext pointing
 * at the current top-level activity. showDialog uses that activity to build or reuse a single
 * network-prompt AlertDialog, and dialogContext remembers which activity that dialog belongs to;
 * destroying that activity drops both references.
 */
package com.dalsaren.loveaz;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.actor.chatlayout.AudioUtil;
import com.dalsaren.love.az.Util.HttpUtil;
import com.dalsaren.love.az.Util.SharedPreUtil;
import com.dalsaren.love.az.Util.ToastUtils;
import com.dalsaren.love.az.Util.UIUtils;
import com.dalsaren.love.az.Util.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.DBCookieStore;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.lzy.okgo.model.HttpHeaders;
import com.opensource.svgaplayer.SVGAParser;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;
import com.ycbjie.webviewlib.utils.X5WebUtils;

import im.zego.com.application.ZegoApplication;

import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

import org.litepal.LitePal;

public class MyApplication extends Application {
    /**
     * Application context assigned in onCreate; getContext returns null before then.
     */
    public static Context sContext;
    public static AlertDialog alertDialog;
    /**
     * Activity the cached alertDialog was built with; showDialog compares it with mContext to
     * decide whether the dialog must be rebuilt.
     */
    public static Activity dialogContext;
    /**
     * Current top-level activity as tracked by the lifecycle callbacks; it is null before any
     * activity is created and after the recorded one is destroyed.
     */
    public static Activity mContext;
    /** Update prompt details from /sign/init, kept for SetUpActivity's version row. */
    public static boolean updateApp;
    public static String android_url;
    public static int android_is_appshop;
    public static int force;
    /** Room of the call in progress. */
    public static String videoRoomId;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must be assigned before initOkGo and the library setups below, which take their context
        // from getContext.
        sContext = getApplicationContext();
        // The backend address may be set at start (system property "loveaz.api"), so a run on
        // this machine talks to the local stand-in instead of the production host.
        String api = System.getProperty("loveaz.api");
        if (api != null) {
            HttpUtil.url = api;
        }

        initOkGo();
        AudioUtil.getInstance().init(null, null);

        X5WebUtils.init(getContext());
        UIUtils.getInstance(sContext);
        LitePal.initialize(getContext());
        ZegoApplication.getInstance().setApplication(this);
        ToastUtils.init(this);
        SVGAParser.Companion.shareParser().init(this);

        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", Utils.getChannelName(this));
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        // Registering last is still in time: Application.onCreate completes before any activity is
        // created.
        initLifecycle();

    }

    public static Context getContext() {
        return sContext;
    }

    public void initOkGo() {
        // The device id is cached in preferences after the first non-empty read, so later starts
        // reuse it. Any exception during the lookup is swallowed, and whatever imei holds at that
        // point is sent as the header.
        String imei = SharedPreUtil.getString(getContext(), "imei");

        try {
            if (imei.equals("")) {
                imei = Utils.getIMEI();
                if (imei != null && !imei.equals("")) {
                    SharedPreUtil.put(getContext(), "imei", imei);
                }
            }
        } catch (Exception e) {

        }
        // Sent on every request through addCommonHeaders: a fixed package channel, the build
        // channel name, the system HTTP user agent and the device id.
        HttpHeaders headers = new HttpHeaders();
        headers.put("b-channel", "com.dalsaren.love.az");
        headers.put("app-channel", Utils.getChannelName(this));
        headers.put("ua", System.getProperty("http.agent"));
        headers.put("imei", imei);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        //log相关
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkGo");
        // Logs full request and response bodies at INFO level under the tag OkGo.
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);
        loggingInterceptor.setColorLevel(Level.INFO);
        builder.addInterceptor(loggingInterceptor);

        //超时时间设置，60秒
        builder.readTimeout(60000, TimeUnit.MILLISECONDS);      //全局的读取超时时间
        builder.writeTimeout(60000, TimeUnit.MILLISECONDS);     //全局的写入超时时间
        builder.connectTimeout(60000, TimeUnit.MILLISECONDS);   //全局的连接超时时间

        //自动管理cookie（或者叫session的保持）
        builder.cookieJar(new CookieJarImpl(new DBCookieStore(this)));              //使用数据库保持cookie

        // Responses are not cached (NO_CACHE with cache time -1), and a failed request is retried
        // up to three times. The database cookie store above keeps the session across restarts.
        OkGo.getInstance().init(this)
                .setOkHttpClient(builder.build())
                .setCacheMode(CacheMode.NO_CACHE)
                .setCacheTime(-1L)
                .setRetryCount(3)
                .addCommonHeaders(headers);

    }

    private void initLifecycle() {
        // Records the last created, started or resumed activity. For an embedded child activity,
        // the parent is stored so dialogs attach to the top-level activity. Pause and stop never
        // clear mContext; destroy clears it, and the dialog built on it, for that activity.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                if (activity.getParent() != null) {
                    mContext = activity.getParent();
                } else {
                    mContext = activity;
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                if (activity.getParent() != null) {
                    mContext = activity.getParent();
                } else {
                    mContext = activity;
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                if (activity.getParent() != null) {
                    mContext = activity.getParent();
                } else {
                    mContext = activity;
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Only the activity currently recorded is cleared. Destroying a background
                // activity leaves mContext pointing at the foreground one.
                if (mContext == activity) {
                    mContext = null;
                }
                // A dialog built on a destroyed activity cannot be shown again. It is dropped
                // together with its owner, so showDialog builds a new one next time.
                if (dialogContext == activity) {
                    dialogContext = null;
                    alertDialog = null;
                }
            }
        });
    }

    /**
     * An AlertDialog is tied to the activity it was built with, so it is rebuilt whenever the
     * current activity changed. Otherwise the same dialog is reused. Nothing is shown while no
     * live activity is recorded.
     */
    public static void showDialog() {
        if (mContext == null) {
            return;
        }
        // Example: the dialog was built on activity A and the user then opens B. mContext is now B
        // while dialogContext is still A, so a new dialog is built on B and the one on A is
        // discarded.
        if (alertDialog == null || dialogContext != mContext) {
            dialogContext = mContext;
            alertDialog = new AlertDialog.Builder(dialogContext)
                    .setTitle("提示")
                    .setMessage("请连接网络后尝试刷新")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Reads dialogContext when the button is clicked, which is the
                            // activity this dialog was built on, and opens the system wireless
                            // settings from it.
                            Intent intent = new Intent("android.settings.WIRELESS_SETTINGS");
                            dialogContext.startActivity(intent);
                        }
                    })
                    .create();
        }

        // The isShowing check lets repeated calls leave one dialog on screen instead of showing it
        // again.
        if (alertDialog != null && !alertDialog.isShowing()) {
            alertDialog.show();
        }

    }
}
