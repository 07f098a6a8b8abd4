/*
 * Binds each friend entry to one frienditem row in a RecyclerView: avatar, nickname, sex badge,
 * age, two verification badges, a VIP icon and a star rating. The constructor passes no data, so
 * rows appear only once data is handed to the adapter later, and LoadMoreModule lets the list page
 * in more entries. Each image URL is the stored "osspath" preference followed by the item's
 * relative path. Each bind sets every badge to either VISIBLE or GONE, so a recycled row never
 * keeps another friend's state.
 */
package com.dalsaren.loveaz.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaren.loveaz.Bean.FriendBean;
import com.dalsaren.loveaz.R;
import com.dalsaren.loveaz.Util.DateUtil;
import com.dalsaren.loveaz.Util.HttpUtil;
import com.dalsaren.loveaz.Util.SharedPreUtil;
import com.dalsaren.loveaz.Util.UIUtils;
import com.shehuan.niv.NiceImageView;
import com.willy.ratingbar.ScaleRatingBar;

import java.text.ParseException;

/**
 * LoadMoreModule adds the library's load-more support to this adapter.
 */
public class FriendAdapter extends BaseQuickAdapter<FriendBean.ListBean, BaseViewHolder> implements LoadMoreModule {
	/**
	 * Used for Glide requests and to read the "osspath" preference.
	 */
	Context context;

	public FriendAdapter(Context context) {
		super(R.layout.frienditem);
		this.context = context;
	}


	@Override
	protected void convert(@NonNull BaseViewHolder helper, FriendBean.ListBean item) {
		// For a prefix P and an avatar path "a.jpg", the URL loaded is "Pa.jpg".
		Glide.with(context)
				.load(SharedPreUtil.getString(context, "osspath") + item.getUser_info().getAvatar()).into((NiceImageView) helper.getView(R.id.avatar));
		helper.setText(R.id.nickname, item.getUser_info().getNickname());
		ScaleRatingBar score = helper.getView(R.id.simpleRatingBar);
		RelativeLayout sexrl = helper.getView(R.id.sexrl);
		ImageView sex = helper.getView(R.id.sex);
		ImageView vip = helper.getView(R.id.vip);
		// Only a sex value of 1 gets the male style; 0 and every other value get the female style.
		if (item.getUser_info().getSex() == 1) {
			sexrl.setBackgroundResource(R.drawable.manbg);
			sex.setImageResource(R.mipmap.manbai);
		} else {
			sexrl.setBackgroundResource(R.drawable.womanbg);
			sex.setImageResource(R.mipmap.womanbai);
		}
		// A birthday that fails to parse is only logged, and the age text is left empty.
		helper.setText(R.id.age, "");
		try {
			helper.setText(R.id.age, "" + DateUtil.getAge(DateUtil.parseDatetime(item.getUser_info().getBirthday())));
		} catch (ParseException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Each badge is shown only when its flag is exactly 1.
		if (item.getUser_info().getReal_is_auth() == 1) {
			helper.getView(R.id.isauthentication).setVisibility(View.VISIBLE);
		} else {
			helper.getView(R.id.isauthentication).setVisibility(View.GONE);
		}
		if (item.getUser_info().getLive_is_auth() == 1) {
			helper.getView(R.id.wgyirenzheng).setVisibility(View.VISIBLE);
		} else {
			helper.getView(R.id.wgyirenzheng).setVisibility(View.GONE);
		}
		// A positive VIP level is mapped by HttpUtil to a drawable resource id, which is played as
		// a GIF. The RESOURCE disk strategy caches the decoded result.
		if (item.getUser_info().getVip() > 0) {
			int img = HttpUtil.getInstance().get_actor_level_icon(item.getUser_info().getVip());
			Glide.with(context).asGif().load(img).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(vip);
			vip.setVisibility(View.VISIBLE);
		} else {
			vip.setVisibility(View.GONE);
		}
		// The text view with id score shows getComment(), while the star bar below shows
		// getScore().
		helper.setText(R.id.score, "" + item.getComment());
		score.setNumStars(5);
		score.setMinimumStars(0);
		// The bar is set to zero before the item's score is applied.
		score.setRating(0);
		score.setRating(item.getScore());
		score.setStarPadding(6);
		//每次点击的幅度
		score.setStepSize(1);
		// Star size is scaled through UIUtils, so it follows that helper's screen scaling.
		score.setStarWidth(UIUtils.getInstance().getWidth(14));
		score.setStarHeight(UIUtils.getInstance().getHeight(12));
		score.setIsIndicator(false);
		// Not clickable and not scrollable, so touches in a list row cannot change the shown
		// rating.
		score.setClickable(false);
		score.setScrollable(false);
		//是否最低限度为一星
		score.setClearRatingEnabled(false);
		score.setEmptyDrawableRes(R.mipmap.score);
		score.setFilledDrawableRes(R.mipmap.fillscore);
	}
}
