// Replacement for the NiceImageView library, written from the app's calls: an ImageView drawn round or with round corners.
package com.shehuan.niv;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.Arrays;

/**
 * Draws its image clipped to a circle ({@link #isCircle}) or to a rectangle with rounded corners
 * ({@link #setCornerRadius}), with an optional border. The shape can also come from the layout
 * attributes {@code is_circle}, {@code corner_radius}, {@code border_width} and
 * {@code border_color}, when the app declares them as attrs; they are looked up by name.
 */
public class NiceImageView extends AppCompatImageView {
    private static final String[] ATTR_NAMES = {"is_circle", "corner_radius", "border_width", "border_color"};

    private boolean circle;
    private float cornerRadius;
    private float borderWidth;
    private int borderColor = Color.WHITE;
    private final Path clipPath = new Path();
    private final RectF shape = new RectF();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NiceImageView(Context context) {
        this(context, null);
    }

    public NiceImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NiceImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        borderPaint.setStyle(Paint.Style.STROKE);
        readAttributes(context, attrs);
    }

    /** Round image (a circle in the middle of the view) when true. */
    public void isCircle(boolean isCircle) {
        circle = isCircle;
        invalidate();
    }

    /** Radius of the corners, in dp. */
    public void setCornerRadius(int cornerRadiusDp) {
        cornerRadius = dp(cornerRadiusDp);
        invalidate();
    }

    /** Width of the border, in dp; 0 draws none. */
    public void setBorderWidth(int borderWidthDp) {
        borderWidth = dp(borderWidthDp);
        invalidate();
    }

    public void setBorderColor(int color) {
        borderColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!circle && cornerRadius <= 0 && borderWidth <= 0) {
            super.onDraw(canvas);
            return;
        }
        float width = getWidth();
        float height = getHeight();
        if (circle) {
            float size = Math.min(width, height);
            shape.set((width - size) / 2, (height - size) / 2, (width + size) / 2, (height + size) / 2);
        } else {
            shape.set(0, 0, width, height);
        }
        float radius = circle ? shape.width() / 2 : cornerRadius;
        clipPath.reset();
        clipPath.addRoundRect(shape, radius, radius, Path.Direction.CW);
        int saved = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(saved);

        if (borderWidth > 0) {
            float half = borderWidth / 2;
            shape.inset(half, half);
            float borderRadius = Math.max(radius - half, 0);
            borderPaint.setStrokeWidth(borderWidth);
            borderPaint.setColor(borderColor);
            canvas.drawRoundRect(shape, borderRadius, borderRadius, borderPaint);
        }
    }

    /** Reads the shape attributes that the app's resources declare; missing ones are skipped. */
    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        long[] idAndIndex = new long[ATTR_NAMES.length];
        int count = 0;
        for (int i = 0; i < ATTR_NAMES.length; i++) {
            int id = context.getResources().getIdentifier(ATTR_NAMES[i], "attr", context.getPackageName());
            if (id != 0) {
                idAndIndex[count++] = ((long) id << 8) | i;
            }
        }
        if (count == 0) {
            return;
        }
        long[] sorted = Arrays.copyOf(idAndIndex, count);
        Arrays.sort(sorted);
        int[] ids = new int[count];
        for (int k = 0; k < count; k++) {
            ids[k] = (int) (sorted[k] >> 8);
        }
        TypedArray a = context.obtainStyledAttributes(attrs, ids);
        for (int k = 0; k < count; k++) {
            switch ((int) (sorted[k] & 0xFF)) {
                case 0:
                    circle = a.getBoolean(k, circle);
                    break;
                case 1:
                    cornerRadius = a.getDimension(k, cornerRadius);
                    break;
                case 2:
                    borderWidth = a.getDimension(k, borderWidth);
                    break;
                default:
                    borderColor = a.getColor(k, borderColor);
                    break;
            }
        }
        a.recycle();
    }

    private float dp(int value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
