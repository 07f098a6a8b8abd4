/*
 * Exposes native actions to page script in a WebView; each @JavascriptInterface method can be
 * called from JavaScript. The Context is held only through a WeakReference and is fetched at each
 * call. Methods open activities, read or write SharedPreUtil keys ("token", "userinfo", "osspath",
 * "youth"), forward topics and messages to the static MQTTService, and send payments through
 * UnifyPayPlugin. The only per-instance state the bridge methods use is lastClickTime, which
 * debounces jumHomePage. The audio fields are used only by the private start and stop pair.
 */
package com.dalsaren.loveaz.web;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;
import android.webkit.JavascriptInterface;

import cn.jpush.android.api.JPushInterface;

import com.actor.chatlayout.AudioBusiness;
import com.dalsaren.loveaz.Activity.ChatActivity;
import com.dalsaren.loveaz.Activity.DWebActivity;
import com.dalsaren.loveaz.Activity.FabuActivity;
import com.dalsaren.loveaz.Activity.FullVideoActivity;
import com.dalsaren.loveaz.Activity.HomePageActivity;
import com.dalsaren.loveaz.Activity.WebActivity;
import com.dalsaren.loveaz.Bean.UserInfo;
import com.dalsaren.loveaz.LoginActivity;
import com.dalsaren.loveaz.MainActivity;
import com.dalsaren.loveaz.Util.ActivityUtil;
import com.dalsaren.loveaz.Util.MQTTService;
import com.dalsaren.loveaz.Util.SharedPreUtil;
import com.dalsaren.loveaz.Util.WxShareUtils;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.faceunity.name.ui.ToastUtil;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;
import java.util.Calendar;

public class MyJavascriptInterface {
    //防止暴力点击
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Time in ms of the last accepted jumHomePage call; starting at 0 means the first call always
     * passes the gap check.
     */
    private long lastClickTime = 0;
    /**
     * Holding the Context weakly means the bridge does not by itself keep that Context reachable.
     */
    WeakReference<Context> weakReference;
    /**
     * Set by start(); stop() uses this and mAudioManage only when this is non-null.
     */
    private AudioManager audioManager;
    private AudioBusiness mAudioManage;
    public MyJavascriptInterface(Context context) {
        weakReference = new WeakReference<>(context);
    }

    /**
     * Returns a fixed base address string to the page; no stored setting is read.
     */
    @JavascriptInterface
    public String getUrlpath() {
        String urlpath = "https://dev.backend.example";
        return urlpath;
    }

    /**
     * Closes WebActivity through ActivityUtil instead of moving back in the WebView's history.
     */
    @JavascriptInterface
    public void pageGoBack() {
        Log.e("close", "---");
        ActivityUtil.getInstance().finishActivity(WebActivity.class);
    }

    /**
     * Steps run in this order: drop the JPush alias (sequence 0), finish all tracked activities,
     * remove the stored token, then start LoginActivity. The login screen is started after the
     * stack is cleared.
     */
    @JavascriptInterface
    public void logout() {
        Log.e("logout", "---");
        JPushInterface.deleteAlias(weakReference.get(), 0);
        ActivityUtil.getInstance().finishAllActivity();
        SharedPreUtil.remove(weakReference.get(), "token");
        Intent intent = new Intent(weakReference.get(), LoginActivity.class);
        weakReference.get().startActivity(intent);
    }

    /**
     * Opens FabuActivity first and then finishes WebActivity, so the publish screen is started
     * before the web page closes.
     */
    @JavascriptInterface
    public void jumpAddDynamic() {
        Intent intent = new Intent(weakReference.get(), FabuActivity.class);
        weakReference.get().startActivity(intent);
        ActivityUtil.getInstance().finishActivity(WebActivity.class);
    }

    /**
     * Reads the stored UserInfo under "userinfo" and hands it to the page as JSON; if nothing is
     * stored, Gson serializes null as the string "null".
     */
    @JavascriptInterface
    public String getUserInfo() {
        UserInfo userInfo = (UserInfo) SharedPreUtil.getObject(weakReference.get(), "userinfo", UserInfo.class);
        return new Gson().toJson(userInfo);
    }

    /**
     * Returns the stored "osspath" string unchanged.
     */
    @JavascriptInterface
    public String getOssPath() {
        String osspath = SharedPreUtil.getString(weakReference.get(), "osspath");
        return osspath;
    }

    /**
     * Debounced: a call is accepted only if more than 1000 ms have passed since the last accepted
     * one. For example, with lastClickTime 5000, a call at 5800 (gap 800) is ignored and one at
     * 6200 (gap 1200) opens the page and sets lastClickTime to 6200. Ignored calls leave
     * lastClickTime unchanged.
     */
    @JavascriptInterface
    public void jumHomePage(int uid, int myid) {
        long curClickTime = Calendar.getInstance().getTimeInMillis();
        if ((curClickTime - lastClickTime) > MIN_CLICK_DELAY_TIME) {
            lastClickTime = curClickTime;
            Intent intent = new Intent(weakReference.get(), HomePageActivity.class);
            intent.putExtra("uid", uid);
            intent.putExtra("myid", myid);
            weakReference.get().startActivity(intent);
        }
    }


    /**
     * Hands the topic straight to the static MQTTService; the page manages its own subscriptions.
     */
    @JavascriptInterface
    public void subscribe(String topic) {
        MQTTService.subscribe(topic);
    }

    @JavascriptInterface
    public void unsubscribe(String topic) {
        MQTTService.unsubscribe(topic);
    }

    /**
     * Passes the page-supplied video path to FullVideoActivity under the extra "path".
     */
    @JavascriptInterface
    public void playVideo(String path) {
        Intent intent = new Intent(weakReference.get(), FullVideoActivity.class);
        intent.putExtra("path", path);
        weakReference.get().startActivity(intent);
    }

    /**
     * The sender id is passed under the lowercase extra key "sendid".
     */
    @JavascriptInterface
    public void openChat(int sendId) {
        Intent intent = new Intent(weakReference.get(), ChatActivity.class);
        intent.putExtra("sendid", sendId);
        weakReference.get().startActivity(intent);
    }

    /**
     * Value 0 stores 0, clears all activities and restarts MainActivity. Value 1 only stores 1
     * with no restart. Any other value does nothing.
     */
    @JavascriptInterface
    public void youth(int youth) {
        switch (youth) {
            case 0:
                SharedPreUtil.put(weakReference.get(), "youth", 0);
                ActivityUtil.getInstance().finishAllActivity();
                weakReference.get().startActivity(new Intent(weakReference.get(), MainActivity.class));
                break;
            case 1:
                SharedPreUtil.put(weakReference.get(), "youth", 1);
                break;
        }
    }

    @JavascriptInterface
    public void publish(String topic, String message) {
        // Logs the topic and payload before forwarding them to MQTTService.
        Log.d("JavaScript", "publish:" + topic + ",message:" + message);
        MQTTService.publish(topic, message);
    }

    @JavascriptInterface
    public void pay(int payChannel, String payData) {
        // Channel 1 goes to payWX, 2 to payAliPay, and 3 treats payData as an address opened in
        // DWebActivity. Other channel numbers are ignored with no feedback to the page.
        switch (payChannel) {
            case 1://微信支付
                payWX(payData);
                break;
            case 2://支付宝支付
                payAliPay(payData);
                break;
            case 3://网页支付
                Intent intent = new Intent(weakReference.get(), DWebActivity.class);
                intent.putExtra("url", payData);
                weakReference.get().startActivity(intent);
                break;
            default:
                break;
        }
    }

    @JavascriptInterface
    public void sharImageToWX(String imgUrl) {
        //去掉 ";base64," 及之前的前缀
        Log.d("Javascript","sharimage");
        // Keeps only the text after the 8-character ";base64," marker; for example,
        // "data:image/png;base64,AAAA" gives index 14, so decoding starts at 22 with "AAAA".
        int index = imgUrl.indexOf(";base64,");
        String baseUrl = imgUrl.substring(index + 8);
        Bitmap bitmap = base64ToBitmap(baseUrl);
        WxShareUtils.shareImage(weakReference.get(), bitmap);
    }

    /**
     * Base64.decode throws IllegalArgumentException on malformed input, and BitmapFactory returns
     * null when the bytes are not a decodable image.
     */
    public static Bitmap base64ToBitmap(String base64Data) {
        byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }


    /**
     * Checks through the WeChat SDK that the app is installed and shows a toast if it is not;
     * otherwise it sends payData unchanged to UnifyPayPlugin tagged with channel code "01".
     */
    private void payWX(String payData) {
        IWXAPI api = WXAPIFactory.createWXAPI(weakReference.get(), "WX_APP_ID_PLACEHOLDER");
        if (!api.isWXAppInstalled()) {
            //提示用户没有安装微信
            ToastUtil.showToast(weakReference.get(), "您还没有安装微信");
            return;
        }
        UnifyPayRequest msg = new UnifyPayRequest();
        msg.payChannel = "01";
        msg.payData = payData;
        Log.d("ddebug", "payWX ===> " + msg.payData);
        UnifyPayPlugin.getInstance(weakReference.get()).sendPayRequest(msg);

    }

    private void payAliPay(String payData) {
        // The scheme is used only to test whether any app can handle it; this intent is never
        // started. The payment itself goes through UnifyPayPlugin with channel code "04".
        final String alipayScheme = "alipays://platformapi/startApp";
        Uri uri = Uri.parse(alipayScheme);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (intent.resolveActivity(weakReference.get().getPackageManager()) == null) {
            //提示用户未安装支付宝
            ToastUtil.showToast(weakReference.get(), "您还没有安装支付宝");
            return;
        }
        UnifyPayRequest request = new UnifyPayRequest();
        request.payChannel = "04";
        request.payData = payData;
        Log.d("ddebug", "payALI ===> " + request.payData + "," + request.payChannel);
        UnifyPayPlugin.getInstance(weakReference.get()).sendPayRequest(request);
    }

    String calls = "";

    /**
     * Sets up voice playback: picks a cache directory, prepares AudioBusiness there and raises the
     * music stream to its maximum volume. It then requests transient focus; only when focus is
     * granted does it unregister the media-button receiver and prepare the audio again.
     */
    private void start() {
        audioManager = (AudioManager) weakReference.get().getSystemService(Context.AUDIO_SERVICE);
        String state = Environment.getExternalStorageState();
        String dir;
        // The internal cache is used when storage is not reported unmounted and external storage
        // is removable; otherwise the external cache directory is used.
        if (!Environment.MEDIA_UNMOUNTED.equals(state) && Environment.isExternalStorageRemovable()) {
            dir = weakReference.get().getCacheDir().getAbsolutePath();
        } else {
            dir = weakReference.get().getExternalCacheDir().getAbsolutePath();
        }
        mAudioManage = AudioBusiness.getInstance(dir);
        mAudioManage.prepareAudio();
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), AudioManager.FLAG_PLAY_SOUND);
        if (audioManager.requestAudioFocus(new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
                // Only a permanent focus loss gives the focus up; transient losses are ignored.
                if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                    audioManager.abandonAudioFocus(this);
                }
            }
        }, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            audioManager.unregisterMediaButtonEventReceiver(new ComponentName(weakReference.get(), weakReference.get().getPackageName()));
            //获取焦点成功，开始工作...
            mAudioManage.prepareAudio();
        }
    }

    private void stop() {
        // Does nothing until start() has set audioManager; after that it releases focus and stops
        // AudioBusiness.
        if (audioManager != null) {
            audioManager.abandonAudioFocus(new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                    if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                        audioManager.abandonAudioFocus(this);
                    }
                }
            });
            mAudioManage.stop();
        }
    }
}
