/*
 * Binds each FriendBean.ListBean from a paged list into the frienditem row layout, reading all
 * profile fields from the item's user_info. convert runs once for each bound row and sets every
 * view each time. Each badge gets an explicit visible or gone state in both branches, so a
 * recycled row does not keep the previous user's badges. Image URLs are built by prefixing the
 * relative path with the "osspath" string stored in SharedPreUtil. The rating bar is fully
 * reconfigured on every bind.
 */
package com.dalsaren.love.az.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaren.love.az.Bean.FriendBean;
import com.dalsaren.love.az.R;
import com.dalsaren.love.az.Util.DateUtil;
import com.dalsaren.love.az.Util.HttpUtil;
import com.dalsaren.love.az.Util.SharedPreUtil;
import com.dalsaren.love.az.Util.UIUtils;
import com.shehuan.niv.NiceImageView;
import com.willy.ratingbar.ScaleRatingBar;

import java.text.ParseException;

/**
 * Implementing LoadMoreModule lets the BRVAH base adapter attach its load-more support. The
 * constructor passes no list, so rows arrive later through the base adapter's data methods.
 */
public class FriendAdapter extends BaseQuickAdapter<FriendBean.ListBean, BaseViewHolder> implements LoadMoreModule {
    Context context;
    public FriendAdapter(Context context) {
        super(R.layout.frienditem);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FriendBean.ListBean item) {
        Glide.with(context).load(SharedPreUtil.getString(context,"osspath")+item.getUser_info().getAvatar()).into((NiceImageView)helper.getView(R.id.avatar));
        helper.setText(R.id.nickname,item.getUser_info().getNickname());
        ScaleRatingBar simpleRatingBar=(ScaleRatingBar)helper.getView(R.id.simpleRatingBar);
        RelativeLayout sexrl=(RelativeLayout) helper.getView(R.id.sexrl);
        ImageView sexview=(ImageView)helper.getView(R.id.sex);
        ImageView vip=(ImageView)helper.getView(R.id.vip);
        // A sex value of 1 selects the male background and icon. Any other value, including 0,
        // falls to the female ones.
        if (item.getUser_info().getSex()==1){
            sexrl.setBackgroundResource(R.drawable.manbg);
            sexview.setImageResource(R.mipmap.manbai);
        }else{
            sexrl.setBackgroundResource(R.drawable.womanbg);
            sexview.setImageResource(R.mipmap.womanbai);
        }
        // If the birthday fails to parse, the exception is only printed. The age view is cleared
        // first, so it then stays empty.
        helper.setText(R.id.age,"");
        try {
            helper.setText(R.id.age,""+ DateUtil.getAge(DateUtil.parseDatetime(item.getUser_info().getBirthday())));
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each verification badge is set to VISIBLE or GONE in both branches, so a reused row
        // never shows a badge left over from the last user.
        if (item.getUser_info().getReal_is_auth()==1){
            helper.getView(R.id.isauthentication).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.isauthentication).setVisibility(View.GONE);
        }
        if (item.getUser_info().getLive_is_auth()==1){
            helper.getView(R.id.wgyirenzheng).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.wgyirenzheng).setVisibility(View.GONE);
        }
        // Any vip level above 0 is mapped by HttpUtil to a drawable id and played as a GIF.
        // DiskCacheStrategy.RESOURCE caches the decoded result rather than the source. A level of
        // 0 or below hides the icon.
        if (item.getUser_info().getVip()>0){
            int resId = HttpUtil.getInstance().get_actor_level_icon(item.getUser_info().getVip());
            RequestBuilder<GifDrawable> requestBuilder = Glide.with(context).asGif().load(resId)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            requestBuilder.into(vip);
            vip.setVisibility(View.VISIBLE);
        }else {
            vip.setVisibility(View.GONE);
        }
        // The score text shows getComment, while the stars below show getScore, so the two come
        // from different fields.
        helper.setText(R.id.score,""+item.getComment());
        simpleRatingBar.setNumStars(5);  //设置总星星数
        simpleRatingBar.setMinimumStars((float) 0.0);
        simpleRatingBar.setRating(0);
        simpleRatingBar.setRating((float) item.getScore());
        simpleRatingBar.setStarPadding(6);  //每颗星的间距
        simpleRatingBar.setStepSize((float) 1.0); //每次点击可以增幅度
        simpleRatingBar.setStarWidth(UIUtils.getInstance().getWidth(14));  //星星宽度
        simpleRatingBar.setStarHeight(UIUtils.getInstance().getHeight(12));  //星星高度
        // The bar is not an indicator, but clicks, scrolling and clearing are switched off, so
        // touching the row does not change the displayed score.
        simpleRatingBar.setIsIndicator(false);
        simpleRatingBar.setClickable(false);
        simpleRatingBar.setScrollable(false);
        simpleRatingBar.setClearRatingEnabled(false);
        simpleRatingBar.setEmptyDrawableRes(R.mipmap.score);
        simpleRatingBar.setFilledDrawableRes(R.mipmap.fillscore);
    }
}
