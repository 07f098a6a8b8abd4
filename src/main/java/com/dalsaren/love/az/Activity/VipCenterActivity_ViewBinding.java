/*
 * Connects VipCenterActivity's three annotated fields to views in its layout and clears them on
 * unbind. The decor-view constructor passes that view to the source-view constructor, which
 * performs the lookups. unbind() may run only once after construction.
 */
package com.dalsaren.love.az.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaren.love.az.R;

public class VipCenterActivity_ViewBinding implements Unbinder {
  private VipCenterActivity target;

  public VipCenterActivity_ViewBinding(VipCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VipCenterActivity_ViewBinding(VipCenterActivity target, View source) {
    this.target = target;

    // statusBar is declared as a plain View, so no type argument or cast is needed. The lookup
    // still throws if the id is absent.
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBar'");
    target.image = Utils.findRequiredViewAsType(source, R.id.vipimage, "field 'image'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.vipname, "field 'name'", TextView.class);
  }

  @Override
  public void unbind() {
    VipCenterActivity target = this.target;
    // A second unbind throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These nulls match the three bindings above and must be updated whenever a field is added or
    // removed.
    target.statusBar = null;
    target.image = null;
    target.name = null;
  }
}
