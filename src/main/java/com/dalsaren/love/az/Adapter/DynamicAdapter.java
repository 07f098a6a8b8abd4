/*
 * Renders a paged feed of posts in two layouts: dynamic_oneitem for a single picture or a video,
 * and dynamic_item with a NineGridView for several pictures. Both the view-type delegate and
 * convert build the post's URL list through stringToArray, where a type 1 post splits its info on
 * commas and any other type becomes one video snapshot URL. A video therefore always gets the
 * single layout. convert fills in the author, badges, counts and time text, and the type value
 * from setType decides the time format and which chat button shows.
 */
package com.dalsaren.love.az.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseDelegateMultiAdapter;
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaren.love.az.Activity.FullVideoActivity;
import com.dalsaren.love.az.Bean.Dynamic;
import com.dalsaren.love.az.R;
import com.dalsaren.love.az.Util.DateUtil;
import com.dalsaren.love.az.Util.HttpUtil;
import com.dalsaren.loveaz.Util.NoDoubleClickListener;
import com.dalsaren.love.az.Util.SharedPreUtil;
import com.dalsaren.love.az.Util.UIUtils;
import com.dalsaren.love.az.VIew.NineGridView;
import com.dalsaren.love.az.picutils.AllUtils;
import com.shehuan.niv.NiceImageView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DynamicAdapter extends BaseDelegateMultiAdapter<Dynamic.ListBean, BaseViewHolder>
        implements LoadMoreModule {

    Context context;
    /**
     * Display mode: 2 hides both chat buttons and formats the time with formatTime3, while any
     * other value shows one button and a relative time from DateUtil.IsLate.
     */
    int type = 0;
    public DynamicAdapter(Context context) {
        this.context = context;
        // This rule runs before convert for each position and has to match the list building in
        // convert, so that a type 0 holder always receives exactly one URL.
        setMultiTypeDelegate(new BaseMultiTypeDelegate<Dynamic.ListBean>() {
            @Override
            public int getItemType(List<? extends Dynamic.ListBean> data, int position) {
                List<String> imgslist;
                List<String> videolist;

                if (data.get(position).getType() == 1) {//图片
                    //转数组
                    String imgs = data.get(position).getInfo();
                    imgslist = new ArrayList<>(stringToArray(1 ,imgs));
                } else {//视频
                    //转数组
                    String videos = data.get(position).getInfo();
                    videolist = new ArrayList<>(stringToArray(2 ,videos));
                    imgslist = videolist;
                }
                // Example: info "a.jpg,b.jpg" gives two entries and type 1 (grid), and "a.jpg"
                // gives type 0. An empty info string still splits into one empty entry, so it also
                // maps to type 0.
                return imgslist.size() == 1 ? 0 : 1;
            }
        });
        // These ids must equal the values getItemType returns: 1 is the grid layout and 0 the
        // single-item layout.
        getMultiTypeDelegate()
                .addItemType(1, R.layout.dynamic_item)
                .addItemType(0, R.layout.dynamic_oneitem);
    }
    @Override
    protected void convert(@NonNull BaseViewHolder holder, Dynamic.ListBean item) {
        //私聊联系他
        LinearLayout liaota  = holder.getView(R.id.liaota);
        LinearLayout sixin = holder.getView(R.id.sixin);
        //是否认证
        ImageView isrenzheng  = holder.getView(R.id.isauthentication);
        ImageView islive = holder.getView(R.id.wgyirenzheng);
        //性别 变背景 1男 2女
        RelativeLayout rl_sex = holder.getView(R.id.sexrl);
        ImageView img_sex = holder.getView(R.id.sex);
        //年龄
        TextView age = holder.getView(R.id.age);
        //头像和昵称
        ImageView image = holder.getView(R.id.image);
        ImageView guizu = holder.getView(R.id.guizu);
        TextView name = holder.getView(R.id.name);
        if (type == 2) {
            liaota.setVisibility(View.GONE);
            sixin.setVisibility(View.GONE);
        }else {
            // With is_msg 1, liaota turns INVISIBLE rather than GONE, so it keeps its space while
            // sixin shows in its place.
            if (item.getIs_msg() == 1) {
                liaota.setVisibility(View.INVISIBLE);
                sixin.setVisibility(View.VISIBLE);
            } else {
                liaota.setVisibility(View.VISIBLE);
                sixin.setVisibility(View.GONE);
            }
        }
        if (item.getUser_info().getVip() != 0) {
            // Both branches set a name color (orange for VIP, 0xff333333 gray otherwise), so a
            // reused row does not keep the VIP color.
            name.setTextColor(0xffff8b21);
            //显示等级 并设置等级
            int vipdrawble = HttpUtil.getInstance().get_actor_level_icon(item.getUser_info().getVip());
            guizu.setVisibility(View.VISIBLE);
            Glide.with(context).asGif().load(vipdrawble).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(guizu);
        } else {
            name.setTextColor(0xff333333);
            guizu.setVisibility(View.GONE);
        }
        // The avatar is center-cropped, then circle-cropped, and the round launcher icon shows
        // while it loads and if the load fails.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.ic_launcher_round)
                .error(R.mipmap.ic_launcher_round)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        RequestOptions requestOptions = options.circleCrop();
        if (item.getUser_info().getSex() == 1) {
            rl_sex.setBackgroundResource(R.drawable.manbg);
            img_sex.setImageResource(R.mipmap.manbai);
        } else {
            rl_sex.setBackgroundResource(R.drawable.womanbg);
            img_sex.setImageResource(R.mipmap.womanbai);
        }
        try {
            String date = DateUtil.getAge(DateUtil.parseDatetime(item.getUser_info().getBirthday())) + "";
            age.setText( date);
        } catch (ParseException e) {
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
        Glide.with(context)
                .load(SharedPreUtil.getString(getContext(),"osspath") + item.getUser_info().getAvatar())
                .apply(requestOptions)
                .into(image);

        holder.setText(R.id.body, item.getContent());
        //是否认证
        if (item.getUser_info().getReal_is_auth() == 1)
            isrenzheng.setVisibility(View.VISIBLE);
        else
            isrenzheng.setVisibility(View.GONE);
        if (item.getUser_info().getLive_is_auth() == 1)
            islive.setVisibility(View.VISIBLE);
        else
            islive.setVisibility(View.GONE);

        List<String> imgslist;
        List<String> videolist;

        if (item.getType() == 1) {//图片
            //转数组
            Log.d("dongtai","type1 图片  位置"+holder.getLayoutPosition());
            String imgs = item.getInfo();
            imgslist = new ArrayList<>(stringToArray(1 ,imgs));
        } else {//视频
            //转数组
            Log.d("dongtai","type2 视频  位置"+holder.getLayoutPosition());
            String videos = item.getInfo();
            videolist = new ArrayList<>(stringToArray(2 ,videos));
            imgslist = videolist;
        }
        List<String> urlList = imgslist;
        // The holder's view type is the value getItemType returned for this position, so type 0
        // always has one URL to read with get(0).
        if (holder.getItemViewType() == 0) {
            NiceImageView imageView = holder.getView(R.id.oneimage);
            if (item.getType() == 2) {
                holder.getView(R.id.playicon).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.playicon).setVisibility(View.GONE);
            }
            Glide.with(context).asBitmap()
                    .load(SharedPreUtil.getString(context,"osspath") + urlList.get(0))
                    .into(imageView);

            imageView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // A video passes the raw info string, not the snapshot URL and without the
                    // osspath prefix; the cast means context has to be an Activity, or a
                    // ClassCastException follows.
                    if (item.getType()==2){
                        Intent intent = new Intent(context, FullVideoActivity.class);
                        intent.putExtra("url",item.getInfo());
                        ((Activity)context).startActivity(intent);
                    }else{
                        AllUtils.startImagePage(((Activity)context), urlList.get(0), imageView);
                    }
                }
            });
        } else if (holder.getItemViewType() == 1) {
            ((NineGridView)holder.getView(R.id.gv_picture)).setContext(context); //接入
            ((NineGridView)holder.getView(R.id.gv_picture)).setUrls(urlList);
            ((NineGridView)holder.getView(R.id.gv_picture)).setCallback(new NineGridView.Callback() {
                @Override
                public void onClickPictureListener(int index, List<String> urls,List<ImageView>IMGS) {
                    AllUtils.startImagePage(((Activity)context), urls, IMGS, index);
                }
            });
        }
        if (type == 2) {
            holder.setText(R.id.time,DateUtil.formatTime3(item.getAdd_time()));
        } else {
            try {
                holder.setText(R.id.time,DateUtil.IsLate(item.getAdd_time()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        holder.setText(R.id.name,item.getUser_info().getNickname());
        holder.setImageResource(R.id.zanicon,item.getIs_like() == 0 ? R.mipmap.zanicon : R.mipmap.unzanicon);
        holder.setText(R.id.zannum,"" + item.getLike_num());
        holder.setText( R.id.commentnum,"" + item.getComment_num());
    }
    /**
     * Turns a post's info string into URLs. Flag 1 splits on commas, so "a.jpg,b.jpg" gives
     * [a.jpg, b.jpg]; any other flag gives one entry, the info with a video snapshot processing
     * query appended. Arrays.asList returns a fixed-size list, and callers copy it into an
     * ArrayList.
     */
    private List<String> stringToArray(int flag, String img) {
        List<String> ay;
        if (flag == 1) {//图片
            //转数组
            String[] item = img.split(",");
            ay = Arrays.asList(item);
        } else {//视频
            String[] item = new String[1];
            item[0] = img + "?x-oss-process=video/snapshot,t_0,w_0,h_0,m_fast,ar_auto";
            ay = Arrays.asList(item);
        }
        return ay;
    }
    /**
     * 根据宽高，设置大小
     */
    public void setIMG(Bitmap bitmap, ImageView imageView) {
        // Sizes imageView inside a 200 by 200 box scaled by UIUtils, keeping the bitmap's shape
        // but limiting the ratio to the range 1:2 to 2:1. Example: 400x100 gives rt 4, clamped to
        // 2, so height is maxW/2; 100x400 gives 0.25, clamped to 0.5, so width is maxH/2. Square
        // or zero-sized bitmaps get the full box.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        int maxW = UIUtils.getInstance().getWidth(200);
        int maxH = UIUtils.getInstance().getHeight(200);
        float rt = 0;
        if (width > 0 && height > 0) {
            // Float.valueOf forces float division; integer division would turn 3/2 into 1, which
            // is then treated as square.
            rt = width / Float.valueOf(height);
        }
        if (rt != 1 && rt != 0) {
            if (rt > 1) {
                imageView.setMaxWidth(maxW);
                int maxHeight = (int) (maxW / Math.min(2f, rt));
                imageView.setMaxHeight(maxHeight);
                layoutParams.width = maxW;
                layoutParams.height = maxHeight;
            } else {
                int maxWidth = (int) (maxH * Math.max(0.5f, rt));
                imageView.setMaxWidth(maxWidth);
                imageView.setMaxHeight(maxH);
                layoutParams.width = maxWidth;
                layoutParams.height = maxH;
            }
        } else {//正方形或尺寸无效
            imageView.setMaxWidth(maxW);
            imageView.setMaxHeight(maxH);
            layoutParams.width = maxW;
            layoutParams.height = maxH;
        }
        imageView.setImageBitmap(bitmap);
    }

    /**
     * Rows already on screen keep their old mode until they bind again, so set this before data
     * arrives.
     */
    public void setType(int type) {
        this.type = type;
    }
}
