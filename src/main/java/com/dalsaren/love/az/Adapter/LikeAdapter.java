/*
 * Binds LikeBean entries into likeitem cells, sizing each avatar so three fit across the screen.
 * Each avatar is loaded from the "osspath" prefix plus the item's avatar path, and its nickname is
 * shown beside it.
 */
package com.dalsaren.love.az.Adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaren.love.az.Bean.LikeBean;
import com.dalsaren.love.az.R;
import com.dalsaren.love.az.Util.SharedPreUtil;
import com.shehuan.niv.NiceImageView;

import java.util.List;

public class LikeAdapter extends BaseQuickAdapter<LikeBean, BaseViewHolder> {
    Context context;
    public LikeAdapter(Context context, @Nullable List<LikeBean> data) {
        super(R.layout.likeitem, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LikeBean item) {
        ImageView avatar=(ImageView) helper.findView(R.id.avatar);
        // Four 16dp gaps are removed from the screen width before dividing by three. The cast
        // rounds 16dp to pixels before the multiplication by 4. For a 1080px screen at density 3:
        // 16dp becomes 48px, 48*4 = 192, 1080-192 = 888, and 888/3 gives 296px per square avatar.
        int enableWith=ScreenUtils.getScreenWidth()-(int)(16 * ScreenUtils.getScreenDensity() + 0.5f)*4;
        int with=enableWith/3;
        //设置宽高与边距
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) avatar.getLayoutParams();
        lp.width = with;
        lp.height = with;
        // The margins are converted from dp to px with the same +0.5 rounding. The 16dp right
        // margin matches one of the gaps subtracted above.
        lp.bottomMargin = (int)(10 * ScreenUtils.getScreenDensity() + 0.5f);
        lp.rightMargin = (int)(16 * ScreenUtils.getScreenDensity() + 0.5f);
        //赋值
        avatar.setLayoutParams(lp);
        Glide.with(context).load(SharedPreUtil.getString(context,"osspath")+item.getAvatar()).into((NiceImageView)helper.getView(R.id.avatar));
        helper.setText(R.id.nickname,item.getNickname());
    }
}
