/*
 * Lists ListBadBean labels, each row showing the item name in a score text view. Every bind gives
 * that view a fresh white rounded background with a thin #CCCCCC border built by setDrawable.
 */
package com.dalsaren.loveaz.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaren.loveaz.Bean.RoomInfo;
import com.dalsaren.loveaz.R;
import com.dalsaren.loveaz.Util.UIUtils;

import java.util.List;

// ScoreAdapter for videoscore
public class ScoreAdapter extends BaseQuickAdapter<RoomInfo.ListBadBean,BaseViewHolder> {
    Context context;
    public ScoreAdapter(Context context,List<RoomInfo.ListBadBean> data) {
        super(R.layout.scoreitem,data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomInfo.ListBadBean item) {
         TextView score = helper.getView(R.id.score);
        score.setText(item.getName());
        // A new drawable is built on each bind, so rows never share one instance; the radius 6 is
        // scaled by UIUtils.
        setDrawable("#FFFFFF",score,6);
    }

    public void setDrawable(String color, View view, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        // The stroke width of 1 is in raw pixels and is not scaled like the corner radius.
        drawable.setStroke(1, Color.parseColor("#CCCCCC"));// 设置边框粗细和边框颜色
        drawable.setCornerRadius(UIUtils.getInstance().getHeight(radius));
        drawable.setColor(Color.parseColor(color)); // 颜色
        view.setBackground(drawable);
    }

}
