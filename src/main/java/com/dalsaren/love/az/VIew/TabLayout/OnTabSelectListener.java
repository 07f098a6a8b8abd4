package com.dalsaren.love.az.VIew.TabLayout;

/**
 * Tells which tab of a CommonTabLayout the user tapped: a new one, or the one already selected.
 */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
