/*
 * Spaces items for a two-column grid. Every item gets a bottom gap twice the scaled spacing. Items
 * at even positions get the spacing on their right and odd ones on their left, so a single gap
 * separates each pair; e.g. space 8 gives a bottom of getWidth(8)*2.
 */
package com.dalsaren.love.az.Util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom= UIUtils.getInstance().getWidth(space)*2;
        if (parent.getChildLayoutPosition(view) % 2 == 0) {
            outRect.left=0;
            outRect.right=UIUtils.getInstance().getWidth(space);
        } else {
            outRect.right=0;
            outRect.left=UIUtils.getInstance().getWidth(space);
        }
    }
}
