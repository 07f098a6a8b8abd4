/*
 * Shows gifts from a List<GiftBean> in a grid of item_showback_gift rows, labelling each with its
 * title and count instead of a price. getView reuses rows through a tagged ViewHolder and
 * refreshes the image, the label and the show_send highlight on every call. setData replaces the
 * contents of the held list in place and asks the grid to redraw.
 */
package com.dalsaren.love.az.Adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalsaren.love.az.Bean.GiftBean;
import com.dalsaren.loveaz.MyApplication;
import com.dalsaren.love.az.R;
import com.dalsaren.love.az.Util.SharedPreUtil;

import java.util.List;

public class GridViewBackAdapter extends BaseAdapter {

    private List<GiftBean> giftList;

    public GridViewBackAdapter(List<GiftBean> giftList) {
        this.giftList = giftList;
    }

    @Override
    public int getCount() {
        return giftList.size();
    }

    @Override
    public GiftBean getItem(int position) {
        return giftList.get(position);
    }

    /**
     * Returns the list the adapter draws from, not a copy.
     */
    public List<GiftBean> getGiftList() {
        return giftList;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    private class ViewHolder{
        public ImageView	mGiftViewImg;		// 礼物图片
        public TextView     mGiftName;			// 礼物名称与数量
        public TextView     mGiftNum;
        public RelativeLayout layer;
        public TextView sendgift;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(MyApplication.getContext(),
                    R.layout.item_showback_gift, null);
            viewHolder = new ViewHolder();
            viewHolder.mGiftViewImg = convertView.findViewById(R.id.giftimg);
            viewHolder.mGiftName = convertView.findViewById(R.id.giftname);
            viewHolder.layer=convertView.findViewById(R.id.layer);
            viewHolder.sendgift=convertView.findViewById(R.id.sendgift);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        GiftBean info = giftList.get(i);
        Glide.with(MyApplication.getContext()).load(SharedPreUtil.getString(MyApplication.getContext(),"osspath")+info.getUrl()).into(viewHolder.mGiftViewImg);
        // The name and count are joined with an X, e.g. title "Rose" and gift_num 3 give "RoseX3".
        viewHolder.mGiftName.setText(info.getTitle()+"X"+info.getGift_num());
        // Both branches set the background and the send label, so a recycled cell never keeps
        // another gift's highlight.
        if (info.getShow_send()){
            viewHolder.layer.setBackgroundResource(R.drawable.gift_item);
            viewHolder.sendgift.setVisibility(View.VISIBLE);
        }else{
            viewHolder.layer.setBackgroundResource(0);
            viewHolder.sendgift.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * A null argument leaves the current gifts untouched. Otherwise the held list, which is the
     * one given to the constructor, is emptied and refilled, so any other holder of that list sees
     * the new gifts too. notifyDataSetChanged then redraws the grid.
     */
    public void setData(List data){
        if (data == null){
            return;
        }
        giftList.clear();
        giftList.addAll(data);
        notifyDataSetChanged();
    }
}
