/*
 * Connects each view field of SetUpActivity to the view with its id under a root view, and clears
 * them again in unbind. The constructor resolves all thirteen fields at once and throws if any id
 * is missing or has a different view type, so layout and field types have to agree. unbind may run
 * only once per binding.
 */
package com.dalsaren.loveaz.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaren.loveaz.R;

public class SetUpActivity_ViewBinding implements Unbinder {
  private SetUpActivity target;

  public SetUpActivity_ViewBinding(SetUpActivity target) {
    // With no root given, the activity window's decor view is searched, so this must run after the
    // content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public SetUpActivity_ViewBinding(SetUpActivity target, View source) {
    this.target = target;

    target.block = Utils.findRequiredViewAsType(source, R.id.block, "field 'block'", RelativeLayout.class);
    target.youth = Utils.findRequiredViewAsType(source, R.id.youth, "field 'youth'", RelativeLayout.class);
    // The field title is filled from the id tv_title_base, not from an id named title.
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
  }

  @Override
  public void unbind() {
    SetUpActivity target = this.target;
    // A second unbind fails here because target was already set to null by the first call.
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
  }
}
