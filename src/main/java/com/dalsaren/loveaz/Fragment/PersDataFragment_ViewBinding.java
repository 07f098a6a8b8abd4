/*
 * Connects each view field of PersDataFragment to the view with its id inside the given source
 * layout, and on unbind drops every reference so the fragment no longer holds those views. The
 * constructor has to run after the layout is inflated and before the fragment reads the fields;
 * unbind runs once, afterwards. Field names and ids do not always match: mVideorv, mPhotorv,
 * nogzxz and gv are tied to ids with other names.
 */
package com.dalsaren.loveaz.Fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dalsaren.loveaz.R;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Binds PersDataFragment's @BindView fields to the views of its layout; unbind() nulls them again.
 */
public class PersDataFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null here marks the bindings as cleared.
     */
    private PersDataFragment target;

    /**
     * Each lookup finds the id under source and casts it to the stated class; ButterKnife's
     * findRequiredViewAsType throws IllegalStateException naming the field when the view is absent
     * or of another type, so a layout lacking any of these ids fails here rather than at first
     * use.
     */
    public PersDataFragment_ViewBinding(PersDataFragment target, View source) {
        this.target = target;

        target.hyyxrl = Utils.findRequiredViewAsType(source, R.id.hyyxrl, "field 'hyyxrl'", RelativeLayout.class);
        target.gzxzrl = Utils.findRequiredViewAsType(source, R.id.gzxzrl, "field 'gzxzrl'", RelativeLayout.class);
        target.gzgjrl = Utils.findRequiredViewAsType(source, R.id.gzgjrl, "field 'gzgjrl'", RelativeLayout.class);
        target.yyzqrl = Utils.findRequiredViewAsType(source, R.id.yyzqrl, "field 'yyzqrl'", RelativeLayout.class);
        // The two media lists read the ids Private_videorc and Private_photosrc, which differ from
        // the field names.
        target.mVideorv = Utils.findRequiredViewAsType(source, R.id.Private_videorc, "field 'mVideorv'", RecyclerView.class);
        target.mPhotorv = Utils.findRequiredViewAsType(source, R.id.Private_photosrc, "field 'mPhotorv'", RecyclerView.class);
        target.hpgoto = Utils.findRequiredViewAsType(source, R.id.hpgoto, "field 'hpgoto'", ImageView.class);
        target.rzrl = Utils.findRequiredViewAsType(source, R.id.rzrl, "field 'rzrl'", RelativeLayout.class);
        // The field nogzxz reads the view with id nozgxz; renaming either side means changing this
        // lookup.
        target.nogzxz = Utils.findRequiredViewAsType(source, R.id.nozgxz, "field 'nogzxz'", TextView.class);
        target.notxgj = Utils.findRequiredViewAsType(source, R.id.notxgj, "field 'notxgj'", TextView.class);
        target.nozszq = Utils.findRequiredViewAsType(source, R.id.nozszq, "field 'nozszq'", TextView.class);
        target.nosdlw = Utils.findRequiredViewAsType(source, R.id.nosdlw, "field 'nosdlw'", TextView.class);
        target.nsrz = Utils.findRequiredViewAsType(source, R.id.nsrz, "field 'nsrz'", ImageView.class);
        target.age = Utils.findRequiredViewAsType(source, R.id.age, "field 'age'", TextView.class);
        target.height = Utils.findRequiredViewAsType(source, R.id.height, "field 'height'", TextView.class);
        target.weight = Utils.findRequiredViewAsType(source, R.id.weight, "field 'weight'", TextView.class);
        target.occupation = Utils.findRequiredViewAsType(source, R.id.occupation, "field 'occupation'", TextView.class);
        target.constellation = Utils.findRequiredViewAsType(source, R.id.constellation, "field 'constellation'", TextView.class);
        target.specialty = Utils.findRequiredViewAsType(source, R.id.specialty, "field 'specialty'", TextView.class);
        target.ryxzrv = Utils.findRequiredViewAsType(source, R.id.ryxzrv, "field 'ryxzrv'", RecyclerView.class);
        target.txgjrv = Utils.findRequiredViewAsType(source, R.id.txgjrv, "field 'txgjrv'", RecyclerView.class);
        target.zszqrv = Utils.findRequiredViewAsType(source, R.id.zszqrv, "field 'zszqrv'", RecyclerView.class);
        target.zrrz = Utils.findRequiredViewAsType(source, R.id.zrrz, "field 'zrrz'", ImageView.class);
        target.smrz = Utils.findRequiredViewAsType(source, R.id.smrz, "field 'smrz'", ImageView.class);
        target.userid = Utils.findRequiredViewAsType(source, R.id.userid, "field 'userid'", TextView.class);
        target.copy = Utils.findRequiredViewAsType(source, R.id.copy, "field 'copy'", ImageView.class);
        // gv is the received-gifts grid, id gvsdlw, that PersDataFragment fills with
        // HomepageGridViewAdapter.
        target.gv = Utils.findRequiredViewAsType(source, R.id.gvsdlw, "field 'gv'", GridView.class);
        target.norz = Utils.findRequiredViewAsType(source, R.id.norz, "field 'norz'", TextView.class);
        target.tv_sp = Utils.findRequiredViewAsType(source, R.id.tv_sp, "field 'tv_sp'", TextView.class);
        target.giftrl = Utils.findRequiredViewAsType(source, R.id.giftrl, "field 'giftrl'", RelativeLayout.class);
        target.smsprl = Utils.findRequiredViewAsType(source, R.id.smsprl, "field 'smsprl'", RelativeLayout.class);
        target.smzprl = Utils.findRequiredViewAsType(source, R.id.smzprl, "field 'smzprl'", RelativeLayout.class);
        target.flowlayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'flowlayout'", TagFlowLayout.class);
    }

    @Override
    public void unbind() {
        PersDataFragment target = this.target;
        // A second call to unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled, so the fragment keeps no reference to the
        // old layout; code reading these fields after unbind gets null.
        target.hyyxrl = null;
        target.gzxzrl = null;
        target.gzgjrl = null;
        target.yyzqrl = null;
        target.mVideorv = null;
        target.mPhotorv = null;
        target.hpgoto = null;
        target.rzrl = null;
        target.nogzxz = null;
        target.notxgj = null;
        target.nozszq = null;
        target.nosdlw = null;
        target.nsrz = null;
        target.age = null;
        target.height = null;
        target.weight = null;
        target.occupation = null;
        target.constellation = null;
        target.specialty = null;
        target.ryxzrv = null;
        target.txgjrv = null;
        target.zszqrv = null;
        target.zrrz = null;
        target.smrz = null;
        target.userid = null;
        target.copy = null;
        target.gv = null;
        target.norz = null;
        target.tv_sp = null;
        target.giftrl = null;
        target.smsprl = null;
        target.smzprl = null;
        target.flowlayout = null;
    }
}
