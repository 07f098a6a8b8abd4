/*
 * Shows the images chosen for a new post together with an add tile. An entry equal to "add" uses
 * the pereditadd layout, and any other string is taken as an image source that Glide loads into a
 * fabuitem tile. The add tile is resized by ViewCalculateUtil on every bind: 120 by 120 for the
 * container and 100 by 100 for the icon, with no margins.
 */
package com.dalsaren.love.az.Adapter;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseDelegateMultiAdapter;
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaren.love.az.R;
import com.dalsaren.love.az.Util.ViewCalculateUtil;
import com.shehuan.niv.NiceImageView;

import java.util.List;

/**
 * 发布
 */
public class FabuAdapter extends BaseDelegateMultiAdapter<String, BaseViewHolder> {

    Context context;

    public FabuAdapter(Context context) {
        this.context = context;
        setMultiTypeDelegate(new BaseMultiTypeDelegate<String>() {
            @Override
            public int getItemType(List<? extends String> data, int position) {
                // Only the exact string "add" becomes type 0; equals is called on the entry
                // itself, so a null entry throws NullPointerException.
                return data.get(position).equals("add") ? 0 : 1;
            }
        });
        getMultiTypeDelegate()
                .addItemType(0, R.layout.pereditadd)
                .addItemType(1, R.layout.fabuitem);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String item) {
        Log.d("fabuadapter",holder.getItemViewType()+"s:"+item);
        if (holder.getItemViewType()==0){
            ConstraintLayout c =holder.getView(R.id.addc);
            ImageView image = holder.getView(R.id.pereditadd);
            ViewCalculateUtil.setViewGrouptLayoutParam(c,120,120);
            ViewCalculateUtil.setViewConstraintLayoutParam(image,100,100,0,0,0,0);
        }else if (holder.getItemViewType()==1){
            NiceImageView image = holder.getView(R.id.image);
            Glide.with(context).load(item).into(image);
        }
    }
}
