/*
 * Binds each GadBean.ListBean into one row of the gaditem layout. The adapter also takes on
 * BaseQuickAdapter's load-more support through LoadMoreModule. On every bind, convert rounds the
 * row background, loads the avatar with Glide, then sets the nickname, sex badge, verification
 * icons, vip styling, age, profile summary, chat button and video status. Rows are recycled, so
 * each branch sets both the shown and the hidden state of the views it touches, and the avatar's
 * pending load is kept on the view's tag. The rounded colored backgrounds come from setDrawable.
 */
package com.dalsaren.loveaz.Adapter;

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
import com.dalsaren.loveaz.Bean.GadBean;
import com.dalsaren.loveaz.R;
import com.dalsaren.loveaz.Util.DateUtil;
import com.dalsaren.loveaz.Util.HttpUtil;
import com.dalsaren.loveaz.Util.SharedPreUtil;
import com.dalsaren.loveaz.Util.UIUtils;
import com.shehuan.niv.NiceImageView;

import java.text.ParseException;
import java.util.List;

public class UserListTAdapter extends BaseQuickAdapter<GadBean.ListBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * Used for every Glide request and for reading the stored osspath prefix.
     */
    Context context;

    /**
     * The list becomes BaseQuickAdapter's data, and every row inflates R.layout.gaditem.
     */
    public UserListTAdapter(Context context, List<GadBean.ListBean> list) {
        super(R.layout.gaditem, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GadBean.ListBean item) {
        RelativeLayout sexRl = helper.getView(R.id.sexrl);
        ImageView gz = helper.getView(R.id.guizu);
        ImageView sex = helper.getView(R.id.sex);
        TextView age = helper.getView(R.id.age);
        TextView conten = helper.getView(R.id.content);
        ConstraintLayout parent = helper.getView(R.id.parent);
        ImageView isAuthentication = helper.getView(R.id.isauthentication);
        ImageView qzYiRenzheng = helper.getView(R.id.wgyirenzheng);
        View state = helper.getView(R.id.state);
        NiceImageView imageView = helper.getView(R.id.avatar);
        TextView nickname = helper.getView(R.id.nickname);
        // The row background is rebuilt on each bind as a white rectangle whose corner radius is 8
        // scaled through UIUtils.
        setDrawable("#FFFFFF", parent, 8);
        // The avatar URL is the stored "osspath" prefix joined with the item's avatar path. The
        // bitmap is set by hand in onResourceReady, and onLoadCleared drops it. The row's previous
        // load is cleared first so it cannot land in a recycled row.
        Object oldTarget = imageView.getTag(R.id.avatar);
        // The tag is empty the first time a row view is bound, and the instanceof check skips that
        // case.
        if (oldTarget instanceof CustomTarget) {
            Glide.with(context).clear((CustomTarget<?>) oldTarget);
        }
        CustomTarget<Bitmap> avatarTarget = Glide.with(context)
                .asBitmap()
                .load(SharedPreUtil.getString(context, "osspath") + item.getAvatar())
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        imageView.setImageBitmap(resource);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                        imageView.setImageDrawable(placeholder);
                    }
                });
        // Storing the target under R.id.avatar lets the next bind of this recycled view find it
        // and clear it.
        imageView.setTag(R.id.avatar, avatarTarget);
        nickname.setText(item.getNickname());
        // Only sex 1 gets the man styling; 0 and any other value get the woman styling.
        if (item.getSex() == 1) {
            sexRl.setBackgroundResource(R.drawable.manbg);
            sex.setImageResource(R.mipmap.manbai);
        } else {
            sexRl.setBackgroundResource(R.drawable.womanbg);
            sex.setImageResource(R.mipmap.womanbai);
        }
        // The real-name icon and the live icon each show only when their flag is exactly 1.
        isAuthentication.setVisibility(item.getReal_is_auth() == 1 ? View.VISIBLE : View.GONE);

        qzYiRenzheng.setVisibility(item.getLive_is_auth() == 1 ? View.VISIBLE : View.GONE);
        // Any nonzero vip value gets an orange nickname and an animated level icon; the resource
        // id comes from HttpUtil's get_actor_level_icon, and DiskCacheStrategy.RESOURCE caches the
        // decoded result.
        if (item.getVip() != 0) {
            nickname.setTextColor(0xffff8b21);
            int get_actor_level_icon = HttpUtil.getInstance().get_actor_level_icon(item.getVip());
            gz.setVisibility(View.VISIBLE);
            Glide.with(context).asGif().load(get_actor_level_icon).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(gz);
        } else {
            // The grey color and the hidden icon undo vip styling left over from a recycled row.
            nickname.setTextColor(0xff333333);
            gz.setVisibility(View.GONE);
        }
        // If the birthday fails to parse, the age text stays empty.
        age.setText("");
        try {
            age.setText(DateUtil.getAge(DateUtil.parseDatetime(item.getBirthday())) + "");
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The fields are joined with slashes, and empty fields and zero values are skipped. For
        // example, star "Leo", height 170, weight 0 and job "Cook" give "Leo/170cm/Cook". With no
        // star, the text starts with a slash, as in "/170cm".
        StringBuffer sb = new StringBuffer();
        if (!TextUtils.isEmpty(item.getStar())) {
            sb.append(item.getStar());
        }
        if (item.getHeight() != 0) {
            sb.append("/" + item.getHeight() + "cm");
        }
        if (item.getWeight() != 0) {
            sb.append("/" + item.getWeight() + "kg");
        }
        if (!TextUtils.isEmpty(item.getJob())) {
            sb.append("/" + item.getJob());
        }
        conten.setText(sb);
        // is_msg 1 hides the chat button; any other value shows it.
        if (item.getIs_msg() == 1) {
            helper.getView(R.id.liaota).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.liaota).setVisibility(View.VISIBLE);
        }
        // Status 1 gives a green dot and status 2 a red dot; any other value, including 0, falls
        // to the yellow busy label. Each dot has corner radius 2.
        switch (item.getVideo_status()) {
            case 1:
                setDrawable("#05E06E", state, 2);
                helper.setText(R.id.Video_status, "在线");
                break;
            case 2:
                setDrawable("#F6305F", state, 2);
                helper.setText(R.id.Video_status, "通话中");
                break;
            default:
                setDrawable("#FFBE00", state, 2);
                helper.setText(R.id.Video_status, "忙碌");
                break;
        }
    }

    /**
     * Builds a fresh GradientDrawable on each call. color must be a string Color.parseColor
     * accepts, or it throws IllegalArgumentException. num is passed through UIUtils height scaling
     * before it becomes the corner radius.
     */
    public void setDrawable(String color, View view, int num) {
        GradientDrawable gd = new GradientDrawable();//创建drawable
        gd.setCornerRadius(UIUtils.getInstance().getHeight(num));//设置边框弧度
        gd.setColor(Color.parseColor(color));
        view.setBackground(gd);
    }
}
