/*
 * Connects RegistertwoActivity's @BindView fields to views. The constructor looks up each id in
 * the source view and fails with a message naming the field if the view is missing or of the wrong
 * type, and unbind sets every field back to null. The one-argument constructor uses the activity's
 * decor view, so it only works after the layout has been set.
 */
package com.dalsaren.love.az;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RegistertwoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null marks the bindings as released.
   */
  private RegistertwoActivity target;

  public RegistertwoActivity_ViewBinding(RegistertwoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegistertwoActivity_ViewBinding(RegistertwoActivity target, View source) {
    this.target = target;

    target.iv_1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv_1'", ImageView.class);
    target.iv_2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv_2'", ImageView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    target.et_nickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'et_nickname'", EditText.class);
    target.tv_birthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
    target.ll_ref_name = Utils.findRequiredViewAsType(source, R.id.ll_ref_name, "field 'll_ref_name'", LinearLayout.class);
    target.ll_birthday = Utils.findRequiredViewAsType(source, R.id.ll_birthday, "field 'll_birthday'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RegistertwoActivity target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_1 = null;
    target.iv_2 = null;
    target.ll = null;
    target.tv_submit = null;
    target.et_nickname = null;
    target.tv_birthday = null;
    target.ll_ref_name = null;
    target.ll_birthday = null;
  }
}
