package com.dalsaren.loveaz.Fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dalsaren.love.az.Base.BaseFragment;
import com.dalsaren.love.az.Base.CommPagerAdapter;
import com.dalsaren.love.az.Bean.UserInfo;
import com.dalsaren.love.az.Fragment.FollowFragment;
import com.dalsaren.love.az.Fragment.HotFragment;
import com.dalsaren.love.az.Util.SharedPreUtil;
import com.dalsaren.love.az.VIew.TabLayout.CommonTabLayout;
import com.dalsaren.love.az.VIew.TabLayout.CustomTabEntity;
import com.dalsaren.love.az.VIew.TabLayout.OnTabSelectListener;
import com.dalsaren.love.az.VIew.TabLayout.TabEntity;
import com.dalsaren.loveaz.R;

import java.util.ArrayList;

/**
 * The main screen's "推荐" page: the user lists in tabs, as DynamicFragment puts its feeds in
 * tabs. "关注" is FollowFragment flag 1 (the users one follows), "推荐" FollowFragment flag 2 (the
 * video grid, shown first) and "热门" HotFragment (the live list).
 */
public class RecommendFragment extends BaseFragment {

    private final String[] titles = {"关注", "推荐", "热门"};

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
        ArrayList<Fragment> pages = new ArrayList<>();
        pages.add(userList(1));
        pages.add(userList(2));
        pages.add(new HotFragment());
        tabs(this, titles, pages, 1);
    }

    /**
     * Puts the pages in the page's tabs (recommend_fragment): a tap on a tab shows its page, a
     * swipe selects the page's tab, and the tab at first is shown.
     */
    static void tabs(BaseFragment page, String[] titles, ArrayList<Fragment> pages, int first) {
        ViewPager viewPager = page.getView().findViewById(R.id.viewpager);
        CommonTabLayout tabLayout = page.getView().findViewById(R.id.tablayout);
        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        for (String title : titles) {
            tabs.add(new TabEntity(title));
        }
        tabLayout.setTabData(tabs);
        viewPager.setAdapter(new CommPagerAdapter(page.getChildFragmentManager(), pages, titles));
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
        tabLayout.setCurrentTab(first);
        viewPager.setCurrentItem(first);
    }

    private Fragment userList(int flag) {
        UserInfo userInfo = (UserInfo) SharedPreUtil.getObject(getContext(), "userinfo", UserInfo.class);
        FollowFragment fragment = new FollowFragment();
        Bundle args = new Bundle();
        args.putInt("flag", flag);
        args.putInt("myid", userInfo == null ? 0 : userInfo.getUid());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }
}
