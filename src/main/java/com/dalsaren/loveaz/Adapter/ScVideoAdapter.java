/*
 * Binds a favorite-video list where each row shows a cover image and a ControllerView handed the
 * whole ListBean. The cover URL comes from getImagePath, which prefixes the item's photo path with
 * the "osspath" preference. setDrawable builds a rounded solid background but is not called from
 * convert.
 */
package com.dalsaren.loveaz.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaren.loveaz.Bean.UserList;
import com.dalsaren.loveaz.R;
import com.dalsaren.loveaz.Util.SharedPreUtil;
import com.dalsaren.loveaz.Util.UIUtils;
import com.dalsaren.loveaz.VIew.ControllerView;

import java.util.List;

// ScVideoAdapter for favorite videos list
public class ScVideoAdapter extends BaseQuickAdapter<UserList.ListBean, BaseViewHolder> implements LoadMoreModule {
    Context context;
    public ScVideoAdapter(Context context, List<UserList.ListBean> data) {
        super(R.layout.videoitem, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, UserList.ListBean item) {
        ImageView imageView = holder.getView(R.id.iv_cover);
        // The cover is made visible on every bind, so a recycled row never keeps a hidden cover.
        imageView.setVisibility(View.VISIBLE);
        Glide.with(context).load(getImagePath(item.getDouyin_video_photo())).into(imageView);
        ControllerView controllerView = holder.getView(R.id.controller);
        controllerView.setVideoData(item);
    }public String getImagePath(String imagePath) {
        // Uses the adapter's getContext() rather than the stored context field; both serve the
        // same preference lookup.
        return SharedPreUtil.getString(getContext(), "osspath") + imagePath;
    }
    /**
     * 设置drawable
     */
    public void setDrawable(String color, View view, int radius) {
        GradientDrawable pressedGD = new GradientDrawable();
        // The radius is converted by UIUtils before use, and the color string must parse with
        // Color.parseColor, e.g. "#FF599B", or an IllegalArgumentException is thrown.
        pressedGD.setCornerRadius(UIUtils.getInstance().getHeight(radius));
        pressedGD.setColor(Color.parseColor(color));
        view.setBackground(pressedGD);
    }
}
