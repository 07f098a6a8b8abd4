/*
 * Binds a list of photo entries to a RecyclerView using two row layouts chosen per item. A
 * delegate set up in the constructor sorts each entry by its photo URL. The marker value "phtot"
 * selects the add/edit layout (type 0), and any other value selects the photo layout (type 1).
 * convert then loads an image only into type-1 rows, putting the "osspath" string in front of the
 * path before handing it to Glide.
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

public class PersPhtotAdapter extends BaseDelegateMultiAdapter<HomePageBean.PhotoListBean, BaseViewHolder> {
      Context context;
      private boolean isMe;

              public PersPhtotAdapter (Context context, List<HomePageBean.PhotoListBean> data, boolean isMe ){
                    this.context=context;
                    this.isMe = isMe;
                    // Each item needs a non-null photo URL, since equals is called on it. The
                    // match is exact, so only the literal "phtot" becomes the add slot.
                    setMultiTypeDelegate(new BaseMultiTypeDelegate<HomePageBean.PhotoListBean>() {
                          @Override
                          public int getItemType(List<? extends HomePageBean.PhotoListBean> data, int position) {
                                if (data.get(position).getPhoto_url().equals("phtot")){
                                      return 0;
                                }else {
                                      return 1;
                                }
                          }
                    });
                    // Maps type 1 to the photo row and type 0 to the add/edit row. These numbers
                    // must match what getItemType returns above.
                    getMultiTypeDelegate()
                            .addItemType(1, R.layout.perphtot)
                            .addItemType(0, R.layout.pereditadd);
        }

          @Override
          protected void convert(BaseViewHolder holder, HomePageBean.PhotoListBean item) {
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .priority(Priority.HIGH);
                // Type-0 rows are left as their layout defines them; only photo rows receive an
                // image.
                if (holder.getItemViewType()==1){
                      String osspath = SharedPreUtil.getString(context, "osspath");
                      Glide.with(context).load(osspath + item.getPhoto_url())
                              .apply(options)
                              .into((ImageView) holder.getView(R.id.image));
                }

          }
}
