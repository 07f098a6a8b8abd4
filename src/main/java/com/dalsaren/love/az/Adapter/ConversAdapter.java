/*
 * Fills conversitem rows for a paged list of past calls. Each row shows the other user's avatar,
 * nickname, sex badge and age, the call length, the hang-up time and two verification badges. When
 * the call was rated it also shows the rating comment and a five-star bar. The bar is reconfigured
 * on every bind as a display-only widget: clicks, scrolling and clearing are all off, and a step
 * size of 1 shows whole stars only.
 */
package com.dalsaren.love.az.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaren.love.az.Bean.ConversBean;
import com.dalsaren.love.az.R;
import com.dalsaren.love.az.Util.DateUtil;
import com.dalsaren.love.az.Util.SharedPreUtil;
import com.shehuan.niv.NiceImageView;
import com.willy.ratingbar.ScaleRatingBar;

import java.text.ParseException;

public class ConversAdapter extends BaseQuickAdapter<ConversBean.ListBean, BaseViewHolder>
        implements LoadMoreModule {
    Context context;
    public ConversAdapter(Context context) {
        super(R.layout.conversitem);
        this.context = context;
    }
    @Override
    protected void convert(@NonNull BaseViewHolder holder, ConversBean.ListBean item) {
        Glide.with(context).
                load(SharedPreUtil.getString(context,"osspath")+item.getUser_info().getAvatar())
                .into((NiceImageView) holder.getView(R.id.avatar));
        holder.setText(R.id.nickname,item.getUser_info().getNickname());
        ScaleRatingBar bar = holder.getView(R.id.simpleRatingBar);
        //性别 变背景 1男 2女
        RelativeLayout rl_sex = holder.getView(R.id.sexrl);
        ImageView img_sex = holder.getView(R.id.sex);
        if (item.getUser_info().getSex() == 1) {
            rl_sex.setBackgroundResource(R.drawable.manbg);
            img_sex.setImageResource(R.mipmap.manbai);
        } else {
            rl_sex.setBackgroundResource(R.drawable.womanbg);
            img_sex.setImageResource(R.mipmap.womanbai);
        }
        //年龄
        holder.setText(R.id.age,"");
        try {
            // A birthday that fails to parse leaves the age text empty.
            String date = DateUtil.getAge(DateUtil.parseDatetime(item.getUser_info().getBirthday())) + "";
            holder.setText(R.id.age,""+date);
        } catch (ParseException e) {
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
        //通话时间
        holder.setText(R.id.time,"通话"+DateUtil.parseSecond2(item.getCall_duration()));
        holder.setText(R.id.videotime, DateUtil.getHours(item.getHand_up_time()));
        //认证
        if (item.getUser_info().getReal_is_auth() == 1){
            holder.getView(R.id.isauthentication).setVisibility(View.VISIBLE);
        }else{
            holder.getView(R.id.isauthentication).setVisibility(View.GONE);
        }
        if (item.getUser_info().getLive_is_auth() == 1){
            holder.getView(R.id.wgyirenzheng).setVisibility(View.VISIBLE);
        }else{
            holder.getView(R.id.wgyirenzheng).setVisibility(View.GONE);
        }
        // Without eva_info the bar becomes INVISIBLE rather than GONE, so it keeps its space in
        // the layout and its rating still gets set below.
        if (item.getEva_info() != null) {
            holder.setText(R.id.score,"" + item.getEva_info().getComment());
            bar.setVisibility(View.VISIBLE);
        } else {
            bar.setVisibility(View.INVISIBLE);
            holder.setText(R.id.score,"");
        }
        bar.setNumStars(5);
        //最小星级
        bar.setMinimumStars(0);
        //初始星级
        bar.setRating(item.getEva_info() != null ? item.getEva_info().getScore() : 0);
        //星之间的间隔
        bar.setStarPadding(6);
        //每次移动的步数
        bar.setStepSize(1);
        //是否只作显示
        bar.setIsIndicator(false);
        //是否用户可以点击改变星级
        bar.setClickable(false);
        //是否用户可以滑动改变星级
        bar.setScrollable(false);
        //是否允许点击清除星级
        bar.setClearRatingEnabled(false);
        //空心图片
        bar.setEmptyDrawableRes(R.mipmap.score);
        //实心图片
        bar.setFilledDrawableRes(R.mipmap.fillscore);

    }
}
