/*
 * Renders a profile's video grid with two row kinds chosen per item: an item whose photo URL is
 * exactly "video" gets the add/edit layout, and any other item gets a cover image. The type
 * delegate is registered in the constructor, and convert switches on the view type it assigns.
 * Cover paths without "http" are prefixed with the "osspath" value from shared preferences. Covers
 * load sharp when the list belongs to the current user or the row is at position 0, and blurred
 * otherwise.
 */
package com.dalsaren.loveaz.Adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseDelegateMultiAdapter;
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaren.loveaz.Bean.HomePageBean;
import com.dalsaren.loveaz.R;
import com.dalsaren.loveaz.Util.GlideBlurTransformation;
import com.dalsaren.loveaz.Util.SharedPreUtil;

import java.util.List;

// PersVideoAdapter for user profile/public videos
public class PersVideoAdapter extends BaseDelegateMultiAdapter<HomePageBean.VideoListBean, BaseViewHolder> {
    Context context;

    /**
     * When true, every cover on this list loads unblurred; it is set once in the constructor.
     */
    private boolean isMe;
    public PersVideoAdapter(Context context, List<HomePageBean.VideoListBean> personalLifeVideosList,boolean isMe) {
        this.context = context;
        this.isMe = isMe;
        // set up multi-type delegate: 0 = edit/add, 1 = video item
        setMultiTypeDelegate(new BaseMultiTypeDelegate<HomePageBean.VideoListBean>() {
            @Override
            public int getItemType(List<? extends HomePageBean.VideoListBean> data, int position) {
                // The URL must not be null, since equals is called on it; only the exact string
                // "video" yields type 0, so "video.mp4" yields type 1.
                return !data.get(position).getPhoto_url().equals("video")?1:0; // 0 = add/edit item
            }
        });
        getMultiTypeDelegate()
                // 1 -> video item layout
                .addItemType(1, R.layout.pervideot)
                // 0 -> edit add layout
                .addItemType(0, R.layout.pereditadd);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomePageBean.VideoListBean item) {
        RequestOptions options = new RequestOptions().centerCrop().priority(Priority.HIGH);
        switch (helper.getItemViewType()) {
            // Nothing is bound for the add/edit row; what it shows comes from its layout alone.
            case 0:

                break;
            case 1:
                String absoluteUrl = item.getPhoto_url();
                // Any URL containing "http" anywhere is used as is; e.g. "a/b.jpg" becomes the
                // osspath prefix followed by "a/b.jpg".
                if (absoluteUrl.indexOf("http") == -1) {
                    absoluteUrl = SharedPreUtil.getString(context, "osspath") + absoluteUrl;
                }
                //条件1 当前用户
                if (isMe||helper.getPosition() == 0) {
                    // Sharp load with center crop and high priority, reached for the owner's list
                    // or for the row at adapter position 0 of any list.
                    Glide.with(context).load(absoluteUrl)
                            .apply(options)
                            .into(((ImageView) helper.getView(R.id.image)));
                } else {
                    //+  条件1   不是当前用户  模糊
                    Glide.with(context).load(absoluteUrl)
                            .apply(RequestOptions.bitmapTransform(new GlideBlurTransformation(context)))
                            .into(((ImageView) helper.getView(R.id.image)));
                }
                break;

        }

    }

}
