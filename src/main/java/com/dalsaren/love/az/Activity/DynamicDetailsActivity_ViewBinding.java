/*
 * Wires the detail screen's views into fields of DynamicDetailsActivity and later releases them.
 * The constructor pair looks up each view by id under a root view, casts it to the field's
 * declared type and stores it on the activity. unbind drops every one of those references again.
 * Binding must happen after the activity's layout is in place, and unbind may run only once per
 * binding object.
 */
package com.dalsaren.love.az.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaren.loveaz.R;
import com.dalsaren.love.az.VIew.NineGridView;
import com.shehuan.niv.NiceImageView;

public class DynamicDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets this to null, which is how a second unbind
   * is detected.
   */
  private DynamicDetailsActivity target;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set;
   * otherwise the required lookups below fail.
   */
  @UiThread
  public DynamicDetailsActivity_ViewBinding(DynamicDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup finds the view by id under source and casts it to the stated class. A missing
   * view, or one of another type, raises an exception whose message names the field from the
   * quoted string, so any layout bound here must contain all 23 ids.
   */
  @UiThread
  public DynamicDetailsActivity_ViewBinding(DynamicDetailsActivity target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.body = Utils.findRequiredViewAsType(source, R.id.body, "field 'body'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.zaniconll = Utils.findRequiredViewAsType(source, R.id.zaniconll, "field 'zaniconll'", LinearLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.zanicon = Utils.findRequiredViewAsType(source, R.id.zanicon, "field 'zanicon'", ImageView.class);
    target.zannum = Utils.findRequiredViewAsType(source, R.id.zannum, "field 'zannum'", TextView.class);
    target.commentnum = Utils.findRequiredViewAsType(source, R.id.commentnum, "field 'commentnum'", TextView.class);
    target.gv_picture = Utils.findRequiredViewAsType(source, R.id.gv_picture, "field 'gv_picture'", NineGridView.class);
    target.oneimage = Utils.findRequiredViewAsType(source, R.id.oneimage, "field 'oneimage'", NiceImageView.class);
    target.playicon = Utils.findRequiredViewAsType(source, R.id.playicon, "field 'playicon'", ImageView.class);
    target.tv_title_base = Utils.findRequiredViewAsType(source, R.id.tv_title_base, "field 'tv_title_base'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", ImageView.class);
    target.liaota = Utils.findRequiredViewAsType(source, R.id.liaota, "field 'liaota'", ImageView.class);
    target.sixin = Utils.findRequiredViewAsType(source, R.id.sixin, "field 'sixin'", LinearLayout.class);
    target.isauthentication = Utils.findRequiredViewAsType(source, R.id.isauthentication, "field 'isauthentication'", ImageView.class);
    target.wgyirenzheng = Utils.findRequiredViewAsType(source, R.id.wgyirenzheng, "field 'wgyirenzheng'", ImageView.class);
    target.sexrl = Utils.findRequiredViewAsType(source, R.id.sexrl, "field 'sexrl'", RelativeLayout.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", ImageView.class);
    target.age = Utils.findRequiredViewAsType(source, R.id.age, "field 'age'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  /**
   * Releases the activity's view references so its fields no longer hold the view tree.
   */
  @Override
  @CallSuper
  public void unbind() {
    DynamicDetailsActivity target = this.target;
    // Because this.target is cleared before the fields are reset, a later call stops here with an
    // exception instead of resetting the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.body = null;
    target.time = null;
    target.zaniconll = null;
    target.name = null;
    target.zanicon = null;
    target.zannum = null;
    target.commentnum = null;
    target.gv_picture = null;
    target.oneimage = null;
    target.playicon = null;
    target.tv_title_base = null;
    target.back = null;
    target.more = null;
    target.liaota = null;
    target.sixin = null;
    target.isauthentication = null;
    target.wgyirenzheng = null;
    target.sexrl = null;
    target.sex = null;
    target.age = null;
    target.recyclerview = null;
    target.text = null;
  }
}
