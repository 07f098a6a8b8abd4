/*
 * Shows Type1Bean entries in the homepagetype row layout. Each row gets an image that Glide loads
 * from the "osspath" prefix joined to the item's info value, and the item's title as its name
 * text.
 */
package com.dalsaren.love.az.Adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaren.love.az.Bean.HomePageBean;
import com.dalsaren.love.az.R;
import com.dalsaren.love.az.Util.SharedPreUtil;

import java.util.List;

public class RyxzAdapter extends BaseQuickAdapter<HomePageBean.UserInfoBean.Type1Bean, BaseViewHolder> {
    Context context;
    public RyxzAdapter( Context context,List<HomePageBean.UserInfoBean.Type1Bean> data) {
        super(R.layout.homepagetype, data);
        this.context=context;
    }

    @Override
    protected void convert( BaseViewHolder helper, HomePageBean.UserInfoBean.Type1Bean item) {
        // The prefix is read again for every bound row, so a changed value applies to rows bound
        // afterwards.
        String osspath = SharedPreUtil.getString(context, "osspath");
        Glide.with(context).load(osspath + item.getInfo()).into((ImageView) helper.getView(R.id.image));
        helper.setText(R.id.name,item.getTitle());
    }
}
