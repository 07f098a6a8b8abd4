/*
 * Pages a caller-supplied list of prebuilt views in a ViewPager. Each page object is the View
 * itself, so isViewFromObject compares by identity. getItemPosition returns POSITION_NONE, so
 * notifyDataSetChanged rebuilds every page.
 */
package com.dalsaren.loveaz.Adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ViewPageGridViewAdapter extends PagerAdapter {
    /**
     * The constructor replaces this empty list with the caller's list, kept by reference, so later
     * changes to it show after notifyDataSetChanged.
     */
    private List<View> mGiftListView = new ArrayList<>();

    public ViewPageGridViewAdapter(List<View> gridViews) {
        //传入用于ViewPager分页展示的View列表
        mGiftListView = gridViews;
    }

    @Override
    public int getCount() {
        return mGiftListView.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        //先从原父布局中移除,再加入当前页
        if (mGiftListView.get(position).getParent() != null) {
            ((ViewGroup) mGiftListView.get(position).getParent()).removeView(mGiftListView.get(position));
        }
        // Detaching first is needed because Android throws IllegalStateException when a view that
        // already has a parent is added.
        container.addView(mGiftListView.get(position));
        return mGiftListView.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        //销毁布局
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        //判断是否是我们要的元素
        return view == object;
    }
}
