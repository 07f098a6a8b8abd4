/*
 * Connects the twelve @BindView fields of RegisterActivity to views looked up by id in a source
 * view, and clears them again. The one-argument constructor uses the activity window's decor view
 * as that source. findRequiredViewAsType resolves each id and casts the view to the field's type;
 * the quoted text names the field in the exception raised when a view is missing or has the wrong
 * type.
 */
package com.dalsaren.love.az;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.registerimg = Utils.findRequiredViewAsType(source, R.id.registerimg, "field 'registerimg'", ImageView.class);
    // nickname is bound to the id nicknameedit; it is the only field whose id differs from its
    // name.
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nicknameedit, "field 'nickname'", EditText.class);
    target.birthdaynum = Utils.findRequiredViewAsType(source, R.id.birthdaynum, "field 'birthdaynum'", TextView.class);
    target.gotoyemao = Utils.findRequiredViewAsType(source, R.id.gotoyemao, "field 'gotoyemao'", TextView.class);
    target.man = Utils.findRequiredViewAsType(source, R.id.man, "field 'man'", LinearLayout.class);
    target.manicon = Utils.findRequiredViewAsType(source, R.id.manicon, "field 'manicon'", ImageView.class);
    target.mantext = Utils.findRequiredViewAsType(source, R.id.mantext, "field 'mantext'", TextView.class);
    target.woman = Utils.findRequiredViewAsType(source, R.id.woman, "field 'woman'", LinearLayout.class);
    target.womanicon = Utils.findRequiredViewAsType(source, R.id.womanicon, "field 'womanicon'", ImageView.class);
    target.womantext = Utils.findRequiredViewAsType(source, R.id.womantext, "field 'womantext'", TextView.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind fails at the check above instead of
    // touching the activity again.
    this.target = null;

    target.title = null;
    target.back = null;
    target.registerimg = null;
    target.nickname = null;
    target.birthdaynum = null;
    target.gotoyemao = null;
    target.man = null;
    target.manicon = null;
    target.mantext = null;
    target.woman = null;
    target.womanicon = null;
    target.womantext = null;
  }
}
