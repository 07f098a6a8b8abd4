/*
 * Test screen with three buttons wired in initView to start, stop and play, which share the
 * AudioManager, the AudioBusiness object, the focus listener and lastVoicePath through fields.
 * start raises the music stream to its maximum, requests transient audio focus and calls
 * prepareAudio on AudioBusiness only if focus is granted. stop releases focus, stops AudioBusiness
 * and keeps its current file path, and play passes that path to MediaBusiness.playSound. The calls
 * are meant to run in that order: stop and play do nothing until start has set mAudioManage.
 */
package com.dalsaren.loveaz.Activity;

import android.content.ComponentName;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.actor.chatlayout.AudioBusiness;
import com.actor.chatlayout.MediaBusiness;
import com.dalsaren.loveaz.Base.BaseActivity;
import com.dalsaren.loveaz.R;
import com.dalsaren.loveaz.Util.NoDoubleClickListener;
import com.dalsaren.loveaz.Util.ToastUtils;

public class TestActivity extends BaseActivity {

    @BindView(R.id.start)
    TextView start;
   @BindView(R.id.stop)
    TextView stop;
   @BindView(R.id.play)
    TextView play;
    private AudioManager am;
    private AudioBusiness mAudioManage;
    String lastVoicePath;
    private AudioManager.OnAudioFocusChangeListener listener;
    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_test;
    }

    @Override
    protected void initView() {
        start.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                start();
            }
        });
        stop.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                stop();
            }
        });
        play.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                play();
            }
        });
    }


    @Override
    protected String initTitle() {
        return null;
    }

    private void start(){
        // On removable external storage that is not unmounted, or with no external cache dir, the
        // internal cache dir is used. Otherwise the external cache dir is used.
        am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        String cachePath;
        // 外部存储是否可用/移除
        if (!Environment.MEDIA_UNMOUNTED.equals(Environment.getExternalStorageState()) && Environment.isExternalStorageRemovable() || getExternalCacheDir() == null) {
            cachePath = getCacheDir().getAbsolutePath();
        } else {
            cachePath = getExternalCacheDir().getAbsolutePath();
        }
        mAudioManage = AudioBusiness.getInstance(cachePath);
        // The music stream is set to its maximum index, with FLAG_PLAY_SOUND asking the system to
        // play a sound for the change.
        am.setStreamVolume(AudioManager.STREAM_MUSIC, am.getStreamMaxVolume(AudioManager.STREAM_MUSIC), AudioManager.FLAG_PLAY_SOUND);

        // Created once and kept in a field, so stop can abandon focus with the same listener
        // instance that requested it.
        if (listener == null) {
            listener = new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                    // Only a permanent focus loss gives focus back; transient losses and ducking
                    // are ignored here.
                    if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                        am.abandonAudioFocus(this);
                    }
                }
            };
        }

        int result = am.requestAudioFocus(listener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        // prepareAudio runs only when focus is granted, but the "start" toast below appears either
        // way.
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            am.unregisterMediaButtonEventReceiver(new ComponentName(this, getPackageName()));
            mAudioManage.prepareAudio();//准备
        }

        ToastUtils.showText("start");
    }
    private void stop(){
        // Both fields are set only by start, so a stop pressed first does nothing and shows no
        // toast.
        if (am != null && mAudioManage != null) {
            if (listener != null) am.abandonAudioFocus(listener);
            mAudioManage.stop();
            // Read after stop so lastVoicePath holds the file AudioBusiness reports once stopped;
            // play uses this value.
            lastVoicePath = mAudioManage.getCurrentFilePath();
            Log.d("stopaa", lastVoicePath);
            ToastUtils.showText("stop");
        }
    }

    private void play(){
        if(mAudioManage!=null) {
            ToastUtils.showText("play");
            MediaBusiness.playSound(this, lastVoicePath, new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    ToastUtils.showText("end");
                }
            });
        }
    }
}
