// Grid adapter for the received-gifts section of the profile page, written from its caller
// (PersDataFragment attaches it to the GridView R.id.gvsdlw).
package com.dalsaren.loveaz.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalsaren.love.az.Bean.HomePageBean;
import com.dalsaren.love.az.Util.SharedPreUtil;
import com.dalsaren.loveaz.R;

import java.util.List;

/**
 * One hpgiftitem cell per received gift: the icon (url prefixed with the stored "osspath"), the
 * count as "X num" and the gift name. A null list shows an empty grid.
 */
public class HomepageGridViewAdapter extends BaseAdapter {

    private final List<HomePageBean.UserInfoBean.GiftStatListBean> list;
    private final Context context;

    public HomepageGridViewAdapter(List<HomePageBean.UserInfoBean.GiftStatListBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public HomePageBean.UserInfoBean.GiftStatListBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private static class ViewHolder {
        ImageView image;
        TextView num;
        TextView title;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.hpgiftitem, parent, false);
            holder = new ViewHolder();
            holder.image = convertView.findViewById(R.id.image);
            holder.num = convertView.findViewById(R.id.num);
            holder.title = convertView.findViewById(R.id.title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HomePageBean.UserInfoBean.GiftStatListBean item = list.get(position);
        Glide.with(context).load(SharedPreUtil.getString(context, "osspath") + item.getUrl()).into(holder.image);
        holder.num.setText("X " + item.getNum());
        holder.title.setText(item.getTitle());
        return convertView;
    }
}
