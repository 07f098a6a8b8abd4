/*
 * Binds the profile's honors rows from Type1Bean items: each row loads an image from the "osspath"
 * preference joined with the item's info value and shows the item's title. It uses the same
 * homepagetype row layout as TxgjAdapter.
 */
package com.dalsaren.loveaz.Adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaren.loveaz.Bean.HomePageBean;
import com.dalsaren.loveaz.R;
import com.dalsaren.loveaz.Util.SharedPreUtil;

import java.util.List;

// RyxzAdapter for the honors section in user profile
public class RyxzAdapter extends BaseQuickAdapter<HomePageBean.UserInfoBean.Type1Bean, BaseViewHolder> {
    Context context;
    public RyxzAdapter(Context context, List<HomePageBean.UserInfoBean.Type1Bean> data){
        super(R.layout.homepagetype, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, HomePageBean.UserInfoBean.Type1Bean bean) {
        // The info value is treated as a relative path, and the prefix is read from shared
        // preferences on every bind.
        Glide.with(context).load(SharedPreUtil.getString(context,"osspath")+bean.getInfo()).into(((ImageView) holder.getView(R.id.image)));
        holder.setText(R.id.name,bean.getTitle());
    }
}
