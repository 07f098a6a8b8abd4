package com.dalsaren.love.az.VIew;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round progress ring for the voice recorder: a background ring (width set by
 * setMaxProgressWidth, 0 hides it) and a progress arc from the top, clockwise (colour and width
 * set by setFirstProgressColor / setFirstProgressWidth), with an optional dot at its end. Widths
 * are in dp; progress runs from 0 to the max progress.
 */
public class CircleProgressBar extends View {

    private final Paint maxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    private float maxProgress = 100;
    private float firstProgress;
    private float maxProgressWidth = 2;
    private float firstProgressWidth = 2;
    private boolean canDisplayDot = true;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maxPaint.setStyle(Paint.Style.STROKE);
        maxPaint.setColor(Color.parseColor("#E5E5E5"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#FF599B"));
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(Color.parseColor("#FF599B"));
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = Math.max(1, maxProgress);
        invalidate();
    }

    public float getMaxProgress() {
        return maxProgress;
    }

    /** Progress between 0 and the max progress (values outside are clamped). */
    public void setFirstProgress(float progress) {
        this.firstProgress = Math.max(0, Math.min(progress, maxProgress));
        invalidate();
    }

    public float getFirstProgress() {
        return firstProgress;
    }

    public void setFirstProgressColor(int color) {
        progressPaint.setColor(color);
        dotPaint.setColor(color);
        invalidate();
    }

    /** Width of the progress arc in dp. */
    public void setFirstProgressWidth(int widthDp) {
        this.firstProgressWidth = Math.max(0, widthDp);
        invalidate();
    }

    /** Width of the background ring in dp; 0 hides it. */
    public void setMaxProgressWidth(int widthDp) {
        this.maxProgressWidth = Math.max(0, widthDp);
        invalidate();
    }

    /** Whether a dot marks the end of the progress arc. */
    public void setCanDisplayDot(boolean canDisplayDot) {
        this.canDisplayDot = canDisplayDot;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        float maxW = maxProgressWidth * density;
        float progW = firstProgressWidth * density;
        float dotR = canDisplayDot ? Math.max(progW, 3 * density) : 0;
        float inset = Math.max(Math.max(maxW, progW) / 2, dotR);
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 2 * inset) {
            return;
        }
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float radius = size / 2f - inset;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);

        if (maxW > 0) {
            maxPaint.setStrokeWidth(maxW);
            canvas.drawCircle(cx, cy, radius, maxPaint);
        }
        float sweep = 360f * firstProgress / maxProgress;
        if (progW > 0 && sweep > 0) {
            progressPaint.setStrokeWidth(progW);
            canvas.drawArc(oval, -90, sweep, false, progressPaint);
        }
        if (canDisplayDot) {
            double angle = Math.toRadians(sweep - 90);
            canvas.drawCircle(cx + (float) (radius * Math.cos(angle)),
                    cy + (float) (radius * Math.sin(angle)), dotR, dotPaint);
        }
    }
}
