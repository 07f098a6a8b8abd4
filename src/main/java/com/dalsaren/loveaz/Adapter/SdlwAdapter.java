/*
 * Binds the profile's received-gift rows: each row loads the gift image from the "osspath"
 * preference joined with the item's url and shows its title and count.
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

// SdlwAdapter for the received gifts section in user profile
public class SdlwAdapter extends BaseQuickAdapter<HomePageBean.UserInfoBean.GiftStatListBean, BaseViewHolder> {
    Context context;
    public SdlwAdapter(Context context, List<HomePageBean.UserInfoBean.GiftStatListBean> data){
        super(R.layout.hpgiftitem, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, HomePageBean.UserInfoBean.GiftStatListBean bean) {
        Glide.with(context).load(SharedPreUtil.getString(context,"osspath")+bean.getUrl()).into(((ImageView) holder.getView(R.id.image)));
        holder.setText(R.id.title,bean.getTitle());
        // The count is prefixed with "X ", so a num of 3 shows as "X 3".
        holder.setText(R.id.num,"X "+bean.getNum());
    }
}
