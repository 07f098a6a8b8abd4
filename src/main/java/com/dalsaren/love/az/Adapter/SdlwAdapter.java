/*
 * Shows gift statistic entries in hpgiftitem rows. Each row has an icon that Glide loads from the
 * "osspath" prefix plus the entry's URL, along with the gift title and the count.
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

public class SdlwAdapter extends BaseQuickAdapter<HomePageBean.UserInfoBean.GiftStatListBean, BaseViewHolder> {
      Context context;
      public SdlwAdapter( Context context,List<HomePageBean.UserInfoBean.GiftStatListBean> data) {
                super(R.layout.hpgiftitem, data);
                this.context=context;
        }

        @Override
      protected void convert( BaseViewHolder helper,HomePageBean.UserInfoBean.GiftStatListBean item) {
                ImageView view = helper.getView(R.id.image);
                String osspath = SharedPreUtil.getString(context, "osspath");
                String photoUrl = item.getUrl();
                Glide.with(context).load(osspath + photoUrl).into(view);
                helper.setText(R.id.title, item.getTitle());
                // The count follows "X ", so a num of 3 reads "X 3".
                helper.setText(R.id.num,"X "+item.getNum());
        }
}
