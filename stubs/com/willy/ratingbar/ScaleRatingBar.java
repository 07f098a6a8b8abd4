// Replacement for the willy SimpleRatingBar library, written from the app's calls: the rating bar whose stars pop when touched.
package com.willy.ratingbar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

/** A {@link BaseRatingBar} whose stars that changed by touch grow briefly and settle back. */
public class ScaleRatingBar extends BaseRatingBar {
    private static final long POP_MILLIS = 200;

    private ValueAnimator animator;
    private int firstAnimated;
    private int lastAnimated = -1;
    private float popScale = 1f;

    public ScaleRatingBar(Context context) {
        super(context);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onRatingChangedByUser(float oldRating, float newRating) {
        firstAnimated = (int) Math.floor(Math.min(oldRating, newRating));
        lastAnimated = (int) Math.ceil(Math.max(oldRating, newRating)) - 1;
        if (animator != null) {
            animator.cancel();
        }
        popScale = 1f;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(POP_MILLIS);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float t = (Float) animation.getAnimatedValue();
                popScale = 1f + 0.2f * (float) Math.sin(Math.PI * t);
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected float starScale(int index) {
        return index >= firstAnimated && index <= lastAnimated ? popScale : 1f;
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            popScale = 1f;
        }
        super.onDetachedFromWindow();
    }
}
