/*
 * Fills comment_item rows for a comment list that can page through LoadMoreModule. Each comment
 * shows the author's avatar (the stored "osspath" prefix plus the avatar path), nickname, an
 * animated VIP badge, a sex-styled badge, an age worked out from the birthday, the posting time
 * and the text. Each optional view is set to VISIBLE or GONE on both branches, because
 * RecyclerView reuses row views and a row would otherwise keep an earlier comment's badges.
 */
package com.dalsaren.love.az.Adapter;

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
import com.dalsaren.love.az.Bean.CommentListBean;
import com.dalsaren.love.az.R;
import com.dalsaren.love.az.Util.DateUtil;
import com.dalsaren.love.az.Util.HttpUtil;
import com.dalsaren.love.az.Util.SharedPreUtil;
import com.shehuan.niv.NiceImageView;

public class CommentAdapter extends BaseQuickAdapter<CommentListBean.ListBean,BaseViewHolder>
        implements LoadMoreModule {

    Context context;
    public CommentAdapter(Context context) {
        super(R.layout.comment_item);
        this.context = context;
    }
    @Override
    protected void convert(@NonNull BaseViewHolder holder, CommentListBean.ListBean item) {
        Glide.with(context).
                load(SharedPreUtil.getString(context,"osspath")+item.getUser_info().getAvatar()).
                into((NiceImageView) holder.getView(R.id.avatar));
        holder.setText(R.id.nickname,item.getUser_info().getNickname());
        ImageView guizu = holder.getView(R.id.guizu);
        //vip等级
        // 如果是vip的话 0非vip大于0是vip
        if (item.getUser_info().getVip() != 0) {
            //显示等级 并设置等级
            int vipdrawble = HttpUtil.getInstance().get_actor_level_icon(item.getUser_info().getVip());
            guizu.setVisibility(View.VISIBLE);
            Glide.with(context).asGif().load(vipdrawble).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(guizu);
        } else {
            guizu.setVisibility(View.GONE);
        }

        //性别 变背景 1男 2女
        RelativeLayout rl_sex = holder.getView(R.id.sexrl);
        ImageView img_sex = holder.getView(R.id.sex);
        // Only the value 1 gets the male styling; 2 and any other value, including 0, fall to the
        // female background and icon.
        if (item.getUser_info().getSex() == 1) {
            rl_sex.setBackgroundResource(R.drawable.manbg);
            img_sex.setImageResource(R.mipmap.manbai);
        } else {
            rl_sex.setBackgroundResource(R.drawable.womanbg);
            img_sex.setImageResource(R.mipmap.womanbai);
        }
        //年龄
        try {
            // If the birthday fails to parse, the age text is cleared so a recycled row does not
            // keep the previous user's age.
            String date = DateUtil.getAge(DateUtil.parseDatetime(item.getUser_info().getBirthday())) + "";
            holder.setText(R.id.age,""+date);
        } catch (Exception e) {
            e.printStackTrace();
            holder.setText(R.id.age,"");
        }
        //时间
        holder.setText(R.id.time,DateUtil.getDay(item.getAdd_time()));
        //认证
        if (item.getUser_info().getReal_is_auth() == 1) {
            holder.getView(R.id.isauthentication).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.isauthentication).setVisibility(View.GONE);
        }
        if (item.getUser_info().getLive_is_auth()==1){
            holder.getView(R.id.wgyirenzheng).setVisibility(View.VISIBLE);
        }else{
            holder.getView(R.id.wgyirenzheng).setVisibility(View.GONE);
        }
        holder.setText(R.id.content,item.getContent());

    }
}
