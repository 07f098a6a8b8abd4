/*
 * Binds each GadBean.ListBean into an R.layout.gaditem card in a load-more BaseQuickAdapter list.
 * The avatar is loaded into a CustomTarget whose bitmap is copied into the NiceImageView. One
 * target per view is kept in avatarTargets, so rebinding a recycled view first clears the request
 * it started before. The rest of convert sets the name, sex, badges, VIP styling, age, a
 * slash-joined profile line, which chat button shows, and the status dot. setDrawable gives the
 * card and the dot their rounded solid backgrounds.
 */
package com.dalsaren.love.az.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaren.love.az.Bean.GadBean;
import com.dalsaren.love.az.R;
import com.dalsaren.love.az.Util.DateUtil;
import com.dalsaren.love.az.Util.HttpUtil;
import com.dalsaren.love.az.Util.SharedPreUtil;
import com.dalsaren.love.az.Util.UIUtils;
import com.shehuan.niv.NiceImageView;

import java.text.ParseException;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class UserListTAdapter extends BaseQuickAdapter<GadBean.ListBean, BaseViewHolder> implements LoadMoreModule {
     Context context;
    /**
     * Holds the last avatar request per avatar view. Weak keys let an entry go once its view is no
     * longer referenced elsewhere.
     */
    private final Map<View, CustomTarget<Bitmap>> avatarTargets = new WeakHashMap<>();

    public UserListTAdapter(Context context, List<GadBean.ListBean> bannerBeanList) {
        super(R.layout.gaditem, bannerBeanList);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, GadBean.ListBean listBean) {
        final TextView nickname;
        TextView content;
        RelativeLayout sexrl;
        ImageView guizu,sex,isauthentication,wgyirenzheng;
        TextView ageTxt;
        sexrl = holder.getView(R.id.sexrl);
        guizu = holder.getView(R.id.guizu);
        sex = holder.getView(R.id.sex);
        ageTxt = holder.getView(R.id.age);
        content = holder.getView(R.id.content);
        ConstraintLayout parent =holder.getView(R.id.parent);
        isauthentication = holder.getView(R.id.isauthentication);
        wgyirenzheng = holder.getView(R.id.wgyirenzheng);
        View state =holder.getView(R.id.state);
        final NiceImageView niv =holder.getView(R.id.avatar);
        nickname = holder.getView(R.id.nickname);
        // The card background is rebuilt as white with radius 8 on every bind.
        setDrawable("#FFFFFF",parent,8);
        // The target is a CustomTarget, not niv itself, so Glide does not tie the request to the
        // view. The bitmap is set only when it arrives. The previous target of the view is cleared
        // first, and onLoadCleared resets the image.
        CustomTarget<Bitmap> oldTarget = avatarTargets.remove(niv);
        if (oldTarget != null) {
            Glide.with(context).clear(oldTarget);
        }
        CustomTarget<Bitmap> avatarTarget = Glide.with(context)
                .asBitmap()
                .load(SharedPreUtil.getString(context,"osspath")+listBean.getAvatar())
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        niv.setImageBitmap(resource);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                        niv.setImageDrawable(placeholder);
                    }
                });
        // Storing the target is what lets the next bind of this same view find and clear it before
        // loading a new avatar.
        avatarTargets.put(niv, avatarTarget);

        nickname.setText(listBean.getNickname());
        // Only sex 1 gets the male styling. Every other value falls to the female background and
        // icon.
        if (listBean.getSex() == 1) {
            sexrl.setBackgroundResource(R.drawable.manbg);
            sex.setImageResource(R.mipmap.manbai);
        } else {
            sexrl.setBackgroundResource(R.drawable.womanbg);
            sex.setImageResource(R.mipmap.womanbai);
        }
        if(listBean.getReal_is_auth()==1){
            isauthentication.setVisibility(View.VISIBLE);
        }else {
            isauthentication.setVisibility(View.GONE);
        }
        if(listBean.getLive_is_auth()==1){
            wgyirenzheng.setVisibility(View.VISIBLE);
        }else {
            wgyirenzheng.setVisibility(View.GONE);
        }
        // A nonzero vip shows an orange name and the level icon as a GIF. Zero resets the name to
        // dark grey and hides the icon, so a recycled card keeps no VIP look.
        if (listBean.getVip() != 0) {
            nickname.setTextColor(0xFFFF8B21);

            int rid = HttpUtil.getInstance().get_actor_level_icon(listBean.getVip());
            guizu.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .asGif()
                    .load(rid).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(guizu);
        }else {
            nickname.setTextColor(0xFF333333);
            guizu.setVisibility(View.GONE);
        }
        // Any exception here is only logged, and the age text stays empty.
        ageTxt.setText("");
        // Clearing first keeps a failed parse from leaving the previous card's age on a recycled
        // view.
        try {
            ageTxt.setText(DateUtil.getAge(DateUtil.parseDatetime(listBean.getBirthday())) + "");
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The line joins the present fields with "/". For example, star "Leo", height 170, weight
        // 0 and job "Chef" give "Leo/170cm/Chef". Zero height or weight and empty star or job are
        // left out.
        StringBuffer stringBuffer =new StringBuffer();
        if(!TextUtils.isEmpty(listBean.getStar())){
            stringBuffer.append(listBean.getStar());
        }
        if(listBean.getHeight()!=0){
            stringBuffer.append("/"+listBean.getHeight()+"cm");
        }
        if(listBean.getWeight()!=0){
            stringBuffer.append("/"+listBean.getWeight()+"kg");
        }
        if(!TextUtils.isEmpty(listBean.getJob())){
            stringBuffer.append("/"+listBean.getJob());
        }
        content.setText(stringBuffer);
        // Exactly one of the two chat buttons is visible: is_msg 1 shows siliao, and any other
        // value shows liaota.
        if(listBean.getIs_msg()==1){
            holder.getView(R.id.liaota).setVisibility(View.GONE);
            holder.getView(R.id.siliao).setVisibility(View.VISIBLE);
        }else {
            holder.getView(R.id.liaota).setVisibility(View.VISIBLE);
            holder.getView(R.id.siliao).setVisibility(View.GONE);
        }
        // This follows the same status mapping as the plain user list: 1 green, 2 red-pink, and
        // anything else amber with the busy label.
        switch (listBean.getVideo_status()) {
            case 1:
                setDrawable("#05E06E",state,2);
                holder.setText(R.id.Video_status,"在线");
                break;
            case 2:
                setDrawable("#F6305F",state,2);
                holder.setText(R.id.Video_status,"通话中");
                break;
            default:
                setDrawable("#FFBE00",state,2);
                holder.setText(R.id.Video_status,"忙碌");
                break;
        }

    }

    //设置drawable 属性
    public void setDrawable(String color, View v, int radius) {
        // The colour must be in a form Color.parseColor accepts, or it throws. The corner radius
        // comes from UIUtils.getHeight applied to the given value.
        GradientDrawable shape = new GradientDrawable();

        shape.setCornerRadius(UIUtils.getInstance().getHeight(radius));
        shape.setColor(Color.parseColor(color));
        v.setBackground(shape);
    }
}
