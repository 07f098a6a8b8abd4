/*
 * Lists payment options from Gold.PayListBean, each with an icon, a title, an optional tip and a
 * selected or unselected check mark. The icon path is appended to the "osspath" prefix stored in
 * SharedPreUtil.
 */
package com.dalsaren.love.az.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaren.love.az.Bean.Gold;
import com.dalsaren.love.az.R;
import com.dalsaren.love.az.Util.SharedPreUtil;

import java.util.List;

public class PayAdapter extends BaseQuickAdapter<Gold.PayListBean, BaseViewHolder> {
    Context context;
    /**
     * Holds the layout position of the selected option, 0 by default, so the first row starts
     * selected. The check mark is set only in convert, so after changing this field the caller
     * must refresh the affected rows to see it.
     */
    public int checked=0;
    public PayAdapter(Context context, List<Gold.PayListBean> data) {
        super(R.layout.item_pay, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Gold.PayListBean item) {
        TextView textView=(TextView)helper.findView(R.id.tv);
        TextView textViewTip=(TextView)helper.findView(R.id.tv_tip);
        ImageView imageView=(ImageView)helper.findView(R.id.iv_check);
        Glide.with(context).load(SharedPreUtil.getString(context,"osspath")+item.getIcon()).into((ImageView)helper.getView(R.id.iv));
        textView.setText(item.getTitle());
        if (helper.getLayoutPosition()==checked){
            imageView.setImageResource(R.mipmap.reportselect);
        }else{
            imageView.setImageResource(R.mipmap.reportunselect);
        }
        // Only options whose type1 is 2 show the tip text.
        if (item.getType1()==2){
            textViewTip.setVisibility(View.VISIBLE);
        }else{
            textViewTip.setVisibility(View.GONE);
        }
    }


}
