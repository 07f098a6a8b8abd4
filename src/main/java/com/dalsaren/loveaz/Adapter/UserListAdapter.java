/*
 * Binds recommended-user rows: a rounded avatar, nickname with a VIP badge, sex and age,
 * signature, a call-status dot with a label, and a per-minute call price. Glide options and
 * colored backgrounds are built fresh on each bind through setDrawable. Each visual state is set
 * in both branches of its check, so recycled rows are fully reset. The price is hidden when the
 * "specialuser" preference is true.
 */
package com.dalsaren.loveaz.Adapter;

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
import com.dalsaren.loveaz.Bean.UserList;
import com.dalsaren.loveaz.R;
import com.dalsaren.loveaz.Util.DateUtil;
import com.dalsaren.loveaz.Util.GlideRoundTransform;
import com.dalsaren.loveaz.Util.HttpUtil;
import com.dalsaren.loveaz.Util.SharedPreUtil;
import com.dalsaren.loveaz.Util.UIUtils;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

// UserListAdapter for user list
public class UserListAdapter extends BaseQuickAdapter<UserList.ListBean, BaseViewHolder> implements LoadMoreModule {
    Context context;
    public UserListAdapter(Context context, List<UserList.ListBean> data) {
        super(R.layout.tjitem, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, UserList.ListBean item) {
        // Center crop, high priority and full disk caching, followed by a GlideRoundTransform with
        // value 10 for rounded corners.
        RequestOptions options = new RequestOptions().centerCrop().priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.ALL);
        options = options.transform(new GlideRoundTransform(10));
        RelativeLayout sexrl = holder.getView(R.id.sexrl);
        ImageView guizu=   holder.getView(R.id.guizu);
        ImageView sex=   holder.getView(R.id.sex);
        TextView age = holder.getView(R.id.age);
        TextView content = holder.getView(R.id.content);
        TextView price=  holder.getView(R.id.price);
        View state=   holder.getView(R.id.state);
        RelativeLayout staterl=   holder.getView(R.id.staterl);
        ImageView avatar=   holder.getView(R.id.avatar);

        Glide.with(context).asBitmap()
                .load(SharedPreUtil.getString(context, "osspath") + item.getAvatar())
                .apply(options)
                .into(avatar);
        // The state color set here is replaced by the status switch further down; staterl gets
        // #4D000000, which is black at alpha 0x4D (about 30%).
        setDrawable("#05E06E",state,2);
        setDrawable("#4D000000",staterl,10);

        //昵称处理
        TextView nickname = holder.getView(R.id.nickname);
        nickname.setText(item.getNickname());
        // Sex value 1 gets the male background and icon; every other value gets the female ones.
        if (item.getSex()==1) {
            sexrl.setBackgroundResource(R.drawable.manbg);
            sex.setImageResource(R.mipmap.manbai);
        }else {
            sexrl.setBackgroundResource(R.drawable.womanbg);
            sex.setImageResource(R.mipmap.womanbai);
        }
        //判断vip
        if (item.getVip()!=0){
            nickname.setTextColor(0xFFFF8B21);
            int level = HttpUtil.getInstance().get_actor_level_icon(item.getVip());
            guizu.setVisibility(View.VISIBLE);
            Glide.with(context).asGif()
                    .load(level)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(guizu);
        }else {
            //真实昵称颜色，暂时写死了。目前客户端没保存颜色
            nickname.setTextColor(0xFFFFFFFF);
            guizu.setVisibility(View.GONE);
        }
        // If the birthday fails to parse, the age text is left empty for this row.
        age.setText("");
        // Any exception from parsing the birthday or computing the age is printed, and the age
        // stays blank.
        try {
            Date s = DateUtil.parseDatetime(item.getBirthday());
            age.setText(DateUtil.getAge(s)+"");
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Status 1 gives a green dot and "在线" (online), 2 gives red and "通话中" (in a call), and any
        // other value, including 0, gives amber and "忙碌" (busy).
        switch (item.getVideo_status()) {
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
        String   video_call_price = item.getVideo_call_price();
        content.setText(item.getSign());
        //特殊用户判断
        if(SharedPreUtil.getBoolean(context,"specialuser")){
            price.setVisibility(View.GONE);
        }else {
            price.setVisibility(View.VISIBLE);
            price.setText(video_call_price+"钻/分钟");
        }

    }

    /**
     * Builds a solid rounded background with no border; the radius is scaled by UIUtils, and the
     * color must parse with Color.parseColor.
     */
    public void setDrawable(String color, View view,int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(UIUtils.getInstance().getHeight(radius));
        drawable.setColor(Color.parseColor(color)); // 颜色
        view.setBackground(drawable);
    }

}
