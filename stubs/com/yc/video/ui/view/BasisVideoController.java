// Replacement for the YCVideoPlayer library's basic controller, written from the app's calls:
// a cover image plus simple default controls laid over a VideoPlayer.
package com.yc.video.ui.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.yc.video.player.VideoPlayer;

/**
 * Overlay for a {@link VideoPlayer}: a cover image ({@link #getThumb()}) shown until the video
 * plays, and default controls (a loading spinner, a play button, tap to play/pause) that
 * {@link #removeAllControlComponent()} takes away.
 */
public class BasisVideoController extends FrameLayout {

    private final ImageView thumb;
    private ProgressBar loading;
    private ImageView playButton;
    private VideoPlayer<?> player;

    public BasisVideoController(Context context) {
        super(context);
        thumb = new ImageView(context);
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        loading = new ProgressBar(context);
        loading.setVisibility(View.GONE);
        addView(loading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));

        playButton = new ImageView(context);
        playButton.setImageResource(android.R.drawable.ic_media_play);
        playButton.setVisibility(View.GONE);
        playButton.setOnClickListener(v -> {
            if (player != null) {
                player.start();
            }
        });
        addView(playButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));

        setOnClickListener(v -> {
            if (player == null) {
                return;
            }
            if (player.isPlaying()) {
                player.pause();
            } else {
                player.start();
            }
        });
    }

    /** The cover image view; callers load a picture into it. */
    public ImageView getThumb() {
        return thumb;
    }

    /** Removes the default controls and tap handling; only the cover stays. */
    public void removeAllControlComponent() {
        if (loading != null) {
            removeView(loading);
            loading = null;
        }
        if (playButton != null) {
            removeView(playButton);
            playButton = null;
        }
        setOnClickListener(null);
        setClickable(false);
    }

    /**
     * Whether the screen may rotate to follow the device. This replacement has no full-screen
     * mode and never rotates, so the value is accepted and has no effect.
     */
    public void setEnableOrientation(boolean enable) {
    }

    /** Called by {@link VideoPlayer#setController} to link the controller to its player. */
    public void setVideoPlayer(VideoPlayer<?> player) {
        this.player = player;
    }

    /** Called by the player on every play-state change to update the overlay. */
    public void setPlayState(int playState) {
        boolean started = playState == VideoPlayer.STATE_PLAYING
                || playState == VideoPlayer.STATE_PAUSED
                || playState == VideoPlayer.STATE_COMPLETED;
        thumb.setVisibility(started ? View.GONE : View.VISIBLE);
        if (loading != null) {
            loading.setVisibility(playState == VideoPlayer.STATE_PREPARING
                    || playState == VideoPlayer.STATE_PREPARED ? View.VISIBLE : View.GONE);
        }
        if (playButton != null) {
            playButton.setVisibility(playState == VideoPlayer.STATE_PAUSED
                    || playState == VideoPlayer.STATE_COMPLETED
                    || playState == VideoPlayer.STATE_ERROR ? View.VISIBLE : View.GONE);
        }
    }
}
