/*
 * A test screen with three buttons that drive one audio cycle in order: start, stop, then play.
 * start picks a cache directory for AudioBusiness, raises the music stream to full volume, asks
 * for transient audio focus and prepares AudioBusiness only when that focus is granted. stop gives
 * up focus, stops AudioBusiness and keeps its current file path, which play then hands to
 * MediaBusiness. State moves between the steps only through the am, mAudioManage, listener and
 * lastVoicePath fields.
 */
package com.dalsaren.love.az.Activity;

import android.content.ComponentName;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.actor.chatlayout.AudioBusiness;
import com.actor.chatlayout.MediaBusiness;
import com.dalsaren.love.az.Base.BaseActivity;
import com.dalsaren.love.az.R;
import com.dalsaren.loveaz.Util.NoDoubleClickListener;
import com.dalsaren.love.az.Util.ToastUtils;

public class TestActivity extends BaseActivity {

    @BindView(R.id.start)
    TextView start;
    @BindView(R.id.stop)
    TextView stop;
    @BindView(R.id.play)
    TextView play;
    /**
     * Set on each start() call; stop and play both do nothing while it is still null.
     */
    private AudioBusiness mAudioManage;
    /**
     * Written only by stop(), so play() before any stop passes null as the path.
     */
    String lastVoicePath;
    private AudioManager am;
    /**
     * Created once and kept, so the focus abandoned in stop() is released with the same listener
     * that requested it.
     */
    private AudioManager.OnAudioFocusChangeListener listener;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_test;
    }

    @Override
    protected String initTitle() {
        return null;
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

    private void start() {
        am = (AudioManager) this.getSystemService(AUDIO_SERVICE);

        // Uses internal cache when external storage is not "unmounted" and is removable, or when no
        // external cache is available; in every other case it uses external cache.
        mAudioManage = AudioBusiness.getInstance(!"unmounted".equals(Environment.getExternalStorageState()) && Environment.isExternalStorageRemovable()
                || getExternalCacheDir() == null ? getCacheDir().getAbsolutePath() : getExternalCacheDir().getAbsolutePath());
        // Sets the music stream to its own maximum; on a device whose maximum is 15, the volume
        // becomes 15.
        am.setStreamVolume(AudioManager.STREAM_MUSIC, am.getStreamMaxVolume(AudioManager.STREAM_MUSIC), AudioManager.FLAG_PLAY_SOUND);
        if (listener == null) {
            listener = new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                    // Only a permanent focus loss releases focus here; any other change is
                    // ignored.
                    if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                        am.abandonAudioFocus(this);
                        return;
                    }
                }
            };
        }
        // Requests short-term focus on the music stream; a denied request skips the two calls
        // below, but the "start" toast still shows.
        int result = am.requestAudioFocus(listener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            am.unregisterMediaButtonEventReceiver(new ComponentName(this, getPackageName()));
            mAudioManage.prepareAudio();
        }
        ToastUtils.showText("start");
    }

    private void stop() {
        // Needs start() to have run first; otherwise the whole stop, including its toast, is
        // skipped.
        if (am != null && mAudioManage != null) {
            if (listener != null) {
                am.abandonAudioFocus(listener);
            }
            mAudioManage.stop();
            // Saves the path from AudioBusiness so that play() can use it later.
            lastVoicePath = mAudioManage.getCurrentFilePath();
            Log.d("stopaa", lastVoicePath);
            ToastUtils.showText("stop");
        }

    }

    private void play() {
        // Checks only that start() ran, not that stop() has saved a path.
        if (mAudioManage != null) {
            ToastUtils.showText("play");
            MediaBusiness.playSound(this, lastVoicePath, new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    ToastUtils.showText("end");
                }
            });
        }

    }

}
