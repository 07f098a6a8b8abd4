/*
 * Records a voice signature of up to about 60 seconds, plays back either the new recording or a
 * previously stored one, and uploads the file, returning the server path and length to the caller
 * as the activity result. The BaseActivity lifecycle hooks set up storage, views and click
 * handling, while the integer voicetype acts as a state machine that decides what a press on the
 * main button does. Two worker threads count 200 ms ticks, one while recording and one while
 * playing, and post messages to mHandler, which updates the timer text and CircleProgressBar on
 * the main thread. Recording goes through the AudioBusiness instance created in initData, playback
 * through the static MediaBusiness, and a random sample text fetched from the server fills the
 * body view.
 */
package com.dalsaren.love.az.Activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.actor.chatlayout.AudioBusiness;
import com.actor.chatlayout.MediaBusiness;
import com.dalsaren.love.az.Base.BaseActivity;
import com.dalsaren.loveaz.MyApplication;
import com.dalsaren.love.az.R;
import com.dalsaren.love.az.Util.HttpUtil;
import com.dalsaren.love.az.Util.JSONUtil;
import com.dalsaren.loveaz.Util.NoDoubleClickListener;
import com.dalsaren.love.az.Util.SharedPreUtil;
import com.dalsaren.love.az.Util.ToastUtils;
import com.dalsaren.love.az.VIew.CircleProgressBar;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VoiceSignatureActivity extends BaseActivity implements AudioManager.OnAudioFocusChangeListener {

    /**
     * Returns no title; the header text is written into tv_title_base in initView instead.
     */
    @Override
    protected String initTitle() {
        return null;
    }

    @BindView(R.id.tv_title_base)
    TextView tv_title_base;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_voice_signature;
    }

    @Override
    protected void initData() {
        // Uses the external cache when storage reports "unmounted" or is not removable and that
        // cache is available, and the internal cache otherwise. AudioBusiness writes its
        // recordings into this directory.
        if (("unmounted".equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) && getExternalCacheDir() != null) {
            dir = getExternalCacheDir().getAbsolutePath();
        } else {
            dir = getCacheDir().getAbsolutePath();
        }
        mAudioManage = AudioBusiness.getInstance(dir);
        // Requests the sample texts only after the recorder exists; the response feeds sign().
        getSignModel();
    }

    @Override
    protected void initView() {
        tv_title_base.setText("语音签名");
        back.setImageResource(R.mipmap.blackback);
        // The caller passes the stored signature as sign_voice, a suffix later appended to the
        // saved osspath prefix, and its length in seconds as sign_voice_time; sign_voice must be
        // non-null because equals is called on it.
        sign_voice = getIntent().getStringExtra("sign_voice");
        sign_voice_time = getIntent().getIntExtra("sign_voice_time", 0);
        // An empty value means nothing is stored yet, so the screen starts in state 6 (ready to
        // record); otherwise state 2 lets the main button play the stored file.
        if (sign_voice.equals("")) {
            voicetype = 6;
            id_bt_start_luyin.setImageResource(R.mipmap.kaishiluyin);
        } else {
            voicetype = 2;
            // For a stored signature mTime holds whole seconds, unlike recordings made here where
            // it counts 200 ms ticks; a non-zero sign_voice_time is what tells the playback code
            // which unit applies.
            mTime = sign_voice_time;
            stime = sign_voice_time;
            if (sign_voice_time < 60) {
                time = "00:" + mTime;
            } else {
                time = "01:00";
            }
            id_tv_answer.setText("");
            id_bt_start_luyin.setImageResource(R.mipmap.zanting);
            restartll.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initListener() {
        NoDoubleClickListener noDoubleClickListener = new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // voicetype values used here: 6 ready to record, 1 recording, 2 a local recording
                // or an unplayed stored file, 4 playing the stored file, 5 stored playback paused,
                // 7 playback finished.
                switch (v.getId()) {
                    case R.id.back:
                        finish();
                        break;
                    case R.id.id_bt_start_luyin:
                        if (voicetype == 6) {
                            id_bt_start_luyin.setImageResource(R.mipmap.jieshuluyin);
                            startRecord();
                        } else if (voicetype == 1) {
                            recordFinish();
                        } else if (voicetype == 2 || voicetype == 4 || voicetype == 5 || voicetype == 7) {
                            tryListenVoice();
                        }
                        break;
                    // Restart returns to state 6 and lets restartRecord delete the current
                    // recording and zero the counters.
                    case R.id.restartll:
                        voicetype = 6;
                        id_bt_start_luyin.setImageResource(R.mipmap.kaishiluyin);
                        id_tv_answer.setText("点击按钮开始朗读或自由发挥");
                        restartll.setVisibility(View.GONE);
                        completell.setVisibility(View.GONE);
                        restartRecord("restart");
                        break;
                    // Both the icon and its label show another random sample text.
                    case R.id.hygicon:
                    case R.id.hyg:
                        sign();
                        break;
                    case R.id.completell:
                        // The progress dialog stays up until a callback in upload dismisses it, on
                        // success or on error.
                        showProgress();
                        upload();
                        break;
                }
            }
        };
        back.setOnClickListener(noDoubleClickListener);
        id_bt_start_luyin.setOnClickListener(noDoubleClickListener);
        restartll.setOnClickListener(noDoubleClickListener);
        hygicon.setOnClickListener(noDoubleClickListener);
        hyg.setOnClickListener(noDoubleClickListener);
        completell.setOnClickListener(noDoubleClickListener);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .init();
        } else {
            Toast.makeText(this, "当前设备不支持状态栏字体变色", Toast.LENGTH_SHORT).show();
        }
    }

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.id_cpb)
    CircleProgressBar id_cpb;
    @BindView(R.id.id_bt_start_luyin)
    ImageView id_bt_start_luyin;
    @BindView(R.id.id_tv_answer)
    TextView id_tv_answer;
    @BindView(R.id.restartll)
    LinearLayout restartll;
    @BindView(R.id.completell)
    LinearLayout completell;
    @BindView(R.id.hygicon)
    ImageView hygicon;
    @BindView(R.id.hyg)
    TextView hyg;
    @BindView(R.id.body)
    TextView body;

    private AudioBusiness mAudioManage;
    private String dir;  // 录音文件保存路径
    int voicetype = 6;
    private boolean isRecording = false;
    private int mTime; // 录音的时间
    /**
     * Created on the main thread while the activity is constructed, so messages sent from the
     * worker threads are handled there and may touch views. what codes: 0 recording tick, 1
     * recording limit reached, 3 playback tick, 4 playback passed its length.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Log.d("what", "" + msg.what);
            switch (msg.what) {
                case 0:
                    // mTime counts 200 ms ticks, so dividing by 5 gives seconds: mTime 37 is 7 s,
                    // shown as "00:07".
                    min = mTime / 5 / 60;
                    sec = mTime / 5 % 60;
                    time = (min < 10 ? "0" + min : "" + min) + ":" + (sec < 10 ? "0" + sec : "" + sec);
                    // The null checks skip the update when the view fields have already been
                    // cleared, as unbind does.
                    if (id_tv_answer != null && id_cpb != null) {
                        id_tv_answer.setText(time);
                        id_cpb.setFirstProgress(progress);
                    }
                    break;
                case 1:
                    recordFinish();
                    break;
                case 3:
                    // stime also counts ticks from the start of playback, so this shows elapsed
                    // playback seconds.
                    min = stime / 5 / 60;
                    sec = stime / 5 % 60;
                    time = (min < 10 ? "0" + min : "" + min) + ":" + (sec < 10 ? "0" + sec : "" + sec);
                    Log.d("time", time + ",sec；" + sec + ",stime:" + stime);
                    id_tv_answer.setText(time);
                    id_cpb.setFirstProgress(listenerProgress);
                    break;
                case 4:
                    // The thread's loop ends by itself once MediaBusiness stops playing; clearing
                    // the field lets the next playback create a new Thread, because a finished one
                    // cannot be started again.
                    if (tryListenThread != null) {
                        tryListenThread.interrupt();
                        tryListenThread = null;
                    }
                    break;
            }
        }
    };

    private float progress;
    private float listenerProgress;
    private int stime;

    // 录音线程
    private Thread recordThread;
    /**
     * Loops while isRecording is true; SystemClock.sleep ignores interrupts, so clearing that flag
     * is what ends the loop.
     */
    private Runnable recordRunnable = new Runnable() {
        @Override
        public void run() {
            while (isRecording) {
                try {
                    SystemClock.sleep(200);
                    progress = (float) (progress + 0.2);
                    mTime++;
                    int what = 0;
                    // The limit passes once mTime reaches 305 (305 / 5 = 61 > 60), so ticks 300 to
                    // 304 still show "01:00" and message 1 stops the recording just after 61
                    // seconds have been counted.
                    if (mTime / 5 > 60) {
                        what = 1;
                    }
                    Log.d("whatr", "" + what);
                    mHandler.sendEmptyMessage(what);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("recordRunnable", e.getMessage());
                }
            }
        }
    };
    // 试听录音
    private Thread tryListenThread;
    private AudioManager am;
    private String time;
    private String lastVoicePath;
    private int min;
    private int sec;
    private int sec2;
    private int sign_voice_time;
    private String sign_voice;

    /**
     * Counts playback ticks while MediaBusiness reports playing, posting message 3 on each tick,
     * or 4 once the known length has been passed.
     */
    private final Runnable listenRunnable = new Runnable() {
        @Override
        public void run() {
            while (MediaBusiness.isPlaying()) {
                try {
                    SystemClock.sleep(200);
                    listenerProgress = (float) (listenerProgress + 0.2);
                    stime++;
                    int what = 3;
                    // With sign_voice_time at zero, mTime is in ticks and is compared directly;
                    // for a stored signature mTime is in seconds, so stime is converted first: a
                    // 12 s stored file sends 4 from tick 65 onward.
                    if (sign_voice_time == 0) {
                        if (stime > mTime) {
                            what = 4;
                        }
                    } else {
                        if (stime / 5 > mTime) {
                            what = 4;
                        }
                    }
                    Log.d("time", "mTime:" + mTime + ",stime:" + stime);
                    mHandler.sendEmptyMessage(what);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("ListenerRunnable", e.getMessage());
                }
            }
        }
    };

    /**
     * Handles the main button in the playback states: a press while the stored file plays (state
     * 4) pauses it as state 5, and a press in state 2, 5 or 7 starts playback with zeroed
     * counters.
     */
    private void tryListenVoice() {
        id_cpb.setMaxProgressWidth(0);
        id_cpb.setFirstProgressWidth(2);
        // The bar's maximum is the length in seconds, matching listenerProgress, which grows by
        // 0.2 per 200 ms tick.
        if (sign_voice_time == 0) {
            id_cpb.setMaxProgress(mTime / 5);
        } else {
            id_cpb.setMaxProgress(mTime);
        }
        id_cpb.setCanDisplayDot(false);
        id_cpb.setFirstProgressColor(Color.parseColor("#FF599B"));
        if (voicetype == 4) {
            voicetype = 5;
            MediaBusiness.pause();
            id_bt_start_luyin.setImageResource(R.mipmap.zanting);
            id_cpb.setFirstProgress(progress);
        } else if (voicetype == 2 || voicetype == 5 || voicetype == 7) {
            // When offline, the stored signature does not play and isConnected shows a dialog; a
            // recording made on this screen still plays.
            if (lastVoicePath == null && !isConnected()) {
                return;
            }
            min = 0;
            sec = 0;
            time = "00:00";
            id_tv_answer.setText(time);
            // A recording made on this screen takes priority over the stored signature; state 4
            // marks stored playback so that the next press pauses it instead of restarting it.
            if (lastVoicePath != null) {
                voicetype = 2;
            } else {
                voicetype = 4;
            }
            id_bt_start_luyin.setImageResource(R.mipmap.bofang);
            String voicePath;
            if (voicetype == 2) {
                voicePath = mAudioManage.getCurrentFilePath();
            } else {
                voicePath = SharedPreUtil.getString(this, "osspath") + sign_voice;
            }
            Log.e("voicePath", voicePath);
            // Paths that are empty or lack ".mp3" are not played, and a toast is shown instead.
            if (!TextUtils.isEmpty(voicePath) && voicePath.contains(".mp3")) {
                Log.d("voice", "试听");
                listenerProgress = 0;
                stime = 0;
                id_cpb.setFirstProgress(0);
                // On completion the state becomes 7 so the next press plays again, and the thread
                // field is cleared so a new thread is created.
                MediaBusiness.playSound(this, voicePath, new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        Log.d("voice", "试听完成");
                        id_bt_start_luyin.setImageResource(R.mipmap.zanting);
                        voicetype = 7;
                        tryListenThread = null;
                    }
                });
                // The tick thread is started only when it is not already alive, so repeated
                // presses do not run two counters at once.
                if (tryListenThread == null) {
                    tryListenThread = new Thread(listenRunnable);
                }
                if (!tryListenThread.isAlive()) {
                    tryListenThread.start();
                }
            } else {
                Toast.makeText(this, "语音文件不合法", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Stops recording, reached by a press in state 1 or by message 1 from the tick loop; am is
     * non-null then because startRecord sets it before entering state 1. After the automatic stop
     * at tick 305 the last display was "01:00", so sec2 becomes 60.
     */
    private void recordFinish() {
        id_bt_start_luyin.setImageResource(R.mipmap.zanting);
        isRecording = false;
        if (recordThread != null) {
            recordThread.interrupt();
            recordThread = null;
        }
        am.abandonAudioFocus(this);
        //停止录音
        mAudioManage.stop();
        // Keeps the last shown time in whole seconds. upload
        // returns this value as sign_voice_time.
        sec2 = min * 60 + sec;
        //展示按钮
        isShowView(View.VISIBLE, restartll, completell);
        // A non-null lastVoicePath is what makes later playback use this recording rather than the
        // stored one.
        lastVoicePath = mAudioManage.getCurrentFilePath();
        voicetype = 2;
        Log.d("voice", "录音结束");
        Log.e("语音文件路径", mAudioManage.getCurrentFilePath());
    }

    /**
     * Sets music volume to maximum and asks for transient audio focus; only when focus is granted
     * does it enter state 1, prepare the recorder and start the tick thread, so a refused request
     * leaves voicetype at 6.
     */
    private void startRecord() {
        id_cpb.setMaxProgressWidth(0);
        id_cpb.setFirstProgressWidth(2);
        id_cpb.setMaxProgress(60);
        id_cpb.setCanDisplayDot(false);
        id_cpb.setFirstProgressColor(Color.parseColor("#FF599B"));
        am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        am.setStreamVolume(AudioManager.STREAM_MUSIC, am.getStreamMaxVolume(AudioManager.STREAM_MUSIC), AudioManager.FLAG_PLAY_SOUND);
        int result = am.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            voicetype = 1;
            am.unregisterMediaButtonEventReceiver(new ComponentName(this, getPackageName()));
            mAudioManage.prepareAudio();
            isRecording = true;
            if (recordThread == null) {
                recordThread = new Thread(recordRunnable);
            }
            if (!recordThread.isAlive()) {
                recordThread.start();
            }
            Log.d("voice", "录音开始");
            isShowView(View.VISIBLE, id_cpb);
        }
    }

    @Override
    protected void onPause() {
        // Leaving the screen gives up audio focus and pauses any playback; the recording loop is
        // not stopped here.
        super.onPause();
        if (am != null) {
            am.abandonAudioFocus(this);
        }
        if (MediaBusiness.isPlaying()) {
            MediaBusiness.pause();
        }
    }

    /**
     * "restart" stops playback and deletes the current recording, "send" stops playback and
     * releases the recorder, and any other value only resets the view and counters. Zeroing
     * sign_voice_time makes later playback treat mTime as ticks.
     */
    private void restartRecord(String status) {
        if ("restart".equals(status)) {
            MediaBusiness.stop();
            mAudioManage.delete();
        } else if ("send".equals(status)) {
            MediaBusiness.stop();
            mAudioManage.release();
        }
        id_tv_answer.setText("点击按钮开始朗读或自由发挥");
        mTime = 0;
        sign_voice_time = 0;
        isShowView(View.GONE, id_cpb);
        if (tryListenThread != null) {
            tryListenThread.interrupt();
            tryListenThread = null;
        }
        id_cpb.setFirstProgress(0);
        progress = 0;
        listenerProgress = 0;
    }

    /**
     * Applies one visibility value to each given view; an empty argument list changes nothing.
     */
    public void isShowView(int viewStatus, View... views) {
        for (int i = 0; i < views.length; i++) {
            views[i].setVisibility(viewStatus);
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // Only permanent focus loss is handled; transient losses are ignored.
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            am.abandonAudioFocus(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Clearing isRecording ends the recording loop; the handler reference is then dropped and
        // both media helpers are released.
        super.onDestroy();
        mHandler.removeCallbacks(recordRunnable);
        isRecording = false;
        recordRunnable = null;
        mHandler = null;
        MediaBusiness.release();
        if (mAudioManage != null)
            mAudioManage.release();
    }

    //上传语音文件
    public void upload() {
        // Sends the file at the recorder's current path under the key "sign_voice"; the caller has
        // already shown the progress dialog.
        HttpUtil.getInstance().UpTowFile(VoiceSignatureActivity.this, "sign_voice", new File(mAudioManage.getCurrentFilePath()), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.d("voice", response.body());
                dismissProgress();
                try {
                    // Only a body that JSONUtil.retIs0 accepts produces a result: the server path
                    // as audiopath and sec2 as sign_voice_time go back on the launching Intent
                    // with RESULT_OK. Any other reply, or a JSON error, leaves the screen open.
                    if (JSONUtil.retIs0(response.body())) {
                        JSONObject jsonObject = new JSONObject(response.body());
                        String audiopath = jsonObject.getString("path");
                        Intent returnBL = getIntent();
                        returnBL.putExtra("audiopath", audiopath);
                        returnBL.putExtra("sign_voice_time", sec2);
                        setResult(RESULT_OK, returnBL);
                        finish();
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
                dismissProgress();
                Log.d("UpFile", "onError>>>>" + response.body());
            }
        });
    }

    JSONArray jsonArray;
    List<String> signlist = new ArrayList<>();

    /**
     * Fetches the sample texts once and keeps them in jsonArray, so sign() can show a different
     * one without another request.
     */
    public void getSignModel() {
        HttpUtil.getInstance().getSignModel(VoiceSignatureActivity.this, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    if (JSONUtil.retIs0(response.body())) {
                        JSONObject jsonObject = new JSONObject(response.body());
                        jsonArray = jsonObject.getJSONArray("list");
                        sign();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Shows the "sign" field of a random list entry. Before the list arrives it does nothing, and
     * with an empty list index 0 fails; that error and any other is swallowed, so the text stays
     * unchanged.
     */
    public void sign() {
        try {
            if (jsonArray != null) {
                JSONObject jsonObjects = new JSONObject(jsonArray.get(getNum(jsonArray.length())).toString());
                body.setText(jsonObjects.get("sign") + "");
            }
        } catch (Exception e) {

        }
    }

    /**
     * Returns an index in 0..max-1, or 0 when max is zero or negative; max 5 gives 0 to 4.
     */
    public int getNum(int max) {
        int num = 0;
        if (max > 0) {
            Random random = new Random();
            num = random.nextInt(max);
        }
        return num;
    }

    /**
     * Returns true when an active network is available; otherwise it shows MyApplication's dialog
     * before returning false. Being static, it reads the application context rather than this
     * activity.
     */
    public static boolean isConnected() {
        //获取ConnectivityManager对象
        ConnectivityManager connectivityManager = (ConnectivityManager) MyApplication.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            //获取NetworkInfo对象
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isAvailable()) {
                return true;
            }
        }
        MyApplication.showDialog();
        return false;
    }
}
