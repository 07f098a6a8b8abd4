/*
 * Renders user search results in searchitem rows, with load-more support. Each bind fills in the
 * avatar and nickname, then sets decorations from numeric flags: a nonzero vip colors the nickname
 * and shows an animated level badge, and auth flags of 1 show the two badge icons. A sex of 1
 * picks the first gender style and any other value picks the second. An age is computed from the
 * birthday string, and is_focus picks the follow label style. Both branches of each check set
 * their views, so recycled rows carry nothing over from their previous item.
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
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaren.love.az.Bean.SearchendBean;
import com.dalsaren.love.az.R;
import com.dalsaren.love.az.Util.DateUtil;
import com.dalsaren.love.az.Util.HttpUtil;
import com.dalsaren.love.az.Util.SharedPreUtil;
import com.dalsaren.love.az.Util.UIUtils;
import com.shehuan.niv.NiceImageView;

import java.text.ParseException;
import java.util.List;

public class SearchEndTAdapter extends BaseQuickAdapter<SearchendBean, BaseViewHolder> implements LoadMoreModule {
    Context context;

    public SearchEndTAdapter(Context context, List<SearchendBean> data) {
        super(R.layout.searchitem, data);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, SearchendBean item) {

        RelativeLayout sexrl = helper.getView(R.id.sexrl);
        ImageView sex = helper.getView(R.id.sex);
        TextView age = helper.getView(R.id.age);

        NiceImageView avatar = helper.getView(R.id.avatar);
        TextView nickname = helper.getView(R.id.nickname);
        ImageView guizu = helper.getView(R.id.guizu);
        ImageView isauthentication = helper.getView(R.id.isauthentication);
        ImageView wgyirenzheng = helper.getView(R.id.wgyirenzheng);
        TextView follow = helper.getView(R.id.follow);



        String osspath = SharedPreUtil.getString(context, "osspath");

        Glide.with(context).load(osspath + item.getAvatar()).into(avatar);

        helper.setText(R.id.nickname,item.getNickname());

        // A vip of 0 means no badge: the nickname gets the default color and the badge view is
        // hidden, which also hides any GIF left from a previous row.
        if (item.getVip()!=0){
            nickname.setTextColor(0xffff8b21);
            // get_actor_level_icon turns the vip level into a resource id. Glide loads that
            // resource as a GIF and caches the decoded RESOURCE form on disk.
            int actorLevelIcon = HttpUtil.getInstance().get_actor_level_icon(item.getVip());
            guizu.setVisibility(View.VISIBLE);
            RequestBuilder requestBuilder = Glide.with(context).asGif().load(actorLevelIcon).diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            requestBuilder.into(guizu);
        }else {
            nickname.setTextColor(0xff333333);
            guizu.setVisibility(View.GONE);
        }

        isauthentication.setVisibility(item.getReal_is_auth() == 1 ? View.VISIBLE :View.GONE);
        wgyirenzheng.setVisibility(item.getLive_is_auth() == 1 ? View.VISIBLE :View.GONE);


        // Only sex == 1 uses the manbg/manbai style; 0, 2 or any other value falls through to the
        // womanbg/womanbai style.
        if (item.getSex() == 1) {
            sexrl.setBackgroundResource(R.drawable.manbg);
            sex.setImageResource((R.mipmap.manbai));
        } else {
            sexrl.setBackgroundResource(R.drawable.womanbg);
            sex.setImageResource((R.mipmap.womanbai));
        }
        // If the birthday cannot be parsed or any exception is thrown, age is left empty rather
        // than keeping the text from the row's previous item.
        age.setText("");
        try {
            // The int age is turned into text by putting an empty string in front of it, because
            // setText with a bare int would be treated as a string resource id.
            age.setText("" + DateUtil.getAge(DateUtil.parseDatetime(item.getBirthday())));
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // An is_focus of 0 shows "+关注" with a #FF599B outline. Any other value shows "已关注" with an
        // #AAAAAA outline. Both use corner value 11.
        if (item.getIs_focus() == 0) {
            follow.setText("+关注");
            follow.setTextColor(0xffff599b);
            setStrokeDrawable("#FF599B",follow,11);

        }else {
            follow.setText("已关注");
            follow.setTextColor(0xffaaaaaa);
            setStrokeDrawable("#AAAAAA",follow,11);
        }

    }

    /**
     * Unlike the other background helpers, color here sets the 1-pixel outline while the fill
     * stays white. An invalid color string throws from Color.parseColor.
     */
    public void setStrokeDrawable (String color, View view, int value){
        GradientDrawable drawable = new GradientDrawable();
        drawable.setStroke(1, Color.parseColor(color));
        drawable.setCornerRadius(UIUtils.getInstance().getHeight(value));
        drawable.setColor(Color.parseColor("#FFFFFF"));
        view.setBackground(drawable);
    }
}
