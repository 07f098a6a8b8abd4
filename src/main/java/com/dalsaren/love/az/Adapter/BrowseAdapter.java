/*
 * Binds each BrowseBean in the given list to a browseitem row, showing the nickname and loading
 * the avatar with Glide into a NiceImageView. The avatar path is relative: the address is the
 * "osspath" string from shared preferences with the bean's avatar appended, so that prefix has to
 * be stored before rows draw.
 */
package com.dalsaren.love.az.Adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaren.love.az.Bean.BrowseBean;
import com.dalsaren.love.az.R;
import com.dalsaren.love.az.Util.SharedPreUtil;
import com.shehuan.niv.NiceImageView;

import java.util.List;

public class BrowseAdapter extends BaseQuickAdapter<BrowseBean, BaseViewHolder> {
    Context context;

    public BrowseAdapter(Context context ,List<BrowseBean>list) {
        super(R.layout.browseitem,list);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, BrowseBean item) {
        Glide.with(context).
                load(SharedPreUtil.getString(context,"osspath")+item.getAvatar()).
                into((NiceImageView) holder.getView(R.id.avatar));
        holder.setText(R.id.nickname,item.getNickname());
    }
}
