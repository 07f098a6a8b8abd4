/*
 * Binds twenty-five views of the profile-editing screen from a source view into
 * UpDateUserActivity's fields, and nulls them again in unbind. Each lookup is required: a missing
 * id, or a view of another type under one of them, throws while the binding is being built, and
 * the quoted field name identifies the failing field. The binding keeps its target only between
 * construction and unbind.
 */
package com.dalsaren.love.az.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaren.love.az.R;

public class UpDateUserActivity_ViewBinding implements Unbinder {
  private UpDateUserActivity target;

  /**
   * Takes the window's decor view as the source, so the activity's content view must be set before
   * this runs.
   */
  public UpDateUserActivity_ViewBinding(UpDateUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each line binds one id to the field of the same name; the rows ending in rl and the avatar row
   * are RelativeLayouts, while the value labels are TextViews.
   */
  public UpDateUserActivity_ViewBinding(UpDateUserActivity target, View source) {
    this.target = target;

    target.userimg = Utils.findRequiredViewAsType(source, R.id.userimg, "field 'userimg'", ImageView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", TextView.class);
    target.birthday = Utils.findRequiredViewAsType(source, R.id.birthday, "field 'birthday'", TextView.class);
    target.height = Utils.findRequiredViewAsType(source, R.id.height, "field 'height'", TextView.class);
    target.weight = Utils.findRequiredViewAsType(source, R.id.weight, "field 'weight'", TextView.class);
    target.job = Utils.findRequiredViewAsType(source, R.id.job, "field 'job'", TextView.class);
    target.home = Utils.findRequiredViewAsType(source, R.id.home, "field 'home'", TextView.class);
    target.sign = Utils.findRequiredViewAsType(source, R.id.sign, "field 'sign'", TextView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", RelativeLayout.class);
    target.nicknamerl = Utils.findRequiredViewAsType(source, R.id.nicknamerl, "field 'nicknamerl'", RelativeLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.jobrl = Utils.findRequiredViewAsType(source, R.id.jobrl, "field 'jobrl'", RelativeLayout.class);
    target.homerl = Utils.findRequiredViewAsType(source, R.id.homerl, "field 'homerl'", RelativeLayout.class);
    target.weightrl = Utils.findRequiredViewAsType(source, R.id.weightrl, "field 'weightrl'", RelativeLayout.class);
    target.heightrl = Utils.findRequiredViewAsType(source, R.id.heightrl, "field 'heightrl'", RelativeLayout.class);
    target.signrl = Utils.findRequiredViewAsType(source, R.id.signrl, "field 'signrl'", RelativeLayout.class);
    target.birthdayrl = Utils.findRequiredViewAsType(source, R.id.birthdayrl, "field 'birthdayrl'", RelativeLayout.class);
    // This id is shared with the settings screen's title view, so the two layouts must use the
    // same id for their titles.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title_base, "field 'title'", TextView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", TextView.class);
    target.voicesign = Utils.findRequiredViewAsType(source, R.id.voicesign, "field 'voicesign'", RelativeLayout.class);
    target.luzhistat = Utils.findRequiredViewAsType(source, R.id.luzhistat, "field 'luzhistat'", TextView.class);
    // Field names are case-sensitive as bound here: Specialtyrl and Specialty start with a capital
    // letter and must match the activity's declarations exactly.
    target.Specialtyrl = Utils.findRequiredViewAsType(source, R.id.Specialtyrl, "field 'Specialtyrl'", RelativeLayout.class);
    target.Specialty = Utils.findRequiredViewAsType(source, R.id.Specialty, "field 'Specialty'", TextView.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
  }

  /**
   * The target is cleared before any field is touched, so a repeated call throws
   * IllegalStateException instead of nulling the fields again.
   */
  @Override
  public void unbind() {
    UpDateUserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views after teardown.
    target.userimg = null;
    target.nickname = null;
    target.sex = null;
    target.birthday = null;
    target.height = null;
    target.weight = null;
    target.job = null;
    target.home = null;
    target.sign = null;
    target.avatar = null;
    target.nicknamerl = null;
    target.back = null;
    target.jobrl = null;
    target.homerl = null;
    target.weightrl = null;
    target.heightrl = null;
    target.signrl = null;
    target.birthdayrl = null;
    target.title = null;
    target.right = null;
    target.voicesign = null;
    target.luzhistat = null;
    target.Specialtyrl = null;
    target.Specialty = null;
    target.tv_submit = null;
  }
}
