/*
 * Replacement for the actor ChatLayout library: voice-message settings and playback on Android's
 * MediaPlayer, written from the app's calls.
 */
package com.actor.chatlayout;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.File;

/**
 * Holds where voice messages are recorded and how long they may be, and plays one recording
 * (file path or URL) at a time with callbacks on the main thread.
 */
public class AudioUtil {

    /** Told how a {@link #playRecord} ends. */
    public interface AudioPlayCallback {
        void playComplete(String audioPath);

        void playError(String audioPath, String errorMsg);
    }

    private static final int DEFAULT_MAX_SECONDS = 60;
    private static final AudioUtil INSTANCE = new AudioUtil();

    private int maxRecordSeconds = DEFAULT_MAX_SECONDS;
    private String recordDir;
    private MediaPlayer player;

    private AudioUtil() {
    }

    public static AudioUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Sets the longest voice message in seconds and the folder recordings go to; null keeps the
     * default (60 seconds, the app's cache folder "voice").
     */
    public synchronized void init(Integer maxRecordSeconds, String recordDir) {
        this.maxRecordSeconds = maxRecordSeconds != null && maxRecordSeconds > 0
                ? maxRecordSeconds : DEFAULT_MAX_SECONDS;
        this.recordDir = recordDir;
    }

    /** The longest voice message, in seconds. */
    public synchronized int getMaxRecordSeconds() {
        return maxRecordSeconds;
    }

    /** The folder voice messages are recorded into. */
    public synchronized String getRecordDir(Context context) {
        if (recordDir != null) {
            return recordDir;
        }
        return new File(context.getCacheDir(), "voice").getAbsolutePath();
    }

    /**
     * Stops any recording that plays and plays {@code audioPath}; {@code callback} hears of the
     * end or of an error.
     */
    public synchronized void playRecord(Context context, final String audioPath,
                                        final AudioPlayCallback callback) {
        stopPlayRecord();
        final MediaPlayer mp = new MediaPlayer();
        mp.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build());
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer p) {
                p.start();
            }
        });
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer p) {
                if (finish(p) && callback != null) {
                    callback.playComplete(audioPath);
                }
            }
        });
        mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer p, int what, int extra) {
                if (finish(p) && callback != null) {
                    callback.playError(audioPath, "MediaPlayer error " + what + "/" + extra);
                }
                return true;
            }
        });
        try {
            if (audioPath == null || audioPath.isEmpty()) {
                throw new IllegalArgumentException("no audio path");
            }
            if (audioPath.contains("://")) {
                mp.setDataSource(context, Uri.parse(audioPath));
            } else {
                mp.setDataSource(audioPath);
            }
            player = mp;
            mp.prepareAsync();
        } catch (Exception e) {
            player = null;
            mp.release();
            if (callback != null) {
                callback.playError(audioPath, String.valueOf(e.getMessage()));
            }
        }
    }

    /** Whether a recording is being prepared or played. */
    public synchronized boolean isPlayingRecord() {
        return player != null;
    }

    /** Stops the recording that plays, without calling its callback. */
    public synchronized void stopPlayRecord() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /** Frees {@code p} if it is still the current player; false if it was stopped before. */
    private synchronized boolean finish(MediaPlayer p) {
        if (player != p) {
            return false;
        }
        player.release();
        player = null;
        return true;
    }
}
