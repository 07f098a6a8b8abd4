/*
 * Binds AtTionActivity's title and its five status labels, all TextView, to their views, and
 * clears them again on unbind.
 */
package com.dalsaren.loveaz.Activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaren.loveaz.R;

public class AtTionActivity_ViewBinding implements Unbinder {
  private AtTionActivity target;

  /**
   * Searches the window's decor view, so the activity's content view must already be set.
   */
  @UiThread
  public AtTionActivity_ViewBinding(AtTionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AtTionActivity_ViewBinding(AtTionActivity target, View source) {
    this.target = target;

    // The title field is looked up by tv_title_base. Each lookup throws, naming the field, if the
    // id is absent or the view is not a TextView.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title_base, "field 'title'", TextView.class);
    target.real_is_auth = Utils.findRequiredViewAsType(source, R.id.real_is_auth, "field 'real_is_auth'", TextView.class);
    target.bank_is_auth = Utils.findRequiredViewAsType(source, R.id.bank_is_auth, "field 'bank_is_auth'", TextView.class);
    target.alipay_is_auth = Utils.findRequiredViewAsType(source, R.id.alipay_is_auth, "field 'alipay_is_auth'", TextView.class);
    target.wechat_is_auth = Utils.findRequiredViewAsType(source, R.id.wechat_is_auth, "field 'wechat_is_auth'", TextView.class);
    target.live_is_auth = Utils.findRequiredViewAsType(source, R.id.live_is_auth, "field 'live_is_auth'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AtTionActivity target = this.target;
    // A second unbind fails here because target is cleared before the fields are reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.real_is_auth = null;
    target.bank_is_auth = null;
    target.alipay_is_auth = null;
    target.wechat_is_auth = null;
    target.live_is_auth = null;
  }
}
