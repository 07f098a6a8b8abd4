/*
 * Binds notification rows: the sender's avatar, the first image of the related post, the nickname,
 * the content, a relative time, and a like or comment label. Both images are loaded from the
 * "osspath" preference followed by a relative path. LoadMoreModule adds the library's paging
 * support.
 */
package com.dalsaren.loveaz.Adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaren.loveaz.Bean.NoticeBean;
import com.dalsaren.loveaz.R;
import com.dalsaren.loveaz.Util.DateUtil;
import com.dalsaren.loveaz.Util.SharedPreUtil;
import com.shehuan.niv.NiceImageView;

import java.text.ParseException;
import java.util.List;

public class NoticeAdapter extends BaseQuickAdapter<NoticeBean.ListBean, BaseViewHolder> implements LoadMoreModule {

	Context context;

	public NoticeAdapter(Context context, List<NoticeBean.ListBean> data) {
		super(R.layout.noticeitem, data);
		this.context = context;
	}


	@Override
	protected void convert(@NonNull BaseViewHolder helper, NoticeBean.ListBean item) {
		Glide.with(context)
				.load(SharedPreUtil.getString(context, "osspath") + item.getUser_info().getAvatar()).into((NiceImageView) helper.getView(R.id.avatar));
		String path = "";
		// info holds comma-separated image paths, and only the part before the first comma is
		// used. "a.jpg,b.jpg" gives "a.jpg". A value with no comma, or null, is used as is.
		if (item.getDynamic_info().getInfo() != null && item.getDynamic_info().getInfo().indexOf(",") != -1) {
			path = item.getDynamic_info().getInfo().substring(0, item.getDynamic_info().getInfo().indexOf(","));
		} else {
			path = item.getDynamic_info().getInfo();
		}
		Glide.with(context)
				.load(SharedPreUtil.getString(context, "osspath") + path).into((NiceImageView) helper.getView(R.id.image));
		helper.setText(R.id.nickname, item.getUser_info().getNickname());
		helper.setText(R.id.content, "" + item.getContent());
		try {
			// If the time can't be parsed, the time text is not set in this bind.
			helper.setText(R.id.time, DateUtil.IsLateNotice(item.getAdd_time()));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Type 1 is a like: the icon is shown and the content is INVISIBLE, so it still takes its
		// space. Type 3 is a comment: the icon is gone and the content is shown.
		if (item.getMsg_type() == 1) {
			helper.getView(R.id.zanicon).setVisibility(View.VISIBLE);
			helper.setText(R.id.type, "赞了你");
			helper.getView(R.id.content).setVisibility(View.INVISIBLE);
		} else if (item.getMsg_type() == 3) {
			helper.setText(R.id.type, "评论了你");
			helper.getView(R.id.zanicon).setVisibility(View.GONE);
			helper.getView(R.id.content).setVisibility(View.VISIBLE);
		}
	}
}
