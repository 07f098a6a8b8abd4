/*
 * Serves a fixed, caller-built list of page views to a ViewPager, with the page object being the
 * view itself. instantiateItem detaches a view from any earlier parent before adding it to the
 * container. getItemPosition makes every page count as changed, so a notify rebuilds them all.
 */
package com.dalsaren.love.az.Adapter;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * description：礼物adapter
 */
public class ViewPageGridViewAdapter extends PagerAdapter {
    private List<View> mGiftListView = new ArrayList<>();

    public ViewPageGridViewAdapter(List<View> mGiftListView) {
        this.mGiftListView = mGiftListView;
    }

    @Override
    public int getCount() {
        return mGiftListView.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A View can have only one parent, and addView throws IllegalStateException if it already
        // has one. The view is therefore removed from its old parent first.
        ViewParent vp =mGiftListView.get(position).getParent();
        if (vp!=null){
            ViewGroup parent = (ViewGroup)vp;
            parent.removeView(mGiftListView.get(position));
        }
        container.addView(mGiftListView.get(position));
        return mGiftListView.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only the view is detached. The list keeps it, so the same instance is re-added when its
        // page returns.
        container.removeView((View)object);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // This works by identity because instantiateItem returns the page view itself as its key
        // object.
        return arg0 == arg1;
    }

    @Override
    public int getItemPosition(Object object) {
        // 让 notifyDataSetChanged() 重新创建所有页面
        return POSITION_NONE;
    }

}
