/*
 * Shows one user's profile page, which may be the viewer's own. getDetail fetches the profile for
 * the intent's "uid" extra. It then builds the two tab fragments and fills the header through
 * initViewSet. The CommonTabLayout and ViewPager keep each other in sync through paired listeners.
 * homePageBean is the shared state that almost every click handler reads, so those handlers assume
 * the detail request has already succeeded. Follow, block, report, chat, flirt and video-call
 * actions each send a JSON string through HttpUtil and update the views only when JSONUtil.retIs0
 * accepts the response.
 */
package com.dalsaren.love.az.Activity;

import com.dalsaren.loveaz.Activity.ChatActivity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.actor.chatlayout.AudioUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dalsaren.love.az.Base.BaseActivity;
import com.dalsaren.love.az.Base.CommPagerAdapter;
import com.dalsaren.love.az.Bean.HomePageBean;
import com.dalsaren.love.az.Bean.UserInfo;
import com.dalsaren.loveaz.Fragment.PersDataFragment;
import com.dalsaren.love.az.Fragment.SquareFragment;
import com.dalsaren.love.az.R;
import com.dalsaren.love.az.Util.DateUtil;
import com.dalsaren.love.az.Util.HttpUtil;
import com.dalsaren.love.az.Util.JSONUtil;
import com.dalsaren.love.az.Util.LDiaLogFCZ;
import com.dalsaren.love.az.Util.LDiaLogYe;
import com.dalsaren.love.az.Util.LogUtil;
import com.dalsaren.loveaz.Util.NoDoubleClickListener;
import com.dalsaren.love.az.Util.Score;
import com.dalsaren.love.az.Util.SharedPreUtil;
import com.dalsaren.love.az.Util.UIUtils;
import com.dalsaren.love.az.Util.ViewCalculateUtil;
import com.dalsaren.love.az.VIew.TabLayout.CommonTabLayout;
import com.dalsaren.love.az.VIew.TabLayout.CustomTabEntity;
import com.dalsaren.love.az.VIew.TabLayout.OnTabSelectListener;
import com.dalsaren.love.az.VIew.TabLayout.TabEntity;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.liys.dialoglib.LDialog;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：用户个人信息界面
 */
public class HomePageActivity extends BaseActivity {


    /**
     * Butter Knife binds these views from the layout named in setLayoutResourceID. Several of them
     * are given listeners in initListener, and each click is routed through NoDoubleClick by view
     * id.
     */
    @BindView(R.id.callvideo)
    ConstraintLayout callvideo;
    @BindView(R.id.edit)
    ImageView edit;
    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.nickname)
    TextView nickname;
    @BindView(R.id.age)
    TextView age;
    @BindView(R.id.other)
    ImageView other;
    @BindView(R.id.sexrl)
    RelativeLayout sexrl;
    @BindView(R.id.sex)
    ImageView sex;
    @BindView(R.id.follow)
    TextView follow;
    @BindView(R.id.sign)
    TextView sign;
    @BindView(R.id.video)
    RelativeLayout video;
    @BindView(R.id.view_bottom)
    View view_bottom;
    @BindView(R.id.liaota)
    ConstraintLayout liaota;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tablayout)
    CommonTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.svga)
    SVGAImageView svga;
    @BindView(R.id.siliao)
    ConstraintLayout siliao;
    @BindView(R.id.bofangtime)
    TextView bofangtime;
    @BindView(R.id.staterl)
    RelativeLayout staterl;
    @BindView(R.id.guizu)
    ImageView guizu;
    @BindView(R.id.hpbofang)
    ImageView hpbofang;
    @BindView(R.id.state)
    View state;
    @BindView(R.id.isauthentication)
    ImageView isauthentication;
    @BindView(R.id.wgyirenzheng)
    ImageView wgyirenzheng;
    /**
     * Holds the server's block state for the viewed user. It is false until the BlackStatus
     * response arrives. It picks "add" or "del" in Black and the label shown in ShowDialog, and it
     * is flipped after each successful Black request.
     */
    private boolean blackstatus;
    /**
     * Centred popup built from gzdialog in initView. GetUserInfo shows it through ShowDiaLoggz
     * when the call response carries ok 20.
     */
    LDialog dialoggz;
    /**
     * title数组
     */
    private String[] mTabTitles = {"资料", "动态"};
    /**
     * 装fragment的集合
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * tablayout需要的实体类
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Created in initFragment over the two fragments, once the profile has loaded.
     */
    private CommPagerAdapter pagerAdapter;

    /**
     * Null until getDetail parses a successful response. The liaota, hpbofang, svga and other
     * handlers dereference it without a check.
     */
    HomePageBean homePageBean;
    /**
     * Bottom sheet built from layout_bottom_up in initData. ShowDialog shows it, and Black
     * dismisses it after a successful request.
     */
    private LDialog dialog;

    /**
     * Uses dark status-bar text where the device supports it and shows a toast otherwise. Either
     * way, titleBar(mToolbar) is applied so the toolbar is laid out below the status bar.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .init();
        } else {
            Toast.makeText(this, "当前设备不支持状态栏字体变色", Toast.LENGTH_SHORT).show();
        }
        ImmersionBar.with(this).titleBar(mToolbar).init();
    }

    @Override
    protected int setLayoutResourceID() {
        // Layout whose view ids the @BindView fields refer to.
        return R.layout.testhomepage;
    }

    @Override
    protected String initTitle() {
        // Returns null, so this activity supplies no title string.
        return null;
    }


    @Override
    protected void initView() {
        // The size guard keeps the tab entities from being added twice if initView runs again on
        // the same instance. Without it the tab strip would repeat both titles.
        if (mTabEntities.size() <= 0) {
            for (int i = 0; i < mTabTitles.length; i++) {
                //循环title数组添加对应title的名称
                mTabEntities.add(new TabEntity(mTabTitles[i]));
            }
        }
        //给tab设置数据
        tabLayout.setTabData(mTabEntities);
        //tab的点击事件
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                //点击切换fragment
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
                //重复选择tab
            }
        });

        // Configured once with a 0.5 mask, centred, at full width. ShowDiaLoggz only shows it and
        // wires its buttons.
        dialoggz = LDialog.newInstance(this, R.layout.gzdialog);
        dialoggz
                .setMaskValue(0.5f)                           // 蒙板值
                .setGravity(Gravity.CENTER)                // 设置展示位置
                .setWidthRatio(1.00);                      // 设置弹窗大小 0~1
    }

    /**
     * The two listeners are set again on every show. setOnClickListener replaces the earlier
     * listener, so repeated shows do not stack handlers.
     */
    void ShowDiaLoggz() {
        if (dialoggz == null)
            return;
        dialoggz.show();
        ImageView close = (ImageView) dialoggz.getView(R.id.closgz);
        close.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dialoggz.dismiss();
            }
        });
        TextView lookgztq = (TextView) dialoggz.getView(R.id.lookgztq);
        lookgztq.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Dismisses before navigating, so the popup is not left open behind the web page.
                dialoggz.dismiss();
                jumpToWeb("/my/vip/");

            }
        });
    }

    /**
     * Decodes the bundled SVGA asset asynchronously. Only onComplete installs the drawable, starts
     * it and hides the hpbofang button. The hpbofang handler later calls startAnimation on this
     * same drawable, so it only animates after this decode has completed.
     */
    public void videoplay() {
        svga.setVisibility(View.VISIBLE);
        SVGAParser.Companion.shareParser().decodeFromAssets("videoplay.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                Log.d("svga", "## FromNetworkActivity load onComplete");
                SVGADrawable drawable = new SVGADrawable(videoItem);
                svga.setImageDrawable(drawable);
                svga.startAnimation();
                svga.setVisibility(View.VISIBLE);
                hpbofang.setVisibility(View.GONE);
            }

            @Override
            public void onError() {
                // On a decode failure the animation view is hidden and hpbofang keeps whatever
                // visibility it had.
                svga.setVisibility(View.GONE);
                Log.d("svga", "## Error");
            }
        });
    }

    /**
     * Plays the voice signature at the path resolved by getImagePath. Reads homePageBean, so it
     * must only run after getDetail has succeeded.
     */
    public void play() {

        AudioUtil.getInstance().playRecord(this, getImagePath(homePageBean.getUser_info().getSign_voice()), new AudioUtil.AudioPlayCallback() {
            @Override
            public void playComplete(String path) {
                // The callback can arrive after the views are gone, hence the null check. On
                // completion the animation is stopped and replaced by the hpbofang button, which
                // the user can tap to replay. playError only logs.
                if (svga != null) {
                    svga.stopAnimation();
                    svga.setVisibility(View.GONE);
                    hpbofang.setVisibility(View.VISIBLE);
                }
                Log.d("HomePage", "playComplete");
            }

            @Override
            public void playError(String path, String errorCode) {
                Log.d("HomePage", "playError");
            }
        });
    }

    @Override
    protected void initData() {

        // userInfo is the logged-in user's cached profile. FlirtTa and startVideo read it, so it
        // is loaded here before getDetail can enable those actions.
        userInfo = (UserInfo) SharedPreUtil.getObject(this, "userinfo", UserInfo.class);
        getDetail();

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                //positionOffset表示的是偏移的百分比
                //positionOffsetPixels表示的是偏移的像素

            }

            @Override
            public void onPageSelected(int position) {
                //切换viewpager的时候tab也会切换
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // The radius arguments pass through UIUtils.getHeight before use, so 2, 10 and 15 are
        // layout units, not raw pixels. follow starts pink here, and initViewSet recolours it once
        // the focus state is known.
        setDrawable("#05E06E", state, 2);
        setDrawable("#4D000000", staterl, 10);
        setDrawable("#FF599B", follow, 15);

        // Built here rather than in ShowDialog so that Black can dismiss the same instance after
        // its request returns.
        dialog = LDialog.newInstance(this, R.layout.layout_bottom_up);
        dialog
                .setMaskValue(0.5f)                           // 蒙板值
                .setGravity(Gravity.BOTTOM)                // 设置展示位置
                .setWidthRatio(1.00);                      // 设置弹窗大小 0~1
    }

    @Override
    protected void initListener() {
        super.initListener();
        //滑动渐变
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Fades the toolbar in as the app bar collapses. For example, verticalOffset -150
                // with a total scroll range of 300 gives a fraction of 0.5, so white is drawn at
                // half alpha. Fully collapsed gives 1.0, which is opaque.
                mToolbar.setBackgroundColor(changeAlpha(getResources().getColor(R.color.white), Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange()));
            }
        });

        // One listener instance serves every clickable view. NoDoubleClick tells the views apart
        // by id.
        NoDoubleClickListener listener = new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                NoDoubleClick(v);
            }
        };

        siliao.setOnClickListener(listener);
        back.setOnClickListener(listener);
        callvideo.setOnClickListener(listener);
        liaota.setOnClickListener(listener);
        other.setOnClickListener(listener);
        edit.setOnClickListener(listener);
        follow.setOnClickListener(listener);
        hpbofang.setOnClickListener(listener);
        svga.setOnClickListener(listener);

        // The callback only logs. Visibility changes for the animation are made in play, videoplay
        // and the click handlers instead.
        svga.setCallback(new SVGACallback() {
            @Override
            public void onPause() {
                Log.d("svga", "onPause");
            }

            @Override
            public void onFinished() {
                Log.d("svga", "onFinished");
            }

            @Override
            public void onRepeat() {
                Log.d("svga", "onRepeat");
            }

            @Override
            public void onStep(int i, double v) {

            }

        });


    }

    //设置颜色透明度
    public int changeAlpha(int color, float fraction) {
        // Keeps the RGB channels and scales only the alpha. For example, opaque white 0xFFFFFFFF
        // with fraction 0.5 gives alpha (int)(255 * 0.5) = 127, which is 0x7FFFFFFF.
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int newAlpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(newAlpha, red, green, blue);
    }

    public void setDrawable(String color, View view, int radius) {
        // Builds a solid rounded background. Color.parseColor takes #RRGGBB or #AARRGGBB, so
        // "#4D000000" is black at alpha 0x4D, and it throws IllegalArgumentException on a
        // malformed string.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius((float) UIUtils.getInstance().getHeight(radius));
        drawable.setColor(Color.parseColor(color));
        view.setBackground(drawable);
    }

    //获取用户详情
    public void getDetail() {
        // The progress indicator is shown before the request. Each exit path in onSuccess except
        // the isDestroyed return dismisses it.
        showProgress();
        // The body is built by string concatenation. A "uid" extra of 42 gives {"look_uid":42},
        // and a missing extra sends 0.
        HttpUtil.getInstance().getDetail(this, "{\"look_uid\":" + getIntent().getIntExtra("uid", 0) + "}", new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    if (JSONUtil.retIs0(response.body())) {

                        LogUtil.getInstance().i("getDetail", response.body());
                        homePageBean = HomePageBean.objectFromData(response.body());
                        // Checked after parsing and before any view or FragmentManager work, so a
                        // response that arrives after the activity is destroyed changes nothing on
                        // screen.
                        if (HomePageActivity.this.isDestroyed()) {
                            return;
                        }
                        // initFragment runs before initViewSet. The fragments depend only on
                        // homePageBean, and initViewSet then starts the requests and the audio.
                        initFragment();
                        initViewSet();
                    } else {
                        // A non-zero ret closes the page. dismissProgress below still runs on both
                        // branches, and the catch also dismisses it and closes the page.
                        finish();
                    }
                    dismissProgress();
                } catch (JSONException e) {
                    e.printStackTrace();
                    dismissProgress();
                    finish();
                }
            }
        });
    }

    /**
     * Fills the header from user_info and chooses which action buttons to show. Every branch reads
     * homePageBean, which getDetail has just set.
     */
    private void initViewSet() {
        nickname.setText(homePageBean.getUser_info().getNickname());
        Glide.with(this).load(getImagePath(homePageBean.getUser_info().getAvatar())).into(avatar);
        sign.setText(homePageBean.getUser_info().getSign());
        // The label text doubles as the follow state. Follow and the follow click handler compare
        // it with "关注" to decide between adding and removing.
        follow.setText(homePageBean.getIs_focus() ? "已关注" : "关注");
        setDrawable(homePageBean.getIs_focus() ? "#CC9C9C9C" : "#FF599B", follow, 15);
        isauthentication.setVisibility(homePageBean.getUser_info().getReal_is_auth() == 1 ? View.VISIBLE : View.GONE);
        wgyirenzheng.setVisibility(homePageBean.getUser_info().getLive_is_auth() == 1 ? View.VISIBLE : View.GONE);
        // A birthday that DateUtil cannot parse is only logged, and the age view keeps its layout
        // text.
        try {
            Date date = DateUtil.parseDatetime(homePageBean.getUser_info().getBirthday());
            age.setText("" + DateUtil.getAge(date));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any non-zero vip value colours the nickname orange. It also loads the GIF whose resource
        // id get_actor_level_icon returns for that value into guizu.
        if (homePageBean.getUser_info().getVip() != 0) {
            nickname.setTextColor(0xFFFF8B21);
            int identifier = HttpUtil.getInstance().get_actor_level_icon(homePageBean.getUser_info().getVip());
            guizu.setVisibility(View.VISIBLE);
            Glide.with(this).asGif().load(identifier).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(guizu);
        } else {
            guizu.setVisibility(View.GONE);
        }
        // Only sex 1 gets the manbg style. Every other value, including 0, falls to the womanbg
        // style.
        if (homePageBean.getUser_info().getSex() == 1) {
            sexrl.setBackgroundResource(R.drawable.manbg);
            sex.setImageResource(R.mipmap.manbai);
        } else {
            sexrl.setBackgroundResource(R.drawable.womanbg);
            sex.setImageResource(R.mipmap.womanbai);
        }

        // is_msg 1 shows siliao and hides liaota, and any other value does the reverse. FlirtTa
        // switches them the same way after a successful request.
        if (homePageBean.getIs_msg() == 1) {
            liaota.setVisibility(View.GONE);
            siliao.setVisibility(View.VISIBLE);
        } else {
            liaota.setVisibility(View.VISIBLE);
            siliao.setVisibility(View.GONE);
        }
        bofangtime.setText(homePageBean.getUser_info().getSign_voice_time() + "″");
        int allow_real_call = SharedPreUtil.getInt(this, "allow_real_call");
        // Because && binds tighter than ||, this reads as not specialuser AND ((allow_real_call 1
        // AND sex 2 AND real auth 1) OR live auth 1). For example, a non-special viewer looking at
        // a live-authenticated profile with sex 1 still sees the price. A specialuser never does.
        if (!SharedPreUtil.getBoolean(this, "specialuser") && (allow_real_call == 1 && homePageBean.getUser_info().getSex() == 2
                && homePageBean.getUser_info().getReal_is_auth() == 1
                || homePageBean.getUser_info().getLive_is_auth() == 1)) {
            price.setText(homePageBean.getUser_info().getVideo_call_price() + "钻/分钟");
        } else {
            price.setVisibility(View.GONE);
        }


        setDrawable("#FFFFFF", siliao, 22);
        setDrawable("#FFFFFF", liaota, 22);
        setDrawable("#ffff599b", callvideo, 22);


        //判断是否查看的是自己的主页
        if (getIntent().getIntExtra("uid", 0) == getIntent().getIntExtra("myid", 0)) {
            siliao.setVisibility(View.GONE);
            callvideo.setVisibility(View.GONE);
            liaota.setVisibility(View.GONE);
            other.setVisibility(View.INVISIBLE);
            follow.setVisibility(View.GONE);
            view_bottom.setVisibility(View.GONE);
        } else edit.setVisibility(View.GONE);

        // An empty or null sign_voice hides the whole voice block. Otherwise the audio and the
        // animation both start as soon as the profile loads.
        if ((homePageBean.getUser_info().getSign_voice() == null) || homePageBean.getUser_info().getSign_voice().equals("")) {
            video.setVisibility(View.GONE);
        } else {
            play();
            videoplay();
        }

        // Issued only after the profile loads, because the request needs user_info's uid.
        BlackStatus();
    }


    /**
     * The add order must match mTabTitles. Index 0, PersDataFragment, sits under the first title,
     * and index 1, SquareFragment, under the second.
     */
    private void initFragment() {
        int uid = getIntent().getIntExtra("uid", 0);
        int myid = getIntent().getIntExtra("myid", 0);
        PersDataFragment fragment1 = new PersDataFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("uid", uid);
        bundle1.putInt("myid", myid);
        bundle1.putString("avatar", homePageBean.getUser_info().getAvatar());
        // The whole bean is passed as a Serializable, so PersDataFragment can render without
        // another request.
        bundle1.putSerializable("homepagebean", homePageBean);
        fragment1.setArguments(bundle1);
        fragments.add(fragment1);

        SquareFragment fragment2 = new SquareFragment();
        Bundle bundle2 = new Bundle();
        // SquareFragment receives type 2 together with look_uid set to the viewed uid.
        bundle2.putInt("type", 2);
        bundle2.putInt("myid", myid);
        bundle2.putInt("look_uid", getIntent().getIntExtra("uid", 0));
        fragment2.setArguments(bundle2);
        fragments.add(fragment2);

        pagerAdapter = new CommPagerAdapter(getSupportFragmentManager(), fragments, null);
        if (viewPager != null) {
            //设置ViewPager适配器
            viewPager.setAdapter(pagerAdapter);
            viewPager.setCurrentItem(0);
        }
    }

    //取消关注提示
    public void ShowDialog2() {
        // Shown only from the follow case when the label is not "关注". The positive button
        // therefore computes "del", unless the label has changed in the meantime.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("确认操作")//标题
                .setMessage("确定要取消关注吗？")//内容
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {//设置确定按钮
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        Follow(getIntent().getIntExtra("uid", 0), follow.getText().toString().equals("关注") ? "add" : "del");

                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {//设置取消按钮
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();

        dialog.show();
        // The buttons are styled after show() because AlertDialog.getButton returns null until the
        // dialog has been shown.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.black));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextSize(16);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.black));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextSize(16);
    }


    /**
     * Dispatches every click registered in initListener by view id. Ids with no case are ignored.
     */
    private void NoDoubleClick(View v) {
        switch (v.getId()) {
            case R.id.callvideo:
                GetUserInfo(getIntent().getIntExtra("uid", 0));
                break;
            case R.id.siliao:
                // When the caller passes fromchat true, the page just closes instead of starting
                // another ChatActivity for the same user.
                if (getIntent().getBooleanExtra("fromchat", false)) {
                    finish();
                } else {
                    Intent intent = new Intent(this, ChatActivity.class);
                    intent.putExtra("sendid", getIntent().getIntExtra("uid", 0));
                    intent.putExtra("isxitong", 0);
                    startActivity(intent);
                }
                break;
            case R.id.liaota:
                FlirtTa(homePageBean.getUser_info().getUid());
                break;
            case R.id.back:
                finish();
                break;
            case R.id.other:
                ShowDialog();
                break;
            case R.id.edit:
                jumpToActivity(UpDateUserActivity.class);
                break;
            case R.id.follow:
                // The label is re-read inside the call, so this branch always sends "add". A
                // followed user first gets the ShowDialog2 confirmation.
                if (follow.getText().toString().equals("关注")) {
                    Follow(getIntent().getIntExtra("uid", 0), follow.getText().toString().equals("关注") ? "add" : "del");
                } else ShowDialog2();
                break;
            case R.id.hpbofang:
                // Works only when the profile has a positive voice duration. It restarts whichever
                // of the animation or the audio is not already running, so a tap while audio plays
                // only restores the animation.
                if (homePageBean.getUser_info().getSign_voice_time() > 0) {
                    if (!svga.isAnimating()) {
                        svga.startAnimation();
                        svga.setVisibility(View.VISIBLE);
                        hpbofang.setVisibility(View.GONE);
                    }
                    if (!AudioUtil.getInstance().isPlayingRecord()) play();
                }

                break;
            case R.id.svga:
                // Stops both the animation and the audio and puts hpbofang back. svga acts as the
                // pause button while playing.
                if (homePageBean.getUser_info().getSign_voice_time() > 0) {
                    if (svga.isAnimating()) {
                        svga.stopAnimation();
                        svga.setVisibility(View.GONE);
                        hpbofang.setVisibility(View.VISIBLE);
                    }
                    if (AudioUtil.getInstance().isPlayingRecord()) AudioUtil.getInstance().stopPlayRecord();

                }
                break;
        }
    }

    /**
     * 初始化拉黑状态
     */
    private void BlackStatus() {
        // Reads is_black into blackstatus. A non-zero ret or a parse error leaves the previous
        // value, which is false on first load.
        HttpUtil.getInstance().BlackStatus(this, "{\"to_uid\":" + homePageBean.getUser_info().getUid() + "}", new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    if (JSONUtil.retIs0(response.body())) {
                        JSONObject jsonObject = new JSONObject(response.body());
                        blackstatus = jsonObject.getBoolean("is_black");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**拉黑*/
    private void Black() {
        // The flag comes from the state before the request. With blackstatus false, it sends "add"
        // and toasts "已加入黑名单", then flips the state to true. The toast reads the old value, so it
        // must stay before the flip.
        String flag = blackstatus ? "del" : "add";
        HttpUtil.getInstance().Black(this, "{\"to_uid\":" + homePageBean.getUser_info().getUid() + ",\"flag\":\"" + flag + "\"}", new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    if (JSONUtil.retIs0(response.body())) {
                        showToast(blackstatus ? "已从黑名单移除" : "已加入黑名单");
                        blackstatus = !blackstatus;
                        dialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void ShowDialog() {
        // The listeners are re-wired on every show. The dialog instance is shared with Black,
        // which dismisses it.
        dialog.show();
        ImmersionBar.with(this, dialog).navigationBarColor(R.color.white).init();
        dialog.getView(R.id.laheill);
        TextView shangb = (TextView) dialog.getView(R.id.shangb);
        LinearLayout laheill = (LinearLayout) dialog.getView(R.id.laheill);
        TextView lahei = (TextView) dialog.getView(R.id.lahei);
        Button close = (Button) dialog.getView(R.id.btn_cancel_dialog);

        // Adjusts the cancel button's layout params only when a navigation bar reports a positive
        // height. -1 and -2 are the Android MATCH_PARENT and WRAP_CONTENT values.
        if (ImmersionBar.getNavigationBarHeight(this) > 0) {
            ViewCalculateUtil.setViewLinearLayoutParam(close, -1, -2, 0, 50, 0, 0);
        }

        laheill.setVisibility(View.VISIBLE);
        // The label follows blackstatus as it is when the sheet opens. A block toggled in this
        // session shows the new state on the next open.
        lahei.setText(blackstatus ? "取消拉黑" : "拉黑");
        close.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dialog.dismiss();
            }
        });

        shangb.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Intent intent = new Intent(HomePageActivity.this, ReportActivity.class);
                intent.putExtra("touid", homePageBean.getUser_info().getUid());
                startActivity(intent);
            }
        });

        lahei.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Black();
            }
        });
    }

    /**
     * Logged-in user's cached profile, loaded in initData. FlirtTa and startVideo read its sex and
     * authentication fields.
     */
    UserInfo userInfo;

    private void FlirtTa(int uid) {
        // Only a logged-in user with sex 1 sends the FlirtTa request, and a success swaps liaota
        // for siliao. Everyone else goes straight to ChatActivity with the viewed uid.
        if (userInfo.getSex() == 1) {
            HttpUtil.getInstance().FlirtTa(this, "{\"to_uid\":" + uid + "}", new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        if (JSONUtil.retIs0(response.body())) {
                            liaota.setVisibility(View.GONE);
                            siliao.setVisibility(View.VISIBLE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            Intent intent = new Intent(this, ChatActivity.class);
            intent.putExtra("sendid", getIntent().getIntExtra("uid", 0));
            intent.putExtra("isxitong", 0);
            startActivity(intent);
        }

    }

    /**
     * 关注
     *
     * @param flag ：add（关注）・del（取消）
     */
    private void Follow(int uid, String flag) {
        // On success the label is toggled from its current text, not from flag. "关注" becomes "已关注"
        // on grey, and any other label becomes "关注" on pink.
        HttpUtil.getInstance().FLike(this, "{\"to_uid\":" + uid + ",\"flag\":\"" + flag + "\"}", new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    if (JSONUtil.retIs0(response.body())) {
                        if (follow.getText().toString().equals("关注")) {
                            follow.setText("已关注");
                            setDrawable("#CC9C9C9C", follow, 15);
                        } else {
                            follow.setText("关注");
                            setDrawable("#FF599B", follow, 15);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Session values for a call. GetUserInfo fills them from the Call response, and startVideo
     * passes them on to VideoActivity.
     */
    String token = "";
    String avatars = "";
    String mPrice = "";
    String nicknames = "";
    String videopath = "";
    int roomid = 0;
    String mystreamid = "";
    String actorstreamid = "";
    String viewerstreamid = "";

    /**
     * 发起通话
     */
    public void GetUserInfo(int touid) {
        // callTask acts as a gate: when it returns false no request is sent. Here the uid is
        // quoted, so touid 42 gives {"to_uid":"42","call_type":"1"}.
        if (!callTask()) return;
        String json = "{\"to_uid\":" + "\"" + touid + "\"," + "\"call_type\":\"1\"}";
        HttpUtil.getInstance().Call(this, json, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.d("Call:", "" + response.body());
                try {
                    if (JSONUtil.retIs0(response.body())) {
                        // Stops the voice preview and its animation before the video call opens,
                        // so the two do not play over each other.
                        if (homePageBean.getUser_info().getSign_voice_time() > 0) {
                            if (svga.isAnimating()) {
                                svga.stopAnimation();
                                svga.setVisibility(View.GONE);
                                hpbofang.setVisibility(View.VISIBLE);
                            }
                            if (AudioUtil.getInstance().isPlayingRecord()) AudioUtil.getInstance().stopPlayRecord();
                        }
                        JSONObject jsonObject = new JSONObject(response.body());
                        // Any missing key throws JSONException, which is only logged, and then
                        // startVideo is not reached.
                        token = jsonObject.getString("token");
                        videopath = jsonObject.getJSONObject("user_info").getString("chat_video");
                        avatars = jsonObject.getJSONObject("user_info").getString("avatar");
                        nicknames = jsonObject.getJSONObject("user_info").getString("nickname");
                        mPrice = jsonObject.getJSONObject("user_info").getString("video_call_price");
                        roomid = jsonObject.getInt("room_id");
                        mystreamid = jsonObject.getString("my_stream_id");
                        viewerstreamid = jsonObject.getString("viewer_stream_id");
                        actorstreamid = jsonObject.getString("actor_stream_id");

                        startVideo(touid);

                    } else {
                        // A failed call is routed by "ok". For a specialuser, codes 10, 20, 30 and
                        // 40 all show the same real-auth prompt. Otherwise 10 picks a balance
                        // dialog by is_pay, 20 shows dialoggz, 30 and 40 use the server's tips and
                        // title, 50 asks for an update, and other codes do nothing.
                        JSONObject jsonObject = new JSONObject(response.body());
                        int ok = jsonObject.getInt("ok");
                        if (SharedPreUtil.getBoolean(HomePageActivity.this, "specialuser")
                                && (ok == 10 || ok == 20 || ok == 30 || ok == 40)) {
                            toReal("通过真人认证才可以进行操作", "去认证");
                        } else if (ok == 10) {
                            if (userInfo != null && userInfo.getIs_pay() == 0) {
                                LDiaLogFCZ.getInstance().ShowGlod(HomePageActivity.this);
                            } else {
                                LDiaLogYe.getInstance().ShowGlod(HomePageActivity.this);
                            }
                        } else if (ok == 20) {
                            ShowDiaLoggz();
                        } else if (ok == 30 || ok == 40) {
                            toReal(jsonObject.getString("tips"), jsonObject.getString("title"), ok);
                        } else if (ok == 50) {
                            toUpdate(jsonObject.getString("tips"), jsonObject.getString("title"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void startVideo(int touid) {
        Log.d("Call:", "startVIdeo");
        // Forwards the session fields gathered in GetUserInfo, with isanswer set to true. The
        // result is delivered to onActivityResult under request code 10.
        Intent intent = new Intent(this, VideoActivity.class);
        intent.putExtra("token", token);
        intent.putExtra("avatar", avatars);
        intent.putExtra("nickname", nicknames);
        intent.putExtra("videopath", videopath);
        intent.putExtra("roomid", roomid);
        intent.putExtra("mystreamid", mystreamid);
        intent.putExtra("viewerstreamid", viewerstreamid);
        intent.putExtra("actorstreamid", actorstreamid);
        intent.putExtra("isanswer", true);
        intent.putExtra("touid", touid);
        intent.putExtra("price", mPrice);
        // Same precedence as the price check, but on the logged-in user. allow_real_call 1, sex 2
        // and real auth 1 together, or live auth 1 alone, select viewerstreamid. Otherwise
        // actorstreamid is used.
        if (SharedPreUtil.getInt(this, "allow_real_call") == 1 && userInfo.getSex() == 2
                && userInfo.getReal_is_auth() == 1 || userInfo.getLive_is_auth() == 1) {
            intent.putExtra("streamid", viewerstreamid);
        } else {
            intent.putExtra("streamid", actorstreamid);
        }

        startActivityForResult(intent, 10);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on the video result with RESULT_OK. roomid comes back as a string, and
        // Integer.parseInt throws NumberFormatException on a non-numeric value.
        if (requestCode == 10 && resultCode == RESULT_OK) {
            int ving = Integer.parseInt(data.getStringExtra("roomid"));
            Score.getInstance().getCallRoomInfo(ving, HomePageActivity.this);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the voice signature when the page leaves the foreground. The SVGA animation is not
        // stopped here.
        if (AudioUtil.getInstance().isPlayingRecord()) AudioUtil.getInstance().stopPlayRecord();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops unconditionally, without the isPlayingRecord check used in onPause.
        AudioUtil.getInstance().stopPlayRecord();
    }
}
