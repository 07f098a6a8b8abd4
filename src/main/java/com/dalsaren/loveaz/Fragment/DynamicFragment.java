/*
 * Hosts two SquareFragment pages under a two-title tab bar, with a notice button that carries a
 * red-dot badge and a publish button. init builds the tabs and the gzdialog prompt, and keeps the
 * tab bar and the ViewPager in step. initData reads the stored user and the dynamic_msg flag,
 * creates the pages and opens the second tab. initListener sends both buttons through one
 * double-click-guarded handler and registers with SuccessMessage, so NewDyNo can show the badge.
 * The publish rules in NoDoubleClick read the userInfo loaded in initData.
 */
package com.dalsaren.loveaz.Fragment;

import com.dalsaren.love.az.Fragment.SquareFragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.dalsaren.love.az.Activity.FabuActivity;
import com.dalsaren.love.az.Activity.NoticeActivity;
import com.dalsaren.love.az.Activity.RealnameActivity;
import com.dalsaren.love.az.Base.BaseFragment;
import com.dalsaren.love.az.Base.CommPagerAdapter;
import com.dalsaren.love.az.Bean.UserInfo;
import com.dalsaren.loveaz.R;
import com.dalsaren.love.az.Util.NewDyNo;
import com.dalsaren.loveaz.Util.NoDoubleClickListener;
import com.dalsaren.love.az.Util.SharedPreUtil;
import com.dalsaren.love.az.Util.SuccessMessage;
import com.dalsaren.love.az.Util.UIUtils;
import com.dalsaren.love.az.VIew.TabLayout.CommonTabLayout;
import com.dalsaren.love.az.VIew.TabLayout.CustomTabEntity;
import com.dalsaren.love.az.VIew.TabLayout.OnTabSelectListener;
import com.dalsaren.love.az.VIew.TabLayout.TabEntity;
import com.liys.dialoglib.LDialog;

import java.util.ArrayList;

public class DynamicFragment extends BaseFragment implements NewDyNo {

    @BindView(R.id.tablayout)
    CommonTabLayout tabLayout;
    @BindView(R.id.dynamicnoti)
    View dynamicnoti;
    @BindView(R.id.viewpager)
    ViewPager viewPager;



    @BindView(R.id.notice)
    ImageView notice;
    @BindView(R.id.fabu)
    ImageView fabu;
    private String[] mTabTitles = {"关注","广场"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    UserInfo userInfo;
    private CommPagerAdapter pagerAdapter;

    private ArrayList<Fragment> fragments = new ArrayList<>();// 存放Fragment的集合
    /**
     * Publishing opens at once when vip is non-zero; with vip 0 it needs sex 2 and real_is_auth 1,
     * otherwise ShowDiaLog picks a prompt. Opening notices hides the badge here and also calls
     * SuccessMessage's GoneNo.
     */
    private void NoDoubleClick(View view) {
        switch (view.getId()) {
            case R.id.fabu:
                if(userInfo.getVip()==0){
                    if(userInfo.getSex()==2&&userInfo.getReal_is_auth()==1){
                        jumpToActivity(FabuActivity.class);
                    }else{
                        ShowDiaLog();
                    }
                }else{
                jumpToActivity(FabuActivity.class);}
                break;
            case R.id.notice:
                jumpToActivity(NoticeActivity.class);
                dynamicnoti.setVisibility(View.GONE);
                SuccessMessage.getInstance().GoneNo();
                break;

        }
    }
    void ShowDiaLog(){
        // Users with sex 2 are asked for real-name verification; every other value gets the
        // gzdialog prompt.
        if(userInfo.getSex()==2){
            showRealDialog();
        }else {
            showGzDialog();
        }
    }
    LDialog dialog;
    private void showGzDialog() {
        // The LDialog comes from init; while it is null nothing is shown. Its listeners are set
        // again on every show, replacing the earlier ones, and the second one closes the dialog
        // before jumpToWeb opens /my/vip/.
        if (dialog == null)
            return;
        dialog.show();
        ((ImageView)dialog.getView(R.id.closgz)).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dialog.dismiss();
            }
        });

        ((TextView)dialog.getView(R.id.lookgztq)).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dialog.dismiss();
                jumpToWeb("/my/vip/");
            }
        });
    }
    private void showRealDialog() {
        // This local dialog shadows the LDialog field, and its buttons are styled only after
        // show(), once getButton can return them.
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle("提示")//设置对话框标题
                .setMessage("请先进行实名认证")//设置显示的内容

                .setPositiveButton("实名认证", new DialogInterface.OnClickListener() {//添加确定按钮
                    @Override
                    public void onClick(DialogInterface dialog, int which) {//确定按钮的响应事件
                        jumpToActivity(RealnameActivity.class);
                    }

                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {//添加返回按钮
                    @Override
                    public void onClick(DialogInterface dialog, int which) {//响应事件
                        dialog.dismiss();
                    }

                }).create();
        dialog.show();
        //修改按钮文字颜色
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(this.getResources().getColor(R.color.black));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextSize(16);

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(this.getResources().getColor(R.color.black));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextSize(16);
    }

    @Override
    protected void initData() {
        // Clearing first stops a repeated initData from adding a second set of pages.
        fragments.clear();
        userInfo = (UserInfo) SharedPreUtil.getObject(getContext(), "userinfo", UserInfo.class);
        // The badge is shown only when the stored dynamic_msg flag is true.
        boolean hasDynamicMsg =SharedPreUtil.getBoolean(getContext(), "dynamic_msg");
        if(hasDynamicMsg){
            dynamicnoti.setVisibility(View.VISIBLE);
        }
        else
            dynamicnoti.setVisibility(View.GONE);
        // Creates one SquareFragment per title, with type set to its index (0 for the first, 1 for
        // the second) and myid set to the stored uid.
        for ( int i = 0; i < mTabTitles.length; i++) {
            SquareFragment squareFragment=new SquareFragment();
            Bundle bundle=new Bundle();
            bundle.putInt("type",i);
            bundle.putInt("myid",userInfo.getUid());
            squareFragment.setArguments(bundle);
            fragments.add(squareFragment);
        }
        setDrawable("#F84949",dynamicnoti,3);

        pagerAdapter = new CommPagerAdapter(getChildFragmentManager(), fragments, null);
        viewPager.setAdapter(pagerAdapter);
        // The tab bar and the pager both start on index 1, the second title.
        tabLayout.setCurrentTab(1);
        viewPager.setCurrentItem(1);
    }
    public void setDrawable(String color,View view,int type) {
        // Fills the view with a rounded rectangle in the given colour, using the value
        // UIUtils.getInstance().getHeight returns for type as the corner radius.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius( UIUtils.getInstance().getHeight(type));
        drawable.setColor(Color.parseColor(color));
        view.setBackground(drawable);
    }
    @Override
    protected int setLayoutId() {
        return R.layout.dynamic_fragment;
    }

    @Override
    protected void initListener() {

        NoDoubleClickListener noDoubleClickListener=new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                NoDoubleClick(v);
            }
        };
        // Registers this fragment, so that SuccessMessage can call NewDyNo later.
        SuccessMessage.getInstance().setNewDyNo(this);
        notice.setOnClickListener(noDoubleClickListener);
        fabu.setOnClickListener(noDoubleClickListener);
    }

    @Override
    protected void init() {
        // The gzdialog LDialog is built once here, centred, at full width ratio and with a 0.5
        // mask, and showGzDialog reuses it.
        dialog = LDialog.newInstance(getContext(), R.layout.gzdialog);
        dialog.setMaskValue(0.5f)
                .setGravity(Gravity.CENTER)
        .setWidthRatio(1);
        // Tab entities are added only when the list is empty, so running init again does not
        // double the tabs.
        if (mTabEntities.size() <= 0) {
            for (int i = 0; i < mTabTitles.length; i++) {
                mTabEntities.add(new TabEntity(mTabTitles[i]));
            }
        }
        tabLayout.setTabData(mTabEntities);
        // The tab listener moves the pager and the page listener moves the tab, so both stay on
        // the same index whichever one the user touches.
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
                tabLayout.setCurrentTab(position);
            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }



    @Override
    public void NewDyNo() {
        // Shows the badge when SuccessMessage reports a new item; only opening notices hides it
        // again.
        dynamicnoti.setVisibility(View.VISIBLE);
    }
}
