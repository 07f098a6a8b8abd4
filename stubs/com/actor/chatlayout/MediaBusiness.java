/*
 * Replacement for the actor ChatLayout library: one shared sound player on Android's
 * MediaPlayer, written from the app's calls.
 */
package com.actor.chatlayout;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;

/**
 * Plays one file or URL at a time. Local files are prepared at once, so {@link #isPlaying()} is
 * true as soon as {@link #playSound} returns; network addresses are prepared in the background.
 */
public final class MediaBusiness {

    private static MediaPlayer player;

    private MediaBusiness() {
    }

    /**
     * Stops whatever plays and plays {@code path} (a file path, or an http(s)/content/file URI).
     * {@code onCompletion} is called when it ends; a source that cannot be played plays nothing.
     */
    public static synchronized void playSound(Context context, String path,
                                              MediaPlayer.OnCompletionListener onCompletion) {
        release();
        if (path == null || path.isEmpty()) {
            return;
        }
        final MediaPlayer mp = new MediaPlayer();
        mp.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build());
        mp.setOnCompletionListener(onCompletion);
        mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer p, int what, int extra) {
                synchronized (MediaBusiness.class) {
                    if (player == p) {
                        release();
                    }
                }
                return true;
            }
        });
        try {
            if (path.contains("://")) {
                mp.setDataSource(context, Uri.parse(path));
            } else {
                mp.setDataSource(path);
            }
            player = mp;
            if (path.startsWith("http://") || path.startsWith("https://")) {
                mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer p) {
                        p.start();
                    }
                });
                mp.prepareAsync();
            } else {
                mp.prepare();
                mp.start();
            }
        } catch (Exception e) {
            player = null;
            mp.release();
        }
    }

    /** Pauses the sound if it is playing. */
    public static synchronized void pause() {
        if (isPlaying()) {
            player.pause();
        }
    }

    /** Stops the sound and frees the player. */
    public static synchronized void stop() {
        if (player != null) {
            try {
                player.stop();
            } catch (IllegalStateException ignored) {
                // not started yet
            }
            release();
        }
    }

    /** Frees the player; nothing plays afterwards. */
    public static synchronized void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /** Whether a sound is playing now. */
    public static synchronized boolean isPlaying() {
        try {
            return player != null && player.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }
}
