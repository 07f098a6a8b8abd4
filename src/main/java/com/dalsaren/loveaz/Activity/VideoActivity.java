/*
 * Runs one side of a one-to-one paid video call: it shows a ringing screen, answers or refuses
 * through HTTP requests, then streams through the Zego Express engine. Camera frames go from
 * CameraRenderer on the GLSurfaceView through FURenderer beauty processing into readBack, and are
 * pushed to the engine as custom NV21 capture, while the peer's stream plays into a TextureView.
 * Call progress arrives as numeric codes through the SuccessMessage singleton: code 3 logs into
 * the room, whose CONNECTED callback starts publishing, and code 12 starts a one-second timer that
 * drives the clock, heartbeats and periodic screenshots. Chat and gift messages travel over the
 * MQTT topic "room/" plus the room id and feed a message list and a queue of SVGA animations.
 * onDestroy unhooks the singleton callbacks and tears down the room and the engine.
 */
package com.dalsaren.loveaz.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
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
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.actor.chatlayout.MediaBusiness;
import com.bumptech.glide.Glide;
import com.dalsaren.loveaz.Adapter.LiveNewsAdapter;
import com.dalsaren.loveaz.Base.BaseActivity;
import com.dalsaren.loveaz.Bean.LiveNewsBean;
import com.dalsaren.loveaz.Bean.SendLiveNews;
import com.dalsaren.loveaz.Bean.UserInfo;
import com.dalsaren.loveaz.DiaLog.GiftDiaLog;
import com.dalsaren.loveaz.R;
import com.dalsaren.loveaz.Util.HttpUtil;
import com.dalsaren.loveaz.Util.JSONUtil;
import com.dalsaren.loveaz.Util.LDiaLogFCZ;
import com.dalsaren.loveaz.Util.LDiaLogYe;
import com.dalsaren.loveaz.Util.LiveNews;
import com.dalsaren.loveaz.Util.MQTTService;
import com.dalsaren.loveaz.Util.NoDoubleClickListener;
import com.dalsaren.loveaz.Util.SendGiftVideo;
import com.dalsaren.loveaz.Util.SharedPreUtil;
import com.dalsaren.loveaz.Util.SuccessMessage;
import com.dalsaren.loveaz.Util.UIUtils;
import com.dalsaren.loveaz.Util.VideoType;
import com.dalsaren.loveaz.Util.VideoUpInfo;
import com.dalsaren.loveaz.Util.ViewCalculateUtil;
import com.dalsaren.loveaz.VIew.MyRecyclerView;
import com.faceunity.name.FURenderer;
import com.faceunity.name.module.IMakeupModule;
import com.faceunity.name.ui.FaceUnityView;
import com.google.gson.Gson;
import com.liys.dialoglib.LDialog;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the renderer listener to receive every camera frame, the sensor listener for device
 * tilt, and four SuccessMessage callback interfaces (VideoType, LiveNews, SendGiftVideo,
 * VideoUpInfo). initView and initListener register those four, and onDestroy sets them back to
 * null.
 */
public class VideoActivity extends BaseActivity implements CameraRenderer.OnRendererStatusListener, SensorEventListener, VideoType, LiveNews, SendGiftVideo, VideoUpInfo {


    /**
     * Surface on which CameraRenderer draws the local camera; tapping it calls PreViews to make
     * its container full size.
     */
    @BindView(R.id.pre_view)
    GLSurfaceView mPreView;
    /**
     * Target view for the peer's stream; DealPlay wraps it in a ZegoCanvas when it starts playing.
     */
    @BindView(R.id.playview)
    TextureView mPlayView;
    @BindView(R.id.cancel)
    ImageView cancel;
    @BindView(R.id.avatar)
    NiceImageView avatar;
    @BindView(R.id.answer)
    ImageView answer;
    @BindView(R.id.videocancel)
    ImageView videocancel;
    @BindView(R.id.videonickname)
    TextView videonickname;
    @BindView(R.id.videoavatar)
    NiceImageView videoavatar;
    @BindView(R.id.cancelicon)
    ImageView cancelicon;
    /**
     * In-call overlay; AnswerStart shows it, and tapping it hides the beauty panel.
     */
    @BindView(R.id.on_the_phone)
    ConstraintLayout on_the_phone;

    @BindView(R.id.bg)
    ConstraintLayout bg;
    @BindView(R.id.videobg)
    ConstraintLayout videobg;
    /**
     * Container that swaps between full screen and a small window; DragViewOnTouchListener lets
     * the user move it while it is small.
     */
    @BindView(R.id.tfview)
    RelativeLayout tfview;
    @BindView(R.id.videotime)
    TextView videotime;
    @BindView(R.id.price)
    TextView tv_price;
    @BindView(R.id.beauty)
    ImageView beauty;
    @BindView(R.id.rotatingcamera)
    ImageView rotatingcamera;
    @BindView(R.id.videocamera)
    ImageView videocamera;
    /**
     * Chat list fed by onLiveNews through liveNewsAdapter.
     */
    @BindView(R.id.recyclerview)
    MyRecyclerView mesgrv;
    @BindView(R.id.videomesg)
    ImageView videomesg;
    @BindView(R.id.rootview)
    RelativeLayout rootview;
    @BindView(R.id.faceUnityView)
    FaceUnityView faceUnityView;

    @BindView(R.id.pre_viewrl)
    RelativeLayout pre_viewrl;
    @BindView(R.id.colsecm)
    TextView colsecm;
    @BindView(R.id.nickname)
    TextView nickname;
    @BindView(R.id.num_txt)
    TextView num_txt;
    @BindView(R.id.gift)
    ImageView gift;
    /**
     * Gift animation view; its callback in initListener advances the giftsvga queue.
     */
    @BindView(R.id.svga)
    SVGAImageView svga;
    @BindView(R.id.playclose)
    TextView playclose;
    @BindView(R.id.videoingnickname)
    TextView videoingnickname;
    /**
     * Muted, looping video shown before answering for users whose Live_is_auth is not 1;
     * AnswerStart hides it.
     */
    @BindView(R.id.video_player)
    VideoPlayer mVideoPlayer;


    /**
     * Frame source for the engine's custom capture; it also calls back onDrawFrame, onScreen and
     * the other renderer events.
     */
    private CameraRenderer mCameraRenderer;
    /**
     * Beauty processor that each camera frame passes through in onDrawFrame before it is sent.
     */
    private FURenderer mFURenderer;
    /**
     * Created in initSDK and destroyed in logoutLiveRoom; room, preview, publish and play calls
     * all go through it.
     */
    private ZegoExpressEngine mSDKEngine;

    //回调readBack大小
    private byte[] readBack;
    //自定义采集用的byteBuffer
    private ByteBuffer byteBuffer;


    boolean is_actor;
    /**
     * Built from the int "roomid" extra, so a missing extra gives "0". It is used for the engine
     * room name ("room_" prefix), the MQTT topic ("room/" prefix) and each request body.
     */
    private String mRoomID = "";
    private String userID;
    private String userName;
    /**
     * Peer stream id from the "streamid" extra; DealPlay plays it only when it is non-empty.
     */
    private String mPlayStreamID = "";
    /**
     * True for the incoming-call screen (bg and avatar), false for the outgoing screen (videobg
     * and videoavatar).
     */
    boolean isanswer;

    String token = "";
    String avatars = "";
    String nicknames = "";
    String videopath = "";
    String mystreamid = "";
    String viewerstreamid = "";
    String actorstreamid = "";
    /**
     * Peer uid from the int "touid" extra; onRoomStreamUpdate compares it to the stream owner's
     * user id.
     */
    String touid = "";

    //是否预览
    boolean isPreview;


    LiveNewsAdapter liveNewsAdapter;

    /**
     * Set when the user turns the camera off, so that onResume leaves the renderer paused.
     */
    boolean isColsCamera;

    private AlertDialog alertDialog;
    private AlertDialog alertDialog2;

    /**
     * Last values written by the timer; thisfinish reads them to choose the result code.
     */
    int min, sec;
    /**
     * Seconds since code 12 started the timer; incremented once per tick.
     */
    private int elapsedSeconds;
    private String time;
    private Handler timeHandler = new Handler();
    //是否发送心跳
    private boolean callHeart = true;
    /**
     * Seconds between screenshots; initListener replaces the default 10 with the
     * "zego_screenshottime" preference when that is non-zero.
     */
    private int screentime = 10;
    //截图路径
    private String dir;
    //通话计时：更新时长，定时心跳和截图
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Formats the count as mm:ss before incrementing, e.g. elapsedSeconds 125 gives min 2,
            // sec 5 and the text "02:05".
            min = elapsedSeconds / 60;
            sec = elapsedSeconds % 60;
            time = (min < 10 ? "0" + min : min + "") + ":" + (sec < 10 ? "0" + sec : sec + "");
            // Fires when sec is 0 or 30, so the first tick (elapsedSeconds 0) already sends a
            // heartbeat, then one every 30 seconds while callHeart is true.
            if (sec % 30 == 0 && callHeart) {
                CallHeart();
            }
            // With screentime 10 a screenshot is requested at 0, 10, 20 seconds and so on; the
            // renderer answers through onScreen.
            if (elapsedSeconds % screentime == 0 && mCameraRenderer != null) {
                mCameraRenderer.setIsScreen();
            }

            // Incremented after formatting, so the first displayed value is 00:00.
            elapsedSeconds++;
            videotime.setText(time);
            // Reposts itself every second; only removeCallbacks in onDestroy stops the loop, and
            // onPause only silences the heartbeat.
            timeHandler.postDelayed(this, 1000);
        }
    };

    //视频模式
    private int record_type;
    //视频扣费：价格
    private String price;

    private Matrix mPlayMatrix;
    /**
     * Bottom chat-input dialog set up by initDiaLog and shown by Updatatext.
     */
    LDialog dialog;
    /**
     * Centred dialog that ShowDiaLoggz shows when CallAnswer gets code 20.
     */
    LDialog dialoggz;
    private Window mDialogWindow;

    UserInfo userInfo;
    /**
     * Sender uid from the intent, sent by CallRefuseHandup.
     */
    private int send_uid;
    /**
     * Set when the room connects, cleared in onDestroy.
     */
    boolean isLoginSuccess;

    /**
     * Engine event handler registered in initSDK; it links room login to publishing and stream
     * changes to playback.
     */
    IZegoEventHandler zegoEventHandler = new IZegoEventHandler() {
        @Override
        public void onRoomStateUpdate(String roomID, ZegoRoomState state, int errorCode, JSONObject extendedData) {
            Log.d("Call", "onRoomStateUpdate: roomID   " + roomID + ", state = " + state + ", errorCode = " + errorCode);
            AppLogger.getInstance().i("onRoomStateUpdate: roomID = " + roomID + ", state = " + state + ", errorCode = " + errorCode);
            // Login succeeded: only from here does the activity join the MQTT room topic and start
            // publishing, so publishing always follows a successful loginroom.
            if (state == ZegoRoomState.CONNECTED) {
                isLoginSuccess = true;
                Log.d("Call", "登录成功" + mRoomID);
                // Same topic that sendLiveNews publishes to, so chat, camera notices and gifts
                // from both sides arrive through onLiveNews.
                MQTTService.subscribe("room/" + mRoomID);
                doPublish();

            } else if (state == ZegoRoomState.DISCONNECTED) {
                Log.d("zego:", "login room fail, err:" + errorCode);
            }
        }


        @Override
        public void onPublisherStateUpdate(String streamID, ZegoPublisherState state, int errorCode, JSONObject extendedData) {
            AppLogger.getInstance().i("onPublisherStateUpdate: streamID = " + streamID + ", state = " + state + ", errCode = " + errorCode);
            if (state == ZegoPublisherState.PUBLISH_REQUESTING) {

            }
        }

        @Override
        public void onPlayerStateUpdate(String streamID, ZegoPlayerState state, int errorCode, JSONObject extendedData) {
            super.onPlayerStateUpdate(streamID, state, errorCode, extendedData);
            Log.d("Call:", "拉流:" + errorCode);
            // isPlaying makes ReportFrame run once per activity, on the first successful PLAYING
            // state, even if the stream stops and plays again.
            if (state == ZegoPlayerState.PLAYING && errorCode == 0) {
                if (!isPlaying) {
                    isPlaying = true;
                    ReportFrame();
                }
            }
        }


        @Override
        public void onPlayerMediaEvent(String streamID, ZegoPlayerMediaEvent event) {
            // While the peer's video is broken, the playclose notice is shown; on resume it is
            // hidden again. Both changes run on the UI thread.
            if (event == ZegoPlayerMediaEvent.VIDEO_BREAK_OCCUR) {
                runOnUiThread(() -> playclose.setVisibility(View.VISIBLE));
            } else if (event == ZegoPlayerMediaEvent.VIDEO_BREAK_RESUME) {
                runOnUiThread(() -> playclose.setVisibility(View.GONE));
            }
        }


        @Override
        public void onRoomStreamUpdate(String roomID, ZegoUpdateType updateType, ArrayList<ZegoStream> streamList) {
            Log.d("Call:", "流Stream:" + streamList.size() + "dateType:" + updateType.toString());
            // Only the first stream in the list is checked, and it must belong to touid before
            // playback starts or stops.
            if (streamList.get(0).user.userID.equals(touid)) {
                // When the peer's stream is removed, playback of mPlayStreamID stops; any other
                // update type starts it through DealPlay.
                if (updateType == ZegoUpdateType.DELETE) {
                    if (!mPlayStreamID.equals("")) {
                        mSDKEngine.stopPlayingStream(mPlayStreamID);
                    }
                } else {
                    Log.d("Call:", "开始拉流");
                    DealPlay();
                }

            } else {
                Log.d("Call:", "拉流失败");

            }

        }

    };

    /**
     * Guards ReportFrame so it runs once.
     */
    private boolean isPlaying;
    private int lastX = 0;
    private int lastY = 0;
    private boolean isDraged = false;
    private boolean isDrag = false;
    /**
     * FIFO of SVGA URLs; index 0 is the animation playing or loading, and onFinished removes it
     * and loads the next one.
     */
    List<String> giftsvga = new ArrayList<>();
    /**
     * Makes the code-12 branch of getType run once, so the timer is never posted twice.
     */
    private boolean isReport;


    @Override
    protected String initTitle() {
        return null;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_video;
    }

    @Override
    protected void initListener() {
        isShowPp = false;
        gzShowing = true;

        // getInt yields 0 when the preference is absent, and 0 keeps the default of 10 seconds.
        int i = SharedPreUtil.getInt(mContext, "zego_screenshottime");
        if (i != 0) {
            screentime = i;
        }
        //金币余额更新回调
        SuccessMessage.getInstance().setVideoUpInfo(this);

        // One debounced listener serves every button; NoDoubleClick dispatches on the view id.
        NoDoubleClickListener noDoubleClickListener = new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                NoDoubleClick(view);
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

        // The touch listener returns true only during a drag, so a plain tap still reaches the
        // click listener and zoomOprea.
        tfview.setOnTouchListener(new DragViewOnTouchListener());

        svga.setCallback(new SVGACallback() {
            @Override
            public void onPause() {
                Log.d("svga", "onPause");
            }

            @Override
            public void onFinished() {
                Log.d("svga", "onFinished");

                if (svga == null) {
                    return;
                }
                // Drops the finished animation, then plays the next queued one if any; an empty
                // queue leaves the view showing its last frame.
                if (giftsvga != null && giftsvga.size() > 0) {
                    giftsvga.remove(0);
                    if (giftsvga != null && giftsvga.size() > 0) {
                        loadAnimation(giftsvga.get(0));
                    } else {
                        svga.setVisibility(View.VISIBLE);
                    }
                } else {
                    svga.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onRepeat() {
                Log.d("svga", "onRepeat");
            }

            @Override
            public void onStep(int i, double v) {

            }
        });
    }
    @Override
    protected void initView() {
        // Reads the logged-in user from preferences; later steps call its getters without a null
        // check, so it must be stored before this screen opens.
        userInfo = (UserInfo) SharedPreUtil.getObject(this, "userinfo", UserInfo.class);

        SuccessMessage.getInstance().setVideoType(this);
        SuccessMessage.getInstance().setLiveNews(this);
        SuccessMessage.getInstance().setSendGiftVideo(this);

        avatars = getIntent().getStringExtra("avatar");
        nicknames = getIntent().getStringExtra("nickname");
        token = getIntent().getStringExtra("token");
        is_actor = getIntent().getBooleanExtra("is_actor", false);
        videopath = getIntent().getStringExtra("videopath");
        mRoomID = getIntent().getIntExtra("roomid", 0) + "";
        mystreamid = getIntent().getStringExtra("mystreamid");
        viewerstreamid = getIntent().getStringExtra("viewerstreamid");
        actorstreamid = getIntent().getStringExtra("actorstreamid");
        isanswer = getIntent().getBooleanExtra("isanswer", false);
        touid = getIntent().getIntExtra("touid", 0) + "";
        mPlayStreamID = getIntent().getStringExtra("streamid");

        record_type = getIntent().getIntExtra("record_type", 0);
        send_uid = getIntent().getIntExtra("send_uid", 0);
        price = getIntent().getStringExtra("price");

        // The per-minute price label is filled only for users whose Live_is_auth is not 1.
        if (userInfo.getLive_is_auth() != 1) {
            tv_price.setText(price + "钻石/分钟");
        }


        videoingnickname.setText(nicknames);

        // The caller's avatar goes to the incoming screen's view when isanswer is set, otherwise
        // to the outgoing screen's view.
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
        //播放音效
        UIUtils.getInstance().playcall(this);

        // The engine must exist before Preview, which calls startPreview on it; isPreview stops
        // AnswerStart from starting the preview a second time.
        initSDK();
        isPreview = true;
        Preview();

        // Users with Live_is_auth 1 see their own camera full screen behind the ringing panel;
        // others see the muted peer video from initVideo instead.
        if (userInfo.getLive_is_auth() == 1) {
            mPreView.setVisibility(View.VISIBLE);
            ViewCalculateUtil.setViewLayoutParam(pre_viewrl, -1, -1, 0, 0, 0, 0);
            ViewCalculateUtil.setPreViewViewLayoutParam(tfview, 100, 170, 58, 0, 0, 16);
            pre_viewrl.bringToFront();
            if (isanswer)
                bg.bringToFront();
            else
                videobg.bringToFront();
        } else {
            initVideo();
        }

        initDiaLog();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mesgrv.setLayoutManager(linearLayoutManager);
        liveNewsAdapter = new LiveNewsAdapter(this, null);
        mesgrv.setAdapter(liveNewsAdapter);

        // Only fetched here; onResume registers the accelerometer and onPause unregisters it.
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

        //截图路径
        if (!Environment.MEDIA_UNMOUNTED.equals(Environment.getExternalStorageState()) && Environment.isExternalStorageRemovable() || getExternalCacheDir() == null) {

            // Uses the internal cache when external storage is mounted but removable, or when
            // there is no external cache directory; otherwise the external cache holds
            // screenshots.
            dir = getCacheDir().getAbsolutePath();
        } else {
            dir = getExternalCacheDir().getAbsolutePath();
        }
    }

    //文本框初始化
    private void initDiaLog() {
        // Builds both dialogs once; Updatatext and ShowDiaLoggz only show them.
        dialog = LDialog.newInstance(this, R.layout.layout_noticebar);
        dialog.setMaskValue(0.5f)
                .setGravity(Gravity.BOTTOM)
                .setWidthRatio(1.0);
        dialoggz = LDialog.newInstance(this, R.layout.gzdialog);
        dialoggz.setMaskValue(0.5f).setGravity(Gravity.CENTER).setWidthRatio(1.0);
        mDialogWindow = dialog.getWindow();
        // Clearing these window flags lets the dialog take focus so the EditText can bring up the
        // soft keyboard.
        if (mDialogWindow != null)
            mDialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    private void Updatatext(int resId, String title, String edittext, String hint) {
        // The dialog is shown before its views are looked up and filled, so getView returns the
        // views of the visible dialog.
        dialog.show();

        TextView notice_tip = dialog.getView(R.id.notice_tip);
        EditText text_notice = dialog.getView(R.id.text_notice);
        notice_tip.setText(title);
        text_notice.setHint(hint);
        text_notice.setText(edittext);

        // Focus and the keyboard request wait 100 ms so that the dialog window is on screen when
        // they run; the cursor goes to the end of the given text.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //把文本框弹出来
                text_notice.setFocusable(true);
                text_notice.setFocusableInTouchMode(true);
                text_notice.requestFocus();
                text_notice.setSelection(edittext.length());
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(text_notice, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 100);

        // The keyboard's action key closes the dialog and sends the text as a subtype 1 chat
        // message; returning false leaves default handling in place.
        text_notice.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //编辑完内容后关闭文本框
                dialog.dismiss();
                sendLiveNews(v.getText().toString(), 1);
                return false;
            }
        });
    }

    /**
     * Wraps text in a type 101 envelope with the sender's nickname and uid; subtype 1 is typed
     * chat, 2 a camera on/off notice and 3 a gift path from onSuccessvideo.
     */
    private void sendLiveNews(String text, int type) {
        SendLiveNews sendLiveNews = new SendLiveNews();
        sendLiveNews.setType(101);
        SendLiveNews.DataBean dataBean = new SendLiveNews.DataBean();
        dataBean.setMsg_content(text);
        dataBean.setNickname(userInfo.getNickname());
        dataBean.setSubtype(type);
        dataBean.setUid(userInfo.getUid());
        sendLiveNews.setData(dataBean);
        new Gson().toJson(sendLiveNews);
        // Publishes to the room topic subscribed on connect, so the sender also receives its own
        // message through onLiveNews.
        MQTTService.publish("room/" + mRoomID, new Gson().toJson(sendLiveNews));
    }


    private void initVideo() {


        // The controller gets the caller's avatar as thumbnail and then loses all control
        // components, so the player shows bare video.
        BasisVideoController controller = new BasisVideoController(this);
        Glide.with(this).load(getImagePath(avatars)).into(controller.getThumb());
        mVideoPlayer.setController(controller);
        mVideoPlayer.setUrl(getImagePath(videopath)); //设置视频地址
        //横竖屏不切换
        controller.setEnableOrientation(false);
        // Starts the looping video 300 ms later, muted so that it does not cover the ring sound;
        // the null check covers the player having been released in between.
        mVideoPlayer.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mVideoPlayer != null) {
                    mVideoPlayer.start(); //开始播放，不调用则不自动播放
                    mVideoPlayer.setMute(true);
                }

            }
        }, 300);
        mVideoPlayer.setLooping(true);
        mVideoPlayer.setScreenScaleType(5);
        controller.removeAllControlComponent();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    private void NoDoubleClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.pre_view://点击放大
                PreViews();
                break;
            case R.id.cancel:
            case R.id.videocancel://拒绝

                // For record_type 2 refusing goes through CallRefuseHandup, which finishes only
                // after the server accepts; other types refuse and close at once.
                if (record_type != 2) {
                    CallRefuse();
                    thisfinish();
                } else {
                    CallRefuseHandup();
                }
                break;
            case R.id.cancelicon://挂断
                CallRefuse();
                thisfinish();
                break;
            case R.id.answer://接通
                // For record_type 2 the answer button opens TransRechargeActivity and closes this
                // call instead of answering.
                if (record_type != 2) {
                    CallAnswer();
                } else {
                    intent = new Intent();
                    intent.setClass(this, TransRechargeActivity.class);
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.tfview://放大缩小视频界面
                zoomOprea();
                break;
            case R.id.videocamera://开关摄像头
                // Turning the camera off pauses the renderer, so no frames reach the engine, and
                // shows the colsecm notice; both directions tell the peer through a subtype 2
                // message.
                if (isColsCamera) {
                    isColsCamera = false;
                    colsecm.setVisibility(View.GONE);
                    mCameraRenderer.onResume();
                    videocamera.setImageResource(R.mipmap.videocamera);
                    sendLiveNews("开启了摄像头", 2);
                } else {
                    isColsCamera = true;
                    colsecm.bringToFront();
                    colsecm.setVisibility(View.VISIBLE);
                    mCameraRenderer.onPause();
                    videocamera.setImageResource(R.mipmap.videocamera_no);
                    sendLiveNews("关闭了摄像头", 2);

                }
                break;
            case R.id.rotatingcamera://前后摄像头切换
                mCameraRenderer.switchCamera();
                break;
            case R.id.beauty://美颜

                faceUnityView.setVisibility(View.VISIBLE);
                break;
            case R.id.on_the_phone://关闭美颜
                faceUnityView.setVisibility(View.GONE);

                break;
            case R.id.videomesg://输入聊天内容

                Updatatext(R.id.videomesg, "提示: 请勿发表色情，暴力，政治等违法信息", "", "输入聊天内容");
                break;
            case R.id.gift://送礼物


                // One gift dialog is reused; its arguments are refreshed on each tap so that
                // live_gold reflects the latest VideoUpInfo update.
                if (mGiftListDialogFragment == null) {
                    mGiftListDialogFragment = new GiftDiaLog();
                }
                Bundle bundle = new Bundle();
                bundle.putString("to_uid", touid);
                bundle.putString("status", "video");
                bundle.putString("roomid", mRoomID);
                bundle.putInt("live_gold", userInfo.getLive_gold());
                mGiftListDialogFragment.setArguments(bundle);
                // Shows the dialog only when it is not already attached, so repeated taps do not
                // add it twice.
                if (!mGiftListDialogFragment.isAdded()) {

                    if (!mGiftListDialogFragment.isAdded())
                        mGiftListDialogFragment.show(getSupportFragmentManager(), "GiftListDialogFragment");
                }
                break;
            default:
                break;
        }
    }

    private GiftDiaLog mGiftListDialogFragment;

    /**
     * Returns the room id to the caller. The result code is 0 when the last displayed time is at
     * most 00:30 (e.g. 00:25) and -1 otherwise (e.g. 01:35 has min 1); before the timer starts min
     * and sec are 0, so the code is 0.
     */
    public void thisfinish() {
        Intent intent = getIntent();
        intent.putExtra("roomid", mRoomID);
        if (min < 1 && sec <= 30) {
            setResult(0, intent);
        } else {
            setResult(-1, intent);
        }
        finish();
    }


    /**
     * Makes the camera container (pre_viewrl) full size and puts tfview back into the 100 by 170
     * small-window layout, the reverse of zoomOprea.
     */
    private void PreViews() {
        on_the_phone.bringToFront();
        tfview.bringToFront();

        ViewCalculateUtil.setViewLayoutParam(pre_viewrl, -1, -1, 0, 0, 0, 0);
        ViewCalculateUtil.setPreViewViewLayoutParam(tfview, 100, 170, 58, 0, 0, 16);

    }


    /**
     * Swaps roles: the camera container becomes the 100 by 170 small window and tfview takes the
     * full -1, -1 size.
     */
    private void zoomOprea() {

        on_the_phone.bringToFront();
        mPreView.bringToFront();
        pre_viewrl.bringToFront();

        ViewCalculateUtil.setPreViewViewLayoutParam(pre_viewrl, 100, 170, 58, 0, 0, 16);
        ViewCalculateUtil.setViewLayoutParam(tfview, -1, -1, 0, 0, 0, 0);


    }

    /**
     * 对端用户拉流启动
     */
    public void DealPlay() {

        //开始拉流
        if (!mPlayStreamID.equals("")) {
            // ASPECT_FILL fills the TextureView and crops whatever part of the peer picture does
            // not fit its aspect ratio.
            ZegoCanvas playCanvas = new ZegoCanvas(mPlayView);
            playCanvas.viewMode = ZegoViewMode.ASPECT_FILL;
            mSDKEngine.startPlayingStream(mPlayStreamID, playCanvas);
        } else {
            if (!mPlayStreamID.equals("")) {
                mSDKEngine.stopPlayingStream(mPlayStreamID);
            }
        }
    }

    /**
     * 取消呼叫
     */
    private void CallRefuse() {
        // Tells the server the call is refused or hung up; the response is only checked, and the
        // activity closes without waiting for it.
        HttpUtil.getInstance().CallRefuse(this, "{\"room_id\":\"" + mRoomID + "\"}", new StringCallback() {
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

    /**
     * 视频挂断
     */
    private void CallRefuseHandup() {
        // The activity closes with result -1 only when the server accepts the hang-up; on any
        // other reply it stays open.
        HttpUtil.getInstance().CallRefuseHandup(this, "{\"send_uid\":\"" + send_uid + "\",\"type\":\"1\"}", new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    boolean ret = JSONUtil.retIs0(response.body());
                    if (ret) {
                        setResult(-1);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 初始化
     */
    public void initSDK() {
        AppLogger.getInstance().i(getString(R.string.create_zego_engine));

        // 通过 ZegoEngineConfig 设置自定义视频采集
        ZegoEngineConfig engineConfig = new ZegoEngineConfig();
        // The raw-data custom capture config is set before createEngine, so the engine takes
        // frames from sendCustomVideoCaptureRawData rather than its own camera.
        engineConfig.customVideoCaptureMainConfig = new ZegoCustomVideoCaptureConfig();
        engineConfig.customVideoCaptureMainConfig.bufferType = ZegoVideoBufferType.RAW_DATA;
        ZegoExpressEngine.setEngineConfig(engineConfig);

        // 在此填入 ZEGO 的 appID 和 appSign
        mSDKEngine = ZegoExpressEngine.createEngine(0L, "YOUR_ZEGO_APP_SIGN", SettingDataUtil.getEnv(), SettingDataUtil.getScenario(), getApplication(), null);
        // 设置事件回调
        mSDKEngine.setEventHandler(zegoEventHandler);
        // 通过 GLSurfaceView 来实现画面预览
        mPreView.setEGLContextClientVersion(GlUtil.getSupportGLVersion(this));
        // The renderer serves as the engine's capture handler and reports frames back to this
        // activity, which is the link between camera, beauty processing and publishing.
        mCameraRenderer = new CameraRenderer(this, mPreView, this);// 摄像头
        mSDKEngine.setCustomVideoCaptureHandler(mCameraRenderer);
        // 初始化 FaceUnity 渲染器
        mFURenderer = new FURenderer.Builder(this).setInputTextureType(1).setCameraFacing(1).setInputImageOrientation(CameraUtils.getCameraOrientation(1)).setRunBenchmark(true).setOnDebugListener(new FURenderer.OnDebugListener() {
            @Override
            public void onFpsChanged(double fps, double callTime) {
                Log.d(TAG, "send buffer onFpsChanged FPS: " + String.format("%.2f", fps) + ", callTime: " + String.format("%.2f", callTime));
            }
        }).build();
        // fu 面板设置
        faceUnityView.setModuleManager(mFURenderer);
    }

    public void Preview() {
        Log.d("Call", "开始预览");
        // The canvas holds no view; the local picture on screen comes from CameraRenderer drawing
        // into mPreView.
        ZegoCanvas previewCanvas = new ZegoCanvas(null);
        previewCanvas.viewMode = ZegoViewMode.ASPECT_FILL;
        mSDKEngine.startPreview(previewCanvas);
    }

    /**
     * 登录房间
     */
    public void loginroom() {

        Log.d("Call", "loginroom");
        // The token comes from the intent and the user id from the stored user info; the room name
        // "room_" plus mRoomID must match logoutLiveRoom.
        ZegoRoomConfig roomConfig = new ZegoRoomConfig();
        roomConfig.isUserStatusNotify = true;
        roomConfig.token = token;
        userID = userInfo.getUid() + "";
        userName = userInfo.getNickname();
        // The result arrives asynchronously in onRoomStateUpdate, which starts publishing on
        // CONNECTED.
        mSDKEngine.loginRoom("room_" + mRoomID, new ZegoUser(userID, userName), roomConfig);
    }

    /**
     * 开始推流
     */
    public void doPublish() {

        Log.d("Call", "开始推流");
        ZegoVideoConfig videoConfig = new ZegoVideoConfig();
        // Height is passed first and width second, so the capture and encode sizes are the camera
        // size with its two sides swapped.
        videoConfig.setCaptureResolution(mCameraRenderer.getCameraHeight(), mCameraRenderer.getCameraWidth());
        videoConfig.setEncodeResolution(mCameraRenderer.getCameraHeight(), mCameraRenderer.getCameraWidth());
        mSDKEngine.setVideoConfig(videoConfig);

        mSDKEngine.startPublishingStream(mystreamid);
    }

    /**
     * 退出房间
     */
    public void logoutLiveRoom() {
        // Leaves the room, drops the MQTT topic and destroys the engine; mSDKEngine must not be
        // used after this call.
        mSDKEngine.logoutRoom("room_" + mRoomID);
        MQTTService.unsubscribe("room/" + mRoomID);
        ZegoExpressEngine.destroyEngine(null);
    }


    private SensorManager sensorManager;


    @Override
    public void onSensorChanged(SensorEvent event) {
        // The tilt is taken from whichever of the x and y axes is larger, and only when one
        // exceeds 3 m/s², so a phone lying flat keeps the last orientation.
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER && mFURenderer != null) {
            float[] values = event.values;
            float gx = values[0];
            float gy = values[1];
            // Example: gx 8, gy 2 passes the threshold, x dominates and gx is positive, so
            // orientation 0 is set; gx 1, gy -9 gives 270.
            if (Math.abs(gx) > 3 || Math.abs(gy) > 3) {
                if (Math.abs(gx) > Math.abs(gy)) {
                    if (gx > 0) {
                        mFURenderer.onDeviceOrientationChanged(0);
                    } else {
                        mFURenderer.onDeviceOrientationChanged(180);
                    }
                } else {
                    if (gy > 0) {
                        mFURenderer.onDeviceOrientationChanged(90);
                    } else {
                        mFURenderer.onDeviceOrientationChanged(270);
                    }
                }
            }
        }
    }

    @Override
    public void onSurfaceCreated() {
        // Forwards GL lifecycle events so FURenderer creates and frees its resources on the
        // renderer's GL thread.
        mFURenderer.onSurfaceCreated();
    }

    @Override
    public void onSurfaceChanged(int width, int height) {
    }

    @Override
    public int onDrawFrame(byte[] data, int texture, int width, int height, int degree, float[] sensorMatrix, float[] noUseMatrix, long timeStamp) {
        // readBack is sized from the first frame's data and reused for every later frame, so
        // frames must keep that byte length.
        if (readBack == null) {
            readBack = new byte[data.length];
        }

        //fu回调
        int fuTex = mFURenderer.onDrawFrameDualInput(data, texture, width, height, readBack, width, height);
        //构造视频帧参数
        ZegoVideoFrameParam videoFrameParam = new ZegoVideoFrameParam();
        // The NV21 layout: a full-width Y plane and an interleaved VU plane, both with a row
        // stride equal to the width.
        videoFrameParam.width = width;
        videoFrameParam.height = height;
        videoFrameParam.strides[0] = width;
        videoFrameParam.strides[1] = width;
        videoFrameParam.format = ZegoVideoFrameFormat.NV21;
        videoFrameParam.rotation = degree;
        //当前时间戳
        long timestamp;
        // Both branches yield elapsedRealtime in milliseconds, a clock that does not jump when the
        // wall-clock time is changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            timestamp = SystemClock.elapsedRealtime();
        } else {
            timestamp = TimeUnit.MILLISECONDS.toMillis(SystemClock.elapsedRealtime());
        }
        // A direct buffer of readBack's length is allocated once and reused for every frame.
        if (byteBuffer == null) {
            byteBuffer = ByteBuffer.allocateDirect(readBack.length);
        }
        //把处理后的数据放入缓冲区
        byteBuffer.put(readBack);
        // flip sets position 0 and the limit to the bytes written, so the engine reads the whole
        // frame and the next put again starts from the start.
        byteBuffer.flip();
        mSDKEngine.sendCustomVideoCaptureRawData(byteBuffer, byteBuffer.limit(), videoFrameParam, timestamp);
        // The processed texture returned by FURenderer goes back to the renderer.
        return fuTex;
    }

    @Override
    public void onSurfaceDestroy() {
        mFURenderer.onSurfaceDestroyed();
    }

    @Override
    public void onCameraChanged(int cameraID, int degree) {
        // Tells FURenderer about the new camera and rotation; makeup points are flipped when the
        // camera id is 0.
        mFURenderer.onCameraChanged(cameraID, degree);
        //美颜切换摄像头
        IMakeupModule makeupModule = mFURenderer.getMakeupModule();
        if (makeupModule != null) {
            makeupModule.setIsMakeupFlipPoints(cameraID == 0 ? 1 : 0);
        }
    }

    @Override
    public void onScreen(Bitmap bitmap) {
        // Saves the screenshot under a millisecond timestamp name in dir, recycles the bitmap,
        // then starts the upload; an IOException skips the upload.
        File f = new File(dir, System.currentTimeMillis() + ".png");
        try (BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(f))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bufferedOutputStream);
            bufferedOutputStream.flush();
            bufferedOutputStream.close();
            bitmap.recycle();
            //文件上传
            upload(f);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    private void upload(File file) {
        // Uploads the file under the "screenshot" type; on an accepted reply the server's "path"
        // field is passed to callScreenshot.
        HttpUtil.getInstance().UpTowFile(this, "screenshot", file, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {

                    boolean ret = JSONUtil.retIs0(response.body());
                    if (ret) {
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
                Log.d("UpFile", "onError>>>>" + response.body());
            }
        });
    }

    private void callScreenshot(String path) {

        // Ties the uploaded screenshot URL to the room; the result is only logged.
        Map<String, String> params = new HashMap<String, String>();

        params.put("room_id", mRoomID);
        params.put("url", path);
        JSONObject jsonObject = new JSONObject(params);
        HttpUtil.getInstance().callScreenshot(jsonObject.toString(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {

                    boolean ret = JSONUtil.retIs0(response.body());
                    if (ret) {
                        Log.d("Call", response.body() + "");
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

    @Override
    protected void onResume() {
        super.onResume();
        // Heartbeats turned off in onPause resume here, and one is sent at once instead of waiting
        // for the next 30-second mark.
        if (!callHeart) {
            callHeart = true;
            CallHeart();
        }

        if (mVideoPlayer != null)
            mVideoPlayer.resume();//恢复播放
        // Sensor updates run only while the screen is in front; the camera resumes unless the user
        // turned it off.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
        if (!isColsCamera)
            mCameraRenderer.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The timer keeps ticking in the background, but this flag stops its heartbeats.
        callHeart = false;
        mCameraRenderer.onPause();
        sensorManager.unregisterListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("Call", "销毁");
        if (record_type == 2) {
            setResult(-1);
        }
        // Clears the custom-capture config set in initSDK, then unhooks every SuccessMessage
        // callback so the singleton stops calling into this activity.
        ZegoExpressEngine.setEngineConfig(null);
        SuccessMessage.getInstance().setVideoType(null);
        SuccessMessage.getInstance().setLiveNews(null);
        SuccessMessage.getInstance().setSendGiftVideo(null);
        SuccessMessage.getInstance().setVideoUpInfo(null);
        mPreView = null;
        mCameraRenderer = null;
        mFURenderer = null;
        mPlayMatrix = null;
        mPlayView = null;

        // Runs after the renderer references are nulled; it stops the room, topic and engine, then
        // the timer and the player.
        logoutLiveRoom();
        timeHandler.removeCallbacks(runnable);
        isLoginSuccess = false;
        if (mVideoPlayer != null)
            mVideoPlayer.release();
    }

    @Override
    public void getType(int type) {
        // Codes from SuccessMessage: 2 closes the call, 3 starts it through AnswerStart, and 12
        // starts the on-call layout and timer once.
        if (type == 2) {
            Log.d("Call:", "finish");
            thisfinish();
        } else if (type == 3) {
            AnswerStart();
        } else if (type == 12&&!isReport) {

            // Set before the UI work, so a second code 12 is ignored.
            isReport=true;
            on_the_phone.bringToFront();
            pre_viewrl.bringToFront();
            tfview.setVisibility(View.VISIBLE);
            if (userInfo.getLive_is_auth() == 1) {
                zoomOprea();
            }
            if (timeHandler != null&&runnable!=null) {
                timeHandler.postDelayed(runnable, 1000);
            }
        }
    }


    public void AnswerStart() {

        // Login starts the room flow; the preview runs again only if initView did not start it.
        loginroom();
        if (!isPreview)
            Preview();

        // Users with Live_is_auth 0 release the ringing video, since the live stream replaces it.
        if (userInfo.getLive_is_auth() == 0) {
            if (mVideoPlayer != null) {
                mVideoPlayer.release();
            }
        }
        mPreView.setVisibility(View.VISIBLE);
        bg.setVisibility(View.GONE);
        videobg.setVisibility(View.GONE);
        mVideoPlayer.setVisibility(View.GONE);
        on_the_phone.setVisibility(View.VISIBLE);

    }


    public void CallHeart() {
        // mRoomID holds digits from an int, so leaving it unquoted still yields a JSON number.
        HttpUtil.getInstance().CallHeart(this, "{\"room_id\":" + mRoomID + "}", new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {

                    boolean ret = JSONUtil.retIs0(response.body());
                    if (ret) {
                        Log.d("Call", response.body() + "");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void CallAnswer() {
        // Stops before any request when callTask returns false.
        if (!callTask())
            return;
        HttpUtil.getInstance().CallAnswer(this, "{\"room_id\":" + mRoomID + "}", new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {

                    boolean ret = JSONUtil.retIs0(response.body());
                    if (ret) {
                        Log.d("Call", response.body() + "");
                        // Releases MediaBusiness before AnswerStart switches to the call layout.
                        MediaBusiness.release();
                        AnswerStart();
                    } else {
                        JSONObject object = new JSONObject(response.body());
                        int ok = object.getInt("ok");
                        // The reply's "ok" code picks the prompt. With the "specialuser" flag,
                        // codes 10, 20, 30 and 40 all lead to the verification prompt; otherwise
                        // 10 opens one of two balance dialogs depending on is_pay, 20 opens
                        // dialoggz, and 30 or 40 show the server's own tips and title.
                        if (SharedPreUtil.getBoolean(VideoActivity.this, "specialuser") && (ok == 10 || ok == 20 || ok == 30 || ok == 40)) {
                            toReal("通过真人认证才可以进行操作", "去认证");
                        } else {
                            if (ok == 10) {
                                if (userInfo != null && userInfo.getIs_pay() == 0) {
                                    LDiaLogFCZ.getInstance().ShowGlod(VideoActivity.this);
                                } else {
                                    LDiaLogYe.getInstance().ShowGlod(VideoActivity.this);
                                }
                            } else if (ok == 20) {
                                ShowDiaLoggz();
                            } else if (ok == 30 || ok == 40) {
                                toReal(object.getString("tips"), object.getString("title"));
                            }
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void ReportFrame() {
        // Sent once when the peer stream first reaches PLAYING; the reply is only logged.
        HttpUtil.getInstance().ReportFrame(this, "{\"room_id\":" + mRoomID + "}", new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {

                    boolean ret = JSONUtil.retIs0(response.body());
                    if (ret) {
                        Log.d("Call", response.body() + "");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onLiveNews(String news) {
        try {
            // The chat entry is added and scrolled to before the gift check, so plain messages
            // still appear in the list.
            JSONObject jsonObject = new JSONObject(news);
            LiveNewsBean liveNewsBean = LiveNewsBean.objectFromData(jsonObject.getString("data"));
            liveNewsAdapter.addData(liveNewsBean);
            mesgrv.smoothScrollToPosition(liveNewsAdapter.getItemCount() - 1);
            // msg_content is parsed as JSON for its silent effect URL; text that is not a JSON
            // object, or lacks that key, throws JSONException here and queues no animation.
            JSONObject jsonObject1 = new JSONObject(liveNewsBean.getMsg_content());
            String s = jsonObject1.get("effect_url_silent").toString();
            String url = getImagePath(s);
            giftsvga.add(url);
            // Playback starts here only when nothing is animating; otherwise the onFinished
            // callback reaches this URL later.
            if (!svga.isAnimating()) {
                loadAnimation(giftsvga.get(0));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void loadAnimation(String s) {

        try {
            // The view is raised and shown before decoding, so the animation appears above the
            // call layers.
            svga.bringToFront();
            svga.setVisibility(View.VISIBLE);
            URL url = new URL(s);
            // Decoding happens asynchronously; onComplete sets the drawable and starts playback,
            // and onError only logs, leaving the URL at the head of the queue.
            SVGAParser.Companion.shareParser().decodeFromURL(url, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {

                    Log.d("svga", "## FromNetworkActivity load onComplete");
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    svga.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    svga.setImageDrawable(drawable);
                    svga.startAnimation();
                }

                @Override
                public void onError() {
                    Log.d("svga", "## Error");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccessvideo(String path) {
        Log.d("newslist:", path);
        // A gift path reported after sending is broadcast to the room as a subtype 3 message.
        sendLiveNews(path, 3);

    }

    @Override
    public void VideoUpInfo(int glod) {
        // Keeps the cached balance current so the gift dialog gets the new value the next time it
        // opens.
        userInfo.setLive_gold(glod);
    }

    /**
     * Time of the last back press, compared in onBackPressed.
     */
    private long mExitTime;

    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms open the exit dialog; e.g. presses at 0 and 1500 ms ask to
        // confirm, while a press at 2500 ms only resets the window and shows the toast again.
        if ((System.currentTimeMillis() - mExitTime) < 2000) {
            ShowDialog2();
        } else {
            mExitTime = System.currentTimeMillis();
            showToast("再按一次退出当前视频通话");
        }

    }

    public void ShowDialog2() {
        // Built once and reused; confirming refuses the call and closes with thisfinish.
        if (alertDialog2 == null) {
            alertDialog2 = new AlertDialog.Builder(this)
                    .setTitle("提示")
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
        }
        // Button colours and sizes are set after show, since getButton returns the buttons only
        // once the dialog is shown.
        if (alertDialog2 != null && !alertDialog2.isShowing()) {
            alertDialog2.show();
            alertDialog2.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.black));
            alertDialog2.getButton(AlertDialog.BUTTON_NEGATIVE).setTextSize(16);
            alertDialog2.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.black));
            alertDialog2.getButton(AlertDialog.BUTTON_POSITIVE).setTextSize(16);
        }
    }

    /**
     * dialoggz is built in initDiaLog.
     */
    private void ShowDiaLoggz() {
        // Returns early if initDiaLog has not run; the click listeners are set again on each show.
        if (dialoggz == null) {
            return;
        }
        dialoggz.show();
        ImageView closgz = dialoggz.getView(R.id.closgz);
        closgz.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                dialoggz.dismiss();
            }
        });
        TextView lookgztq = dialoggz.getView(R.id.lookgztq);
        lookgztq.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                dialoggz.dismiss();
                jumpToWeb("/my/vip/");
            }
        });
    }

    private void toReal(String tips, String title) {
        // Rebuilt whenever it is not showing, so the latest tips and title are used; while it is
        // showing, a new call leaves it unchanged.
        if (alertDialog == null || !alertDialog.isShowing()) {
            alertDialog = new AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage(tips)
                    .setPositiveButton(title, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            jumpToActivity(RealnameActivity.class);
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();
        }
        if (alertDialog != null && !alertDialog.isShowing()) {
            alertDialog.show();
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.black));
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextSize(16);
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.black));
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextSize(16);
        }
    }

    /**
     * Moves the touched view with the finger and clamps it inside its parent.
     */
    private class DragViewOnTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The parent's size sets the bounds that the view is clamped to.
            int screenWidth = ((ViewGroup) v.getParent()).getWidth();
            int screenHeight = ((ViewGroup) v.getParent()).getHeight();

            switch (event.getAction()) {
                // A new touch resets both drag flags and records the raw start point.
                case MotionEvent.ACTION_DOWN:
                    isDrag = false;
                    isDraged = false;
                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    int dx = (int) event.getRawX() - lastX;
                    int dy = (int) event.getRawY() - lastY;
                    // Any non-zero move marks the gesture as a drag, and it stays one until the
                    // next ACTION_DOWN.
                    if (isDraged) {
                        isDrag = true;
                    } else {
                        if (dx == 0 && dy == 0) {
                            isDraged = false;
                        } else {
                            isDraged = true;
                            isDrag = true;
                        }
                    }
                    int top = v.getTop() + dy;
                    int bottom = v.getBottom() + dy;
                    int left = v.getLeft() + dx;
                    int right = v.getRight() + dx;
                    // The dp values are only logged.
                    int DpTop = (int) (top / getResources().getDisplayMetrics().density + 0.5f);
                    int DpRight = (int) ((screenWidth - right) / getResources().getDisplayMetrics().density + 0.5f);
                    Log.d("onmove", DpTop + "-" + DpRight);

                    // Clamping keeps the size: e.g. parent width 1080, view width 300 and a new
                    // left of 900 give right 1200, so right becomes 1080 and left 780.
                    if (left < 0) {
                        left = 0;
                        right = left + v.getWidth();
                    }
                    if (right > screenWidth) {
                        right = screenWidth;
                        left = right - v.getWidth();
                    }
                    if (top < 0) {
                        top = 0;
                        bottom = top + v.getHeight();
                    }
                    if (bottom > screenHeight) {
                        bottom = screenHeight;
                        top = bottom - v.getHeight();
                    }
                    // Places the view directly with layout rather than through layout params.
                    v.layout(left, top, right, bottom);

                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();
                    break;
            }
            // Returning true consumes the event during a drag, so the tap click is not fired.
            return isDrag;
        }
    }

}
