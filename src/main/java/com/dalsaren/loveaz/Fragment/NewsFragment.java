package com.dalsaren.loveaz.Fragment;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dalsaren.love.az.Base.BaseFragment;
import com.dalsaren.love.az.Base.CommPagerAdapter;
import com.dalsaren.love.az.Fragment.ConversFragment;
import com.dalsaren.love.az.Fragment.MessageFragment;
import com.dalsaren.love.az.VIew.TabLayout.CommonTabLayout;
import com.dalsaren.love.az.VIew.TabLayout.CustomTabEntity;
import com.dalsaren.love.az.VIew.TabLayout.OnTabSelectListener;
import com.dalsaren.love.az.VIew.TabLayout.TabEntity;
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
        if (viewPager.getAdapter() != null) {
            return;
        }
        CommonTabLayout tabLayout = mRootView.findViewById(R.id.tablayout);
        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        for (String title : titles) {
            tabs.add(new TabEntity(title));
        }
        tabLayout.setTabData(tabs);
        ArrayList<Fragment> pages = new ArrayList<>();
        pages.add(new MessageFragment());
        pages.add(new ConversFragment());
        viewPager.setAdapter(new CommPagerAdapter(getChildFragmentManager(), pages, titles));
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }
}
