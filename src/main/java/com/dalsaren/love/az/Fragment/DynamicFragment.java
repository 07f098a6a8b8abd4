/*
 * Hosts two tabs over a ViewPager of two SquareFragment pages, with the tab bar and the pager each
 * moving the other through listeners. The publish button sends the user to real-name verification,
 * profile completion, FabuActivity or a membership dialog, chosen from the stored "userinfo"
 * object. The notice button opens NoticeActivity and hides the red dot. The fragment registers
 * itself with SuccessMessage as NewDyNo so that NewDyNo can show the dot again.
 */
package com.dalsaren.love.az.Fragment;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.dalsaren.love.az.Activity.FabuActivity;
import com.dalsaren.love.az.Activity.NoticeActivity;
import com.dalsaren.love.az.Base.BaseFragment;
import com.dalsaren.love.az.Base.CommPagerAdapter;
import com.dalsaren.love.az.Bean.UserInfo;
import com.dalsaren.love.az.R;
import com.dalsaren.love.az.Util.NewDyNo;
import com.dalsaren.love.az.Util.NoDoubleClickListener;
import com.dalsaren.love.az.Util.SharedPreUtil;
import com.dalsaren.love.az.Util.SuccessMessage;
import com.dalsaren.love.az.Util.UIUtils;
import com.dalsaren.love.az.VIew.TabLayout.CommonTabLayout;
import com.dalsaren.love.az.VIew.TabLayout.CustomTabEntity;
import com.dalsaren.love.az.VIew.TabLayout.OnTabSelectListener;
import com.dalsaren.love.az.VIew.TabLayout.TabEntity;
import com.liys.dialoglib.LDialog;

import java.util.ArrayList;

public class DynamicFragment extends BaseFragment implements  NewDyNo{
    private CommPagerAdapter pagerAdapter;
    private String[] mTabTitles = {"关注","广场"};
    @BindView(R.id.tablayout)
    CommonTabLayout tabLayout;
    @BindView(R.id.notice)
    ImageView  notice;
    @BindView(R.id.fabu)
    ImageView fabu;
    @BindView(R.id.dynamicnoti)
    View dynamicnoti;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private  ArrayList<Fragment> fragments = new ArrayList<>();
    UserInfo userInfo;
   LDialog dialog;
    /**
     * Called for both buttons through the one listener made in initListener, dispatching on view
     * id.
     */
    private void NoDoubleClick(View v) {
        switch (v.getId()) {
            case R.id.fabu:
               // User info is read again on each tap so the checks see the latest stored state.
               userInfo = (UserInfo) SharedPreUtil.getObject(getContext(), "userinfo", UserInfo.class);
            if (userInfo.getSex() == 2&&userInfo.getReal_is_auth() != 1){
                toReal("完成实名认证才可以查看用户资料","立即完善");
            }else if(userInfo.getSex() == 2&&!userInfo.isIs_user_info()){
                toUpdate("完善资料才可以发布动态","立即完善");
            }else if(userInfo.getVip() != 0||userInfo.getSex()==2&&userInfo.getReal_is_auth() == 1) {
                jumpToActivity(FabuActivity.class);
            } else{
                ShowDiaLog();
            }
                break;
            case R.id.notice:
                jumpToActivity(NoticeActivity.class);
                dynamicnoti.setVisibility(View.GONE);
                SuccessMessage.getInstance().GoneNo();
                break;
        }
    }
    /**
     * Coming from NoDoubleClick, userInfo is never sex 2 here, so this path opens the membership
     * dialog.
     */
    void  ShowDiaLog(){
        if (userInfo.getSex() == 2){
            toReal("请先进行实名认证","实名认证");
        }else{
            showGzDialog();
        }
    }

    private void showGzDialog(){
        // dialog is built in init; until then the call does nothing.
        if (dialog == null) {
            return;
        }
        dialog.show();
        // The close and view-privileges handlers are set again on each show, replacing the earlier
        // ones on the same views.
        ImageView closgz= (ImageView) dialog.getView(R.id.closgz);
        closgz.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dialog.dismiss();
            }
        });
        TextView lookgztq= (TextView) dialog.getView(R.id.lookgztq);
        lookgztq.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dialog.dismiss();
                jumpToWeb("/my/vip/");
            }
        });

    }


    @Override
    protected int setLayoutId() {
        return R.layout.dynamic_fragment;
    }

    @Override
    protected void init() {
        // The dialog uses a 0.5 dimming mask, is centred, and has a width ratio of 1.
        dialog = LDialog.newInstance(getContext(),R.layout.gzdialog)
                .setMaskValue(0.5f)
                .setGravity(Gravity.CENTER)
                .setWidthRatio(1);
        // The tab entries are built only when the list is empty, so running init again does not
        // add duplicate tabs.
        if (mTabEntities.size() <=0)
            for (int i = 0; i < mTabTitles.length; i++) {
                 mTabEntities.add(new TabEntity(mTabTitles[i]));}
         tabLayout. setTabData(mTabEntities);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }
            @Override
            public void onTabReselect(int position) {

            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
               tabLayout. setCurrentTab(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initData() {
        // The list is cleared before it is rebuilt so repeated calls do not stack pages. Page i
        // gets type i, so tab 0 maps to type 0 and tab 1 to type 1, and each page also gets the
        // user's uid as myid.
        fragments.clear();
        userInfo = (UserInfo) SharedPreUtil.getObject(getContext(), "userinfo", UserInfo.class);
        // With the key unset, SharedPreUtil.getBoolean decides visibility; a true value shows the
        // dot.
        dynamicnoti.setVisibility(SharedPreUtil.getBoolean(getContext(),"dynamic_msg") ? View.VISIBLE : View.GONE);
        for (int i=0;i<2;i++){
            SquareFragment squareFragment=new SquareFragment();
            Bundle bundle=new Bundle();
            bundle.putInt("type",i);
            bundle.putInt("myid",userInfo.getUid());
            squareFragment.setArguments(bundle);
            fragments.add(squareFragment);
        }
        setDrawable("#F84949",dynamicnoti,3);
        pagerAdapter=new CommPagerAdapter(getChildFragmentManager(),fragments,null);
        viewPager.setAdapter(pagerAdapter);
        // The tab bar and the pager are both set to index 1 so they start on the same page before
        // any listener fires.
        tabLayout.setCurrentTab(1);
        viewPager.setCurrentItem(1);
    }
    /**
     * Color.parseColor throws IllegalArgumentException on a malformed string. The corner radius
     * comes from UIUtils scaling i, which is 3 for the dot.
     */
    public void setDrawable(String color, View view, int i) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(UIUtils.getInstance().getHeight(i));
        drawable.setColor( Color.parseColor(color));//设置颜色
        view.setBackground(drawable);
    }
    @Override
    protected void initListener() {
        // One listener instance serves both buttons, so a quick second tap on either goes through
        // the same NoDoubleClickListener.
        NoDoubleClickListener noDoubleClickListener=new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                NoDoubleClick(v);
            }
        };
        SuccessMessage.getInstance().setNewDyNo(this);
        notice.setOnClickListener(noDoubleClickListener);
        fabu.setOnClickListener(noDoubleClickListener);
    }
    @Override
    public void NewDyNo() {
        dynamicnoti.setVisibility(View.VISIBLE);
    }

    }
