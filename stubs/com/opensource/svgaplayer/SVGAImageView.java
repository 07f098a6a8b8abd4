// Plain stand-in for the SVGA animation player, written from the app's calls: the view that plays an animation.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Shows nothing of the animation itself, but plays it in time: once started, it reports the first
 * step and, after the animation's play time, the last step and {@code onFinished()} on the main
 * thread. Stopping it (or taking it off the window) cancels the pending end.
 */
public class SVGAImageView extends ImageView {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SVGACallback callback;
    private boolean animating;
    private final Runnable finish = new Runnable() {
        @Override
        public void run() {
            animating = false;
            if (callback != null) {
                callback.onStep(SVGAVideoEntity.FRAMES - 1, 1.0);
                callback.onFinished();
            }
        }
    };

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    /** Shows {@code videoItem} (as an {@link SVGADrawable}), ready to start. */
    public void setVideoItem(SVGAVideoEntity videoItem) {
        setImageDrawable(videoItem != null ? new SVGADrawable(videoItem) : null);
    }

    /** Plays the animation set on this view; does nothing when none is set. */
    public void startAnimation() {
        if (!(getDrawable() instanceof SVGADrawable)) {
            return;
        }
        handler.removeCallbacks(finish);
        animating = true;
        if (callback != null) {
            callback.onStep(0, 0.0);
        }
        handler.postDelayed(finish, SVGAVideoEntity.DURATION_MILLIS);
    }

    /** Stops playing; no callback follows. */
    public void stopAnimation() {
        handler.removeCallbacks(finish);
        animating = false;
    }

    /** Goes to {@code frame}; plays from there when {@code andPlay}, else stays stopped. */
    public void stepToFrame(int frame, boolean andPlay) {
        if (andPlay) {
            startAnimation();
        } else {
            stopAnimation();
        }
    }

    public boolean isAnimating() {
        return animating;
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }
}
