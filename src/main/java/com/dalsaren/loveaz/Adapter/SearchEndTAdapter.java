/*
 * Binds search-result user rows: avatar, nickname, VIP badge, identity-verification badges, sex
 * background and icon, age, and a follow button. Each visual state is set in both branches of its
 * check, so a recycled row never keeps the previous user's look. Age comes from parsing the
 * birthday and is left blank if that fails. The follow button's outline is built by
 * setStrokeDrawable.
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaren.loveaz.Bean.SearchendBean;
import com.dalsaren.loveaz.R;
import com.dalsaren.loveaz.Util.DateUtil;
import com.dalsaren.loveaz.Util.HttpUtil;
import com.dalsaren.loveaz.Util.SharedPreUtil;
import com.dalsaren.loveaz.Util.UIUtils;
import com.shehuan.niv.NiceImageView;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

// SearchEndTAdapter for search results
public class SearchEndTAdapter extends BaseQuickAdapter<SearchendBean, BaseViewHolder> implements LoadMoreModule {
    Context context;
    public SearchEndTAdapter(Context context, List<SearchendBean> data) {
        super(R.layout.searchitem, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, SearchendBean item) {
        RelativeLayout sexrl = holder.getView(R.id.sexrl);
        ImageView sex = holder.getView(R.id.sex);
        TextView age = holder.getView(R.id.age);
        NiceImageView avatar = holder.getView(R.id.avatar);
        TextView nickname = holder.getView(R.id.nickname);
        ImageView guizu = holder.getView(R.id.guizu);
        ImageView isauthentication = holder.getView(R.id.isauthentication);
        ImageView wgyirenzheng = holder.getView(R.id.wgyirenzheng);
        TextView follow = holder.getView(R.id.follow);
        // The avatar path is joined to the osspath prefix without checking whether it is already
        // absolute.
        Glide.with(context).load(SharedPreUtil.getString(context, "osspath") + item.getAvatar()).into(avatar);
        holder.setText(R.id.nickname,item.getNickname());
        //判断vip
        if (item.getVip()!=0){
            nickname.setTextColor(0xFFFF8B21);
            // The returned int is handed to Glide as a resource id for the badge GIF matching this
            // VIP level.
            int level = HttpUtil.getInstance().get_actor_level_icon(item.getVip());
            guizu.setVisibility(View.VISIBLE);
            Glide.with(context).asGif()
                    .load(level)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(guizu);
        }else {
            //真实昵称颜色，暂时写死了。目前客户端没保存颜色
            nickname.setTextColor(0xFF333333);
            guizu.setVisibility(View.GONE);
        }

        // Only the value 1 shows the badge; any other value hides it. The same rule applies to the
        // second badge below.
        if(item.getReal_is_auth()==1){
            isauthentication.setVisibility(View.VISIBLE);
        }else {
            isauthentication.setVisibility(View.GONE);
        }
        if(item.getLive_is_auth()==1){
            wgyirenzheng.setVisibility(View.VISIBLE);
        }else {
            wgyirenzheng.setVisibility(View.GONE);
        }

        // Only sex value 1 gets the male background and icon; every other value, including 0, gets
        // the female ones.
        if (item.getSex()==1) {
            sexrl.setBackgroundResource(R.drawable.manbg);
            sex.setImageResource(R.mipmap.manbai);
        }else {
            sexrl.setBackgroundResource(R.drawable.womanbg);
            sex.setImageResource(R.mipmap.womanbai);
        }
        // If the birthday fails to parse, the age text is left empty for this row.
        age.setText("");
        try {
            Date s = DateUtil.parseDatetime(item.getBirthday());
            // The second catch takes any other exception from parsing or from computing the age,
            // so a bad birthday leaves the age blank instead of stopping the bind.
            age.setText(DateUtil.getAge(s)+"");
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // is_focus 0 shows a pink outlined "+关注" (follow) button; any other value shows a grey
        // "已关注" (followed) button.
        if (item.getIs_focus()==0) {
            follow.setText("+关注");
            follow.setTextColor(0xFFFF599B);
            setStrokeDrawable("#FF599B",follow,11);
        }else {
            follow.setText("已关注");
            follow.setTextColor(0xFFAAAAAA);
            setStrokeDrawable("#AAAAAA",follow,11);
        }
    }

    /**
     * Builds a white rounded background with a 1-pixel border in the given color, e.g. ("#AAAAAA",
     * follow, 11) gives a grey outline with a radius scaled by UIUtils.
     */
    public  void setStrokeDrawable(String color, View view,int radius) {
        GradientDrawable pressedGD = new GradientDrawable();
        pressedGD.setStroke(1, Color.parseColor(color));// 设置边框粗细和边框颜色
        pressedGD.setCornerRadius(UIUtils.getInstance().getHeight(radius));
        pressedGD.setColor(Color.parseColor("#FFFFFF")); // 颜色
        view.setBackground(pressedGD);
    }

}
