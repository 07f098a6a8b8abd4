/*
 * Fills a gift GridView, one item_show_gift cell per GiftBean: image, title, price in diamonds, a
 * label for type 4 gifts, and a highlight plus send button when show_send is true. Cells are
 * reused through a ViewHolder kept in the view's tag. The adapter keeps the caller's list itself,
 * so whoever changes it must call notifyDataSetChanged for the grid to redraw.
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

public class GridViewAdapter extends BaseAdapter{

    private List<GiftBean> giftList;

    /**
     * The list is stored by reference, not copied. A null list makes getCount throw.
     */
    public GridViewAdapter(List<GiftBean> giftList){
        this.giftList = giftList;
    }

    public int getCount() {
        return giftList.size();
    }

    @Override
    public GiftBean getItem(int position) {
        return giftList.get(position);
    }

    /**
     * Returns the same list the grid draws from, not a copy.
     */
    public List<GiftBean> getGiftList() {
        return giftList;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder ;
        // A null convertView means a new cell is inflated and its views are looked up once. A
        // recycled cell gets its holder back from the tag. Every field is rewritten below, so no
        // earlier gift's state remains.
        if(convertView ==null){
            //打气筒填充视图
            convertView = View.inflate(MyApplication.getContext(), R.layout.item_show_gift, null);
            holder = new ViewHolder();
            //赋值
            holder.mGiftViewImg = convertView.findViewById(R.id.giftimg);
            holder.mGiftName = convertView.findViewById(R.id.giftname);
            holder.mGiftNum = convertView.findViewById(R.id.giftnum);
            holder.guizu = convertView.findViewById(R.id.guizu);
            holder.layer = convertView.findViewById(R.id.layer);
            holder.sendgift = convertView.findViewById(R.id.sendgift);
            //打标签
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        GiftBean  gift = giftList.get(position);
        // The URL is the "osspath" preference followed by the gift's relative url.
        Glide.with(MyApplication.getContext()).load(SharedPreUtil.getString(MyApplication.getContext(), "osspath") + gift.getUrl())
                .into(holder.mGiftViewImg);
        holder.mGiftName.setText(gift.getTitle());
        // A price of 10 shows as "10钻石".
        holder.mGiftNum.setText(gift.getPrice()+"钻石");
        if (gift.getType()==4){
            holder.guizu.setVisibility(View.VISIBLE);
        }else {
            holder.guizu.setVisibility(View.GONE);
        }
        // A selected cell gets the gift_item background and a send button. Resource 0 clears the
        // background for all other cells.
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
        /**
         * Caches the cell's child views so findViewById runs only when a cell is inflated.
         */
        public ImageView mGiftViewImg;
        public TextView mGiftName;
        public TextView mGiftNum;
        public RelativeLayout layer;
        public TextView guizu;
        public TextView sendgift;
    }
}
