package com.dalsaren.love.az.VIew;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView whose height follows its width (square by default), used for the user cards of the
 * grid lists so every card has the same shape whatever the column width.
 */
public class AspectImage extends AppCompatImageView {

    /** Height divided by width. */
    private float ratio = 1f;

    public AspectImage(Context context) {
        super(context);
    }

    public AspectImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AspectImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Sets height divided by width and lays the view out again. */
    public void setRatio(float ratio) {
        if (ratio > 0 && ratio != this.ratio) {
            this.ratio = ratio;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        if (width > 0) {
            setMeasuredDimension(width, Math.round(width * ratio));
        }
    }
}
