/*
 * Feeds a grid of gifts from a List<GiftBean>, inflating item_show_gift rows and reusing them
 * through a tagged ViewHolder. getView looks up a row's views once, stores them in the holder with
 * setTag, and on reuse reads them back with getTag. It then fills in the image, name, price and
 * two state flags. The adapter keeps the caller's list itself, and getGiftList hands out that same
 * list, so changes made through it show only after notifyDataSetChanged.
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

public class GridViewAdapter extends BaseAdapter {

    private List<GiftBean> giftList;

    public GridViewAdapter(List<GiftBean> giftList) {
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

    public List<GiftBean> getGiftList() {
        return giftList;
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the item id, so an id follows the slot, not the gift, when the
        // list changes.
        return i;
    }

    private class ViewHolder{
        public ImageView	mGiftViewImg;		// 礼物图片
        public TextView     mGiftName;			// 礼物名称
        public TextView     mGiftNum;			// 礼物价格
        public TextView    guizu;
        public RelativeLayout layer;
        public TextView sendgift;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A row is inflated with the application context and no parent, and only when no recycled
        // row is offered.
        if (convertView == null) {
            convertView = View.inflate(MyApplication.getContext(),
                    R.layout.item_show_gift, null);
            viewHolder = new ViewHolder();
            viewHolder.mGiftViewImg = convertView.findViewById(R.id.giftimg);
            viewHolder.mGiftName = convertView.findViewById(R.id.giftname);
            viewHolder.mGiftNum = convertView.findViewById(R.id.giftnum);
            viewHolder.guizu= convertView.findViewById(R.id.guizu);
            viewHolder.layer=convertView.findViewById(R.id.layer);
            viewHolder.sendgift=convertView.findViewById(R.id.sendgift);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        GiftBean info = giftList.get(i);
        Glide.with(MyApplication.getContext()).load(SharedPreUtil.getString(MyApplication.getContext(),"osspath")+info.getUrl()).into(viewHolder.mGiftViewImg);
        viewHolder.mGiftName.setText(info.getTitle());
        // The price is shown with the diamond unit appended, e.g. price 50 becomes "50钻石".
        viewHolder.mGiftNum.setText(info.getPrice()+"钻石");
        // Only type 4 shows the guizu label. Both branches set visibility because the row may be
        // recycled.
        if (info.getType()==4){
            viewHolder.guizu.setVisibility(View.VISIBLE);
        }else {
            viewHolder.guizu.setVisibility(View.GONE);
        }
        // show_send gets the gift_item background and its send label. Otherwise, resource 0 clears
        // the background and the label is hidden.
        if (info.getShow_send()){
            viewHolder.layer.setBackgroundResource(R.drawable.gift_item);
            viewHolder.sendgift.setVisibility(View.VISIBLE);
        }else{
            viewHolder.layer.setBackgroundResource(0);
            viewHolder.sendgift.setVisibility(View.GONE);
        }
        return convertView;
    }
}
