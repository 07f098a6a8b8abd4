/*
 * Binds video entries to a RecyclerView as two kinds of rows, with "video" as the marker for the
 * add slot. A delegate built in the constructor uses each entry's photo URL to decide its type.
 * convert then loads a cover image with Glide into type-1 rows only. A cover path that already
 * contains "http" is loaded as it is, while any other path gets the "osspath" prefix.
 */
package com.dalsaren.love.az.Adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseDelegateMultiAdapter;
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaren.love.az.Bean.HomePageBean;
import com.dalsaren.love.az.R;
import com.dalsaren.love.az.Util.SharedPreUtil;

import java.util.List;

public class PersVideoAdapter extends BaseDelegateMultiAdapter<HomePageBean.VideoListBean, BaseViewHolder> {
        Context context;
        private boolean isMe;


        public PersVideoAdapter (Context context, List<HomePageBean.VideoListBean> data, boolean isMe ){
                this.context=context;
                this.isMe=isMe;
                setMultiTypeDelegate(new BaseMultiTypeDelegate<HomePageBean.VideoListBean>() {
                        @Override
                        public int getItemType(List<? extends HomePageBean.VideoListBean> data, int position) {
                                // The entry whose URL equals "video" is the add slot (type 0) and
                                // uses the shared add/edit layout. Every other entry is a video
                                // cover (type 1).
                                if (data.get(position).getPhoto_url().equals("video")){
                                        return 0;
                                }else {
                                        return 1;
                                }
                        }
                });
                getMultiTypeDelegate()
                        .addItemType(1, R.layout.pervideot)
                        .addItemType(0, R.layout.pereditadd);
        }

        @Override
        protected void convert(BaseViewHolder holder, HomePageBean.VideoListBean item) {
                // Center-crop fills the thumbnail area, and high priority asks Glide to fetch
                // these covers ahead of normal-priority requests.
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .priority(Priority.HIGH);
                if (holder.getItemViewType()==1){
                        String path = item.getPhoto_url();
                        // indexOf finds "http" anywhere in the path, not only at the start. For
                        // "a/http.jpg" the prefix is skipped and the path loads unchanged, while
                        // "v/1.jpg" becomes osspath + "v/1.jpg".
                        if (path.indexOf("http")==-1){
                                String osspath = SharedPreUtil.getString(context, "osspath");
                                path=osspath+path;
                        }
                        Glide.with(context).load(path)
                                .apply(options)
                                .into((ImageView) holder.getView(R.id.image));
                }

        }
}
