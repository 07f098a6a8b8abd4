/*
 * Binds each HomePageBean.UserInfoBean.Type3Bean into an R.layout.homepagetype row, loading its
 * image from the stored "osspath" prefix plus the bean's info and showing its title.
 */
package com.dalsaren.love.az.Adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaren.love.az.Bean.HomePageBean;
import com.dalsaren.love.az.R;
import com.dalsaren.love.az.Util.SharedPreUtil;

import java.util.List;

public class ZszqAdapter extends BaseQuickAdapter<HomePageBean.UserInfoBean.Type3Bean, BaseViewHolder> {

     Context context;

    public ZszqAdapter(Context context, List<HomePageBean.UserInfoBean.Type3Bean> serviceVoiceBeanList) {
        super(R.layout.homepagetype, serviceVoiceBeanList);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, HomePageBean.UserInfoBean.Type3Bean type3Bean) {
        ImageView image = holder.getView(R.id.image);
        // The info field is used as the image path and appended to the "osspath" preference value
        // with no separator added.
        Glide.with(context)
                .load(SharedPreUtil.getString(context,"osspath")+type3Bean.getInfo())
                .into(image);
        TextView name = holder.getView(R.id.name);
        name.setText(type3Bean.getTitle());

    }

}
