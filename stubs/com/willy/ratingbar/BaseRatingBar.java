// Replacement for the willy SimpleRatingBar library, written from the app's calls: a star rating view.
package com.willy.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws a row of stars, each filled up to the rating (the filled drawable over the empty one, or
 * painted star shapes when no drawables are set), and lets the user set the rating by touch
 * while it is clickable, enabled and not an indicator.
 */
public class BaseRatingBar extends View {

    /** Told whenever the rating changes; {@code fromUser} is true for a change made by touch. */
    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser);
    }

    private int numStars = 5;
    private float rating;
    private float minimumStars;
    private float stepSize = 1f;
    private int starPadding;
    private int starWidth;
    private int starHeight;
    private Drawable emptyDrawable;
    private Drawable filledDrawable;
    private boolean indicator;
    private boolean scrollable = true;
    private boolean clearRatingEnabled = true;
    private OnRatingChangeListener listener;
    private final Paint starPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
    }

    public void setNumStars(int numStars) {
        this.numStars = Math.max(numStars, 0);
        setRatingInternal(rating, false);
        requestLayout();
    }

    public int getNumStars() {
        return numStars;
    }

    public void setMinimumStars(float minimumStars) {
        this.minimumStars = Math.max(0, Math.min(minimumStars, numStars));
        if (rating < this.minimumStars) {
            setRatingInternal(this.minimumStars, false);
        }
    }

    public void setRating(float rating) {
        setRatingInternal(rating, false);
    }

    public float getRating() {
        return rating;
    }

    /** Touch changes the rating in steps of this size. */
    public void setStepSize(float stepSize) {
        this.stepSize = stepSize > 0 ? stepSize : 1f;
    }

    /** Space in pixels on each side of every star. */
    public void setStarPadding(int starPadding) {
        this.starPadding = Math.max(starPadding, 0);
        requestLayout();
    }

    /** Star width in pixels. */
    public void setStarWidth(int starWidth) {
        this.starWidth = starWidth;
        requestLayout();
    }

    /** Star height in pixels. */
    public void setStarHeight(int starHeight) {
        this.starHeight = starHeight;
        requestLayout();
    }

    public void setEmptyDrawableRes(int resId) {
        emptyDrawable = getContext().getDrawable(resId);
        requestLayout();
        invalidate();
    }

    public void setFilledDrawableRes(int resId) {
        filledDrawable = getContext().getDrawable(resId);
        requestLayout();
        invalidate();
    }

    /** An indicator only shows the rating and ignores touch. */
    public void setIsIndicator(boolean isIndicator) {
        indicator = isIndicator;
    }

    /** When true the rating follows a finger dragged along the stars; otherwise it changes on release. */
    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    /** When true, touching the star that gives the current rating again clears it to the minimum. */
    public void setClearRatingEnabled(boolean enabled) {
        clearRatingEnabled = enabled;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    /** Scale at which star {@code index} is drawn; subclasses animate it. */
    protected float starScale(int index) {
        return 1f;
    }

    /** Called after the user changed the rating by touch. */
    protected void onRatingChangedByUser(float oldRating, float newRating) {
    }

    private void setRatingInternal(float newRating, boolean fromUser) {
        float clamped = Math.max(minimumStars, Math.min(newRating, numStars));
        if (clamped == rating) {
            return;
        }
        float old = rating;
        rating = clamped;
        invalidate();
        if (fromUser) {
            onRatingChangedByUser(old, clamped);
        }
        if (listener != null) {
            listener.onRatingChange(this, clamped, fromUser);
        }
    }

    private int starW() {
        if (starWidth > 0) {
            return starWidth;
        }
        Drawable d = filledDrawable != null ? filledDrawable : emptyDrawable;
        return d != null && d.getIntrinsicWidth() > 0 ? d.getIntrinsicWidth() : dp(24);
    }

    private int starH() {
        if (starHeight > 0) {
            return starHeight;
        }
        Drawable d = filledDrawable != null ? filledDrawable : emptyDrawable;
        return d != null && d.getIntrinsicHeight() > 0 ? d.getIntrinsicHeight() : dp(24);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = numStars * (starW() + 2 * starPadding) + getPaddingLeft() + getPaddingRight();
        int height = starH() + 2 * starPadding + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = starW();
        int h = starH();
        int cell = w + 2 * starPadding;
        int top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - h) / 2;
        for (int i = 0; i < numStars; i++) {
            int left = getPaddingLeft() + i * cell + starPadding;
            float fill = Math.max(0f, Math.min(1f, rating - i));
            float scale = starScale(i);
            int saved = canvas.save();
            canvas.scale(scale, scale, left + w / 2f, top + h / 2f);
            drawStar(canvas, emptyDrawable, false, left, top, w, h);
            if (fill > 0) {
                canvas.clipRect(left, top, left + w * fill, top + h);
                drawStar(canvas, filledDrawable, true, left, top, w, h);
            }
            canvas.restoreToCount(saved);
        }
    }

    private void drawStar(Canvas canvas, Drawable drawable, boolean filled, int left, int top, int w, int h) {
        if (drawable != null) {
            drawable.setBounds(left, top, left + w, top + h);
            drawable.draw(canvas);
            return;
        }
        starPath.reset();
        float cx = left + w / 2f;
        float cy = top + h / 2f;
        float outer = Math.min(w, h) / 2f;
        float inner = outer * 0.4f;
        for (int k = 0; k < 10; k++) {
            double angle = Math.PI / 5 * k - Math.PI / 2;
            float r = k % 2 == 0 ? outer : inner;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (k == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
        starPaint.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
        starPaint.setStrokeWidth(dp(1));
        starPaint.setColor(filled ? 0xFFFFC107 : Color.LTGRAY);
        canvas.drawPath(starPath, starPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (indicator || !isEnabled() || !isClickable()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                if (scrollable) {
                    setRatingInternal(ratingAt(event.getX()), true);
                }
                return true;
            case MotionEvent.ACTION_UP:
                float touched = ratingAt(event.getX());
                if (clearRatingEnabled && touched == rating) {
                    touched = minimumStars;
                }
                setRatingInternal(touched, true);
                performClick();
                return true;
            default:
                return true;
        }
    }

    /** The rating a touch at {@code x} gives, rounded up to the step size. */
    private float ratingAt(float x) {
        int w = starW();
        int cell = w + 2 * starPadding;
        float offset = x - getPaddingLeft();
        int index = (int) Math.floor(offset / cell);
        float within = (offset - index * cell - starPadding) / w;
        float raw = index + Math.max(0f, Math.min(1f, within));
        float stepped = (float) Math.ceil(raw / stepSize - 1e-4) * stepSize;
        return Math.max(minimumStars, Math.min(stepped, numStars));
    }

    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }
}
