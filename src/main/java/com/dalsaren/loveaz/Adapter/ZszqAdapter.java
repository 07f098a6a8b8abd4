/*
 * Binds HomePageBean.UserInfoBean.Type3Bean items into the homepagetype layout. Each row loads an
 * image with Glide and shows the item's title in the name view.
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

public class ZszqAdapter extends BaseQuickAdapter<HomePageBean.UserInfoBean.Type3Bean, BaseViewHolder> {
    /**
     * Needed for the Glide request and for reading the stored osspath prefix.
     */
    Context context;

    public ZszqAdapter(Context context, List<HomePageBean.UserInfoBean.Type3Bean> list) {
        super(R.layout.homepagetype, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomePageBean.UserInfoBean.Type3Bean item) {
        ImageView imageView = helper.getView(R.id.image);
        // info is treated as a path relative to the stored osspath prefix, just as the other
        // adapters build avatar URLs.
        Glide.with(context).load(SharedPreUtil.getString(context, "osspath") + item.getInfo()).into(imageView);
        helper.setText(R.id.name,item.getTitle());
    }
}
