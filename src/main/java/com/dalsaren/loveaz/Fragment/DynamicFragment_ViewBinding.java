/*
 * Butter Knife binding that fills DynamicFragment's tab bar, badge view, pager and the notice and
 * publish image views from the inflated view, and sets them back to null in unbind.
 */
package com.dalsaren.loveaz.Fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaren.loveaz.R;
import com.dalsaren.love.az.VIew.TabLayout.CommonTabLayout;

public class DynamicFragment_ViewBinding implements Unbinder {
  private DynamicFragment target;

  public DynamicFragment_ViewBinding(DynamicFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", CommonTabLayout.class);
    // The badge field is a plain View, so findRequiredView needs no type check; it still throws if
    // the id is missing.
    target.dynamicnoti = Utils.findRequiredView(source, R.id.dynamicnoti, "field 'dynamicnoti'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.notice = Utils.findRequiredViewAsType(source, R.id.notice, "field 'notice'", ImageView.class);
    target.fabu = Utils.findRequiredViewAsType(source, R.id.fabu, "field 'fabu'", ImageView.class);
  }

  @Override
  public void unbind() {
    DynamicFragment target = this.target;
    // Calling unbind a second time throws, because the target reference was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.dynamicnoti = null;
    target.viewPager = null;
    target.notice = null;
    target.fabu = null;
  }
}
