/*
 * Fills RegistertwoActivity's four view fields from the activity's decor view, or from a given
 * root, and nulls them in unbind. A missing or wrongly typed view makes construction fail. Because
 * target is cleared first, a second unbind throws IllegalStateException.
 */
package com.dalsaren.loveaz;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RegistertwoActivity_ViewBinding implements Unbinder {
  private RegistertwoActivity target;

  public RegistertwoActivity_ViewBinding(RegistertwoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegistertwoActivity_ViewBinding(RegistertwoActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.iv_1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv_1'", ImageView.class);
    target.iv_2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv_2'", ImageView.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
  }

  @Override
  public void unbind() {
    RegistertwoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that only the first unbind passes the check.
    this.target = null;

    target.back = null;
    target.iv_1 = null;
    target.iv_2 = null;
    target.tv_submit = null;
  }
}
