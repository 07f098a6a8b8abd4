/*
 * Lays out the message page as two tabs over the pager in recommend_fragment, letting
 * RecommendFragment.tabs wire taps and swipes together; init builds the pages once.
 */
package com.dalsaren.loveaz.Fragment;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dalsaren.love.az.Base.BaseFragment;
import com.dalsaren.love.az.Fragment.ConversFragment;
import com.dalsaren.love.az.Fragment.MessageFragment;
import com.dalsaren.loveaz.R;

import java.util.ArrayList;

/**
 * The main screen's "消息" page, in tabs as RecommendFragment: "消息" MessageFragment (the
 * conversations, shown first) and "通话" ConversFragment (the call history).
 */
public class NewsFragment extends BaseFragment {

    private final String[] titles = {"消息", "通话"};

    @Override
    protected int setLayoutId() {
        return R.layout.recommend_fragment;
    }

    @Override
    protected void init() {
        ViewPager viewPager = mRootView.findViewById(R.id.viewpager);
        // An adapter already on the pager means the tabs were wired before, so the pages are not
        // created again.
        if (viewPager.getAdapter() != null) {
            return;
        }
        ArrayList<Fragment> pages = new ArrayList<>();
        pages.add(new MessageFragment());
        pages.add(new ConversFragment());
        // Titles and pages pair by index, so titles[0] labels MessageFragment, and 0 makes that
        // tab the one shown first.
        RecommendFragment.tabs(this, titles, pages, 0);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }
}
