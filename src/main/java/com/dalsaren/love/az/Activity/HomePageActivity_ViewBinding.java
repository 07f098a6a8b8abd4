/*
 * Looks up the profile page's 28 views inside a source view and stores each one in the matching
 * HomePageActivity field, casting each to the type that field expects. unbind sets the same 28
 * fields back to null, and a second call throws IllegalStateException. No listeners are attached
 * here, so unbinding only drops view references.
 */
package com.dalsaren.love.az.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaren.love.az.R;
import com.dalsaren.love.az.VIew.TabLayout.CommonTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.opensource.svgaplayer.SVGAImageView;

public class HomePageActivity_ViewBinding implements Unbinder {
  private HomePageActivity target;

  /**
   * Searches the window's decor view, so the activity's layout must be in place before this
   * constructor runs.
   */
  public HomePageActivity_ViewBinding(HomePageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomePageActivity_ViewBinding(HomePageActivity target, View source) {
    this.target = target;

    target.video = Utils.findRequiredViewAsType(source, R.id.video, "field 'video'", RelativeLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.siliao = Utils.findRequiredViewAsType(source, R.id.siliao, "field 'siliao'", ConstraintLayout.class);
    target.callvideo = Utils.findRequiredViewAsType(source, R.id.callvideo, "field 'callvideo'", ConstraintLayout.class);
    target.liaota = Utils.findRequiredViewAsType(source, R.id.liaota, "field 'liaota'", ConstraintLayout.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // The id spelling differs from the field name, so renaming the id means changing this lookup
    // rather than the field.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", CommonTabLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.staterl = Utils.findRequiredViewAsType(source, R.id.staterl, "field 'staterl'", RelativeLayout.class);
    // state and view_bottom are bound as plain View with no cast, so their fields can hold any
    // view type.
    target.state = Utils.findRequiredView(source, R.id.state, "field 'state'");
    target.follow = Utils.findRequiredViewAsType(source, R.id.follow, "field 'follow'", TextView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.bofangtime = Utils.findRequiredViewAsType(source, R.id.bofangtime, "field 'bofangtime'", TextView.class);
    target.sign = Utils.findRequiredViewAsType(source, R.id.sign, "field 'sign'", TextView.class);
    target.isauthentication = Utils.findRequiredViewAsType(source, R.id.isauthentication, "field 'isauthentication'", ImageView.class);
    target.wgyirenzheng = Utils.findRequiredViewAsType(source, R.id.wgyirenzheng, "field 'wgyirenzheng'", ImageView.class);
    target.sexrl = Utils.findRequiredViewAsType(source, R.id.sexrl, "field 'sexrl'", RelativeLayout.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", ImageView.class);
    target.age = Utils.findRequiredViewAsType(source, R.id.age, "field 'age'", TextView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.other = Utils.findRequiredViewAsType(source, R.id.other, "field 'other'", ImageView.class);
    // In this layout R.id.edit must be an ImageView. The lookup only searches the given source
    // view, so other screens can use the same id for a different type.
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", ImageView.class);
    // The cast requires the svga view in the layout to be an SVGAImageView; any other type there
    // fails at bind time.
    target.svga = Utils.findRequiredViewAsType(source, R.id.svga, "field 'svga'", SVGAImageView.class);
    target.hpbofang = Utils.findRequiredViewAsType(source, R.id.hpbofang, "field 'hpbofang'", ImageView.class);
    target.guizu = Utils.findRequiredViewAsType(source, R.id.guizu, "field 'guizu'", ImageView.class);
    target.view_bottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'view_bottom'");
  }

  @Override
  public void unbind() {
    HomePageActivity target = this.target;
    // The target is copied and this.target is cleared before the fields are reset, so the check
    // stops any repeat unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is cleared here in the same order. A new binding needs a
    // matching line in both places.
    target.video = null;
    target.back = null;
    target.siliao = null;
    target.callvideo = null;
    target.liaota = null;
    target.price = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.mToolbar = null;
    target.mAppBarLayout = null;
    target.staterl = null;
    target.state = null;
    target.follow = null;
    target.nickname = null;
    target.bofangtime = null;
    target.sign = null;
    target.isauthentication = null;
    target.wgyirenzheng = null;
    target.sexrl = null;
    target.sex = null;
    target.age = null;
    target.avatar = null;
    target.other = null;
    target.edit = null;
    target.svga = null;
    target.hpbofang = null;
    target.guizu = null;
    target.view_bottom = null;
  }
}
