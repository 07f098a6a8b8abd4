// Replacement for the YCVideoPlayer library's player view, written from the app's calls:
// a FrameLayout that plays a URL or file path with android.media.MediaPlayer onto a TextureView.
package com.yc.video.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.yc.video.ui.view.BasisVideoController;

import java.util.ArrayList;
import java.util.List;

/**
 * Video player view. Call {@link #setUrl(String)}, then {@link #start()}; state changes go to the
 * controller and to the {@link OnVideoStateListener}s.
 *
 * @param <P> unused; kept so that {@code new VideoPlayer<>(context)} compiles
 */
public class VideoPlayer<P> extends FrameLayout {

    /** Play states passed to {@link OnVideoStateListener#onPlayStateChanged(int)}. */
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_COMPLETED = 5;

    /** Scale types for {@link #setScreenScaleType(int)}; other values behave like the default. */
    public static final int SCREEN_SCALE_DEFAULT = 0;
    public static final int SCREEN_SCALE_MATCH_PARENT = 3;
    public static final int SCREEN_SCALE_CENTER_CROP = 5;

    private final RenderView renderView;
    private final List<OnVideoStateListener> listeners = new ArrayList<>();
    private BasisVideoController controller;
    private MediaPlayer mediaPlayer;
    private Surface surface;
    private String url;
    private int state = STATE_IDLE;
    private boolean prepared;
    private boolean startWhenPrepared;
    private boolean looping;
    private boolean mute;

    public VideoPlayer(Context context) {
        this(context, null);
    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        renderView = new RenderView(context);
        renderView.setSurfaceTextureListener(new SurfaceListener());
        addView(renderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
                Gravity.CENTER));
    }

    /** Sets the address (http(s) URL, content/file URI or absolute path); stops what was playing. */
    public void setUrl(String url) {
        releasePlayer();
        this.url = url;
        setState(STATE_IDLE);
    }

    /** Puts the controller over the video and lets it follow the play state. */
    public void setController(BasisVideoController controller) {
        if (this.controller != null && this.controller != controller) {
            removeView(this.controller);
        }
        this.controller = controller;
        if (controller == null) {
            return;
        }
        if (controller.getParent() != this) {
            if (controller.getParent() instanceof ViewGroup) {
                ((ViewGroup) controller.getParent()).removeView(controller);
            }
            addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        controller.setVideoPlayer(this);
        controller.setPlayState(state);
    }

    /** Starts (or restarts after pause, completion or error) playback of the current URL. */
    public void start() {
        if (mediaPlayer == null || state == STATE_ERROR) {
            openMedia();
        } else if (!prepared) {
            startWhenPrepared = true;
            setState(STATE_PREPARING);
        } else if (state != STATE_PLAYING) {
            mediaPlayer.start();
            setState(STATE_PLAYING);
        }
    }

    /** Pauses playback; a pause while preparing keeps the video from starting once ready. */
    public void pause() {
        if (mediaPlayer == null) {
            return;
        }
        if (!prepared) {
            startWhenPrepared = false;
            setState(STATE_PAUSED);
        } else if (state == STATE_PLAYING) {
            mediaPlayer.pause();
            setState(STATE_PAUSED);
        }
    }

    /** Continues playback if it was paused. */
    public void resume() {
        if (state == STATE_PAUSED) {
            start();
        }
    }

    /** Stops playback and frees the media player; {@link #start()} opens the URL again. */
    public void release() {
        releasePlayer();
        setState(STATE_IDLE);
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(looping);
        }
    }

    public void setMute(boolean mute) {
        this.mute = mute;
        applyVolume();
    }

    /** Sets how the video fills the view: one of the {@code SCREEN_SCALE_*} constants. */
    public void setScreenScaleType(int type) {
        renderView.setScaleType(type);
    }

    /** Back key hook; the player has no full-screen mode to leave, so it never consumes it. */
    public boolean onBackPressed() {
        return false;
    }

    /** Replaces all state listeners with this one. */
    public void setOnStateChangeListener(OnVideoStateListener listener) {
        listeners.clear();
        addOnStateChangeListener(listener);
    }

    public void addOnStateChangeListener(OnVideoStateListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    private void openMedia() {
        releasePlayer();
        if (url == null || url.isEmpty()) {
            setState(STATE_ERROR);
            return;
        }
        MediaPlayer mp = new MediaPlayer();
        PlayerEvents events = new PlayerEvents();
        mp.setOnPreparedListener(events);
        mp.setOnCompletionListener(events);
        mp.setOnErrorListener(events);
        mp.setOnVideoSizeChangedListener(events);
        try {
            if (url.startsWith("/")) {
                mp.setDataSource(url);
            } else {
                mp.setDataSource(getContext(), Uri.parse(url));
            }
            mp.setLooping(looping);
            if (surface != null) {
                mp.setSurface(surface);
            }
            mediaPlayer = mp;
            applyVolume();
            startWhenPrepared = true;
            setState(STATE_PREPARING);
            mp.prepareAsync();
        } catch (Exception e) {
            mp.release();
            mediaPlayer = null;
            setState(STATE_ERROR);
        }
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
        startWhenPrepared = false;
    }

    private void applyVolume() {
        if (mediaPlayer != null) {
            float volume = mute ? 0f : 1f;
            mediaPlayer.setVolume(volume, volume);
        }
    }

    private void setState(int newState) {
        if (state == newState) {
            return;
        }
        state = newState;
        setKeepScreenOn(newState == STATE_PLAYING);
        if (controller != null) {
            controller.setPlayState(newState);
        }
        for (OnVideoStateListener listener : new ArrayList<>(listeners)) {
            listener.onPlayStateChanged(newState);
        }
    }

    /** MediaPlayer callbacks; ignored once that player was released or replaced. */
    private final class PlayerEvents implements MediaPlayer.OnPreparedListener,
            MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
            MediaPlayer.OnVideoSizeChangedListener {

        @Override
        public void onPrepared(MediaPlayer mp) {
            if (mp != mediaPlayer) {
                return;
            }
            prepared = true;
            if (startWhenPrepared) {
                setState(STATE_PREPARED);
                mp.start();
                setState(STATE_PLAYING);
            }
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            if (mp == mediaPlayer) {
                setState(STATE_COMPLETED);
            }
        }

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            if (mp == mediaPlayer) {
                releasePlayer();
                setState(STATE_ERROR);
            }
            return true;
        }

        @Override
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            if (mp == mediaPlayer) {
                renderView.setVideoSize(width, height);
            }
        }
    }

    /** Hands the TextureView's surface to the media player while it exists. */
    private final class SurfaceListener implements TextureView.SurfaceTextureListener {

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
            surface = new Surface(texture);
            if (mediaPlayer != null) {
                mediaPlayer.setSurface(surface);
            }
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
            if (mediaPlayer != null) {
                mediaPlayer.setSurface(null);
            }
            if (surface != null) {
                surface.release();
                surface = null;
            }
            return true;
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture texture) {
        }
    }

    /** TextureView that sizes itself to the video's aspect ratio according to the scale type. */
    private static final class RenderView extends TextureView {
        private int videoWidth;
        private int videoHeight;
        private int scaleType = SCREEN_SCALE_DEFAULT;

        RenderView(Context context) {
            super(context);
        }

        void setVideoSize(int width, int height) {
            videoWidth = width;
            videoHeight = height;
            requestLayout();
        }

        void setScaleType(int type) {
            scaleType = type;
            requestLayout();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            if (videoWidth > 0 && videoHeight > 0 && width > 0 && height > 0
                    && scaleType != SCREEN_SCALE_MATCH_PARENT) {
                // Wider video than view: fit limits the width, crop limits the height.
                boolean videoWider = (long) videoWidth * height > (long) width * videoHeight;
                boolean limitWidth = (scaleType == SCREEN_SCALE_CENTER_CROP) != videoWider;
                if (limitWidth) {
                    height = (int) ((long) width * videoHeight / videoWidth);
                } else {
                    width = (int) ((long) height * videoWidth / videoHeight);
                }
            }
            setMeasuredDimension(width, height);
        }
    }
}
