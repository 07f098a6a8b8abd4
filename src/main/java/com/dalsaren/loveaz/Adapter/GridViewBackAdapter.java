/*
 * Same recycling grid as the gift picker, but built on item_showback_gift cells that show image
 * and title with a count instead of a price. setData swaps in new contents without replacing the
 * list object. The list is held by reference, so the caller that supplied it sees the same
 * changes. show_send toggles the highlight and the send button for each cell.
 */
package com.dalsaren.loveaz.Adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalsaren.loveaz.Bean.GiftBean;
import com.dalsaren.loveaz.MyApplication;
import com.dalsaren.loveaz.R;
import com.dalsaren.loveaz.Util.SharedPreUtil;

import java.util.List;

public class GridViewBackAdapter extends BaseAdapter {

    private List<GiftBean> giftList;

    /**
     * Keeps the caller's list itself; setData later changes this same object.
     */
    public GridViewBackAdapter(List<GiftBean> giftList){
        this.giftList = giftList;
    }

    public int getCount() {
        return giftList.size();
    }

    @Override
    public GiftBean getItem(int position) {
        return giftList.get(position);
    }

    public List<GiftBean> getGiftList() {
        return giftList;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder ;
        // New cells are inflated and their views looked up once. Recycled cells reuse the holder
        // from the tag, and every shown field is reset below.
        if(convertView ==null){
            //打气筒填充视图
            convertView = View.inflate(MyApplication.getContext(), R.layout.item_showback_gift, null);
            holder = new ViewHolder();
            //赋值
            holder.mGiftViewImg = convertView.findViewById(R.id.giftimg);
            holder.mGiftName = convertView.findViewById(R.id.giftname);
            holder.layer = convertView.findViewById(R.id.layer);
            holder.sendgift = convertView.findViewById(R.id.sendgift);
            //打标签
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        GiftBean  gift = giftList.get(position);
        Glide.with(MyApplication.getContext()).load(SharedPreUtil.getString(MyApplication.getContext(), "osspath") + gift.getUrl())
                .into(holder.mGiftViewImg);
        // Title T with gift_num 3 shows as "TX3".
        holder.mGiftName.setText(gift.getTitle()+"X"+gift.getGift_num());
        // Only cells with show_send set get the gift_item background and the send button. Resource
        // 0 removes the background.
        if (gift.getShow_send()){
            holder.layer.setBackgroundResource(R.drawable.gift_item);
            holder.sendgift.setVisibility(View.VISIBLE);
        }else {
            holder.layer.setBackgroundResource(0);
            holder.sendgift.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * ViewHolder内部类
     */
    private class ViewHolder {
        public ImageView mGiftViewImg;
        public TextView mGiftName;
        public TextView mGiftNum;
        public RelativeLayout layer;
        public TextView sendgift;
    }

    /**
     * A null argument is ignored and the grid stays as it was. Otherwise the held list is emptied
     * and refilled, and the grid is told to redraw.
     */
    public void setData(List data){

        if(data == null) return;

        giftList.clear();
        giftList.addAll(data);
        notifyDataSetChanged();
    }
}
