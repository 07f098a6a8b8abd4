/*
 * Binds a profile section of Type2Bean rows: each row loads an image from the "osspath" preference
 * joined with the item's info value and shows its title, in the same homepagetype layout as
 * RyxzAdapter.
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

// TxgjAdapter for a type list section in user profile
public class TxgjAdapter extends BaseQuickAdapter<HomePageBean.UserInfoBean.Type2Bean, BaseViewHolder> {
    Context context;
    public TxgjAdapter(Context context, List<HomePageBean.UserInfoBean.Type2Bean> data) {
        super(R.layout.homepagetype,data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, HomePageBean.UserInfoBean.Type2Bean bean) {
        // The prefix is read from shared preferences on every bind, and info is treated as a
        // relative path.
        Glide.with(context).load(SharedPreUtil.getString(context,"osspath")+bean.getInfo()).into(((ImageView) holder.getView(R.id.image)));
        holder.setText(R.id.name,bean.getTitle());
    }
}
