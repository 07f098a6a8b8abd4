/*
 * Connects the @BindView fields of VoiceSignatureActivity to the views of its layout, following
 * the ButterKnife Unbinder pattern. The constructor finds each id under the given root and casts
 * it to the field's type, and the quoted field description is used in the error when a required
 * view is missing; unbind nulls the same ten fields.
 */
package com.dalsaren.love.az.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaren.love.az.R;
import com.dalsaren.love.az.VIew.CircleProgressBar;

public class VoiceSignatureActivity_ViewBinding implements Unbinder {
  private VoiceSignatureActivity target;

  public VoiceSignatureActivity_ViewBinding(VoiceSignatureActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public VoiceSignatureActivity_ViewBinding(VoiceSignatureActivity target, View source) {
    this.target = target;

    target.tv_title_base = Utils.findRequiredViewAsType(source, R.id.tv_title_base, "field 'tv_title_base'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.id_cpb = Utils.findRequiredViewAsType(source, R.id.id_cpb, "field 'id_cpb'", CircleProgressBar.class);
    target.id_bt_start_luyin = Utils.findRequiredViewAsType(source, R.id.id_bt_start_luyin, "field 'id_bt_start_luyin'", ImageView.class);
    target.id_tv_answer = Utils.findRequiredViewAsType(source, R.id.id_tv_answer, "field 'id_tv_answer'", TextView.class);
    target.restartll = Utils.findRequiredViewAsType(source, R.id.restartll, "field 'restartll'", LinearLayout.class);
    target.completell = Utils.findRequiredViewAsType(source, R.id.completell, "field 'completell'", LinearLayout.class);
    target.hygicon = Utils.findRequiredViewAsType(source, R.id.hygicon, "field 'hygicon'", ImageView.class);
    target.hyg = Utils.findRequiredViewAsType(source, R.id.hyg, "field 'hyg'", TextView.class);
    target.body = Utils.findRequiredViewAsType(source, R.id.body, "field 'body'", TextView.class);
  }

  @Override
  public void unbind() {
    VoiceSignatureActivity target = this.target;
    // The binding is single-use: target is cleared on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title_base = null;
    target.back = null;
    target.id_cpb = null;
    target.id_bt_start_luyin = null;
    target.id_tv_answer = null;
    target.restartll = null;
    target.completell = null;
    target.hygicon = null;
    target.hyg = null;
    target.body = null;
  }
}
