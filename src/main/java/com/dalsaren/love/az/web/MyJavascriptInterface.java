/*
 * Bridges JavaScript in a WebView to the app. Page script can call the @JavascriptInterface
 * methods to open activities, read or update stored user data, and use MQTTService topics. The
 * same methods also start WeChat or Alipay payments and share an image to WeChat. The
 * constructor's context is held only through a WeakReference, and every method reads it with
 * get(). Stored values go through SharedPreUtil, with user info kept as Gson JSON under
 * "userinfo". The audio helpers share am and mAudioManage. start fills them and stop reads them,
 * so stop does anything only after start has run.
 */
package com.dalsaren.love.az.web;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;
import android.webkit.JavascriptInterface;

import cn.jpush.android.api.JPushInterface;

import com.actor.chatlayout.AudioBusiness;
import com.alipay.sdk.app.PayTask;
import com.dalsaren.loveaz.Activity.ChatActivity;
import com.dalsaren.loveaz.Activity.DWebActivity;
import com.dalsaren.love.az.Activity.FabuActivity;
import com.dalsaren.love.az.Activity.FullVideoActivity;
import com.dalsaren.love.az.Activity.HomePageActivity;
import com.dalsaren.love.az.Activity.RealnameActivity;
import com.dalsaren.loveaz.Activity.WebActivity;
import com.dalsaren.love.az.Bean.UserInfo;
import com.dalsaren.loveaz.LoginActivity;
import com.dalsaren.loveaz.MainActivity;
import com.dalsaren.love.az.Util.ActivityUtil;
import com.dalsaren.loveaz.Util.MQTTService;
import com.dalsaren.love.az.Util.SharedPreUtil;
import com.dalsaren.love.az.Util.WxShareUtils;
import com.faceunity.name.ui.ToastUtil;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class MyJavascriptInterface {
    private AudioManager am;
    private AudioBusiness mAudioManage;
    String calls = "";

    /**
     * Held weakly, so this bridge does not keep the context alive on its own.
     */
    WeakReference<Context> weakReference;

    public MyJavascriptInterface(Context weakReference) {
        this.weakReference = new WeakReference(weakReference);
    }


    /**
     * 返回 App
     **/
    @JavascriptInterface
    public void pageGoBack() {
        Log.e("close", "---");

        ActivityUtil.getInstance().finishActivity(WebActivity.class);
    }

    /**
     * Read-modify-write: loads the "userinfo" JSON as UserInfo, sets the bank status, and writes
     * the re-serialized object back under the same key. alipayAuthChange does the same for the
     * Alipay status.
     */
    @JavascriptInterface
    public void bankAuthChange(int status) {
        UserInfo userInfo = (UserInfo) SharedPreUtil.getObject(weakReference.get(), "userinfo", UserInfo.class);
        userInfo.setBank_is_auth(status);
        SharedPreUtil.put(weakReference.get(), "userinfo", new Gson().toJson(userInfo));

    }
    @JavascriptInterface
    public void alipayAuthChange(int status) {
        UserInfo userInfo = (UserInfo) SharedPreUtil.getObject(weakReference.get(), "userinfo", UserInfo.class);
        userInfo.setAlipay_is_auth(status);
        SharedPreUtil.put(weakReference.get(), "userinfo", new Gson().toJson(userInfo));
    }



    /**
     * 退出登录
     **/
    @JavascriptInterface
    public void logout() {
        Log.e("logout", "---");
        //删除别名
        JPushInterface.deleteAlias(weakReference.get(), 0);
        //删除token
        SharedPreUtil.remove(weakReference.get(), "token");
        // LoginActivity starts only after the alias and token are cleared; finishAllActivity then
        // closes the activities that ActivityUtil tracks.
        Intent intent = new Intent(weakReference.get(), LoginActivity.class);
        weakReference.get().startActivity(intent);
        ActivityUtil.getInstance().finishAllActivity();
    }


    @JavascriptInterface
    public void jumpAddDynamic() {
        Intent intent = new Intent(weakReference.get(), FabuActivity.class);
        weakReference.get().startActivity(intent);
        // WebActivity is finished only after FabuActivity has been started.
        ActivityUtil.getInstance().finishActivity(WebActivity.class);

    }

    @JavascriptInterface
    public String getUserInfo() {
        UserInfo userInfo = (UserInfo) SharedPreUtil.getObject(weakReference.get(), "userinfo", UserInfo.class);
        // If getObject yields null, Gson produces the text "null", and the page receives that.
        String userInfo_json = new Gson().toJson(userInfo);
        return userInfo_json;

    }

    @JavascriptInterface
    public String getOssPath() {

        String osspath = SharedPreUtil.getString(weakReference.get(), "osspath");
        return osspath;

    }


    /**
     * Time of the last accepted jumHomePage call, compared with MIN_CLICK_DELAY_TIME to drop rapid
     * repeats.
     */
    private long lastClickTime = 0;
    private static final int MIN_CLICK_DELAY_TIME = 1000;

    /**
     * 跳转用户详情
     **/
    @JavascriptInterface
    public void jumHomePage(int uid, int joinid) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // The gap must be strictly above 1000 ms. After an accepted call at 5000, a call at 5800
        // is dropped and one at 6001 is accepted. Dropped calls leave lastClickTime unchanged.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;

            Intent intent = new Intent(weakReference.get(), HomePageActivity.class);
            intent.putExtra("uid", uid);
            // joinid is passed under the extra key "myid", while uid keeps its own name.
            intent.putExtra("myid", joinid);
            weakReference.get().startActivity(intent);

        }
    }

    /**
     * 跳转到实名认证
     **/
    @JavascriptInterface
    public void jumpRealName() {
        Intent intent = new Intent(weakReference.get(), RealnameActivity.class);
        weakReference.get().startActivity(intent);
    }

    /**
     * 订阅
     **/
    @JavascriptInterface
    public void subscribe(String topic) {
        MQTTService.subscribe(topic);
    }

    /**
     * 取消订阅
     **/
    @JavascriptInterface
    public void unsubscribe(String topic) {
        MQTTService.unsubscribe(topic);
    }

    /**
     * 打开视频窗口，path 为视频链接
     **/
    @JavascriptInterface
    public void playVideo(String path) {
        Intent intent = new Intent(weakReference.get(), FullVideoActivity.class);
        intent.putExtra("path", path);
        weakReference.get().startActivity(intent);

    }

    @JavascriptInterface
    public void openChat(int uid) {
        Intent intent = new Intent(weakReference.get(), ChatActivity.class);
        // The uid reaches ChatActivity under the extra key "sendid".
        intent.putExtra("sendid", uid);
        weakReference.get().startActivity(intent);
    }

    /**
     * 是否开启青少年模式 1:开启 0:关闭
     **/
    @JavascriptInterface
    public void youth(int status) {
        // Status values other than 1 or 0 change nothing.
        switch (status) {
            case 1:
                SharedPreUtil.put(weakReference.get(), "youth", 1);
                break;
            case 0:
                SharedPreUtil.put(weakReference.get(), "youth", 0);
                // Turning the mode off relaunches MainActivity and then finishes all tracked
                // activities; turning it on only stores the flag.
                Intent intent0 = new Intent(weakReference.get(), MainActivity.class);
                weakReference.get().startActivity(intent0);
                ActivityUtil.getInstance().finishAllActivity();

                break;
        }


    }

    /**
     * 发送消息到订阅者
     **/
    @JavascriptInterface
    public void publish(String topic, String message) {

        // 打印日志
        Log.d("JavaScript", "publish:" + topic + ",message:" + message);
        MQTTService.publish(topic, message);

    }

    /**
     * 支付 type=1为微信，2为支付宝，3为网页支付
     **/
    @JavascriptInterface
    public void pay(int type, String postData) {
        // Any type other than 1, 2 or 3 is ignored. For type 3, postData is treated as a URL for
        // DWebActivity.
        switch (type) {
            case 1:
                payWX(postData);
                break;
            case 2:
                payAliPay(postData);
                break;

            case 3:
                Intent intent3 = new Intent(weakReference.get(), DWebActivity.class);
                intent3.putExtra("url", postData);
                weakReference.get().startActivity(intent3);
                break;
        }


    }

    /**
     * 分享图片至微信好友
     **/
    @JavascriptInterface
    public void sharImageToWX(String image) {
        Log.d("Javascript", "sharimage");
        // Adding 8 skips the ";base64," marker itself. For "data:image/png;base64,AAAA" the marker
        // is at 14, so the payload starts at 22 and is "AAAA". If the marker is absent, indexOf
        // gives -1 and the first 7 characters are dropped.
        int lastIndex = image.indexOf(";base64,") + 8;
        String segment = image.substring(lastIndex);
        String base64String = segment;
        Bitmap bitmap = base64ToBitmap(base64String);
        WxShareUtils.shareImage(weakReference.get(), bitmap);

    }


    public static Bitmap base64ToBitmap(String base64) {
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        // BitmapFactory returns null for bytes it cannot decode, and that null is what gets handed
        // to the share call.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }


    private void payWX(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // The app id is saved before the install check, so it is stored even when WeChat is
            // absent.
            SharedPreUtil.put(weakReference.get(), "wxAppId", jsonObject.getString("appid"));
            final IWXAPI msgApi = WXAPIFactory.createWXAPI(weakReference.get(), jsonObject.getString("appid"));
            if (msgApi.isWXAppInstalled()) {
                PayReq request = new PayReq();
                // Each field comes from a required JSON key. A missing key throws JSONException
                // before sendReq, so no request is sent and only the stack trace is printed.
                request.appId = jsonObject.getString("appid");
                request.partnerId = jsonObject.getString("partnerid");
                request.prepayId = jsonObject.getString("prepayid");
                request.packageValue = jsonObject.getString("package");
                request.nonceStr = jsonObject.getString("noncestr");
                request.timeStamp = jsonObject.getString("timestamp");
                request.sign = jsonObject.getString("sign");
                msgApi.sendReq(request);
            } else {
                ToastUtil.showToast(weakReference.get(), "您还没有安装微信");
            }
        } catch (JSONException e) {
            e.printStackTrace();

        }
    }


    private void payAliPay(String appPayRequest) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // Encoded percent signs are reduced one level, so "a%25b" becomes "a%b".
                String appPayRequest_new = appPayRequest.replace("%25", "%");
                // The constructor's context must be an Activity here, or the cast fails.
                PayTask alipay = new PayTask((Activity) weakReference.get());
                alipay.payV2(appPayRequest_new, true);


            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        // payV2 blocks until the payment flow ends, so it runs on this new thread rather than the
        // caller's.
        payThread.start();
    }


    private void start() {
        am = (AudioManager) weakReference.get().getSystemService(Context.AUDIO_SERVICE);
        String sdDir = null;
        // If storage is not unmounted and is removable, recordings go to the internal cache
        // directory; otherwise they go to the external cache directory.
        boolean sdCardExist = !Environment.MEDIA_UNMOUNTED.equals(Environment.getExternalStorageState());
        if (sdCardExist && Environment.isExternalStorageRemovable()) {

            // 这里定义的是一个文件保存的路径
            sdDir = weakReference.get().getCacheDir().getAbsolutePath();
        } else {
            sdDir = weakReference.get().getExternalCacheDir().getAbsolutePath();
        }
        mAudioManage = AudioBusiness.getInstance(sdDir);
        mAudioManage.prepareAudio();
        // The music stream is set to its maximum volume, with the system's sound feedback flag.
        am.setStreamVolume(AudioManager.STREAM_MUSIC, am.getStreamMaxVolume(AudioManager.STREAM_MUSIC), AudioManager.FLAG_PLAY_SOUND);

        // Transient focus on the music stream; audioFocusChangeListener is notified of later focus
        // changes.
        int result = am.requestAudioFocus(audioFocusChangeListener, // 监听音频焦点变化
                AudioManager.STREAM_MUSIC, // 指定音乐流作为音频焦点
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            am.unregisterMediaButtonEventReceiver(new ComponentName(weakReference.get(), weakReference.get().getPackageName()));
            mAudioManage.prepareAudio();


        }


    }


    private void stop() {
        // am is set only by start, so this check makes stop do nothing until start has run.
        if (am != null) {
            am.abandonAudioFocus(audioFocusChangeListener);
            mAudioManage.stop();
        }
    }


    AudioManager.OnAudioFocusChangeListener audioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            // Only a permanent focus loss is handled; transient losses and regains are ignored.
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_LOSS:
                    //失去焦点时释放音频焦点
                    am.abandonAudioFocus(audioFocusChangeListener);
                    break;

            }
        }
    };


    @JavascriptInterface
    public String getUrlpath() {

        // Returns a fixed base URL to the page; no stored value is consulted.
        return "https://dev.example";

    }
}
