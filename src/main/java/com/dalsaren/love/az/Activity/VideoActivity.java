/*
 * Runs a one-to-one video call screen: a ringing or answer view, an optional random-match mode,
 * then the live call. initView reads the call data from the intent, initSDK prepares the Zego
 * engine and the camera renderer, and Preview starts local capture. Answering, or server event
 * type 3, calls loginroom; when the room connects the activity subscribes to the MQTT room topic
 * and publishes its stream, and a matching remote stream is played into mPlayView. Camera frames
 * pass through FURenderer in onDrawFrame and are pushed to Zego as raw NV21 data. Chat and gift
 * messages go out and come back over MQTT, and gift effects play one at a time from the giftsvga
 * queue.
 */
package com.dalsaren.love.az.Activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.actor.chatlayout.MediaBusiness;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dalsaren.love.az.Adapter.LiveNewsAdapter;
import com.dalsaren.love.az.Base.BaseActivity;
import com.dalsaren.love.az.Bean.GiftBean;
import com.dalsaren.love.az.Bean.LiveNewsBean;
import com.dalsaren.love.az.Bean.SendLiveNews;
import com.dalsaren.love.az.Bean.UserInfo;
import com.dalsaren.love.az.DiaLog.GiftDiaLog;
import com.dalsaren.loveaz.MyApplication;
import com.dalsaren.love.az.R;
import com.dalsaren.love.az.Util.CloseAct;
import com.dalsaren.love.az.Util.GlideBlurTransformation;
import com.dalsaren.love.az.Util.HttpUtil;
import com.dalsaren.love.az.Util.JSONUtil;
import com.dalsaren.love.az.Util.LDiaLogFCZ;
import com.dalsaren.love.az.Util.LDiaLogYe;
import com.dalsaren.love.az.Util.LiveNews;
import com.dalsaren.loveaz.Util.MQTTService;
import com.dalsaren.loveaz.Util.NoDoubleClickListener;
import com.dalsaren.love.az.Util.SendGiftVideo;
import com.dalsaren.love.az.Util.SharedPreUtil;
import com.dalsaren.love.az.Util.SuccessMessage;
import com.dalsaren.love.az.Util.ToastUtils;
import com.dalsaren.love.az.Util.UIUtils;
import com.dalsaren.love.az.Util.VideoType;
import com.dalsaren.love.az.Util.VideoUpInfo;
import com.dalsaren.love.az.Util.ViewCalculateUtil;
import com.dalsaren.love.az.VIew.MyRecyclerView;
import com.dalsaren.love.az.receiver.NetWorkChangReceiver;
import com.faceunity.name.FURenderer;
import com.faceunity.name.module.IMakeupModule;
import com.faceunity.name.ui.FaceUnityView;
import com.google.gson.Gson;
import com.liys.dialoglib.LDialog;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.shehuan.niv.NiceImageView;
import com.yc.video.player.VideoPlayer;
import com.yc.video.ui.view.BasisVideoController;

import im.zego.com.util.AppLogger;
import im.zego.com.util.SettingDataUtil;
import im.zego.videocapture.FaceUnity.CameraRenderer;
import im.zego.videocapture.FaceUnity.CameraUtils;
import im.zego.videocapture.FaceUnity.gles.core.GlUtil;
import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.constants.ZegoPlayerMediaEvent;
import im.zego.zegoexpress.constants.ZegoPlayerState;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.constants.ZegoPublisherState;
import im.zego.zegoexpress.constants.ZegoRoomState;
import im.zego.zegoexpress.constants.ZegoUpdateType;
import im.zego.zegoexpress.constants.ZegoVideoBufferType;
import im.zego.zegoexpress.constants.ZegoVideoFrameFormat;
import im.zego.zegoexpress.constants.ZegoViewMode;
import im.zego.zegoexpress.entity.ZegoCanvas;
import im.zego.zegoexpress.entity.ZegoCustomVideoCaptureConfig;
import im.zego.zegoexpress.entity.ZegoEngineConfig;
import im.zego.zegoexpress.entity.ZegoRoomConfig;
import im.zego.zegoexpress.entity.ZegoStream;
import im.zego.zegoexpress.entity.ZegoUser;
import im.zego.zegoexpress.entity.ZegoVideoConfig;
import im.zego.zegoexpress.entity.ZegoVideoFrameParam;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each implemented interface is a callback the SuccessMessage singleton invokes on this instance
 * (call state, room messages, gift results, balance updates, close). The renderer listener
 * delivers camera surface and frame events from the GL thread.
 */
public class VideoActivity extends BaseActivity implements CameraRenderer.OnRendererStatusListener, SensorEventListener,
        VideoType, LiveNews, SendGiftVideo, VideoUpInfo, CloseAct {

    // Zego 控制台分配的 AppID
    private static final long ZEGO_APP_ID = 0L;

    /**
     * Views injected by ButterKnife from the layout. bg is the answer screen shown when isanswer
     * is true, videobg is the ringing screen shown otherwise, and on_the_phone holds the in-call
     * controls that runnable2 reveals once the remote picture plays.
     */
    @BindView(R.id.cancel)
    ImageView cancel;
    @BindView(R.id.answer)
    ImageView answer;
    @BindView(R.id.price)
    TextView tv_price;
    @BindView(R.id.avatar)
    NiceImageView avatar;
    @BindView(R.id.nickname)
    TextView nickname;
    @BindView(R.id.bg)
    ConstraintLayout bg;
    /**
     * Surface that CameraRenderer draws the local, beautified camera image into; Zego gets no view
     * of its own for the preview.
     */
    @BindView(R.id.pre_view)
    GLSurfaceView mPreView;
    /**
     * Canvas for the remote stream; DealPlay hands it to Zego in aspect-fill mode.
     */
    @BindView(R.id.playview)
    TextureView mPlayView;
    @BindView(R.id.videocamera)
    ImageView videocamera;
    @BindView(R.id.videocancel)
    ImageView videocancel;
    @BindView(R.id.rotatingcamera)
    ImageView rotatingcamera;
    @BindView(R.id.beauty)
    ImageView beauty;
    @BindView(R.id.faceUnityView)
    FaceUnityView faceUnityView;
    @BindView(R.id.on_the_phone)
    ConstraintLayout on_the_phone;
    @BindView(R.id.recyclerview)
    MyRecyclerView mesgrv;
    @BindView(R.id.pre_viewrl)
    RelativeLayout pre_viewrl;
    @BindView(R.id.tfview)
    RelativeLayout tfview;
    @BindView(R.id.gift)
    ImageView gift;
    @BindView(R.id.videomesg)
    ImageView videomesg;
    @BindView(R.id.videoingnickname)
    TextView videoingnickname;
    @BindView(R.id.videoavatar)
    NiceImageView videoavatar;
    /**
     * Plays the peer's intro clip, muted and looping, behind the ringing screen until the call
     * connects.
     */
    @BindView(R.id.video_player)
    VideoPlayer mVideoPlayer;
    @BindView(R.id.videonickname)
    TextView videonickname;
    @BindView(R.id.videobg)
    ConstraintLayout videobg;
    @BindView(R.id.rootview)
    RelativeLayout rootview;
    @BindView(R.id.videotime)
    TextView videotime;
    @BindView(R.id.colsecm)
    TextView colsecm;
    @BindView(R.id.playclose)
    TextView playclose;
    @BindView(R.id.cancelicon)
    ImageView cancelicon;
    @BindView(R.id.num_txt)
    TextView num_txt;
    /**
     * Shows gift effects; its callback in initListener advances the giftsvga queue after each one
     * finishes.
     */
    @BindView(R.id.svga)
    SVGAImageView svga;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.ll_time)
    LinearLayout ll_time;
    @BindView(R.id.ll_supei)
    LinearLayout ll_supei;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_avatars)
    ImageView iv_avatars;

    private CameraRenderer mCameraRenderer;
    private Matrix mPlayMatrix;
    /**
     * Built from an int extra, so a missing extra gives "0". The same value forms "room_" + id for
     * Zego and "room/" + id for the MQTT topic, and it is sent to every call API.
     */
    private String mRoomID = "";
    /**
     * ID of the remote stream to play; an empty value means DealPlay starts nothing.
     */
    private String mPlayStreamID = "";
    private FURenderer mFURenderer;
    //集成了Zego SDK 实时音视频引擎
    private ZegoExpressEngine mSDKEngine;
    UserInfo userInfo;
    /**
     * Set true right after the first Preview, so the first PLAYING event does not restart the
     * preview.
     */
    boolean isPreview;
    LiveNewsAdapter liveNewsAdapter;
    String token = "";
    String avatars = "";
    String nicknames = "";
    String videopath = "";
    String mystreamid = "";
    String viewerstreamid = "";
    String actorstreamid = "";
    String touid = "";
    private GiftDiaLog mGiftListDialogFragment;
    /**
     * Filled in initView from the cached "gift" JSON array; onLiveNews searches it by id to find a
     * bag gift's image and effect.
     */
    private List<GiftBean> mGiftList = new ArrayList<>();
    /**
     * Directory where onScreen writes screenshot JPEG files before uploading them.
     */
    private String dir;
    boolean isLoginSuccess;
    /**
     * Call record type from the intent. When it is 2, the cancel button hangs up through
     * CallRefuseHandup and the answer button opens the recharge screen.
     */
    private int record_type;
    boolean is_actor;
    /**
     * Sender id used only in the CallRefuseHandup request body.
     */
    private int send_uid;
    private String price;
    /**
     * Time of the last back press, used to require a second press within 2 seconds.
     */
    private long mExitTime;
    /**
     * Makes the first successful PLAYING event run its setup once; later state updates are
     * ignored.
     */
    private boolean isPlaying;
    private String userID;
    private String userName;
    /**
     * Set when the answer request returns any response, so further taps on the answer button send
     * nothing.
     */
    boolean answered;
    /**
     * Makes the type-12 branch of getType run once, so the per-second timer is never posted twice.
     */
    private boolean isReport;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_video;
    }

    @Override
    protected String initTitle() {
        return null;
    }

    @Override
    protected void initListener() {
        isShowPp = false;
        gzShowing = true;

        // A stored interval of 0 keeps the default of 10 seconds between screenshots.
        int screenshottime = SharedPreUtil.getInt(mContext, "zego_screenshottime");
        if (screenshottime != 0)
            screentime = screenshottime;

        // Receives gold balance updates; cleared again in onDestroy along with the other
        // SuccessMessage callbacks.
        SuccessMessage.getInstance().setVideoUpInfo(this);
        // One debounced listener serves every button; NoDoubleClick dispatches on the view id.
        NoDoubleClickListener noDoubleClickListener = new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                NoDoubleClick(v);
            }
        };
        cancel.setOnClickListener(noDoubleClickListener);
        videocancel.setOnClickListener(noDoubleClickListener);
        answer.setOnClickListener(noDoubleClickListener);
        cancelicon.setOnClickListener(noDoubleClickListener);
        tfview.setOnClickListener(noDoubleClickListener);
        videocamera.setOnClickListener(noDoubleClickListener);
        rotatingcamera.setOnClickListener(noDoubleClickListener);
        beauty.setOnClickListener(noDoubleClickListener);
        on_the_phone.setOnClickListener(noDoubleClickListener);
        mPreView.setOnClickListener(noDoubleClickListener);
        gift.setOnClickListener(noDoubleClickListener);
        videomesg.setOnClickListener(noDoubleClickListener);
        // The small window also drags. The listener returns true for the up event after a drag,
        // which consumes it and keeps a drag from counting as a click.
        tfview.setOnTouchListener(new DragViewOnTouchListener());
        ll_time.setOnClickListener(noDoubleClickListener);
        // The head of giftsvga is the effect being played. When it finishes it is removed and the
        // next entry is loaded; an empty queue hides the view.
        svga.setCallback(new SVGACallback() {
            @Override
            public void onPause() {
                android.util.Log.d("svga", "onPause");
            }

            @Override
            public void onFinished() {
                android.util.Log.d("svga", "onFinished");
                // Guards against a callback arriving after the view field was cleared.
                if (svga == null) return;

                if (giftsvga != null && giftsvga.size() > 0) {
                    giftsvga.remove(0);
                    if (giftsvga != null && giftsvga.size() > 0)
                        loadAnimation(giftsvga.get(0));
                    else
                        svga.setVisibility(View.GONE);
                } else
                    svga.setVisibility(View.GONE);
            }

            @Override
            public void onRepeat() {
                android.util.Log.d("svga", "onRepeat");
            }

            @Override
            public void onStep(int i, double v) {

            }
        });
    }

    @Override
    protected void initView() {
        // Later code dereferences userInfo without null checks, so a stored user object must exist
        // before this screen opens.
        userInfo = (UserInfo) SharedPreUtil.getObject(this, "userinfo", UserInfo.class);
        // These four registrations, plus the one in initListener, are undone in onDestroy so the
        // singleton does not call into a destroyed activity.
        SuccessMessage.getInstance().setVideoType(this);
        SuccessMessage.getInstance().setLiveNews(this);
        SuccessMessage.getInstance().setSendGiftVideo(this);
        SuccessMessage.getInstance().setCloseAct(this);
        is_supei = getIntent().getBooleanExtra("supei", false);
        avatars = getIntent().getStringExtra("avatar");
        nicknames = getIntent().getStringExtra("nickname");
        token = getIntent().getStringExtra("token");
        is_actor = getIntent().getBooleanExtra("is_actor", false);
        videopath = getIntent().getStringExtra("videopath");
        // getIntExtra plus "" turns the id into text, e.g. 1234 becomes "1234" and a missing extra
        // becomes "0".
        mRoomID = getIntent().getIntExtra("roomid", 0) + "";
        mystreamid = getIntent().getStringExtra("mystreamid");
        viewerstreamid = getIntent().getStringExtra("viewerstreamid");
        actorstreamid = getIntent().getStringExtra("actorstreamid");
        isanswer = getIntent().getBooleanExtra("isanswer", false);
        // Compared in onRoomStreamUpdate with the stream owner's Zego user ID, so it must have the
        // same text form as the peer's uid.
        touid = getIntent().getIntExtra("touid", 0) + "";
        mPlayStreamID = getIntent().getStringExtra("streamid");
        record_type = getIntent().getIntExtra("record_type", 0);
        send_uid = getIntent().getIntExtra("send_uid", 0);
        price = getIntent().getStringExtra("price");
        // The per-minute price label is shown only for users with sex 1 who are not flagged as
        // special users.
        if (!SharedPreUtil.getBoolean(this, "specialuser") && userInfo.getSex() == 1)
            tv_price.setText(price + "钻石/分钟");

        videoingnickname.setText(nicknames);
        // The avatar goes to the answer screen's image or the ringing screen's image, whichever of
        // bg and videobg is about to be shown.
        Glide.with(this).load(getImagePath(avatars)).into(isanswer ? avatar : videoavatar);
        on_the_phone.setVisibility(View.GONE);
        if (isanswer) {
            bg.setVisibility(View.VISIBLE);
            videobg.setVisibility(View.GONE);
            nickname.setText(nicknames);
        } else {
            bg.setVisibility(View.GONE);
            videobg.setVisibility(View.VISIBLE);
            videonickname.setText(nicknames);
        }

        // A JSONException stops the loop, leaving the entries added so far; gifts not in the list
        // simply fail to match in onLiveNews.
        try {
            JSONArray jsonArray = new JSONArray(SharedPreUtil.getString(MyApplication.getContext(), "gift"));
            for (int i = 0; i < jsonArray.length(); i++)
                mGiftList.add(GiftBean.objectFromData(jsonArray.getString(i)));
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // Match mode: watch network changes (isRegistered lets onDestroy unregister), show three
        // pulsing rings, and poll the server for a partner. Outside match mode the ringtone plays
        // instead.
        if (is_supei) {
            netWorkChangReceiver = new NetWorkChangReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
            intentFilter.addAction("android.net.wifi.STATE_CHANGE");
            intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            registerReceiver(netWorkChangReceiver, intentFilter);
            isRegistered = true;

            // Each set scales its ring from 1.0 to 1.4 about its centre and fades it to half alpha
            // over 1500 ms. Repeat counts are set on the child animations, so the pulse never
            // stops.
            AnimationSet animationSet = new AnimationSet(true);
            ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.4f, 1.0f, 1.4f, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0.5f);
            scaleAnimation.setDuration(1500);
            scaleAnimation.setRepeatCount(-1);
            alphaAnimation.setRepeatCount(-1);
            animationSet.setDuration(1500);
            animationSet.addAnimation(scaleAnimation);
            animationSet.addAnimation(alphaAnimation);

            AnimationSet animationSet1 = new AnimationSet(true);
            ScaleAnimation scaleAnimation1 = new ScaleAnimation(1.0f, 1.4f, 1.0f, 1.4f, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            AlphaAnimation alphaAnimation1 = new AlphaAnimation(1f, 0.5f);
            scaleAnimation1.setDuration(1500);
            scaleAnimation1.setRepeatCount(-1);
            alphaAnimation1.setRepeatCount(-1);
            animationSet1.setDuration(1500);
            animationSet1.addAnimation(scaleAnimation1);
            animationSet1.addAnimation(alphaAnimation1);

            AnimationSet animationSet2 = new AnimationSet(true);
            ScaleAnimation scaleAnimation2 = new ScaleAnimation(1.0f, 1.4f, 1.0f, 1.4f, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            AlphaAnimation alphaAnimation2 = new AlphaAnimation(1f, 0.5f);
            scaleAnimation2.setDuration(1500);
            scaleAnimation2.setRepeatCount(-1);
            alphaAnimation2.setRepeatCount(-1);
            animationSet2.setDuration(1500);
            animationSet2.addAnimation(scaleAnimation2);
            animationSet2.addAnimation(alphaAnimation2);

            ImageView iv_supei1 = findViewById(R.id.iv_supei1);
            ImageView iv_supei2 = findViewById(R.id.iv_supei2);
            ImageView iv_supei3 = findViewById(R.id.iv_supei3);
            iv_supei1.startAnimation(animationSet);
            iv_supei2.startAnimation(animationSet1);
            iv_supei3.startAnimation(animationSet2);

            ll_supei.setVisibility(View.VISIBLE);
            // An empty click handler makes the overlay consume taps, so views under it receive
            // none.
            ll_supei.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            // Leaving the match screen refuses a call that CallCreate already started, then
            // modMatch turns matching off and finishes in its response callback.
            iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (calling)
                        CallRefuse();
                    modMatch();
                }
            });

            getMatchUid();
        } else
            UIUtils.getInstance().playcall(this);

        // initSDK must run before Preview, because Preview calls into mSDKEngine.
        initSDK();
        isPreview = true;
        Preview();
        // Users who may show their own camera at once (a verified woman when real calls are
        // allowed, or any live-verified user) see their full-size preview under the ringing
        // screen. Others see the peer's intro clip, or a blurred avatar when there is no clip.
        if ((SharedPreUtil.getInt(this, "allow_real_call") == 1 && userInfo.getSex() == 2
                && userInfo.getReal_is_auth() == 1)
                || userInfo.getLive_is_auth() == 1){
            mPreView.setVisibility(View.VISIBLE);
            ViewCalculateUtil.setViewLayoutParam(pre_viewrl, -1, -1, 0, 0, 0, 0);
            ViewCalculateUtil.setPreViewViewLayoutParam(tfview, 100, 170, 58, 0, 0, 16);
            // bringToFront puts a view above its siblings, so the later call leaves the ringing
            // screen on top of the preview.
            pre_viewrl.bringToFront();
            if (isanswer)
                bg.bringToFront();
            else
                videobg.bringToFront();
        } else{
            // A null or empty clip path falls back to the blurred avatar.
            if (videopath == null || videopath.equals("")) {
                iv_avatars.setVisibility(View.VISIBLE);
                Glide.with(this).asBitmap().load(getImagePath(avatars)).apply(RequestOptions.bitmapTransform(new GlideBlurTransformation(this))).into(iv_avatars);
            } else
                initVideo();
        }


        initDiaLog();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false);
        mesgrv.setLayoutManager(linearLayoutManager);
        liveNewsAdapter = new LiveNewsAdapter(this, null, mGiftList);
        mesgrv.setAdapter(liveNewsAdapter);

        // The accelerometer listener is registered in onResume and removed in onPause.
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        // Screenshots go to the internal cache when external storage is removable and not
        // unmounted; otherwise to the external cache.
        if (!Environment.MEDIA_UNMOUNTED.equals(Environment.getExternalStorageState()) && Environment.isExternalStorageRemovable()) {
            dir = getCacheDir().getAbsolutePath();
        } else {
            dir = getExternalCacheDir().getAbsolutePath();
        }
    }

    /**
     * Builds the bottom chat-input dialog and the centred dialog that ShowDiaLoggz shows for
     * answer code 20.
     */
    private void initDiaLog() {
        dialog = LDialog.newInstance(this, R.layout.layout_noticebar);
        dialog.setMaskValue(0.5f) // 设置蒙层遮盖
                .setGravity(Gravity.BOTTOM)
                .setWidthRatio(1.0); // 设置宽度比例
        dialoggz = LDialog.newInstance(this, R.layout.gzdialog);
        dialoggz.setMaskValue(0.5f).setGravity(Gravity.CENTER).setWidthRatio(1.0);

        EditText text_notice = dialog.getView(R.id.text_notice);
        text_notice.setLongClickable(false);

        // Clearing these two window flags lets the dialog's EditText take focus and bring up the
        // soft keyboard.
        mDialogWindow = dialog.getWindow();
        if (mDialogWindow != null) {
            mDialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                    | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }

    LDialog dialog;
    private Window mDialogWindow;

    /**
     * Shows the chat input. Submitting, by button or by the keyboard action, dismisses the dialog
     * and sends the text as subtype 1. Listeners are set again on each call, replacing the
     * previous ones.
     */
    private void Updatatext(int id, String title, String content, String hile) {
        dialog.show();

        TextView notice_tip = dialog.getView(R.id.notice_tip);
        EditText editText = dialog.getView(R.id.text_notice);
        notice_tip.setText(title);
        editText.setHint(hile);
        editText.setText(content);

        TextView btn_submit = dialog.getView(R.id.tv_submit);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                sendLiveNews(editText.getText().toString(), 1);
            }
        });


        //延迟显示软键盘
        new Handler().postDelayed(new Runnable() {
            // Runs after a 100 ms delay so the dialog is on screen before focus is requested. The
            // cursor goes to the end of the preset content, which is empty when opened from the
            // message button.
            @Override
            public void run() {
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.requestFocus();
                editText.setSelection(content.length());
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 100);

        // Returning false leaves the keyboard's default handling of the action in place.
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
                dialog.dismiss();
                sendLiveNews(view.getText().toString(), 1);
                return false;
            }
        });

    }

    /**
     * Builds a type-101 room message whose subtype marks the kind: 1 for typed chat, 2 for camera
     * on/off notices, 3 for gift results from onSuccessvideo. It is published on the same room
     * topic that onRoomStateUpdate subscribes to.
     */
    private void sendLiveNews(String conent, int subtype) {
        SendLiveNews sendLiveNews = new SendLiveNews();
        sendLiveNews.setType(101);
        SendLiveNews.DataBean dataBean = new SendLiveNews.DataBean();
        dataBean.setMsg_content(conent);
        dataBean.setNickname(userInfo.getNickname());
        dataBean.setSubtype(subtype);
        dataBean.setUid(userInfo.getUid());
        sendLiveNews.setData(dataBean);
        new Gson().toJson(sendLiveNews);
        MQTTService.publish("room/" + mRoomID, new Gson().toJson(sendLiveNews));
    }

    /**
     * Sets up the muted, looping intro clip with no controls; the avatar is loaded as its
     * thumbnail.
     */
    private void initVideo() {
        BasisVideoController controller = new BasisVideoController(this);
        Glide.with(this).load(getImagePath(avatars)).into(controller.getThumb());
        mVideoPlayer.setController(controller);
        mVideoPlayer.setUrl(getImagePath(videopath));
        controller.setEnableOrientation(false);
        // Starts after 300 ms. The null check covers an activity destroyed in the meantime, since
        // onDestroy clears the field.
        mVideoPlayer.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mVideoPlayer != null) {
                    mVideoPlayer.start();
                    mVideoPlayer.setMute(true);
                }
            }
        }, 300);
        mVideoPlayer.setLooping(true);
        // 居中裁剪
        mVideoPlayer.setScreenScaleType(5);
        controller.removeAllControlComponent();
    }

    /**
     * Central click dispatch for all debounced buttons registered in initListener.
     */
    private void NoDoubleClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
            case R.id.videocancel:
                // With record type 2 the activity finishes only after a successful hang-up
                // response; otherwise it refuses the call and finishes at once.
                if (record_type != 2) {
                    CallRefuse();
                    thisfinish();
                } else
                    CallRefuseHandup();
                break;
            case R.id.cancelicon:
                CallRefuse();
                thisfinish();
                break;
            // With record type 2 the answer button opens the recharge screen and closes this one,
            // instead of answering.
            case R.id.answer:
                if (record_type != 2) {
                    // answered blocks repeat answer requests once any response has arrived.
                    if (!answered) {
                        CallAnswer();
                    }
                } else {
                    Intent intent = new Intent();
                    intent.setClass(this, TransRechargeActivity.class);
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.videocamera:
                // isColsCamera true means the camera is off: Zego capture is disabled, the
                // renderer paused, a notice view overlaid, and the peer told by a subtype-2
                // message. onResume checks the same flag before resuming the renderer.
                if (!isColsCamera) {
                    isColsCamera = true;
                    colsecm.bringToFront();
                    colsecm.setVisibility(View.VISIBLE);
                    mSDKEngine.enableCamera(false);
                    mCameraRenderer.onPause();
                    videocamera.setImageResource(R.mipmap.videocamera);
                    sendLiveNews("关闭了摄像头", 2);
                } else {
                    isColsCamera = false;
                    colsecm.setVisibility(View.GONE);
                    mSDKEngine.enableCamera(true);
                    mCameraRenderer.onResume();
                    videocamera.setImageResource(R.mipmap.videocamera_no);
                    sendLiveNews("开启了摄像头", 2);

                }
                break;
            case R.id.rotatingcamera:
                // Switching cameras is ignored while the camera is off.
                if (!isColsCamera)
                    mCameraRenderer.switchCamera();
                break;
            case R.id.beauty:
                faceUnityView.setVisibility(View.VISIBLE);
                break;
            case R.id.on_the_phone:
                faceUnityView.setVisibility(View.GONE);
                break;
            case R.id.pre_view:
                PreViews();
                break;
            case R.id.tfview:
                zoomOprea();
                break;
            case R.id.gift:
                // The gift dialog is reused, but its arguments are rebuilt on each open so it gets
                // the current peer, room and gold balance, which VideoUpInfo keeps up to date.
                if (mGiftListDialogFragment == null) {
                    mGiftListDialogFragment = new GiftDiaLog();
                }
                Bundle bundle = new Bundle();
                bundle.putString("to_uid", touid);
                bundle.putString("status", "video");
                bundle.putString("roomid",mRoomID);
                bundle.putInt("live_gold", userInfo.getLive_gold());
                mGiftListDialogFragment.setArguments(bundle);
                if (!mGiftListDialogFragment.isAdded() && !mGiftListDialogFragment.isAdded()) {
                    mGiftListDialogFragment.show(getSupportFragmentManager(), "GiftListDialogFragment");
                }
                break;
            case R.id.videomesg:
                Updatatext(R.id.videomesg, "提示: 请勿发表色情，暴力，政治等违法信息", "", "输入聊天内容");
                break;
            case R.id.ll_time:
                LDiaLogYe.getInstance().ShowGlod(this);
                break;
        }
    }

    /**
     * Returns the room id to the caller. The result is RESULT_CANCELED when the call lasted 30
     * seconds or less, and RESULT_OK, with the room id also stored in MyApplication, when it
     * lasted longer.
     */
    public void thisfinish() {
        Intent intent = getIntent();
        intent.putExtra("roomid", mRoomID);
        // min and sec come from the per-second timer. For example, 0:30 gives cancel, while 0:31
        // or 1:05 gives OK. If the timer never started, both are 0 and the result is cancel.
        if (min<1&&sec<=30)
            setResult(RESULT_CANCELED, intent);
        else{
            MyApplication.videoRoomId = mRoomID;
            setResult(RESULT_OK, intent);
        }
        this.finish();
    }

    /**
     * PreViews and zoomOprea swap roles: one makes pre_viewrl full size with tfview as the small
     * window, the other does the reverse.
     */
    private void PreViews() {
        on_the_phone.bringToFront();
        tfview.bringToFront();
        ViewCalculateUtil.setViewLayoutParam(pre_viewrl, -1, -1, 0, 0, 0, 0);
        ViewCalculateUtil.setPreViewViewLayoutParam(tfview, 100, 170, 58, 0, 0, 16);
    }

    /**
     * Puts the local preview in the small window and gives tfview the full screen; used when the
     * call starts for users who showed their own preview.
     */
    private void zoomOprea() {
        on_the_phone.bringToFront();
        mPreView.bringToFront();
        pre_viewrl.bringToFront();
        ViewCalculateUtil.setPreViewViewLayoutParam(pre_viewrl, 100, 170, 58, 0, 0, 16);
        ViewCalculateUtil.setViewLayoutParam(tfview, -1, -1, 0, 0, 0, 0);
    }

    boolean isanswer;

    /**
     * 处理拉流的情况
     */
    public void DealPlay() {
        // Plays the remote stream into mPlayView, filling the view while keeping its aspect ratio.
        if (!mPlayStreamID.equals("")) {
            ZegoCanvas canvas = new ZegoCanvas(mPlayView);
            canvas.viewMode = ZegoViewMode.ASPECT_FILL;
            mSDKEngine.startPlayingStream(mPlayStreamID, canvas);
        } else {
            if (!mPlayStreamID.equals(""))
                mSDKEngine.stopPlayingStream(mPlayStreamID);
        }
    }

    /**
     * Call-state codes arriving through SuccessMessage. 2 ends the call, or in match mode polls
     * for the next partner; 3 logs into the room; 12 marks the call as started and begins the
     * per-second timer.
     */
    @Override
    public void getType(int type) {
        if (type == 2) {
            if (is_supei)
                getMatchUid();
            else{
                Log.d("Call:","finish");
                thisfinish();
            }
        }else if (type == 3) {
            AnswerStart();
        }else if (type == 12) {
            // In match mode the overlay is hidden and is_supei cleared, so the later onPause, back
            // press and close no longer treat this as matching.
            if (!isReport) {
                if (is_supei){
                    ll_supei.setVisibility(View.GONE);
                    is_supei = false;
                }
                isReport = true;
                on_the_phone.bringToFront();
                pre_viewrl.bringToFront();
                tfview.setVisibility(View.VISIBLE);
                if ((SharedPreUtil.getInt(this, "allow_real_call") == 1 && userInfo.getSex() == 2
                        && userInfo.getReal_is_auth() == 1)
                        || userInfo.getLive_is_auth() == 1)
                    zoomOprea();
                if (timeHandler != null && runnable != null) {
                    timeHandler.postDelayed(runnable, 0);
                }
            }
        }
    }

    /**
     * Polls for a match partner. A uid above 0 starts a call to it; otherwise it asks again after
     * 3 seconds, but only while is_supei is still true, so leaving match mode stops the polling.
     */
    private void getMatchUid() {
        HttpUtil.getInstance().getMatchUid(this, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    if (JSONUtil.retIs0(response.body())) {
                        JSONObject jsonObject = new JSONObject(response.body());
                        int uid = jsonObject.getInt("uid");
                        if (uid > 0) {
                            CallCreate(uid);
                        } else {
                            // This Handler uses the looper of the thread running the response
                            // callback.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (is_supei)
                                        getMatchUid();
                                }
                            }, 3000);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * A nonzero server interval switches screenshots to the time_other counter. Resetting it to 0
     * makes the next capture come a full interval later; for example, with 20 the capture fires
     * when time_other reaches 20.
     */
    @Override
    public void setScreentime(int screentime) {
        if (screentime!=0){
            time_other = 0;
            screentime_other = screentime;
        }
    }

    private boolean is_supei;
    private boolean calling;
    /**
     * show_time is true while an end-of-call countdown runs; time_show holds the seconds left.
     */
    private boolean show_time;
    private int time_show = 0;
    /**
     * Server-provided screenshot interval; 0 means the local screentime is used instead.
     */
    private int screentime_other = 0;
    private int time_other = 0;

    /**
     * Starts an outgoing match call to the given uid. It returns early when callTask() is false.
     * On a good response it fills the same fields the intent supplies for an incoming call, so
     * loginroom and DealPlay work unchanged.
     */
    public void CallCreate(int touid) {
        if (!callTask())
            return;
        String json = "{\"to_uid\":\"" + touid + "\",\"call_type\":\"1\",\"is_match\":\"1\"}";
        HttpUtil.getInstance().Call(this, json, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.d("Call:", "" + response.body());
                // calling is set before the body is checked, so a later back press or pause sends
                // a refuse even if this response reported an error.
                calling = true;
                try {
                    if (JSONUtil.retIs0(response.body())) {
                        JSONObject jsonObject = new JSONObject(response.body());
                        token = jsonObject.getString("token");
                        avatars = jsonObject.getJSONObject("user_info").getString("avatar");
                        nicknames = jsonObject.getJSONObject("user_info").getString("nickname");
                        videopath = jsonObject.getJSONObject("user_info").getString("chat_video");
                        mRoomID = jsonObject.getInt("room_id") + "";
                        mystreamid = jsonObject.getString("my_stream_id");
                        viewerstreamid = jsonObject.getString("viewer_stream_id");
                        actorstreamid = jsonObject.getString("actor_stream_id");
                        isanswer = true;
                        VideoActivity.this.touid = touid + "";
                        // In a match call the remote stream to play is the peer's actor stream.
                        mPlayStreamID = jsonObject.getString("actor_stream_id");
                        price = jsonObject.getJSONObject("user_info").getString("video_call_price");
                        if (!SharedPreUtil.getBoolean(VideoActivity.this, "specialuser") && userInfo.getSex() == 1 && tv_price != null)
                            tv_price.setText(price + "钻石/分钟");
                        if (videoingnickname != null)
                            videoingnickname.setText(nicknames);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Turns matching off on the server and stores the returned match settings. finish() runs
     * whether or not the body parsed, so leaving match mode always closes the screen once a
     * response arrives.
     */
    private void modMatch() {
        HttpUtil.getInstance().modMatch(VideoActivity.this, "{\"is_match\":0}", new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    int total_match_user = new JSONObject(response.body()).getJSONObject("config_info").getInt("total_match_user");
                    int match_is_open = new JSONObject(response.body()).getJSONObject("config_info").getInt("match_is_open");
                    SharedPreUtil.put(VideoActivity.this, "total_match_user", total_match_user);
                    SharedPreUtil.put(VideoActivity.this, "match_is_open", match_is_open);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs after the try/catch, so a malformed body still closes the screen.
                finish();
            }
        });
    }

    /**
     * Prepares the GL preview, camera renderer, Zego engine and FaceUnity renderer. initView calls
     * it before Preview, and the renderer must exist before it is set as the capture handler.
     */
    public void initSDK(){
        mPreView.setEGLContextClientVersion(GlUtil.getSupportGLVersion(this));
        //初始化相机渲染
        mCameraRenderer = new CameraRenderer(this, mPreView, this);
        mSDKEngine = ZegoExpressEngine.getEngine();
        // The engine is shared across the app. Custom raw-data capture on the main channel is
        // configured only when it is first created here; afterwards frames reach Zego only through
        // onDrawFrame.
        if (mSDKEngine == null) {
            AppLogger.getInstance().i(getString(R.string.create_zego_engine));
            ZegoEngineConfig engineConfig = new ZegoEngineConfig();
            ZegoExpressEngine.setEngineConfig(engineConfig);
            mSDKEngine = ZegoExpressEngine.createEngine(ZEGO_APP_ID, "", SettingDataUtil.getEnv(), SettingDataUtil.getScenario(), getApplication(), null);
            ZegoCustomVideoCaptureConfig captureConfig = new ZegoCustomVideoCaptureConfig();
            captureConfig.bufferType = ZegoVideoBufferType.RAW_DATA;
            mSDKEngine.enableCustomVideoCapture(true, captureConfig, ZegoPublishChannel.MAIN);
        }
        // Detaching first, then attaching, replaces any handler left on the shared engine by an
        // earlier screen.
        mSDKEngine.setEventHandler(null);
        mSDKEngine.setCustomVideoCaptureHandler(mCameraRenderer);
        mSDKEngine.setEventHandler(zegoEventHandler);
        //启动相机
        mSDKEngine.enableCamera(true);

        // The FPS callback is empty, so benchmark results are not used anywhere in the shown code.
        mFURenderer = new FURenderer.Builder(this)
                .setInputTextureType(1)
                .setCameraFacing(1)
                .setInputImageOrientation(CameraUtils.getCameraOrientation(Camera.CameraInfo.CAMERA_FACING_FRONT))
                .setRunBenchmark(true)
                .setOnDebugListener(new FURenderer.OnDebugListener() {
                    @Override
                    public void onFpsChanged(double v, double v1) {
                    }
                })
                .build();
        faceUnityView.setModuleManager(mFURenderer);

    }

    boolean isColsCamera;

    /**
     * The preview canvas has no view because CameraRenderer draws the local image itself. Stopping
     * first lets this method restart a preview that is already running.
     */
    public void Preview() {
        Log.d("Call", "开始预览");
        // A null view is passed on purpose; mPreView shows the local picture.
        ZegoCanvas previewCanvas = new ZegoCanvas(null);
        previewCanvas.viewMode = ZegoViewMode.ASPECT_FILL;
        mSDKEngine.stopPreview();
        mSDKEngine.startPreview(previewCanvas);
    }

    /**
     * Joins the Zego room with the call token and reports the attempt through SetErrorLog. The
     * room name "room_" + mRoomID must match the one used in logoutLiveRoom.
     */
    public void loginroom() {
        Log.d("Call", "loginroom");
        userID = userInfo.getUid() + "";
        userName = userInfo.getNickname();
        Map<String, Object> actionMap = new HashMap<>();
        actionMap.put("type", "action");
        actionMap.put("class", getClass().toString());
        actionMap.put("method", "loginroom");
        actionMap.put("action", "zego loginroom --- userId:" + userID + ";userName:" + userName);
        JSONObject actionObject = new JSONObject(actionMap);
        Map<String, Object> logMap = new HashMap<>();
        logMap.put("uid", userInfo.getUid());
        logMap.put("msg", actionObject.toString());
        HttpUtil.getInstance().SetErrorLog(new JSONObject(logMap).toString());
        ZegoRoomConfig config = new ZegoRoomConfig();
        config.isUserStatusNotify = true;
        config.token = token;
        // An empty nickname falls back to the uid, so the ZegoUser always gets a non-empty name.
        if (userName == null || "".equals(userName)) {
            userName = userID;
        }

        // Completion arrives in onRoomStateUpdate, which publishes on CONNECTED.
        mSDKEngine.loginRoom("room_" + mRoomID, new ZegoUser(userID, userName), config);
    }

    /**
     * Publishes the local stream under mystreamid. Any exception, such as a renderer already
     * cleared, ends the call with a toast.
     */
    public void doPublish() {
        try {
            Log.d("Call", "开始推流");
            ZegoVideoConfig config = new ZegoVideoConfig();
            // The camera height is passed as the first, width dimension, so a 1280x720 camera
            // frame is configured as 720x1280.
            config.setCaptureResolution(mCameraRenderer.getCameraHeight(), mCameraRenderer.getCameraWidth());
            config.setEncodeResolution(mCameraRenderer.getCameraHeight(), mCameraRenderer.getCameraWidth());
            mSDKEngine.setVideoConfig(config);
            mSDKEngine.startPublishingStream(mystreamid);
        } catch (Exception e) {
            ToastUtils.showText("通话已结束");
            finish();
        }
    }

    /**
     * Stops the preview, leaves the Zego room and drops the MQTT room subscription, undoing
     * loginroom and the subscribe done on connect.
     */
    public void logoutLiveRoom() {
        mSDKEngine.stopPreview();
        mSDKEngine.logoutRoom("room_" + mRoomID);
        MQTTService.unsubscribe("room/" + mRoomID);
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // Only accelerometer events count, and none once onDestroy has cleared mFURenderer.
        if (sensorEvent.sensor.getType() != Sensor.TYPE_ACCELEROMETER || mFURenderer == null) {
            return;
        }
        float x = sensorEvent.values[0];
        float y = sensorEvent.values[1];
        // Tilts under 3 on both axes are ignored. The stronger axis sets the face orientation:
        // x=9, y=1 gives 0; x=-9 gives 180; y=9 gives 90; y=-9 gives 270.
        if (Math.abs(x) > 3 || Math.abs(y) > 3) {
            if (Math.abs(x) > Math.abs(y)) {
                mFURenderer.onDeviceOrientationChanged(x > 0 ? 0 : 180);
            } else {
                mFURenderer.onDeviceOrientationChanged(y > 0 ? 90 : 270);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    @Override
    public void onSurfaceCreated() {
        // Creates FaceUnity's GL resources on the renderer thread, then reports the event through
        // SetErrorLog.
        mFURenderer.onSurfaceCreated();
        Map<String, Object> actionMap = new HashMap<>();
        actionMap.put("type", "action");
        actionMap.put("class", getClass().toString());
        actionMap.put("method", "onSurfaceCreated");
        actionMap.put("action", "CameraRenderer.OnRendererStatusListener");
        JSONObject actionObject = new JSONObject(actionMap);
        Map<String, Object> logMap = new HashMap<>();
        logMap.put("uid", userInfo.getUid());
        logMap.put("msg", actionObject.toString());
        HttpUtil.getInstance().SetErrorLog(new JSONObject(logMap).toString());
    }

    @Override
    public void onSurfaceChanged(int width, int height) {

    }

    private byte[] readBack;
    private ByteBuffer byteBuffer;

    @Override
    public int onDrawFrame(byte[] bytes, int texture, int width, int height, int rotation, float[] matrix, float[] mvpMatrix, long timeStamp) {
        // Both buffers are allocated from the first frame's size and reused for every later frame.
        if (readBack == null) {
            readBack = new byte[bytes.length];
        }
        // FaceUnity takes the camera bytes and texture, writes the processed image into readBack,
        // and returns the texture that is shown locally.
        int texture2D = mFURenderer.onDrawFrameDualInput(bytes, texture, width, height, readBack, width, height);

        ZegoVideoFrameParam zegoVideoFrameParam = new ZegoVideoFrameParam();
        zegoVideoFrameParam.width = width;
        zegoVideoFrameParam.height = height;
        // NV21 has a full-width Y plane followed by an interleaved VU plane, so both strides equal
        // the width.
        zegoVideoFrameParam.strides[0] = width;
        zegoVideoFrameParam.strides[1] = width;
        zegoVideoFrameParam.format = ZegoVideoFrameFormat.NV21;
        zegoVideoFrameParam.rotation = rotation;
        long currentTimestamp = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? SystemClock.elapsedRealtime() : TimeUnit.MILLISECONDS.toMillis(SystemClock.elapsedRealtime());

        // A direct buffer is filled from readBack and flipped, so position 0 to limit covers
        // exactly one frame for the SDK.
        if (byteBuffer == null) {
            byteBuffer = ByteBuffer.allocateDirect(readBack.length);
        }
        byteBuffer.put(readBack);
        byteBuffer.flip();

        mSDKEngine.sendCustomVideoCaptureRawData(byteBuffer, byteBuffer.limit(), zegoVideoFrameParam, currentTimestamp);
        return texture2D;
    }

    @Override
    public void onSurfaceDestroy() {
        mFURenderer.onSurfaceDestroyed();
    }

    @Override
    public void onCameraChanged(int i, int i1) {
        if (mFURenderer == null) {
            return;
        }
        // The makeup flip flag is 1 when the new camera id is 0 and 0 otherwise.
        mFURenderer.onCameraChanged(i, i1);
        IMakeupModule mMakeupModule = mFURenderer.getMakeupModule();
        if (mMakeupModule != null) {
            mMakeupModule.setIsMakeupFlipPoints(i == 0 ? 1 : 0);
        }
    }

    @Override
    public void onScreen(Bitmap bm) {

        // Files are named by the current time in milliseconds.
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try {
            // Scales the frame to 260 px high before it is saved as JPEG at quality 100 and
            // uploaded. An IOException skips the upload.
            bm = zoomImg(bm, 260);
            BufferedOutputStream os = new BufferedOutputStream(new FileOutputStream(file));
            bm.compress(Bitmap.CompressFormat.JPEG, 100, os);
            os.flush();
            os.close();
            bm.recycle();
            upload(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //对截取的图片进行压缩，为手机占内存考虑
    private Bitmap zoomImg(Bitmap bm, int newHeight) {
        // Uses one scale factor, newHeight divided by the source height, on both axes, so the
        // aspect ratio is kept. For example, 720x1280 gives a factor of 0.203125 and a 146x260
        // result.
        int width = bm.getWidth();
        float scaleWidth;
        float scaleHeight;
        float s = newHeight * 1.0f;
        // Both factors come from the height on purpose; using the width would distort the image.
        scaleWidth = s / bm.getHeight();
        scaleHeight = s / bm.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight, 0, 0);
        // RGB_565 uses 2 bytes per pixel, half of ARGB_8888, and drops alpha, which a camera frame
        // does not need.
        Bitmap newImg = Bitmap.createBitmap((int)(scaleWidth*width), newHeight, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(newImg);
        canvas.drawBitmap(bm, matrix, new Paint());
        return newImg;
    }

    /**
     * Uploads the screenshot; on a zero ret the returned path is sent with the room id through
     * callScreenshot.
     */
    private void upload(File file) {
        HttpUtil.getInstance().UpTowFile(this, "screenshot", file, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    if (JSONUtil.retIs0(response.body())) {
                        JSONObject jsonObject = new JSONObject(response.body());
                        callScreenshot(jsonObject.getString("path"));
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

    /**
     * The server response is ignored.
     */
    private void callScreenshot(String url) {
        Map map = new HashMap<>();
        map.put("room_id", mRoomID);
        map.put("url", url);
        JSONObject jsonObject = new JSONObject(map);
        HttpUtil.getInstance().callScreenshot(jsonObject.toString(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

            }
        });
    }

    /**
     * Screenshot interval in seconds of call time when the server gives none; initListener may
     * replace it with a stored value.
     */
    private int screentime = 10;//截取屏图时间
    int sec;
    int min;

    @Override
    protected void onResume() {
        super.onResume();
        // callHeart starts true, so the first resume sends no heartbeat. onPause clears it, so
        // each later resume sends one at once. It also gates the timer's 30-second heartbeats.
        if (!callHeart) {
            callHeart = true;
            CallHeart();
        }
        if (mVideoPlayer != null) {
            mVideoPlayer.resume();
        }
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
        // A camera the user turned off stays paused across resume.
        if (!isColsCamera)
            mCameraRenderer.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        callHeart = false;
        mCameraRenderer.onPause();
        sensorManager.unregisterListener(this);
        // In match mode, leaving the screen ends matching: any call that was started is refused,
        // and modMatch finishes the activity.
        if (is_supei){
            is_supei = false;
            if (calling)
                CallRefuse();
            modMatch();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("Call","销毁");


        // Stops the delayed switch to the call screen before views and the renderer are cleared.
        timeHandler.removeCallbacks(runnable2);
        if (isRegistered)
            unregisterReceiver(netWorkChangReceiver);

        if (record_type == 2)
            setResult(RESULT_OK);
        logoutLiveRoom();
        // The engine is shared and outlives this activity, so its handlers are detached rather
        // than the engine being destroyed.
        mSDKEngine.setEventHandler(null);
        mSDKEngine.setCustomVideoCaptureHandler(null);
        // Clearing every SuccessMessage callback keeps later server events from reaching this
        // destroyed instance.
        SuccessMessage.getInstance().setVideoType(null);
        SuccessMessage.getInstance().setLiveNews(null);
        SuccessMessage.getInstance().setSendGiftVideo(null);
        SuccessMessage.getInstance().setCloseAct(null);
        SuccessMessage.getInstance().setVideoUpInfo(null);
        mPreView = null;
        mCameraRenderer = null;
        mFURenderer = null;
        mPlayMatrix = null;
        mPlayView = null;
        timeHandler.removeCallbacks(runnable);
        isLoginSuccess = false;

        if (mVideoPlayer != null) {
            mVideoPlayer.release();
            mVideoPlayer = null;
        }
    }

    public void AnswerStart() {
        loginroom();
    }

    /**
     * Starts true so the first onResume skips a heartbeat; while false, the timer's 30-second
     * heartbeats are skipped too.
     */
    private boolean callHeart = true;

    /**
     * room_id is sent as a bare number here, and in CallAnswer and ReportFrame.
     */
    public void CallHeart() {
        HttpUtil.getInstance().CallHeart(this, "{\"room_id\":" + mRoomID + "}", new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    if (JSONUtil.retIs0(response.body()))
                        Log.d("Call", "" + response.body());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void CallRefuse() {
        // Here room_id is sent as a quoted string. The response is parsed, but its result is not
        // used.
        HttpUtil.getInstance().CallRefuse(this, "{\"room_id\":" + "\"" + mRoomID + "\"" + "}", new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONUtil.retIs0(response.body());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void CallRefuseHandup() {
        // The activity finishes with RESULT_OK only when the hang-up succeeds; on any other
        // response it stays open.
        HttpUtil.getInstance().CallRefuseHandup(this, "{\"send_uid\":\"" + send_uid + "\",\"type\":\"1\"}", new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    if (JSONUtil.retIs0(response.body())) {
                        setResult(RESULT_OK);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * isDraged records that the current gesture has moved; isDrag is what the touch listener
     * returns.
     */
    private boolean isDraged = false;
    private boolean isDrag = false;
    private int lastX = 0, lastY = 0;

    /**
     * Answers the incoming call. On success it releases the ringtone and logs into the room; on a
     * refusal it shows a screen chosen by the returned code. It returns early when callTask() is
     * false.
     */
    public void CallAnswer() {

        if (!callTask())
            return;

        showProgress();
        HttpUtil.getInstance().CallAnswer(this, "{\"room_id\":" + mRoomID + "}", new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // Set for any response, including refusals, so the answer button sends nothing
                    // further on this screen.
                    answered = true;
                    dismissProgress();
                    if (JSONUtil.retIs0(response.body())) {
                        Log.d("Call", "" + response.body());
                        // Frees the ringtone player before the room is joined.
                        MediaBusiness.release();
                        AnswerStart();
                        Map<String, Object> actionMap = new HashMap<>();
                        actionMap.put("type", "action");
                        actionMap.put("class", getClass().toString());
                        actionMap.put("method", "CallAnswer");
                        actionMap.put("action", "call_answer Success");
                        JSONObject actionObject = new JSONObject(actionMap);
                        Map<String, Object> logMap = new HashMap<>();
                        logMap.put("uid", userInfo.getUid());
                        logMap.put("msg", actionObject.toString());
                        HttpUtil.getInstance().SetErrorLog(new JSONObject(logMap).toString());
                    } else {
                        JSONObject jsonObject = new JSONObject(response.body());
                        int code = jsonObject.getInt("ok");
                        // For special users, codes 10 to 40 all lead to the real-person
                        // verification prompt.
                        if (SharedPreUtil.getBoolean(VideoActivity.this, "specialuser") && (code == 10 || code == 20 || code == 30 || code == 40))
                            toReal("通过真人认证才可以进行操作", "去认证");
                        else {
                            // Code 10 shows a recharge dialog, the first-charge variant when
                            // is_pay is 0. 20 shows the gz dialog. 30 and 40 pass the server's
                            // tips and title to toReal. 50 asks for an update. Other codes do
                            // nothing.
                            switch (code) {
                                case 10:
                                    if (userInfo != null && userInfo.getIs_pay() == 0)
                                        LDiaLogFCZ.getInstance().ShowGlod(VideoActivity.this);
                                    else
                                        LDiaLogYe.getInstance().ShowGlod(VideoActivity.this);
                                    break;
                                case 20:
                                    ShowDiaLoggz();
                                    break;
                                case 30:
                                case 40:
                                    toReal(jsonObject.getString("tips"), jsonObject.getString("title"), code);
                                    break;
                                case 50:
                                    toUpdate(jsonObject.getString("tips"), jsonObject.getString("title"));
                                    break;
                            }
                        }
                    }
                } catch (JSONException e) {
                    dismissProgress();
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showText("服务器异常，请稍后再试。");
                dismissProgress();
            }
        });
    }

    /**
     * Tells the server the first remote frame has played; called once from onPlayerStateUpdate.
     */
    public void ReportFrame() {
        HttpUtil.getInstance().ReportFrame(this, "{\"room_id\":" + mRoomID + "}", new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    if (JSONUtil.retIs0(response.body()))
                        Log.d("Call", "" + response.body());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //创建一个通知事件的Listener
    IZegoEventHandler zegoEventHandler = new IZegoEventHandler() {
        // Only the first stream in the list is checked. If its owner is the peer, DealPlay starts
        // playback; otherwise the event is only logged. Any exception, such as an empty list, ends
        // the call.
        @Override
        public void onRoomStreamUpdate(String roomID, ZegoUpdateType updateType, ArrayList<ZegoStream> streamList) {
            Log.d("Call:", "流Stream:" + streamList.size() + "dateType:" + updateType.toString());
            if (updateType != null) {
                try {
                    if (updateType.toString().equals("ADD")) {
                        // touid was stored as the peer's uid in text form, matching the Zego user
                        // ID the peer logged in with.
                        if (streamList.get(0).user.userID.equals(touid)) {
                            Log.d("Call:", "开始拉流");
                            Map<String, Object> actionMap = new HashMap<>();
                            actionMap.put("type", "action");
                            actionMap.put("class", getClass().toString());
                            actionMap.put("method", "onRoomStreamUpdate");
                            actionMap.put("action", "开始拉流");
                            JSONObject actionObject = new JSONObject(actionMap);
                            Map<String, Object> logMap = new HashMap<>();
                            logMap.put("uid", userInfo.getUid());
                            logMap.put("msg", actionObject.toString());
                            HttpUtil.getInstance().SetErrorLog(new JSONObject(logMap).toString());
                            DealPlay();
                        } else {
                            Log.d("Call:", "拉流失败");
                            Map<String, Object> actionMap = new HashMap<>();
                            actionMap.put("type", "action");
                            actionMap.put("class", getClass().toString());
                            actionMap.put("method", "onRoomStreamUpdate");
                            actionMap.put("action", "拉流失败");
                            JSONObject actionObject = new JSONObject(actionMap);
                            Map<String, Object> logMap = new HashMap<>();
                            logMap.put("uid", userInfo.getUid());
                            logMap.put("msg", actionObject.toString());
                            HttpUtil.getInstance().SetErrorLog(new JSONObject(logMap).toString());
                        }
                    }
                }catch (Exception e){
                    ToastUtils.showText("通话已结束");
                    finish();
                }
            }
        }

        @Override
        public void onRoomStateUpdate(String roomID, ZegoRoomState state, int errorCode, JSONObject extendedData) {
            Log.d("Call", "onRoomStateUpdate: roomID   " + roomID + ", state = " + state + ", errorCode = " + errorCode);
            AppLogger.getInstance().i("onRoomStateUpdate: roomID = " + roomID + ", state = " + state + ", errorCode = " + errorCode);
            try {
                // A connected room triggers the MQTT subscription and publishing. Disconnection is
                // only logged, so the call is not ended here.
                if (state == ZegoRoomState.CONNECTED) {
                    isLoginSuccess = true;
                    Log.d("Call", "登录成功" + mRoomID);
                    MQTTService.subscribe("room/" + mRoomID);
                    doPublish();
                    Map<String, Object> actionMap = new HashMap<>();
                    actionMap.put("type", "action");
                    actionMap.put("class", getClass().toString());
                    actionMap.put("method", "onRoomStateUpdate");
                    actionMap.put("action", "登录成功 --- mRoomID:" + mRoomID);
                    JSONObject actionObject = new JSONObject(actionMap);
                    Map<String, Object> logMap = new HashMap<>();
                    logMap.put("uid", userInfo.getUid());
                    logMap.put("msg", actionObject.toString());
                    HttpUtil.getInstance().SetErrorLog(new JSONObject(logMap).toString());
                } else if (state == ZegoRoomState.DISCONNECTED) {
                    Log.d("zego:", "login room fail, err:" + errorCode);
                    Map<String, Object> actionMap = new HashMap<>();
                    actionMap.put("type", "action");
                    actionMap.put("class", getClass().toString());
                    actionMap.put("method", "onRoomStateUpdate");
                    actionMap.put("action", "离开房间 --- login room fail, err:" + errorCode);
                    JSONObject actionObject = new JSONObject(actionMap);
                    Map<String, Object> logMap = new HashMap<>();
                    logMap.put("uid", userInfo.getUid());
                    logMap.put("msg", actionObject.toString());
                    HttpUtil.getInstance().SetErrorLog(new JSONObject(logMap).toString());
                }
            }catch (Exception e){
                ToastUtils.showText("通话已结束");
                finish();
            }
        }

        @Override
        public void onPublisherStateUpdate(String streamID, ZegoPublisherState state, int errorCode, JSONObject extendedData) {
            AppLogger.getInstance().i("onPublisherStateUpdate: streamID = " + streamID + ", state = " + state + ", errCode = " + errorCode);
            // Only the requesting and stopped states are reported; other publisher states are
            // ignored.
            if (state == ZegoPublisherState.PUBLISH_REQUESTING || state == ZegoPublisherState.NO_PUBLISH) {
                String action;
                if (state == ZegoPublisherState.NO_PUBLISH) {
                    action = "结束推流";
                } else
                    action = "开始推流";
                Map<String, Object> actionMap = new HashMap<>();
                actionMap.put("type", "action");
                actionMap.put("class", getClass().toString());
                actionMap.put("method", "onPublisherStateUpdate");
                actionMap.put("action", action);
                JSONObject actionObject = new JSONObject(actionMap);
                Map<String, Object> logMap = new HashMap<>();
                logMap.put("uid", userInfo.getUid());
                logMap.put("msg", actionObject.toString());
                HttpUtil.getInstance().SetErrorLog(new JSONObject(logMap).toString());
            }
        }

        @Override
        public void onPlayerStateUpdate(String streamID, ZegoPlayerState state, int errorCode, JSONObject extendedData) {
            super.onPlayerStateUpdate(streamID, state, errorCode, extendedData);
            Log.d("Call:", "拉流:" + errorCode);
            try {
                // The first error-free PLAYING state reports the frame and switches to the call
                // screen after 500 ms. isPlaying blocks repeats if the stream stalls and resumes.
                if (state == ZegoPlayerState.PLAYING && errorCode == 0 && !isPlaying) {
                    isPlaying = true;
                    ReportFrame();
                    timeHandler.postDelayed(runnable2, 500);
                    // isPreview was set true in initView, so the preview is restarted here only if
                    // that did not happen.
                    if (!isPreview)
                        Preview();
                }
            }catch (Exception e){
                ToastUtils.showText("通话已结束");
                finish();
            }
        }

        @Override
        public void onPlayerMediaEvent(String streamID, ZegoPlayerMediaEvent event) {
            try {
                if (event == ZegoPlayerMediaEvent.VIDEO_BREAK_OCCUR) {
                    // SDK callbacks may arrive off the main thread, so the notice is changed on
                    // the UI thread, with a null check in case the view was cleared.
                    VideoActivity.this.runOnUiThread(() -> {
                        if (playclose != null) {
                            playclose.setText("视频流断开");
                            playclose.setVisibility(View.VISIBLE);
                        }
                    });
                } else if (event == ZegoPlayerMediaEvent.VIDEO_BREAK_RESUME) {
                    VideoActivity.this.runOnUiThread(() -> {
                        if (playclose != null) {
                            playclose.setText("");
                            playclose.setVisibility(View.GONE);
                        }
                    });
                }
            }catch (Exception e){
                ToastUtils.showText("通话已结束");
                finish();
            }
        }
    };

    /**
     * Created with the activity on the main thread, so both runnables run on the UI thread and may
     * touch views.
     */
    private Handler timeHandler = new Handler();
    private boolean isRegistered = false;

    // 对方画面开始播放后切换到通话界面
    private Runnable runnable2 = new Runnable() {
        // Hides the ringing screens and intro clip and shows the local preview and call controls.
        // For users with sex 1 the intro player is released, since it is no longer shown.
        @Override
        public void run() {
            mPreView.setVisibility(View.VISIBLE);
            bg.setVisibility(View.GONE);
            videobg.setVisibility(View.GONE);
            mVideoPlayer.setVisibility(View.GONE);
            iv_avatars.setVisibility(View.GONE);
            on_the_phone.setVisibility(View.VISIBLE);
            // The sex check comes first, but mVideoPlayer was already used above without a null
            // check.
            if (userInfo.getSex() == 1 && mVideoPlayer != null) {
                mVideoPlayer.release();
            }
        }
    };

    // 每秒计时：刷新通话时长、心跳、定时截图、倒计时
    private Runnable runnable = new Runnable() {
        // Per-second call tick. i counts seconds from the type-12 start; for example, i=75 gives
        // min 1, sec 15 and "01:15". The runnable reposts itself every 1000 ms until onDestroy
        // removes it.
        @Override
        public void run() {
            min = i / 60;
            sec = i % 60;
            // Pads minutes and seconds to two digits, e.g. 5 becomes "05".
            time = (min < 10 ? 0 + "" + min : min + "") + ":" + (sec < 10 ? 0 + "" + sec : sec + "");
            // A heartbeat goes out when the seconds part is 0 or 30, starting with the first tick,
            // and only while the screen is resumed.
            if (sec % 30 == 0 && callHeart) {
                CallHeart();
            }

            // With a server interval, captures follow time_other, which setScreentime resets.
            // Otherwise they follow i, skipping 0; for example, with screentime 10 they fire at
            // seconds 10, 20, 30.
            if (screentime_other > 0) {
                if (time_other > 0) {
                    if (time_other % screentime_other == 0) {
                        if (mCameraRenderer != null)
                            mCameraRenderer.setIsScreen();
                    }
                }
                time_other++;
            } else {
                // i is tested before it is incremented, so the capture lands on the tick that
                // shows that second.
                if (i > 0) {
                    if (i % screentime == 0) {
                        if (mCameraRenderer != null)
                            mCameraRenderer.setIsScreen();
                    }
                }
            }
            i++;

            videotime.setText(time);
            // The countdown shows the remaining seconds, then decrements; when it reaches 0 the
            // bar hides. For example, 3 shows "3", "2", "1" and hides on the third tick.
            if (show_time) {
                tv_time.setText(time_show + "秒后结束");
                time_show--;
                if (time_show==0) {
                    show_time = false;
                    ll_time.setVisibility(View.GONE);
                }
            }
            // Posting from inside run() keeps the tick going; removing runnable from timeHandler
            // is what stops it.
            timeHandler.postDelayed(this, 1000);
        }
    };

    @Override
    public void onLiveNews(String content) {
        // Handles a room message from MQTT. A message with a nonzero start_count_down starts the
        // end-of-call countdown, unless one is already running, and is not added to the chat list.
        try {
            JSONObject jsonObject = new JSONObject(content);
            LiveNewsBean liveNewsBean = LiveNewsBean.objectFromData(jsonObject.getString("data"));
            // While a countdown runs, a later countdown message is treated as a normal chat item.
            if (!show_time&&liveNewsBean.getStart_count_down()!=0){
                show_time = true;
                time_show = liveNewsBean.getStart_count_down();
                tv_time.setText(time_show + "秒后结束");
                ll_time.setVisibility(View.VISIBLE);
            }else{
                liveNewsAdapter.addData(liveNewsBean);
                mesgrv.smoothScrollToPosition(liveNewsAdapter.getItemCount() - 1);

                // Every message is added to the list first. Plain chat text is not JSON, so this
                // line throws and the catch ends the handling, leaving only gift messages to queue
                // effects.
                JSONObject object = new JSONObject(liveNewsBean.getMsg_content());
                String path = getImagePath(object.get("effect_url_silent").toString());
                // A bag gift queues two effects: the silent effect with the gift's image marked
                // "-upimg-", then the gift's own effect. A non-bag gift queues only the silent
                // effect. An unknown bag id queues nothing.
                if (object.has("bag_gift_id")){
                    if (object.getInt("bag_gift_id")!=0){
                        if (mGiftList!=null){
                            for (int i = 0; i<mGiftList.size();i++){
                                if (mGiftList.get(i).getId() == object.getInt("bag_gift_id")){
                                    giftsvga.add(path+"-upimg-"+getImagePath(mGiftList.get(i).getUrl()));
                                    giftsvga.add(getImagePath(mGiftList.get(i).getEffect_url()));
                                    break;
                                }
                            }
                        }
                    }else
                        giftsvga.add(path);
                }else
                    giftsvga.add(path);


                // Starts playback only when idle; otherwise the finish callback picks up the new
                // entries in order.
                if (!svga.isAnimating() && giftsvga.size() > 0)
                    loadAnimation(giftsvga.get(0));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private NetWorkChangReceiver netWorkChangReceiver;

    /**
     * Drags the view by the raw pointer movement and clamps its edges inside the parent. For
     * example, with a 1080 px parent and a 300 px view, a move to left 900 gives right 1200, which
     * is clamped to right 1080 and left 780.
     */
    private class DragViewOnTouchListener implements View.OnTouchListener {


        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int screenwidth = ((ViewGroup) v.getParent()).getWidth();
            int screenheight = ((ViewGroup) v.getParent()).getHeight();

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    isDrag = false;
                    isDraged = false;
                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    int dx = (int) event.getRawX() - lastX;
                    int dy = (int) event.getRawY() - lastY;
                    // Once the gesture has moved, it stays a drag until the next down event.
                    if (isDraged)
                        isDrag = true;
                    else if (dx == 0 && dy == 0)
                        isDraged = false;
                    else {
                        isDraged = true;
                        isDrag = true;
                    }
                    int l = v.getLeft() + dx;
                    int b = v.getBottom() + dy;
                    int r = v.getRight() + dx;
                    int t = v.getTop() + dy;
                    float density = getResources().getDisplayMetrics().density;
                    Log.d("onmove", (int) (t / density + 0.5f) + "-" + (int) ((screenwidth - r) / density + 0.5f));
                    // Each edge is clamped, then its opposite edge is recomputed from the view
                    // size, so the view keeps its size.
                    if (l < 0) {
                        l = 0;
                        r = l + v.getWidth();
                    }
                    if (t < 0) {
                        t = 0;
                        b = t + v.getHeight();
                    }
                    if (r > screenwidth) {
                        r = screenwidth;
                        l = r - v.getWidth();
                    }
                    if (b > screenheight) {
                        b = screenheight;
                        t = b - v.getHeight();
                    }
                    v.layout(l, t, r, b);
                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();
                    break;
            }
            // False on the down event lets the view's own click handling start; true after
            // movement consumes the release so no click fires.
            return isDrag;
        }
    }

    /**
     * The result of a gift sent from the gift dialog is relayed to the room as a subtype-3
     * message.
     */
    @Override
    public void onSuccessvideo(String content) {
        Log.d("newslist:", content);
        sendLiveNews(content, 3);
    }

    /**
     * Keeps the local balance current so the next gift dialog opens with the new gold amount.
     */
    @Override
    public void VideoUpInfo(int live_gold) {
        userInfo.setLive_gold(live_gold);
    }

    private int i;
    private String time;

    /**
     * Queue of effect URLs; the entry at index 0 is the one loading or playing, and is removed
     * when it finishes or fails.
     */
    List<String> giftsvga = new ArrayList<>();

    /**
     * Image URL for the "upimg" layer of the effect being loaded; empty for plain effects.
     */
    private String imgurl = "";



    /**
     * Loads and plays one queued effect. An entry of the form "effect-upimg-image" is split at the
     * marker, which is 7 characters long; for example, "a.svga-upimg-b.png" gives the effect
     * "a.svga" and the image "b.png".
     */
    private void loadAnimation(String url) {
        try {
            svga.bringToFront();
            svga.setVisibility(View.VISIBLE);
            SVGAParser svgaParser = SVGAParser.Companion.shareParser();
            // A URL without the marker clears imgurl, so the previous effect's image is not
            // reused.
            if (url.indexOf("-upimg-")!=-1){
                imgurl = url.substring(url.indexOf("-upimg-")+7);
                url = url.substring(0,url.indexOf("-upimg-"));
            }else
                imgurl = "";
            svgaParser.decodeFromURL(new URL(url), new SVGAParser.ParseCompletion() {
                @Override
                public void onError() {
                    android.util.Log.d("svga", "## Error");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A failed load is dropped and the next entry tried, so one bad URL
                            // does not stall the queue.
                            if (giftsvga.size() > 0)
                                giftsvga.remove(0);
                            if (giftsvga.size() > 0)
                                loadAnimation(giftsvga.get(0));
                        }
                    });
                }

                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    android.util.Log.d("svga", "## FromNetworkActivity load onComplete");

                    if (imgurl.equals("")){
                        SVGADrawable svgaDrawable = new SVGADrawable(svgaVideoEntity);
                        if (svga != null) {
                            svga.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            svga.setImageDrawable(svgaDrawable);
                            svga.startAnimation();
                        }
                    }else{
                        // The "upimg" image key replaces the matching layer of the effect with the
                        // gift's picture.
                        SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                        dynamicEntity.setDynamicImage(imgurl, "upimg");
                        SVGADrawable svgaDrawable = new SVGADrawable(svgaVideoEntity, dynamicEntity);
                        if (svga != null) {
                            svga.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            svga.setImageDrawable(svgaDrawable);
                            svga.startAnimation();
                        }
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * A close request from the server only closes the screen in match mode.
     */
    @Override
    public void close() {
        if (is_supei)
            finish();
    }

    /**
     * Back never calls the default handler. In match mode it cancels matching; otherwise two
     * presses within 2 seconds open the exit confirmation, and a single press only shows a hint.
     */
    @Override
    public void onBackPressed() {
        if (is_supei){
            if (calling)
                CallRefuse();
            modMatch();
        } else {
            // For example, presses 1.5 seconds apart open the dialog; 2.5 seconds apart only reset
            // the timer and show the hint again.
            if (System.currentTimeMillis() - mExitTime < 2000)
                ShowDialog2();
            else {
                mExitTime = System.currentTimeMillis();
                showToast("再按一次退出当前视频通话");
            }
        }
    }

    private AlertDialog alertDialog2;

    /**
     * The dialog is built once and reused; confirming refuses the call and finishes through
     * thisfinish, so the call length sets the result.
     */
    public void ShowDialog2() {
        if (alertDialog2 == null)
            alertDialog2 = new AlertDialog.Builder(this).setTitle("提示")
                    .setMessage("是否退出当前视频通话")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            CallRefuse();
                            thisfinish();
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();
        // Buttons exist only after show(), so styling follows it; -2 and -1 are the negative and
        // positive button ids.
        if (alertDialog2 != null && !alertDialog2.isShowing()) {
            alertDialog2.show();
            alertDialog2.getButton(-2).setTextColor(getResources().getColor(R.color.black));
            alertDialog2.getButton(-2).setTextSize(16);
            alertDialog2.getButton(-1).setTextColor(getResources().getColor(R.color.black));
            alertDialog2.getButton(-1).setTextSize(16);
        }
    }

    private SensorManager sensorManager;

    LDialog dialoggz;

    /**
     * Shown for answer code 20. Listeners are set again on each show; the link button closes the
     * dialog and opens the "/my/vip/" web page.
     */
    private void ShowDiaLoggz() {

        if (dialoggz == null) return;

        dialoggz.show();
        ((ImageView) dialoggz.getView(R.id.closgz)).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dialoggz.dismiss();
            }
        });

        ((TextView) dialoggz.getView(R.id.lookgztq)).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dialoggz.dismiss();
                jumpToWeb("/my/vip/");
            }
        });
    }
}
