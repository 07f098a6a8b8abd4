/*
 * Lists ListGoodBean entries as chips in scoreitem rows. Each row shows the entry's name on a
 * white rounded background with a grey outline, drawn by setDrawable. setBDrawable builds a
 * left-to-right background that blends two fixed colors for any view passed to it.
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

public class ScoreGoodAdapter  extends BaseQuickAdapter<RoomInfo.ListGoodBean, BaseViewHolder> {
    Context context;
    public ScoreGoodAdapter(Context context,List<RoomInfo.ListGoodBean> data) {
        super(R.layout.scoreitem, data);
        this.context = context;
    }

    @Override
    protected void convert( BaseViewHolder holder, RoomInfo.ListGoodBean item) {
            TextView view = holder.getView(R.id.score);
            view.setText(item.getName());

            // A new drawable is created on each bind, so every row owns its own background
            // instance rather than sharing one.
            setDrawable("#FFFFFF",view,6);
    }

    public void setDrawable (String color, View view, int value){
            GradientDrawable drawable = new GradientDrawable();
            drawable.setStroke(1, Color.parseColor("#CCCCCC"));
            drawable.setCornerRadius(UIUtils.getInstance().getHeight(value));
            drawable.setColor(Color.parseColor(color));
            view.setBackground(drawable);
    }

    /**
     * The gradient runs from color2 at the left edge to color1 at the right. value is turned into
     * a corner radius by UIUtils getHeight.
     */
    public void setBDrawable (View view, int value){
            int color2 = 0xffff7bc8;
            int color1 = 0xffff599b;
            GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{color2, color1});
            drawable.setCornerRadius(UIUtils.getInstance(). getHeight(value));
            drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            view.setBackground(drawable);
    }
}
