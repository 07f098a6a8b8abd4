/*
 * Shows a profile photo grid. An item whose photo_url equals "phtot" uses the pereditadd layout
 * (type 0), and every other item is a photo (type 1). Only type 1 rows are bound. When isMe is
 * true, every photo loads clear. Otherwise only the photo at adapter position 0 is clear and the
 * rest are blurred with GlideBlurTransformation.
 */
package com.dalsaren.loveaz.Adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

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

public class PersPhtotAdapter extends BaseDelegateMultiAdapter<HomePageBean.PhotoListBean, BaseViewHolder> {
	Context context;
	/**
	 * Chooses between clear and blurred loading for photos after the first.
	 */
	private boolean isMe;

	public PersPhtotAdapter(Context context, List<HomePageBean.PhotoListBean> data, boolean isme) {
		this.context = context;
		this.isMe = isme;
		setMultiTypeDelegate(new BaseMultiTypeDelegate<HomePageBean.PhotoListBean>() {
			@Override
			public int getItemType(List<? extends HomePageBean.PhotoListBean> list, int position) {
				// Exact string match, so only the literal "phtot" selects the pereditadd layout.
				if (!list.get(position).getPhoto_url().equals("phtot")) {
					return 1;
				}
				return 0;
			}
		});

//getMultiTypeDelegate()一定不能为null
		getMultiTypeDelegate().addItemType(1, R.layout.perphtot)
				.addItemType(0, R.layout.pereditadd);
	}


	@Override
	protected void convert(@NonNull BaseViewHolder helper, HomePageBean.PhotoListBean item) {

		// centerCrop with high priority is applied only to the clear loads.
		RequestOptions options = new RequestOptions()
				.centerCrop()
				.priority(Priority.HIGH);
		switch (helper.getItemViewType()) {
			case 1:
				if (isMe) {
					Glide.with(context).load(SharedPreUtil.getString(context, "osspath") + item.getPhoto_url())
							.apply(options).into((ImageView) helper.getView(R.id.image));
				} else {
					// Position 0 is the adapter position of this row, so only the first item in
					// the list stays clear.
					if (helper.getPosition() == 0) {
						Glide.with(context).load(SharedPreUtil.getString(context, "osspath") + item.getPhoto_url())
								.apply(options).into((ImageView) helper.getView(R.id.image));
					} else {
						// The blur options replace the shared options, so blurred photos get
						// neither centerCrop nor the high priority.
						Glide.with(context).load(SharedPreUtil.getString(context, "osspath") + item.getPhoto_url()).apply(RequestOptions.bitmapTransform(new GlideBlurTransformation(context))).into((ImageView) helper.getView(R.id.image));
					}
				}

				break;
			default:
				break;
		}
	}
}
