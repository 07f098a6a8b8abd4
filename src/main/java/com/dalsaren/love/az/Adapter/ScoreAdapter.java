/*
 * Lists ListBadBean entries as text chips in scoreitem rows. Each bind writes the entry's name and
 * gives the text view a white rounded background with a thin grey outline through setDrawable.
 */
package com.dalsaren.love.az.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaren.love.az.Bean.RoomInfo;
import com.dalsaren.love.az.R;
import com.dalsaren.love.az.Util.UIUtils;

import java.util.List;

public class ScoreAdapter extends BaseQuickAdapter<RoomInfo.ListBadBean, BaseViewHolder> {
    Context context;
    public ScoreAdapter(Context context,List<RoomInfo.ListBadBean> data) {
        super(R.layout.scoreitem, data);
        this.context  = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, RoomInfo.ListBadBean item) {
            TextView view = holder.getView(R.id.score);
            view.setText(item.getName());

            setDrawable("#FFFFFF",view,6);

    }

    /**
     * Builds a new GradientDrawable on each call: a 1-pixel #CCCCCC stroke, a corner radius from
     * UIUtils getHeight(value), and a fill from color. An unparsable color string makes
     * Color.parseColor throw.
     */
    public void setDrawable (String color, View view, int value){
        GradientDrawable drawable = new GradientDrawable();
        drawable.setStroke(1, Color.parseColor("#CCCCCC"));
        drawable.setCornerRadius(UIUtils.getInstance().getHeight(value));
        drawable.setColor(Color.parseColor(color));
        view.setBackground(drawable);
    }

}
