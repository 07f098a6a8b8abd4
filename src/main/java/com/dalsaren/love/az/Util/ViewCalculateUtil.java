package com.dalsaren.love.az.Util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Sets a view's size and margins from design values (375 x 667 design, see UIUtils). Sizes -1
 * and -2 stay MATCH_PARENT and WRAP_CONTENT. Margins are given in the order top, bottom, left,
 * right. The view keeps the layout params class of its parent; a view without params gets the
 * class the method name says.
 */
public class ViewCalculateUtil {

    /** Size and margins of a view inside a RelativeLayout. */
    public static void setViewLayoutParam(View view, int width, int height,
                                          int topMargin, int bottomMargin, int leftMargin, int rightMargin) {
        ViewGroup.MarginLayoutParams lp = marginParams(view, new RelativeLayout.LayoutParams(0, 0));
        apply(view, lp, width, height, topMargin, bottomMargin, leftMargin, rightMargin);
    }

    /**
     * Size and margins of the small preview window of a video call; inside a RelativeLayout it
     * sits in the top right corner.
     */
    public static void setPreViewViewLayoutParam(View view, int width, int height,
                                                 int topMargin, int bottomMargin, int leftMargin, int rightMargin) {
        ViewGroup.MarginLayoutParams lp = marginParams(view, new RelativeLayout.LayoutParams(0, 0));
        if (lp instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) lp;
            rl.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            rl.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rl.addRule(RelativeLayout.ALIGN_PARENT_END);
        }
        apply(view, lp, width, height, topMargin, bottomMargin, leftMargin, rightMargin);
    }

    /** Size and margins of a view inside a LinearLayout. */
    public static void setViewLinearLayoutParam(View view, int width, int height,
                                                int topMargin, int bottomMargin, int leftMargin, int rightMargin) {
        ViewGroup.MarginLayoutParams lp = marginParams(view, new LinearLayout.LayoutParams(0, 0));
        apply(view, lp, width, height, topMargin, bottomMargin, leftMargin, rightMargin);
    }

    /** Size and margins of a view inside a ConstraintLayout. */
    public static void setViewConstraintLayoutParam(View view, int width, int height,
                                                    int topMargin, int bottomMargin, int leftMargin, int rightMargin) {
        ViewGroup.MarginLayoutParams lp = marginParams(view, new ConstraintLayout.LayoutParams(0, 0));
        apply(view, lp, width, height, topMargin, bottomMargin, leftMargin, rightMargin);
    }

    /** Size only, whatever the parent. */
    public static void setViewGrouptLayoutParam(View view, int width, int height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(0, 0);
        }
        lp.width = width(width);
        lp.height = height(height);
        view.setLayoutParams(lp);
    }

    private static ViewGroup.MarginLayoutParams marginParams(View view, ViewGroup.MarginLayoutParams fresh) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            return (ViewGroup.MarginLayoutParams) lp;
        }
        return fresh;
    }

    private static void apply(View view, ViewGroup.MarginLayoutParams lp, int width, int height,
                              int topMargin, int bottomMargin, int leftMargin, int rightMargin) {
        lp.width = width(width);
        lp.height = height(height);
        UIUtils ui = UIUtils.getInstance();
        lp.topMargin = ui.getHeight(topMargin);
        lp.bottomMargin = ui.getHeight(bottomMargin);
        lp.leftMargin = ui.getWidth(leftMargin);
        lp.rightMargin = ui.getWidth(rightMargin);
        lp.setMarginStart(lp.leftMargin);
        lp.setMarginEnd(lp.rightMargin);
        view.setLayoutParams(lp);
    }

    private static int width(int value) {
        return isSpecial(value) ? value : UIUtils.getInstance().getWidth(value);
    }

    private static int height(int value) {
        return isSpecial(value) ? value : UIUtils.getInstance().getHeight(value);
    }

    private static boolean isSpecial(int value) {
        return value == ViewGroup.LayoutParams.MATCH_PARENT || value == ViewGroup.LayoutParams.WRAP_CONTENT;
    }
}
