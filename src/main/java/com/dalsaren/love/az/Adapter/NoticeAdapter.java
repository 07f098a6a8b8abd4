/*
 * Binds like and comment notices into noticeitem rows. Each row shows the actor's avatar and
 * nickname, a thumbnail of the post, the comment text and a relative time from
 * DateUtil.IsLateNotice. Image paths are appended to the "osspath" prefix stored in SharedPreUtil.
 * msg_type decides which of the like icon and the comment text is shown.
 */
package com.dalsaren.love.az.Adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalsaren.love.az.Bean.NoticeBean;
import com.dalsaren.love.az.R;
import com.dalsaren.love.az.Util.DateUtil;
import com.dalsaren.love.az.Util.SharedPreUtil;
import com.shehuan.niv.NiceImageView;

import java.text.ParseException;
import java.util.List;

public class NoticeAdapter extends BaseQuickAdapter<NoticeBean.ListBean, BaseViewHolder> implements LoadMoreModule {
    Context context;
    public NoticeAdapter(Context context, @Nullable List<NoticeBean.ListBean> data) {
        super(R.layout.noticeitem, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeBean.ListBean item) {
        Glide.with(context).load(SharedPreUtil.getString(context,"osspath")+item.getUser_info().getAvatar()).into((NiceImageView)helper.getView(R.id.avatar));
        String info=null;
        // The post's info may hold several comma-separated paths, and only the part before the
        // first comma is used. For example, "a.jpg,b.jpg" gives "a.jpg". Without a comma, the
        // whole string is used.
        if (item.getDynamic_info().getInfo()!=null&&item.getDynamic_info().getInfo().indexOf(",")!=-1){
            info=item.getDynamic_info().getInfo().substring(0,item.getDynamic_info().getInfo().indexOf(","));
        }else{
            info=item.getDynamic_info().getInfo();
        }
        Glide.with(context).load(SharedPreUtil.getString(context,"osspath")+info).into((NiceImageView)helper.getView(R.id.image));
        helper.setText(R.id.nickname,item.getUser_info().getNickname());
        helper.setText(R.id.content,""+item.getContent());
        // A time that IsLateNotice cannot parse only prints its exception.
        try {
            helper.setText(R.id.time,DateUtil.IsLateNotice(item.getAdd_time()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A like (type 1) shows the icon and hides the content with INVISIBLE, so the row keeps
        // its height. A comment (type 3) hides the icon and shows the content.
        if (item.getMsg_type()==1){
            helper.getView(R.id.zanicon).setVisibility(View.VISIBLE);
            helper.setText(R.id.type,"赞了你");
            helper.getView(R.id.content).setVisibility(View.INVISIBLE);
        }else if(item.getMsg_type()==3){
            helper.setText(R.id.type,"评论了你");
            helper.getView(R.id.zanicon).setVisibility(View.GONE);
            helper.getView(R.id.content).setVisibility(View.VISIBLE);
        }
    }
}
