/*
 * Shows the recharge options as cards with the gold amount and the price in yuan. Exactly one
 * position, index_click, is drawn as selected with a pink stroke and a check icon, while the
 * others get a grey stroke. setClick only changes that index; rows show the new choice when they
 * are next bound. setStrokeDrawable builds the outlined, rounded card background in dp units.
 */
package com.dalsaren.love.az.Adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaren.love.az.Bean.Gold;
import com.dalsaren.love.az.R;

import java.util.List;

/**
 *付款金额Adapter
 */
public class YeAdapter extends BaseQuickAdapter<Gold.GoldInfoBean, BaseViewHolder> {
    /**
     * The selected position, which starts at 0, so the first option is highlighted before any tap.
     */
    private int index_click=0;

    public YeAdapter( List<Gold.GoldInfoBean> data) {
        super(R.layout.yeitem,data);

    }

    @Override
    protected void convert(BaseViewHolder helper, Gold.GoldInfoBean goldinfobean) {

        RelativeLayout fjb = helper.getView(R.id.fjb);
        ImageView zfsl = helper.getView(R.id.zfsl);
        TextView speInfoTv = helper.getView(R.id.tv_info);
        helper.setText(R.id.zs,goldinfobean.getGold()+"");
        helper.setText(R.id.je,goldinfobean.getMoney()+"元");
        // Selection is matched by adapter position, so the index must be counted in the same
        // positions the RecyclerView uses.
        if(helper.getAdapterPosition()==index_click){
            setStrokeDrawable("#FF5CA0",fjb,8);
            zfsl.setVisibility(View.VISIBLE);
        }else {
            setStrokeDrawable("#DDDDDD",fjb,8);
            zfsl.setVisibility(View.GONE);
        }
        // The extra info line shows only when info is neither null nor empty. Otherwise it is
        // hidden, so a recycled card does not keep old text.
        if(goldinfobean.getInfo()==null||goldinfobean.getInfo().equals("")){
            speInfoTv.setVisibility(View.GONE);
        }else {
            speInfoTv.setText(goldinfobean.getInfo());
            speInfoTv.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Nothing is redrawn here. The caller has to trigger a rebind, such as a notify call, for the
     * highlight to move.
     */
    public void setClick(int position) {
        index_click = position;
    }

    public void setStrokeDrawable(String color, View v, int radius) {
        GradientDrawable shape = new GradientDrawable();

        // The stroke is 1 dp and the radius is given in dp. On a density of 2.0, radius 8 becomes
        // 16 px and the stroke becomes 2 px after the int cast.
        shape.setStroke((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getContext().getResources().getDisplayMetrics()), Color.parseColor(color));
        shape.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radius, getContext().getResources().getDisplayMetrics()));
        v.setBackground(shape);
    }



}
