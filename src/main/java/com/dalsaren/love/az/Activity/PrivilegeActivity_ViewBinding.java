/*
 * Fills PrivilegeActivity's seven bound views, the title, back button, customer-service entry and
 * four SwitchButtons, from the activity's decor view or a given root. Each lookup is required, so
 * a missing ID or wrong type fails while the binding is built. The one-argument constructor
 * delegates to the two-argument one. unbind nulls every bound field and clears target, so it may
 * be called once; a second call throws IllegalStateException.
 */
package com.dalsaren.love.az.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaren.love.az.R;
import com.dalsaren.love.az.VIew.SwitchButton;

public class PrivilegeActivity_ViewBinding implements Unbinder {
  private PrivilegeActivity target;

  public PrivilegeActivity_ViewBinding(PrivilegeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PrivilegeActivity_ViewBinding(PrivilegeActivity target, View source) {
    this.target = target;

    // The quoted field name is used in the error raised when the view is missing or has the wrong
    // type.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title_base, "field 'title'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.zskf = Utils.findRequiredViewAsType(source, R.id.zskf, "field 'zskf'", TextView.class);
    target.wrswitch = Utils.findRequiredViewAsType(source, R.id.wrswitch, "field 'wrswitch'", SwitchButton.class);
    target.ysswitch = Utils.findRequiredViewAsType(source, R.id.ysswitch, "field 'ysswitch'", SwitchButton.class);
    target.whswitch = Utils.findRequiredViewAsType(source, R.id.whswitch, "field 'whswitch'", SwitchButton.class);
    target.ppswitch = Utils.findRequiredViewAsType(source, R.id.ppswitch, "field 'ppswitch'", SwitchButton.class);
  }

  @Override
  public void unbind() {
    PrivilegeActivity target = this.target;
    // target is nulled on the first unbind, and that null is how a repeated call is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.back = null;
    target.zskf = null;
    target.wrswitch = null;
    target.ysswitch = null;
    target.whswitch = null;
    target.ppswitch = null;
  }
}
