/*
 * Wires MyFragment's view fields to the views of its inflated layout and clears them again. The
 * constructor looks up each id under the given root, casts the view to the field's type and stores
 * it directly in the fragment, so those fields cannot be private. unbind() then nulls the same
 * fields and forgets the fragment. It may run once per binding, because a second call throws. A
 * view added to the fragment needs both a lookup line and a matching null line here.
 */
package com.dalsaren.love.az.Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaren.love.az.R;
import com.youth.banner.Banner;

/**
 * Binds MyFragment's views; every id is required, as in the other fragment bindings. Written
 * from the fragment's @BindView fields, since no binding for it stands in either tree.
 */
public class MyFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment; null marks a binding that unbind() has already cleared.
     */
    private MyFragment target;

    /**
     * source must be the root that holds every id below; ButterKnife throws if one is missing or
     * has another view class, and the quoted field text names the field in that error.
     */
    public MyFragment_ViewBinding(MyFragment target, View source) {
        this.target = target;

        // Banner comes from the com.youth.banner library, so the layout's view with this id must
        // be that class or a subclass.
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.userimg = Utils.findRequiredViewAsType(source, R.id.userimg, "field 'userimg'", ImageView.class);
        target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
        target.guizu = Utils.findRequiredViewAsType(source, R.id.guizu, "field 'guizu'", ImageView.class);
        target.userid = Utils.findRequiredViewAsType(source, R.id.userid, "field 'userid'", TextView.class);
        target.copy = Utils.findRequiredViewAsType(source, R.id.copy, "field 'copy'", ImageView.class);
        target.followtext = Utils.findRequiredViewAsType(source, R.id.followtext, "field 'followtext'", TextView.class);
        target.followll = Utils.findRequiredViewAsType(source, R.id.followll, "field 'followll'", LinearLayout.class);
        target.fanstext = Utils.findRequiredViewAsType(source, R.id.fanstext, "field 'fanstext'", TextView.class);
        target.fansll = Utils.findRequiredViewAsType(source, R.id.fansll, "field 'fansll'", LinearLayout.class);
        target.dynamictext = Utils.findRequiredViewAsType(source, R.id.dynamictext, "field 'dynamictext'", TextView.class);
        target.dynamicll = Utils.findRequiredViewAsType(source, R.id.dynamicll, "field 'dynamicll'", LinearLayout.class);
        target.visitortext = Utils.findRequiredViewAsType(source, R.id.visitortext, "field 'visitortext'", TextView.class);
        target.visitorll = Utils.findRequiredViewAsType(source, R.id.visitorll, "field 'visitorll'", LinearLayout.class);
        target.live_gold = Utils.findRequiredViewAsType(source, R.id.live_gold, "field 'live_gold'", TextView.class);
        // Typed as RelativeLayout, so the layout element for this id must be a RelativeLayout or a
        // subclass; changing the XML tag means changing this type and the field together.
        target.myglod = Utils.findRequiredViewAsType(source, R.id.myglod, "field 'myglod'", RelativeLayout.class);
        target.live_gold_income = Utils.findRequiredViewAsType(source, R.id.live_gold_income, "field 'live_gold_income'", TextView.class);
        target.vipgoto = Utils.findRequiredViewAsType(source, R.id.vipgoto, "field 'vipgoto'", TextView.class);
        target.mynoblerl = Utils.findRequiredViewAsType(source, R.id.mynoblerl, "field 'mynoblerl'", RelativeLayout.class);
        target.sexrl = Utils.findRequiredViewAsType(source, R.id.sexrl, "field 'sexrl'", RelativeLayout.class);
        target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", ImageView.class);
        target.age = Utils.findRequiredViewAsType(source, R.id.age, "field 'age'", TextView.class);
        // isauthentication and wgyirenzheng are separate ImageViews, each bound on its own; one
        // missing id fails the whole binding.
        target.isauthentication = Utils.findRequiredViewAsType(source, R.id.isauthentication, "field 'isauthentication'", ImageView.class);
        target.wgyirenzheng = Utils.findRequiredViewAsType(source, R.id.wgyirenzheng, "field 'wgyirenzheng'", ImageView.class);
        target.atrl = Utils.findRequiredViewAsType(source, R.id.atrl, "field 'atrl'", RelativeLayout.class);
        target.privilege = Utils.findRequiredViewAsType(source, R.id.privilege, "field 'privilege'", RelativeLayout.class);
        target.setuprl = Utils.findRequiredViewAsType(source, R.id.setuprl, "field 'setuprl'", RelativeLayout.class);
        target.mygoto = Utils.findRequiredViewAsType(source, R.id.mygoto, "field 'mygoto'", ImageView.class);
        target.invate = Utils.findRequiredViewAsType(source, R.id.invate, "field 'invate'", RelativeLayout.class);
        target.game = Utils.findRequiredViewAsType(source, R.id.game, "field 'game'", RelativeLayout.class);
        target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", RelativeLayout.class);
        target.bag = Utils.findRequiredViewAsType(source, R.id.bag, "field 'bag'", RelativeLayout.class);
        target.womangadtext = Utils.findRequiredViewAsType(source, R.id.womangadtext, "field 'womangadtext'", TextView.class);
        target.womangadrl = Utils.findRequiredViewAsType(source, R.id.womangadrl, "field 'womangadrl'", RelativeLayout.class);
        target.womangadtexttip = Utils.findRequiredViewAsType(source, R.id.womangadtexttip, "field 'womangadtexttip'", TextView.class);
        target.womangadsetrl = Utils.findRequiredViewAsType(source, R.id.womangadsetrl, "field 'womangadsetrl'", RelativeLayout.class);
        // The field name starts with a capital letter and matches the id exactly, so both must be
        // renamed together.
        target.Visit_unread_num = Utils.findRequiredViewAsType(source, R.id.Visit_unread_num, "field 'Visit_unread_num'", TextView.class);
    }

    /**
     * After this returns every bound field is null, so code that touches them later fails with
     * NullPointerException.
     */
    @Override
    public void unbind() {
        MyFragment target = this.target;
        // Guards against a second unbind on the same object.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the binding keeps no reference to the fragment.
        this.target = null;

        // Dropping each view reference stops the fragment from keeping the old view tree
        // reachable; every field set in the constructor must appear in this list.
        target.banner = null;
        target.userimg = null;
        target.username = null;
        target.guizu = null;
        target.userid = null;
        target.copy = null;
        target.followtext = null;
        target.followll = null;
        target.fanstext = null;
        target.fansll = null;
        target.dynamictext = null;
        target.dynamicll = null;
        target.visitortext = null;
        target.visitorll = null;
        target.live_gold = null;
        target.myglod = null;
        target.live_gold_income = null;
        target.vipgoto = null;
        target.mynoblerl = null;
        target.sexrl = null;
        target.sex = null;
        target.age = null;
        target.isauthentication = null;
        target.wgyirenzheng = null;
        target.atrl = null;
        target.privilege = null;
        target.setuprl = null;
        target.mygoto = null;
        target.invate = null;
        target.game = null;
        target.score = null;
        target.bag = null;
        target.womangadtext = null;
        target.womangadrl = null;
        target.womangadtexttip = null;
        target.womangadsetrl = null;
        target.Visit_unread_num = null;
    }
}
