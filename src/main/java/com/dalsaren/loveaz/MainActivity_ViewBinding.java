/*
 * Connects MainActivity's fields to its views: the pager, the bottom navigation, four tab groups
 * (recommend, dynamic, news, my) each made of a container with a checkable icon and a label, the
 * SVGA animation view and a few more. unbind clears them again. Binding from the decor view needs
 * the content view to be in place. Any missing id or wrong view type fails at construction, naming
 * the field.
 */
package com.dalsaren.loveaz;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaren.loveaz.VIew.CheckableImageView;
import com.dalsaren.loveaz.VIew.CustomViewPager;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.opensource.svgaplayer.SVGAImageView;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value means the bindings were already
     * released.
     */
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", CustomViewPager.class);
        target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigation'", BottomNavigationView.class);
        target.newnews = Utils.findRequiredViewAsType(source, R.id.newnews, "field 'newnews'", TextView.class);
        target.recommendcl = Utils.findRequiredViewAsType(source, R.id.recommendcl, "field 'recommendcl'", ConstraintLayout.class);
        // The tab icons must be CheckableImageView instances; a plain ImageView under these ids
        // would fail the type check.
        target.recommendimage = Utils.findRequiredViewAsType(source, R.id.recommendimage, "field 'recommendimage'", CheckableImageView.class);
        target.recommendtext = Utils.findRequiredViewAsType(source, R.id.recommendtext, "field 'recommendtext'", TextView.class);
        target.dynamiccl = Utils.findRequiredViewAsType(source, R.id.dynamiccl, "field 'dynamiccl'", ConstraintLayout.class);
        // dynamicnoti is bound as a plain View with no type check, so any kind of view under that
        // id is accepted.
        target.dynamicnoti = Utils.findRequiredView(source, R.id.dynamicnoti, "field 'dynamicnoti'");
        target.dynamicimage = Utils.findRequiredViewAsType(source, R.id.dynamicimage, "field 'dynamicimage'", CheckableImageView.class);
        target.dynamicdtext = Utils.findRequiredViewAsType(source, R.id.dynamicdtext, "field 'dynamicdtext'", TextView.class);
        target.newscl = Utils.findRequiredViewAsType(source, R.id.newscl, "field 'newscl'", ConstraintLayout.class);
        target.newsimage = Utils.findRequiredViewAsType(source, R.id.newsimage, "field 'newsimage'", CheckableImageView.class);
        target.newstext = Utils.findRequiredViewAsType(source, R.id.newstext, "field 'newstext'", TextView.class);
        target.mycl = Utils.findRequiredViewAsType(source, R.id.mycl, "field 'mycl'", ConstraintLayout.class);
        target.myimage = Utils.findRequiredViewAsType(source, R.id.myimage, "field 'myimage'", CheckableImageView.class);
        target.mytext = Utils.findRequiredViewAsType(source, R.id.mytext, "field 'mytext'", TextView.class);
        target.svga = Utils.findRequiredViewAsType(source, R.id.svga, "field 'svga'", SVGAImageView.class);
        target.iv_sp = Utils.findRequiredViewAsType(source, R.id.iv_sp, "field 'iv_sp'", ImageView.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // Rejecting a repeated unbind keeps the release one-way; the target is cleared before its
        // fields so the binding no longer refers to the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.navigation = null;
        target.newnews = null;
        target.recommendcl = null;
        target.recommendimage = null;
        target.recommendtext = null;
        target.dynamiccl = null;
        target.dynamicnoti = null;
        target.dynamicimage = null;
        target.dynamicdtext = null;
        target.newscl = null;
        target.newsimage = null;
        target.newstext = null;
        target.mycl = null;
        target.myimage = null;
        target.mytext = null;
        target.svga = null;
        target.iv_sp = null;
    }
}
