/*
 * Binds each UserList.ListBean into an R.layout.tjitem row of a BaseQuickAdapter list with
 * load-more support. For each row, convert loads the avatar from the stored "osspath" prefix plus
 * the bean's avatar path. It then sets the nickname, sex styling, verification badges, VIP colour
 * and icon, age, job, a coloured status dot with its label, and the call price. setDrawable
 * supplies the rounded solid-colour backgrounds for the status dot and its container. Each
 * conditional property is set on both branches, because RecyclerView hands back holders that still
 * show another row's state.
 */
package com.dalsaren.love.az.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaren.love.az.Bean.UserList;
import com.dalsaren.love.az.R;
import com.dalsaren.love.az.Util.DateUtil;
import com.dalsaren.love.az.Util.GlideRoundTransform;
import com.dalsaren.love.az.Util.HttpUtil;
import com.dalsaren.love.az.Util.SharedPreUtil;
import com.dalsaren.love.az.Util.UIUtils;
import com.dalsaren.love.az.VIew.AspectImage;

import java.text.ParseException;
import java.util.List;

/**
 * Implementing LoadMoreModule lets the BaseQuickAdapter base class attach its load-more handling
 * to this list.
 */
public class UserListAdapter extends BaseQuickAdapter<UserList.ListBean, BaseViewHolder> implements LoadMoreModule {
     Context context;

    public UserListAdapter(Context context, List<UserList.ListBean> bannerBeanList) {
        super(R.layout.tjitem, bannerBeanList);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, UserList.ListBean listBean) {
        final TextView nickname;
        // The options are built anew on every bind: centre crop, high priority, caching of both
        // source and transformed images on disk, and a GlideRoundTransform with 5.
        RequestOptions myOptions = new RequestOptions()
                .centerCrop()
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new GlideRoundTransform(5));
        TextView content;
        RelativeLayout sexrl;
        ImageView guizu,sex,isauthentication,wgyirenzheng;
        TextView ageTxt;
        sexrl = holder.getView(R.id.sexrl);
        guizu = holder.getView(R.id.guizu);
        sex = holder.getView(R.id.sex);
        isauthentication = holder.getView(R.id.isauthentication);
        wgyirenzheng = holder.getView(R.id.wgyirenzheng);
        ageTxt = holder.getView(R.id.age);
        content = holder.getView(R.id.content);
        TextView price = holder.getView(R.id.price);
        View state =holder.getView(R.id.state);
        RelativeLayout staterl =holder.getView(R.id.staterl);

        AspectImage myimage = holder.getView(R.id.avatar);
        // The URL is plain string concatenation: a stored prefix P and an avatar value a.jpg give
        // Pa.jpg, with no separator added.
        Glide.with(context)
                .asBitmap()
                .load(SharedPreUtil.getString(context,"osspath")+listBean.getAvatar())
                .apply(myOptions)
                .into(myimage);
        // The dot starts green with radius 2, and the switch below replaces it by video status.
        // Its container gets black at alpha 0x4D with radius 10.
        setDrawable("#05E06E",state,2);
        setDrawable("#4D000000",staterl,10);
        nickname = holder.getView(R.id.nickname);
        nickname.setText(listBean.getNickname());
        // Only sex 1 gets the male background and icon. Any other value, including 0, gets the
        // female styling.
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
        // Any nonzero vip level turns the name orange and loads that level's animated icon from
        // the resource id HttpUtil returns. Level 0 resets the name to white and hides the icon.
        if (listBean.getVip() != 0) {
            nickname.setTextColor(0xFFFF8B21);

            int rid = HttpUtil.getInstance().get_actor_level_icon(listBean.getVip());
            guizu.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .asGif()
                    .load(rid).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(guizu);
        }else {
            nickname.setTextColor(0xFFFFFFFF);
            guizu.setVisibility(View.GONE);
        }
        // Age is computed from the birthday string. Any exception is only logged, and then the age
        // text is left empty.
        ageTxt.setText("");
        // The text is cleared before the try, so a failed parse on a recycled row shows nothing
        // instead of the previous row's age.
        try {
            ageTxt.setText(DateUtil.getAge(DateUtil.parseDatetime(listBean.getBirthday())) + "");
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Status 1 gives a green dot and the online label, and 2 a red-pink dot and the in-call
        // label. Every other value, including 0, gives an amber dot and the busy label.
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
        content.setText(listBean.getJob());
        // When the "specialuser" preference is true the price is hidden. Otherwise a price of 30
        // shows as "30钻/分钟".
        if (SharedPreUtil.getBoolean(context, "specialuser")) {
            price.setVisibility(View.GONE);
        } else {
            price.setVisibility(View.VISIBLE);
            price.setText(listBean.getVideo_call_price()+"钻/分钟");
        }

    }

    //设置drawable 属性
    public void setDrawable(String color, View v, int radius) {
        // A new drawable is made per call. Color.parseColor takes #RRGGBB or #AARRGGBB, as in
        // "#4D000000", and throws IllegalArgumentException on anything else. The radius is
        // whatever UIUtils.getHeight returns for the given value.
        GradientDrawable shape = new GradientDrawable();

        shape.setCornerRadius(UIUtils.getInstance().getHeight(radius));
        shape.setColor(Color.parseColor(color));
        v.setBackground(shape);
    }
}
