/*
 * Shows liked users in a likeitem grid with an avatar and a nickname. Each bind sizes the avatar
 * square so three fit across the screen between 16dp gaps. The avatar URL is the "osspath"
 * preference followed by the user's path.
 */
package com.dalsaren.loveaz.Adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaren.loveaz.Bean.LikeBean;
import com.dalsaren.loveaz.R;
import com.dalsaren.loveaz.Util.SharedPreUtil;
import com.shehuan.niv.NiceImageView;

import java.util.List;

public class LikeAdapter extends BaseQuickAdapter<LikeBean, BaseViewHolder> {

	Context context;

	public LikeAdapter(Context context, List<LikeBean> data) {
		super(R.layout.likeitem, data);
		this.context = context;
	}


	@Override
	protected void convert(@NonNull BaseViewHolder helper, LikeBean item) {

		ImageView avatar = helper.findView(R.id.avatar);
		// Width is (screen width − four 16dp gaps) / 3. At 1080px and density 3, a gap is (int)(48
		// + 0.5) = 48px, so (1080 − 192) / 3 = 296px.
		int mWidth = ((ScreenUtils.getScreenWidth()) - 4 * ((int) (ScreenUtils.getScreenDensity() * 16 + 0.5f))) / 3;
		// The cast requires the avatar's parent in likeitem to be a ConstraintLayout.
		ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) avatar.getLayoutParams();
		params.width = mWidth;
		params.height = mWidth;
		// Adding 0.5f before the int cast rounds dp to the nearest pixel. At density 3 this gives
		// a 30px bottom margin and a 48px right margin.
		params.bottomMargin = (int) (ScreenUtils.getScreenDensity() * 10 + 0.5f);
		params.rightMargin = (int) (ScreenUtils.getScreenDensity() * 16 + 0.5f);
		avatar.setLayoutParams(params);

		Glide.with(context)
				.load(SharedPreUtil.getString(context, "osspath") + item.getAvatar()).into((NiceImageView) helper.getView(R.id.avatar));
		helper.setText(R.id.nickname, item.getNickname());
	}
}
