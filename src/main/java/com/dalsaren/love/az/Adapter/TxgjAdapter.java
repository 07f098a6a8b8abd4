/*
 * Shows Type2Bean entries in the same homepagetype row used for Type1 entries. Glide loads an
 * image from the "osspath" prefix plus the entry's info path, and the title goes into the name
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

public class TxgjAdapter  extends BaseQuickAdapter<HomePageBean.UserInfoBean.Type2Bean, BaseViewHolder> {
    Context context;
    public TxgjAdapter(Context context, List<HomePageBean.UserInfoBean.Type2Bean> data) {
        super(R.layout.homepagetype, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomePageBean.UserInfoBean.Type2Bean item) {
        ImageView view = helper.getView(R.id.image);
        String osspath = SharedPreUtil.getString(context, "osspath");
        String photoUrl = item.getInfo();
        // The info value is appended without checking for an absolute URL, so "a.png" loads
        // osspath + "a.png".
        Glide.with(context).load(osspath + photoUrl).into(view);
        helper.setText(R.id.name, item.getTitle());
    }
}
