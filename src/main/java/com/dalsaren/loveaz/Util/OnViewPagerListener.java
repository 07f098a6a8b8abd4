package com.dalsaren.loveaz.Util;

/**
 * Paging callbacks: one for setup done, one for the page left, one for the page entered.
 */
public interface OnViewPagerListener {
    /**
     * 初始化完成时调用
     */
    void onInitComplete();

    /**
     * 释放时销毁
     * @param isNext  如果是true  就是向下滑动（加载新页面，播放）  否则向上滑动（加载新页面，播放）
     * @param position 上一个页面位置
     */
    void onPageRelease(boolean isNext, int position);

    /**
     * 选中时调用
     * @param position 当前页面位置
     * @param bottom 是否到底部
     */
    void onPageSelected(int position, boolean bottom);
}
