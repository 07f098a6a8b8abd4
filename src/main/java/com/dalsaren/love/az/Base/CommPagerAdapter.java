/*
 * Feeds a ViewPager from a fixed list of fragments and a matching title array, so page i shows
 * items.get(i) under the title mTitles[i].
 */
package com.dalsaren.love.az.Base;

import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class CommPagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<? extends Fragment> items;
    private String[] mTitles;

    public CommPagerAdapter(FragmentManager fm, ArrayList<? extends Fragment> items, String[] mTitles) {
        super(fm);
        this.items = items;
        this.mTitles = mTitles;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public int getCount() {
        return (items.size() == 0) ? 0 : items.size();
    }

    @Override
    public Fragment getItem(int position) {
        return items.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // mTitles needs at least as many entries as items, or this throws
        // ArrayIndexOutOfBoundsException.
        return mTitles[position];
    }

    /**
     * The empty body replaces the base removal, so the adapter does not remove fragments that
     * leave the page window.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }

    @Override
    public Parcelable saveState() {
        // Returning null means no adapter state is saved with the pager.
        return null;
    }


    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes ViewPager treat every page as changed on notifyDataSetChanged and
        // rebuild it.
        return POSITION_NONE;
    }
}
