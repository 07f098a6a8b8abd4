/*
 * Binds the three views of SpDiaLog from a root view by id into the dialog's package-private
 * fields, and clears them again on unbind. Each lookup goes through Utils.findRequiredViewAsType,
 * which fails with the quoted field name when a view is missing or has the wrong type.
 */
package com.dalsaren.love.az.DiaLog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaren.love.az.R;
import com.dalsaren.love.az.VIew.SwitchButton;

public class SpDiaLog_ViewBinding implements Unbinder {
  private SpDiaLog target;

  public SpDiaLog_ViewBinding(SpDiaLog target, View source) {
    this.target = target;

    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.iv_go = Utils.findRequiredViewAsType(source, R.id.iv_go, "field 'iv_go'", ImageView.class);
    target.switch_sp = Utils.findRequiredViewAsType(source, R.id.switch_sp, "field 'switch_sp'", SwitchButton.class);
  }

  @Override
  public void unbind() {
    SpDiaLog target = this.target;
    // Clearing target first makes a second unbind call throw instead of silently nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_close = null;
    target.iv_go = null;
    target.switch_sp = null;
  }
}
