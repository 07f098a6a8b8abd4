/*
 * Keeps one boolean that drives both the drawing and the listener. Taps call toggle, toggle calls
 * setChecked, and setChecked is the only place the field changes: it updates the field, redraws,
 * then notifies. With no exact size from the parent, the view asks for 51 by 31 dp plus padding.
 */
package com.dalsaren.love.az.VIew;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/**
 * On/off switch drawn in code: a rounded track (accent colour when on, grey when off) with a
 * white knob at the right or left end. A tap toggles it. The listener hears every change of
 * state, from a tap or from setChecked; setting the state it already has is silent.
 */
public class SwitchButton extends View implements Checkable {

    /** Hears the switch change state. */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }

    private static final int ON_COLOR = Color.parseColor("#FF599B");
    private static final int OFF_COLOR = Color.parseColor("#E0E0E0");

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint knobPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean checked;
    private OnCheckedChangeListener listener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        knobPaint.setColor(Color.WHITE);
        // A shadow layer on a paint that draws shapes is not drawn by hardware rendering on older
        // Android versions, so the next line puts the whole view on a software layer to make the
        // knob's shadow appear.
        knobPaint.setShadowLayer(dp(2), 0, dp(1), 0x33000000);
        setLayerType(LAYER_TYPE_SOFTWARE, knobPaint);
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void setChecked(boolean checked) {
        // Returning early on an unchanged value is what keeps the listener silent. It also means a
        // listener that calls setChecked with the same value does not trigger itself again.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        invalidate();
        // The field is updated before the listener runs, so isChecked called inside
        // onCheckedChanged already returns the new state.
        if (listener != null) {
            listener.onCheckedChanged(this, checked);
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize lets an EXACTLY spec win and caps the size at an AT_MOST limit; at density 2
        // with no padding the wanted size is 102 by 62 px.
        int w = resolveSize(dp(51) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int h = resolveSize(dp(31) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        float height = bottom - top;
        // Skips drawing when padding leaves no area, for example before the first layout.
        if (height <= 0 || right <= left) {
            return;
        }
        track.set(left, top, right, bottom);
        trackPaint.setColor(checked ? ON_COLOR : OFF_COLOR);
        // A corner radius of half the height makes both ends of the track full semicircles.
        canvas.drawRoundRect(track, height / 2, height / 2, trackPaint);
        // The knob is 2dp smaller than the end cap and shares its centre, leaving a 2dp coloured
        // rim; at a height of 62 px and density 2, the radius is 29 px and the centre is 31 px
        // from the end.
        float knobRadius = height / 2 - dp(2);
        float cx = checked ? right - height / 2 : left + height / 2;
        canvas.drawCircle(cx, top + height / 2, knobRadius, knobPaint);
    }

    private int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
