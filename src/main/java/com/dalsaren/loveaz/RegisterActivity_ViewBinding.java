/*
 * Connects RegisterActivity's view fields to the views in its layout, then lets them be cleared.
 * The one-argument constructor searches the activity's window decor view. The two-argument
 * constructor looks up each id under the given root and stores the typed view straight into the
 * activity's package-visible fields. unbind clears the stored target before nulling the fields, so
 * only the first call succeeds and any later call throws IllegalStateException.
 */
package com.dalsaren.loveaz;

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

    // findRequiredViewAsType fails when an id is absent or the view has another class, and the
    // quoted string names the field in that failure.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.registerimg = Utils.findRequiredViewAsType(source, R.id.registerimg, "field 'registerimg'", ImageView.class);
    // The field nickname is filled from id nicknameedit, not from an id named nickname, so
    // renaming either one means changing this line.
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
    // Clearing the reference before the fields is what makes a repeated unbind hit the null check
    // above.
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
