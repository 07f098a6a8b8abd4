/*
 * Butter Knife view binding for DynamicFragment: the constructor looks up five required views in
 * the inflated root and stores them in the fragment's fields. unbind clears those fields along
 * with its own target reference, so it can run only once.
 */
package com.dalsaren.love.az.Fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaren.love.az.R;
import com.dalsaren.love.az.VIew.TabLayout.CommonTabLayout;

public class DynamicFragment_ViewBinding implements Unbinder {
    private DynamicFragment target;

    public DynamicFragment_ViewBinding(DynamicFragment target, View source) {
        this.target = target;

        // The string argument names the field in the exception raised when the id is missing from
        // the layout or has the wrong view type.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", CommonTabLayout.class);
        target.dynamicnoti = Utils.findRequiredView(source, R.id.dynamicnoti, "field 'dynamicnoti'");
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
        target.notice = Utils.findRequiredViewAsType(source, R.id.notice, "field 'notice'", ImageView.class);
        target.fabu = Utils.findRequiredViewAsType(source, R.id.fabu, "field 'fabu'", ImageView.class);
    }

    @Override
    public void unbind() {
        DynamicFragment target = this.target;
        // A second unbind fails here because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.dynamicnoti = null;
        target.viewPager = null;
        target.notice = null;
        target.fabu = null;
    }
}
