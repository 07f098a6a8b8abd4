/*
 * Keeps a checked flag and reports it as the platform's state_checked drawable state, so a state
 * list drawable switches pictures whenever setChecked or toggle changes the flag.
 */
package com.dalsaren.loveaz.VIew;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView with a checked state, for the bottom tab icons: a selector drawable with
 * android:state_checked shows the checked picture while the view is checked.
 */
public class CheckableImageView extends AppCompatImageView implements Checkable {

    private static final int[] CHECKED_STATE = {android.R.attr.state_checked};

    private boolean checked;

    public CheckableImageView(Context context) {
        super(context);
    }

    public CheckableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setChecked(boolean checked) {
        // Only a real change refreshes the drawable state, which makes the view rebuild it through
        // onCreateDrawableState.
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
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
    public int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is asked for so the single CHECKED_STATE entry fits when merged into the
        // array the superclass builds.
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (checked) {
            View.mergeDrawableStates(state, CHECKED_STATE);
        }
        return state;
    }
}
