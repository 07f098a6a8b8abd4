/*
 * Shows the stored user's avatar and nickname, with a spacer view under the status bar.
 * BaseActivity calls the overridden hooks for the layout id, title, immersion bar and view setup.
 * initView reads the saved UserInfo and fills the two bound views. The @BindView fields are filled
 * by VipCenterActivity_ViewBinding.
 */
package com.dalsaren.love.az.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.dalsaren.love.az.Base.BaseActivity;
import com.dalsaren.love.az.Bean.UserInfo;
import com.dalsaren.love.az.R;
import com.dalsaren.love.az.Util.SharedPreUtil;
import com.gyf.immersionbar.ImmersionBar;

public class VipCenterActivity extends BaseActivity {

    @BindView(R.id.status_bar_view)
    View statusBar;
    @BindView(R.id.vipimage)
    ImageView image;
    @BindView(R.id.vipname)
    TextView name;

    UserInfo userInfo;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The spacer must already be bound at this point. ImmersionBar is given the spacer so that
        // it can stand in for the status bar area.
        ImmersionBar.setStatusBarView(this, statusBar);
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_vip_center;
    }

    @Override
    protected String initTitle() {
        return null;
    }

    @Override
    protected void initView() {
        // The key "userinfo" must match the key used when the UserInfo object was saved.
        userInfo = (UserInfo) SharedPreUtil.getObject(this, "userinfo", UserInfo.class);
        // CircleCrop is applied as a bitmap transform, so the avatar is cropped to a circle before
        // Glide sets it into image.
        Glide.with(this).load(getImagePath(userInfo.getAvatar())).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(image);
        name.setText(userInfo.getNickname());
    }
}
