/*
 * Binds video list entries to rows of the videoitem layout, with load-more support. Each bind
 * shows the cover image, loaded from the "osspath" prefix plus the entry's cover path, and hands
 * the whole entry to the row's ControllerView. getImagePath builds that URL, and setDrawable
 * paints a view with a solid rounded background.
 */
package com.dalsaren.love.az.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaren.love.az.Bean.UserList;
import com.dalsaren.love.az.R;
import com.dalsaren.love.az.Util.SharedPreUtil;
import com.dalsaren.love.az.Util.UIUtils;
import com.dalsaren.love.az.VIew.ControllerView;

import java.util.List;

public class ScVideoAdapter extends BaseQuickAdapter<UserList.ListBean, BaseViewHolder> implements LoadMoreModule {
        Context context;

        public ScVideoAdapter(Context context, List<UserList.ListBean> data) {
                super(R.layout.videoitem, data);
                this.context =context;
        }

        @Override
        protected void convert( BaseViewHolder helper, UserList.ListBean item) {
                ImageView view = helper.getView(R.id.iv_cover);
                // Visibility is reset on every bind, so a reused row shows its cover even if the
                // view was hidden before reuse.
                view.setVisibility(View.VISIBLE);
                Glide.with(context).load(getImagePath(item.getDouyin_video_photo())).into(view);
                ControllerView controller = helper.getView(R.id.controller);
                controller.setVideoData(item);

        }

        /**
         * Uses the adapter's getContext() rather than the stored context field. The path is
         * appended unchanged, so "a.jpg" becomes osspath + "a.jpg".
         */
        public String getImagePath(String  path){
                String osspath = SharedPreUtil.getString(getContext(), "osspath");
                return osspath + path;
        }

        /**
         * color must be a string that Color.parseColor accepts, such as "#FF599B", or that call
         * throws. The corner radius comes from UIUtils getHeight(value).
         */
        public void setDrawable(String color, View view, int value){
                GradientDrawable drawable = new GradientDrawable();
                drawable.setCornerRadius(UIUtils.getInstance().getHeight(value));
                drawable.setColor(Color.parseColor(color));
                view.setBackground(drawable);
        }
}
