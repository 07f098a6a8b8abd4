// Replacement for the liys LDialog library, written from the app's calls: a Dialog built from a layout with fluent window settings.
package com.liys.dialoglib;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * A title-less {@link Dialog} showing one layout, whose window size (as a share of the screen),
 * gravity and dim are set with chained calls; the settings apply at once, shown or not.
 */
public class LDialog extends Dialog {
    private double widthRatio = -1;
    private double heightRatio = -1;

    protected LDialog(Context context, int layoutId) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutId);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        applySize();
    }

    /** A dialog whose content is inflated from {@code layoutId}. */
    public static LDialog newInstance(Context context, int layoutId) {
        return new LDialog(context, layoutId);
    }

    /** How dark the screen behind the dialog turns, 0 (clear) to 1 (black). */
    public LDialog setMaskValue(float value) {
        Window window = getWindow();
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(value);
        }
        return this;
    }

    /** Where the dialog stands on the screen, e.g. {@code Gravity.BOTTOM}. */
    public LDialog setGravity(int gravity) {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(gravity);
        }
        return this;
    }

    /** Dialog width as a share (0, 1] of the screen width. */
    public LDialog setWidthRatio(double ratio) {
        widthRatio = ratio;
        applySize();
        return this;
    }

    /** Dialog height as a share (0, 1] of the screen height. */
    public LDialog setHeightRatio(double ratio) {
        heightRatio = ratio;
        applySize();
        return this;
    }

    /** The view with this id in the dialog's layout, typed as the caller's variable. */
    public <T extends View> T getView(int id) {
        return findViewById(id);
    }

    private void applySize() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        int width = widthRatio > 0 ? (int) (metrics.widthPixels * widthRatio) : ViewGroup.LayoutParams.WRAP_CONTENT;
        int height = heightRatio > 0 ? (int) (metrics.heightPixels * heightRatio) : ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setLayout(width, height);
    }
}
