/*
 * Lists gold and money pairs from Gold.GoldInfoBean, with the money shown followed by 元, and
 * highlights one row. index_click holds the selected adapter position. convert compares each row's
 * position with it: the match gets a pink border and shows zfsl, and the others get a grey border
 * with zfsl hidden.
 */
package com.dalsaren.loveaz.Adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaren.loveaz.Bean.Gold;
import com.dalsaren.loveaz.R;
import com.dalsaren.loveaz.Util.UIUtils;

import java.util.List;

public class YeAdapter extends BaseQuickAdapter<Gold.GoldInfoBean, BaseViewHolder> {
    /**
     * Starts at 0, so the first row is highlighted before any setClick call.
     */
    private int index_click = 0;

    public YeAdapter(List<Gold.GoldInfoBean> data) {
        super(R.layout.yeitem, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Gold.GoldInfoBean item) {
        RelativeLayout fjb = helper.getView(R.id.fjb);
        ImageView zfsl = helper.getView(R.id.zfsl);
        helper.setText(R.id.zs, "" + item.getGold());
        helper.setText(R.id.je, "" + item.getMoney() + "元");
        if (helper.getAdapterPosition() == index_click) {
            setStrokeDrawable("#FF5CA0", fjb, 8);
            zfsl.setVisibility(View.VISIBLE);
        } else {
            setStrokeDrawable("#DDDDDD", fjb, 8);
            zfsl.setVisibility(View.GONE);
        }
    }

    /**
     * Only stores the index. The caller must refresh the rows, for example with
     * notifyDataSetChanged, before the highlight moves.
     */
    public void setClick(int index) {
        this.index_click = index;
    }

    /**
     * Draws a 1-pixel border in the given color with no fill. The corner radius is num scaled
     * through UIUtils.
     */
    public void setStrokeDrawable(String color, View view, int num) {
        GradientDrawable gd = new GradientDrawable();//创建drawable
        gd.setStroke(1, Color.parseColor(color));
        gd.setCornerRadius(UIUtils.getInstance().getHeight(num));//设置边框弧度
        view.setBackground(gd);
    }
}
