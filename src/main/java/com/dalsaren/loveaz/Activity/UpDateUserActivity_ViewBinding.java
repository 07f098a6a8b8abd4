/*
 * Connects the twenty-four view fields of UpDateUserActivity to views found by id under a root
 * view, and sets them back to null in unbind. The fields are TextView and RelativeLayout fields
 * plus two ImageView fields, and each lookup must find a view of exactly the declared type. Each
 * lookup names its field in the error text, so a layout that lacks an id or uses another view type
 * fails at bind time with that field named, rather than later with a null field.
 */
package com.dalsaren.loveaz.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaren.loveaz.R;

public class UpDateUserActivity_ViewBinding implements Unbinder {
  private UpDateUserActivity target;

  public UpDateUserActivity_ViewBinding(UpDateUserActivity target) {
    // The single-argument form searches the activity's window decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public UpDateUserActivity_ViewBinding(UpDateUserActivity target, View source) {
    this.target = target;

    // Any failing lookup throws and stops the constructor, leaving the fields after it unassigned.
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
    // The field title takes the view with id tv_title_base; renaming either side needs the same
    // change here and in unbind.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title_base, "field 'title'", TextView.class);
    target.voicesign = Utils.findRequiredViewAsType(source, R.id.voicesign, "field 'voicesign'", RelativeLayout.class);
    target.luzhistat = Utils.findRequiredViewAsType(source, R.id.luzhistat, "field 'luzhistat'", TextView.class);
    // Specialtyrl and Specialty keep their capitalised names, matching both their ids and the
    // activity's fields.
    target.Specialtyrl = Utils.findRequiredViewAsType(source, R.id.Specialtyrl, "field 'Specialtyrl'", RelativeLayout.class);
    target.Specialty = Utils.findRequiredViewAsType(source, R.id.Specialty, "field 'Specialty'", TextView.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
  }

  @Override
  public void unbind() {
    UpDateUserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a later unbind hits the check above even though the
    // fields are already null.
    this.target = null;

    // Nulls exactly the fields the constructor set, in the same order, so the activity holds no
    // view references after unbinding.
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
    target.voicesign = null;
    target.luzhistat = null;
    target.Specialtyrl = null;
    target.Specialty = null;
    target.tv_submit = null;
  }
}
