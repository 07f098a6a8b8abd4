/*
 * Lists ListGoodBean labels in the same score row layout and white bordered style as ScoreAdapter.
 * setBDrawable offers a pink left-to-right gradient background, but convert does not call it, so
 * rows always get the white style.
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

// ScoreGoodAdapter for videoscore
public class ScoreGoodAdapter extends BaseQuickAdapter<RoomInfo.ListGoodBean,BaseViewHolder>{
    Context context;
    public ScoreGoodAdapter(Context context, List<RoomInfo.ListGoodBean> data) {
        super(R.layout.scoreitem,data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomInfo.ListGoodBean item) {
         TextView score = helper.getView(R.id.score);
        score.setText(item.getName());
           setDrawable("#FFFFFF",score,6);
    }
    public void setDrawable(String color, View view,int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setStroke(1, Color.parseColor("#CCCCCC"));// 设置边框粗细和边框颜色
        drawable.setCornerRadius(UIUtils.getInstance().getHeight(radius));
        drawable.setColor(Color.parseColor(color)); // 颜色
        view.setBackground(drawable);
    }
    public void setBDrawable( View view,int radius) {
         // The gradient runs from #FF7BC8 on the left to #FF599B on the right; with no stroke or
         // solid color set, it fills the whole rounded shape.
         GradientDrawable pressedGD = new GradientDrawable(
                 GradientDrawable.Orientation.LEFT_RIGHT,
                 new int[]{Color.parseColor("#FF7BC8"), Color.parseColor("#FF599B")});
        // As in setDrawable, the radius is scaled by UIUtils before use.
        pressedGD.setCornerRadius(UIUtils.getInstance().getHeight(radius));
        pressedGD.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        view.setBackground(pressedGD);
    }
}
