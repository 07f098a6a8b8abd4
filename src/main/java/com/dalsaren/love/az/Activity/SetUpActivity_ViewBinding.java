/*
 * Binds the settings screen's sixteen views from a source view into SetUpActivity's fields and
 * nulls them all again in unbind. Every lookup is required, so a layout missing any of these ids,
 * or holding a view of another type under one of them, fails as soon as the binding is
 * constructed.
 */
package com.dalsaren.love.az.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaren.love.az.R;

public class SetUpActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards, which is how a repeated unbind is detected.
   */
  private SetUpActivity target;

  /**
   * Uses the window's decor view as the source, so the activity's content must already be set when
   * this constructor runs.
   */
  public SetUpActivity_ViewBinding(SetUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The quoted field names only label the error message when a lookup fails; the id and the class
   * decide which view is bound.
   */
  public SetUpActivity_ViewBinding(SetUpActivity target, View source) {
    this.target = target;

    target.block = Utils.findRequiredViewAsType(source, R.id.block, "field 'block'", RelativeLayout.class);
    target.youth = Utils.findRequiredViewAsType(source, R.id.youth, "field 'youth'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title_base, "field 'title'", TextView.class);
    target.edition = Utils.findRequiredViewAsType(source, R.id.edition, "field 'edition'", TextView.class);
    target.loginout = Utils.findRequiredViewAsType(source, R.id.loginout, "field 'loginout'", TextView.class);
    target.fuset = Utils.findRequiredViewAsType(source, R.id.fuset, "field 'fuset'", RelativeLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.rl_userpri = Utils.findRequiredViewAsType(source, R.id.rl_userpri, "field 'rl_userpri'", RelativeLayout.class);
    target.rl_pri = Utils.findRequiredViewAsType(source, R.id.rl_pri, "field 'rl_pri'", RelativeLayout.class);
    target.rl_cyy = Utils.findRequiredViewAsType(source, R.id.rl_cyy, "field 'rl_cyy'", RelativeLayout.class);
    target.rl_zxkf = Utils.findRequiredViewAsType(source, R.id.rl_zxkf, "field 'rl_zxkf'", RelativeLayout.class);
    target.rl_jzgl = Utils.findRequiredViewAsType(source, R.id.rl_jzgl, "field 'rl_jzgl'", RelativeLayout.class);
    target.rl_logout = Utils.findRequiredViewAsType(source, R.id.rl_logout, "field 'rl_logout'", RelativeLayout.class);
    // The id here is permissions while the field is rl_permissions; the click switch in
    // SetUpActivity depends on this id.
    target.rl_permissions = Utils.findRequiredViewAsType(source, R.id.permissions, "field 'rl_permissions'", RelativeLayout.class);
    target.rl_version = Utils.findRequiredViewAsType(source, R.id.rl_version, "field 'rl_version'", RelativeLayout.class);
    target.tv_update = Utils.findRequiredViewAsType(source, R.id.update, "field 'tv_update'", TextView.class);
  }

  /**
   * Clears the stored target before nulling the fields, so a second call hits the null check and
   * throws instead of running twice.
   */
  @Override
  public void unbind() {
    SetUpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.block = null;
    target.youth = null;
    target.title = null;
    target.edition = null;
    target.loginout = null;
    target.fuset = null;
    target.back = null;
    target.rl_userpri = null;
    target.rl_pri = null;
    target.rl_cyy = null;
    target.rl_zxkf = null;
    target.rl_jzgl = null;
    target.rl_logout = null;
    target.rl_permissions = null;
    target.rl_version = null;
    target.tv_update = null;
  }
}
